/*
 * Copies WebView load progress, 0 to 100, onto WebFragment's progress bar and hides the bar once a
 * load reaches 100.
 */
package com.prinetra.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PageChromeClient extends WebChromeClient {
    final WebFragment page;

    PageChromeClient(WebFragment page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        page.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            page.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
