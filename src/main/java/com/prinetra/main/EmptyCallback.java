/*
 * Result handler that ignores every result. The splash screen's activation request passes it, so
 * that reply is dropped.
 */
package com.prinetra.main;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class EmptyCallback implements ResultCallback {
	final WL_SplashActivity activity;
	EmptyCallback(WL_SplashActivity activity) { this.activity = activity; }

	@Override
	public void onResult(Wf_BaseBean result) {
	}
}
