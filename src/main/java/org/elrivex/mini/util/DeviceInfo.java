/*
 * Supplies device facts: a device id cached in ConfigStore, plus locale, OS release, model and
 * brand read from the platform. getDeviceId reads the stored id first, asks DeviceIds only when
 * that is empty, and saves any non-empty result so later calls reuse it.
 */
package org.elrivex.mini.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.prinetra.utils.AppContext;
import com.prinetra.utils.DeviceIds;
import com.prinetra.commont.ConfigStore;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    public static String getDeviceId() {
        ConfigStore shared = ConfigStore.getInstance();

        String deviceID = shared.getDeviceId();
        if (TextUtils.isEmpty(deviceID)) {
            Context con = AppContext.getContext();

            deviceID = DeviceIds.getDeviceId(con);

            if (!TextUtils.isEmpty(deviceID)) {
                shared.setDeviceId(deviceID);
            } else {
                // An empty lookup is not stored, so the next call asks DeviceIds again.
                return "";
            }
        }

        return deviceID;
    }

    private static UUID deviceUuid;


	/**
	 * See {@link Locale#getLanguage()} and {@link Locale#getCountry()}
	 */
	public static String getLocale() {
		// Joins language and country with a dash, for example "en-US"; a locale without a country
		// gives "en-".
		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
	}

	/**
	 * See {@link Build.VERSION#RELEASE}
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * See {@link Build#MODEL}
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * See {@link Build#BRAND}
	 */
	public static String getBrand() {
		return Build.BRAND;
	}
}
