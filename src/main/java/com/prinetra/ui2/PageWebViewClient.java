/*
 * Intercepts navigation in the fragment's web view and turns some site links into native screens.
 * Each call first refreshes the fragment's language code, then checks the URL against fixed site
 * paths in order. A matched link starts a screen and returns true, so the web view never loads it.
 * Other http and https URLs load normally, and any other scheme is handed to the system as a view
 * intent.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galtano.app.R;
import com.prinetra.config.UrlConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.main.PayActivity;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class PageWebViewClient extends WebViewClient {
    final WebPageFragment2 fragment;

    PageWebViewClient(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Traditional Chinese gives code "1" and any other language gives "2". The code goes into
        // the query of the page opened below and is read by buildSignature.
        if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
            fragment.language = "1";
        } else {
            fragment.language = "2";
        }

        // Matching uses contains, so a link matches wherever the path appears in the URL,
        // including when a query string follows it.
        if (url.contains("http://m.bookhub.example/level")) {
            // A signed-out user gets startNomalActivityDefault(3) instead of the payment screen.
            // The next two branches that check login do the same.
            if (!AppSettings.getInstance().isLoggedIn()) {
                fragment.startNomalActivityDefault(3);
            } else {
                PayActivity.start(fragment.getActivity());
            }
            return true;
        } else if (url.contains("http://m.bookhub.example/getpoint300")) {
            // Signed-in users get a page opened with the current language code appended to its
            // query.
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openNomalUrls(fragment.getActivity(), "http://client.bookhub.example/appcomment/?language=" + fragment.language, fragment.getResources().getString(R.string.judgepoint));
            } else {
                fragment.startNomalActivityDefault(3);
            }
            return true;
        } else if (url.contains("http://m.bookhub.example/googlepayhelp")) {
            fragment.openAppStore();
            return true;
        } else if (url.contains("http://m.bookhub.example/getfulitask")) {
            if (AppSettings.getInstance().isLoggedIn()) {
                fragment.startNomalActivityDefault(37);
            } else {
                fragment.startNomalActivityDefault(3);
            }
            return true;
        } else if (url.contains("http://wx." + UrlConfig.getBackupUrl() + "/book/") || url.contains("http://m." + UrlConfig.getBackupUrl() + "/book/")) {
            // Passes on the run of digits right after "/book/", e.g. ".../book/4521/" gives "4521".
            Matcher matcher = Pattern.compile("/book/(\\d+)").matcher(url);
            // With no digits after "/book/", an empty ID is passed to the book-detail screen.
            String filtered = matcher.find() ? matcher.group(1) : "";
            NomalActivityLauncher.openBookDetail(fragment.getActivity(), 1, filtered, null);
            return true;
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            // Returning false lets the web view load the page itself.
            return false;
        } else {

            try {
                // Any other scheme goes to whichever app handles it. If none does, the exception
                // is dropped and the URL still counts as handled.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }
    }
}
