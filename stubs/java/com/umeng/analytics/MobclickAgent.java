// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): no network; each call is kept
// in memory as "<method> <context class>" so that tests can read it (getRecordedCalls).
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> calls = new ArrayList<String>();

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        record("onResume", context);
    }

    public static void onPause(Context context) {
        record("onPause", context);
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess", context);
    }

    private static void record(String method, Context context) {
        synchronized (calls) {
            calls.add(method + " " + (context == null ? "null" : context.getClass().getName()));
        }
    }

    /** For tests: the calls made so far, oldest first. */
    public static List<String> getRecordedCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    /** For tests: forgets the calls made so far. */
    public static void clearRecordedCalls() {
        synchronized (calls) {
            calls.clear();
        }
    }
}
