/*
 * Receives RegisterPresenter outcomes: success, or an error message ready to display.
 */
package com.prinetra.comment;

public interface RegisterListener {

	public abstract void onRegisterSuccess();

	public abstract void onRegisterError(String message);

}
