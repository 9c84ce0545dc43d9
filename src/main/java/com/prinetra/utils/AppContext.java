/*
 * onCreate stores the application in a static field that every static helper reads, so getContext,
 * the version helpers and the screen getters depend on it having run first. Startup also creates
 * an http folder in the cache directory and publishes its path, with a trailing slash, through
 * AppConfig.cacheDir, then initialises the shared image loader. Version helpers read the installed
 * package info and fall back to empty text or 0 when it is missing.
 */
package com.prinetra.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.File;

import com.prinetra.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app's Application: holds the application context for the static helpers, answers the
 * version name/code and channel, the screen size, and initialises the image loader.
 */
public class AppContext extends Application {
    private static final String CHANNEL = "google";

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static getters work for code that runs later in startup.
        instance = this;
        File cache = new File(getCacheDir(), "http");
        // Creates the folder and any missing parents; an existing folder stays as it is.
        cache.mkdirs();
        AppConfig.cacheDir = cache.getPath() + "/";
        // Skips init when the shared loader was already configured elsewhere.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info becomes null, which the callers turn into empty text or 0.
            return null;
        }
    }

    public static String getVersionName() {
        return getVersionName(instance);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version name of the given version code: the installed version's name when the code is
     * the installed one, else the code itself in dotted form (102 -> "1.0.2").
     */
    public static String getVersionName(int versionCode) {
        // Example: with installed code 102, passing 102 returns the real versionName, while 103
        // returns "1.0.3" built by formatVersion.
        if (versionCode == getVersionCode()) {
            return getVersionName();
        }
        return formatVersion(String.valueOf(versionCode));
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(instance);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /** Dotted form of a version: "1.0.2" stays, "102" becomes "1.0.2". */
    public static String formatVersion(String version) {
        // Null and already dotted text come back unchanged.
        if (version == null || version.contains(".")) {
            return version;
        }
        StringBuilder dotted = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
            if (i > 0) {
                dotted.append('.');
            }
            dotted.append(version.charAt(i));
        }
        return dotted.toString();
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = instance.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Opens the app page of a package in the market app, or in the browser without one. */
    public static void openInMarket(Activity activity, String pkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Limits the intent to the given market package; if that app is absent the start throws
        // ActivityNotFoundException.
        intent.setPackage(marketPkg);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Falls back to the web store page for the same package id.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
