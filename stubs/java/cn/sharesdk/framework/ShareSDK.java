// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK): hands out the known login
// platforms (Facebook, Twitter, GooglePlus), one instance each. No network, no real login.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.twitter.Twitter;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
    private static final Map<String, String[]> testAccounts = new HashMap<String, String[]>();

    private ShareSDK() {
    }

    /** The platform of that name, or null for a name that is not a known platform. */
    public static synchronized Platform getPlatform(String name) {
        if (!Facebook.NAME.equals(name) && !Twitter.NAME.equals(name) && !GooglePlus.NAME.equals(name)) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * For tests: the next login (showUser) on that platform completes with this account instead of
     * answering cancelled. Used once.
     */
    public static synchronized void setTestAccount(String platformName, String userName, String userId,
                                                   String userIcon) {
        testAccounts.put(platformName, new String[]{userName, userId, userIcon});
    }

    /** The test account set for that platform ({name, id, icon}), removed as it is taken; or null. */
    static synchronized String[] takeTestAccount(String platformName) {
        return testAccounts.remove(platformName);
    }
}
