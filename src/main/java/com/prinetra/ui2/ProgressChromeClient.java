/*
 * Mirrors the web view's load progress on the fragment's progress bar, whose maximum is 100, and
 * hides the bar once progress reaches 100.
 */
package com.prinetra.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebPageFragment2 fragment;

    ProgressChromeClient(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
