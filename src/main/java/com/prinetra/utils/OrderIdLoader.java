package com.prinetra.utils;

import android.content.Context;

/**
 * Reads the store order id of the pending in-app purchase, kept in the app's settings
 * ("tr_globel_set", key "wl_googleiap_order"); empty when none is kept.
 */
public class OrderIdLoader {

    private static final String PREFS_NAME = "tr_globel_set";
    private static final String KEY_ORDER = "wl_googleiap_order";

    public static String load(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_ORDER, "");
    }
}
