package com.prinetra.main;

import android.os.Handler;
import android.os.Message;

import com.prinetra.reader.launch.ReaderLauncher;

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
        }
    }
}
