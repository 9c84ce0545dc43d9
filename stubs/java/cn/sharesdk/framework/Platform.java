// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a login platform with no network.
// showUser answers cancelled (onCancel) unless a test set an account with ShareSDK.setTestAccount;
// then it answers that account (onComplete) and the platform holds it until removeAccount.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    /** Action code of a user-info request (showUser). */
    private static final int ACTION_USER_INFO = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while the platform holds an account from a completed login. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for the user of this platform. The answer arrives on the main looper: the account a
     * test set for this platform, or a cancel.
     */
    public void showUser(String account) {
        final PlatformActionListener target = listener;
        final String[] testAccount = ShareSDK.takeTestAccount(name);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (testAccount == null) {
                    if (target != null) {
                        target.onCancel(Platform.this, ACTION_USER_INFO);
                    }
                    return;
                }
                db.set(testAccount[1], testAccount[0], testAccount[2]);
                if (target != null) {
                    HashMap<String, Object> user = new HashMap<String, Object>();
                    user.put("id", testAccount[1]);
                    user.put("name", testAccount[0]);
                    user.put("icon", testAccount[2]);
                    target.onComplete(Platform.this, ACTION_USER_INFO, user);
                }
            }
        });
    }
}
