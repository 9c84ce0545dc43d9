/*
 * Intercepts links clicked in the web page. A few app paths open native screens, some of them
 * requiring login. Book links on the backup host open the book detail screen. Other http and https
 * links load in the WebView, and any other scheme goes to the system as a view intent.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinetra.R;
import com.prinetra.config.UrlConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WebPageViewClient extends WebViewClient {
    final WebPageFragment owner;

    WebPageViewClient(WebPageFragment webPageFragment) {
        owner = webPageFragment;
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The owner's language is refreshed first so the comment link below carries the current
        // setting.
        if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
            owner.language = "1";
        } else {
            owner.language = "2";
        }
        // Links match by substring, so query strings or longer paths still match, and the first
        // matching branch wins.
        if (url.contains("http://m.bookhost.example/level")) {
            // Every login-gated branch sends logged-out users to the code 3 screen.
            if (!AppSettings.getInstance().isLoggedIn()) {
                owner.startNomalActivityDefault(3);
            } else {
                PayActivity.start(owner.getActivity());
            }
            return true;
        } else if (url.contains("http://m.bookhost.example/getpoint300")) {
            if (!AppSettings.getInstance().isLoggedIn()) {
                owner.startNomalActivityDefault(3);
            } else {
                NomalActivityLauncher.openNomalUrls(owner.getActivity(), "http://client.bookhost.example/appcomment/?language=" + owner.language, owner.getResources().getString(R.string.wf_task_user_goods));
            }
            return true;
        } else if (url.contains("http://m.bookhost.example/googlepayhelp")) {
            owner.openAppStore();
            return true;
        } else if (url.contains("http://m.bookhost.example/getfulitask")) {

            if (!AppSettings.getInstance().isLoggedIn()) {
                owner.startNomalActivityDefault(3);
            } else {
                owner.startNomalActivityDefault(37);
            }
            return true;
        } else if (url.contains("http://wx." + UrlConfig.getBackupUrl() + "/book/") || url.contains("http://m." + UrlConfig.getBackupUrl() + "/book/")) {
            // Takes the first run of digits after /book/. For example, .../book/1234/5 gives 1234,
            // and a link with no digits gives an empty id.
            String regEx = "/book/([0-9]+)";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(url);
            String bookid = m.find() ? m.group(1) : "";
            NomalActivityLauncher.openBookDetail(owner.getActivity(), 1, bookid, null);
            return true;
        }
        // Returning false lets the WebView load ordinary web links itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Other schemes go to whichever app handles them. A failure such as
        // ActivityNotFoundException is ignored, and the link is still consumed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.startActivity(intent);
        } catch (Exception e) {

        }
        return true;
    }
}
