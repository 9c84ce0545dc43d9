/*
 * Decides, for each link the WebFragment's WebView navigates to, whether the app handles it
 * itself. A fixed partner action address opens a store listing for a partner app. Book pages on
 * the backup domain's wx. and m. hosts open the native book detail screen. Other http and https
 * links load in the WebView. Any other scheme goes to the system as a browsable VIEW intent, and a
 * successful hand-off marks a comment as pending for WebFragment.onResume.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinetra.config.UrlConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PageWebViewClient2 extends WebViewClient {

    final WebFragment page;

    PageWebViewClient2(WebFragment page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // TextUtils.isEmpty is true for null or empty, so such URLs skip every branch and return
        // false, leaving the WebView to load as usual.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http://m.partner-site.example/action")) {
                AppContext.openInMarket(page.getActivity(), "com.example.partnerapp", "com.android.vending");
                // Returning true stops the WebView from loading the address itself.
                return true;
            }
            // The book id is the run of digits right after "/book/", e.g.
            // ".../book/123.html" gives "123".
            if (url.contains("http://wx." + UrlConfig.getBackupUrl() + "/book/") || url.contains("http://m." + UrlConfig.getBackupUrl() + "/book/")) {
                Pattern pattern = Pattern.compile("/book/(\\d+)");
                Matcher matcher = pattern.matcher(url);
                // If no digits follow "/book/", an empty id is passed to the detail screen.
                String novelid = matcher.find() ? matcher.group(1) : "";
                NomalActivityLauncher.openBookDetail(page.getActivity(), 1, novelid, null);
                return true;
            }
            if (url.startsWith("http:") || url.startsWith("https:")) {
                // Returning false lets the WebView load ordinary web links itself.
                return false;
            }
            // Otherwise allow the OS to handle it
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With no component or selector set, the system resolves the intent only by
                // action, category and URI.
                intent.setComponent(null);
                intent.setSelector(null);
                page.startActivity(intent);
                // Set only after startActivity returns without throwing. WebFragment.onResume
                // checks for "1" to ask whether the comment earns a reward.
                AppSettings.getInstance().setComment("1");
            } catch (Exception e) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;//没有安装该app时，返回
            }
        }
        return false;
    }
}
