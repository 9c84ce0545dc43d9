/*
 * Receives PayPresenter outcomes: an error message, or the created order's product string.
 */
package com.prinetra.comment;

public interface PayListener {
	public void onPayError(String message);

	public void onOrderCreated(String product);
}
