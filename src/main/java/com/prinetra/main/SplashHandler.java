/*
 * Main-thread handler for the splash screen. Message 1 opens the main screen with the splash
 * intent's extras and finishes the splash. Message 2 shows arg1 in the agreement dialog's confirm
 * label while it is above zero, and at zero or below restores the plain label and makes the button
 * clickable.
 */
package com.prinetra.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SplashHandler extends Handler {
	WL_SplashActivity activity;
	SplashHandler(WL_SplashActivity activity) { this.activity = activity; }

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			Intent intent = new Intent(activity, WL_MainActivity.class);
			intent.putExtras(activity.getIntent());
			activity.startActivity(intent);
			activity.finish();
		} else if (msg.what == 2) {
			if (msg.arg1 > 0) {
				activity.agreementDialog.setConfirmText("同意(" + msg.arg1 + ")");
			} else {
				activity.agreementDialog.setConfirmText("同意");
				activity.agreementDialog.setConfirmClickable(true);
			}
		}
	}
}
