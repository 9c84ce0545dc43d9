/*
 * Mirrors page load progress, from 0 to 100, into the fragment's progress bar and hides the bar
 * once a load reaches 100. Nothing here makes the bar visible again.
 */
package com.prinetra.ui2;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient2 extends WebChromeClient
{
    
    private WebPageFragment3 page;
    
    ProgressChromeClient2(WebPageFragment3 page)
    {
        this.page = page;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        page.progressBar.setProgress(newProgress);
        if (newProgress == 100) {
            page.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
    
}
