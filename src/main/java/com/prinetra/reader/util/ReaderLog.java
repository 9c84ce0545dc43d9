package com.prinetra.reader.util;

import android.util.Log;

/** Debug log of the reader and the network layer, tagged with the caller's class. */
public class ReaderLog {
    private static final String TAG = "ReaderLog";

    public static void log(Object tag, String message) {
        Log.d(tagOf(tag), String.valueOf(message));
    }

    public static void debug(Object tag, String message) {
        log(tag, message);
    }

    private static String tagOf(Object tag) {
        if (tag == null || "".equals(tag)) {
            return TAG;
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
