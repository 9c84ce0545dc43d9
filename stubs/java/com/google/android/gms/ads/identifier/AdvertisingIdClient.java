// Stand-in for the advertising id of Google Play services
// (com.google.android.gms.ads.identifier.AdvertisingIdClient): no Play services, so asking for the
// id fails with an IOException unless a test set one with setTestId.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    private static String testId;

    private AdvertisingIdClient() {
    }

    /** For tests: the advertising id of this device. */
    public static synchronized void setTestId(String id) {
        testId = id;
    }

    /** Like the real one, not to be called on the main thread. */
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        if (testId == null) {
            throw new IOException("Google Play services not available");
        }
        return new Info(testId);
    }

    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
