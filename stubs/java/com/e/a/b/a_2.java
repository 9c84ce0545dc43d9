// Stands for a context/device helper under the obfuscated name the code uses, over the app's
// com.prinetra.utils.AppContext: a() the application context, d() whether a network is connected
// (ConnectivityManager), e() / f() the screen width / height in pixels.
package com.e.a.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prinetra.utils.AppContext;

public class a_2 {
    public static Context a() {
        return AppContext.getContext();
    }

    public static boolean d() {
        ConnectivityManager manager = (ConnectivityManager) a()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static int e() {
        return AppContext.getScreenWidth();
    }

    public static int f() {
        return AppContext.getScreenHeight();
    }
}
