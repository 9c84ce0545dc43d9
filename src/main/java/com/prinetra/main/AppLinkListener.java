/*
 * Handles deferred link data from the Facebook SDK. A fenban link with host bookDeatil opens a
 * book detail screen, and one with host reading opens the reader at a chapter. Every fenban link
 * then calls loadAppData on the main activity with the book id. Null data or another scheme only
 * logs.
 */
package com.prinetra.main;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.applinks.AppLinkData;
import com.prinetra.reader.launch.ReaderLauncher;
import com.prinetra.ui.nav.NomalActivityLauncher;

class AppLinkListener implements AppLinkData.CompletionHandler {
    final WL_MainActivity activity;
    /**
     * Kept across calls, so a fenban link with another host passes the previous id to loadAppData,
     * which is empty on first use.
     */
    private String bookId;

    AppLinkListener(WL_MainActivity activity) {
        this.activity = activity;
        bookId = "";
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        Log.i("AppLinkData", "start");
        if (appLinkData != null) {
            Uri uri = appLinkData.getTargetUri();
            Log.i("AppLinkData", "uri=" + uri);
            if (uri.getScheme().equals("fenban")) {
                if (uri.getHost().equals("bookDeatil")) {
                    String[] detailPath = uri.getPath().split("/");
                    // getPath() starts with a slash, so "/123".split("/") gives ["", "123"] and
                    // index 1 is the first segment; "/123/45" also yields chapter "45" below.
                    bookId = detailPath.length > 1 ? detailPath[1].trim() : "";
                    if (!TextUtils.isEmpty(bookId)) {
                        NomalActivityLauncher.openBookDetail(activity, 1, bookId, "");
                    }
                } else if (uri.getHost().equals("reading")) {
                    String[] pathArray = uri.getPath().split("/");
                    bookId = pathArray.length > 1 ? pathArray[1].trim() : "";
                    String chapterid = pathArray.length > 2 ? pathArray[2].trim() : "";
                    if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterid)) {
                        ReaderLauncher.startReader(activity, bookId, chapterid);
                    }
                }
                activity.loadAppData(bookId);
            }
        }
    }
}
