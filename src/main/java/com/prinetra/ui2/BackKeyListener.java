/*
 * Lets the hardware back key step back through the web view's history until it reaches the page
 * the fragment was opened with; after that, the key is left for the activity to handle.
 */
package com.prinetra.ui2;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final WebPageFragment2 fragment;

    BackKeyListener(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String currentUrl = fragment.webView.getUrl();

            String reqMethod = fragment.extractParam(fragment.pageUrl, "reqmethod");
            // For a post page, extractParam finds "post" in pageUrl, but the web view's own URL
            // has no query. Adding the suffix lets the comparison match a starting URL of the form
            // base?reqmethod=post.
            if (reqMethod.equals("post")) {
                currentUrl = currentUrl + "?reqmethod=post";
            }

            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && fragment.webView.canGoBack() && !currentUrl.equals(fragment.pageUrl)) {
                fragment.webView.goBack();
                return true;
            }
        }
        // Key-up events, other keys, and a back press at the starting page return false, so
        // default handling goes on.
        return false;
    }
}
