/*
 * Handles key presses on the WebView. On a back key-down it steps back through web history unless
 * the current page is the start URL, which is rebuilt the same way as the back button in
 * WebPageFragment. Otherwise it returns false so the key passes on.
 */
package com.prinetra.ui2;

import android.view.KeyEvent;
import android.view.View;

class WebPageKeyListener implements View.OnKeyListener {
    final WebPageFragment owner;

    WebPageKeyListener(WebPageFragment webPageFragment) {
        owner = webPageFragment;
    }

    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String currentUrl = owner.webView.getUrl();
            if (owner.getQueryParam(owner.url, "reqmethod").equals("post")) {
                currentUrl += "?reqmethod=post";
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && owner.webView.canGoBack() && !currentUrl.equals(owner.url)) {
                owner.webView.goBack();
                return true;
            }
        }
        return false;
    }
}
