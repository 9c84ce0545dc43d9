package com.prinetra.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

/**
 * Reads the device's Google advertising id, which RecordGoogleIdRequest sends as googleid. Blocks,
 * so it runs off the main thread (PayInitTask); throws when Play services give no id.
 */
public class OrderIdLoader {

    public static String load(Context context) throws IOException {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
