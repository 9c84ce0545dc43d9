package com.prinetra.commont;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinetra.utils.AppContext;

/** Settings kept on the device across runs: the device id once it is known. */
public class ConfigStore {

    private static final String PREFS_NAME = "config_store";
    private static final String KEY_DEVICE_ID = "device_id";

    private static ConfigStore instance;

    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The stored device id, or null when none was stored yet. */
    public String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        prefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }
}
