// Stand-in for ShareSDK's Facebook platform (cn.sharesdk.facebook.Facebook): only its NAME label,
// which the callers pass to ShareSDK.getPlatform and compare against.
package cn.sharesdk.facebook;

public final class Facebook {
    public static final String NAME = "Facebook";

    private Facebook() {
    }
}
