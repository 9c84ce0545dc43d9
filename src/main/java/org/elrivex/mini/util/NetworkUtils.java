/*
 * Each factory method builds a new instance. The checks ask ConnectivityManager at call time, so
 * each result reflects that moment and nothing is cached. isConnected and isAvailable differ only
 * in which NetworkInfo flag they read, and both give false when no active network is reported.
 */
package org.elrivex.mini.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a network, from the ConnectivityManager's active network. */
public class NetworkUtils {
    private final Context context;

    private NetworkUtils(Context context) {
        // The application context is kept so an instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static NetworkUtils getInstance(Context context) {
        return new NetworkUtils(context);
    }

    public static NetworkUtils from(Context context) {
        return getInstance(context);
    }

    public static NetworkUtils getNetworkInfo(Context context) {
        return getInstance(context);
    }

    public static NetworkUtils getNetworkState(Context context) {
        return getInstance(context);
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public boolean isNetworkConnected() {
        return isConnected();
    }

    public boolean isAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isAvailable();
    }
}
