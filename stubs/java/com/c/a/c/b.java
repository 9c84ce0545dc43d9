// Stands for the small ORM's logging helper (LogUtils) under the obfuscated name the code uses:
// b(String) writes a debug line to android.util.Log.
package com.c.a.c;

import android.util.Log;

public class b {
    private static final String TAG = "LogUtils";

    public static void b(String message) {
        Log.d(TAG, message);
    }
}
