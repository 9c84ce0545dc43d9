/*
 * Handles key events on the fragment's web view. A back press made while the current page differs
 * from the fragment's start address reloads the start address and consumes the key. Any other key,
 * or a back press on the start page, falls through to default handling.
 */
package com.prinetra.ui2;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener2 implements View.OnKeyListener
{
    
    private WebPageFragment3 page;
    
    BackKeyListener2(WebPageFragment3 page)
    {
        this.page = page;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String curUrl = page.webView.getUrl();
            String method = page.extractParam(page.url, "reqmethod");
            // A posted start page is loaded at baseUrl without its query, so the marker is
            // appended to let it compare equal to url, which carries the query.
            if (method.equals("post")) {
                curUrl += "?reqmethod=post";
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && page.webView.canGoBack() && !curUrl.equals(page.url)) {
                page.reload();
                return true;
            }
        }
        return false;
    }
}
