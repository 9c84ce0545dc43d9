/*
 * Declares two boolean state queries, active and ready, for implementers to answer.
 */
package org.elrivex.mini.callback;

public interface StateCheck {

	boolean isActive();

	boolean isReady();
}
