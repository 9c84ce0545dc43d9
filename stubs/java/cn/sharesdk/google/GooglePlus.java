// Stand-in for ShareSDK's Google+ platform (cn.sharesdk.google.GooglePlus): only its NAME label,
// which the callers use as the platform name of a Google sign-in.
package cn.sharesdk.google;

public final class GooglePlus {
    public static final String NAME = "GooglePlus";

    private GooglePlus() {
    }
}
