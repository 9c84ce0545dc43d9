package org.elrivex.mini.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a connected network, from the ConnectivityManager. */
public class NetworkUtils {
    private final Context context;

    private NetworkUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NetworkUtils getInstance(Context context) {
        return new NetworkUtils(context);
    }

    public static NetworkUtils from(Context context) {
        return getInstance(context);
    }

    /** The active network, or a disconnected stand-in when there is none. */
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null ? info : new NetworkInfo(ConnectivityManager.TYPE_MOBILE, 0, "", "");
    }

    public static NetworkInfo getNetworkState(Context context) {
        return getNetworkInfo(context);
    }

    public boolean isConnected() {
        return getNetworkInfo(context).isConnected();
    }

    public boolean isNetworkConnected() {
        return isConnected();
    }
}
