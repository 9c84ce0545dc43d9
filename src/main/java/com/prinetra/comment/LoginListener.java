/*
 * Receives LoginPresenter outcomes: success, or an error message ready to show.
 */
package com.prinetra.comment;

public interface LoginListener {

	public void onLoginSuccess();
	public void onLoginError(String errorMessage);
}
