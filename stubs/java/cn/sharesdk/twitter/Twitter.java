// Stand-in for ShareSDK's Twitter platform (cn.sharesdk.twitter.Twitter): only its NAME label,
// which the callers pass to ShareSDK.getPlatform and compare against.
package cn.sharesdk.twitter;

public final class Twitter {
    public static final String NAME = "Twitter";

    private Twitter() {
    }
}
