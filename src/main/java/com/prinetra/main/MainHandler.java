package com.prinetra.main;

import android.os.Handler;
import android.os.Message;

import com.prinetra.config2.AppSettings;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.ui.nav.NomalActivityLauncher;

class MainHandler extends Handler {
    final WL_MainActivity activity;

    MainHandler(WL_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only this code is handled; it opens the reader from extraUrl as book id and extraTitle
        // as chapter id.
        if (msg.what == 8196) {
            ReaderLauncher.startReader(activity, activity.extraUrl, activity.extraTitle);
        } else if (msg.what == 8193 || msg.what == 8195) {
            // A login-sync link (StartupLinkChecker): another user's session (8193) is closed
            // first; then the login screen opens with the link's synchroaction as its post-login
            // jump type.
            if (msg.what == 8193) {
                AppSettings.getInstance().logout();
            }
            NomalActivityLauncher.openWithJumpType(activity, 3, jumpType(msg.obj));
        }
    }

    /** synchroaction as a jump type; -1 (no jump) when it is not a number. */
    private static int jumpType(Object synchroaction) {
        try {
            return Integer.parseInt(String.valueOf(synchroaction).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
