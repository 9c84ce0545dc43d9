/*
 * Copies page load progress into the owner's progress bar, whose max is 100, and hides the bar
 * once progress reaches 100. Nothing here shows it again.
 */
package com.prinetra.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {
    final WebPageFragment owner;

    WebPageChromeClient(WebPageFragment webPageFragment) {
        owner = webPageFragment;
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
        owner.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
