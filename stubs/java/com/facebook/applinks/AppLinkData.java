// Stand-in for the Facebook SDK's deferred app links (com.facebook.applinks.AppLinkData): no
// network, so the fetch answers no link (the handler gets null) unless a test set one with
// setTestDeferredAppLink.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {
    private static Uri testTargetUri;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Calls the handler once, on the main looper. */
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
        final Uri uri = takeTestDeferredAppLink();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completionHandler.onDeferredAppLinkDataFetched(uri == null ? null : new AppLinkData(uri));
            }
        });
    }

    /** For tests: the next fetch answers a link to this target. Used once; null clears it. */
    public static synchronized void setTestDeferredAppLink(Uri targetUri) {
        testTargetUri = targetUri;
    }

    private static synchronized Uri takeTestDeferredAppLink() {
        Uri uri = testTargetUri;
        testTargetUri = null;
        return uri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
