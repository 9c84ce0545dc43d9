/*
 * Routes links clicked inside the fragment's web view. Known reader paths are handled natively:
 * the level and getfulitask links open native screens depending on login, getpoint300 opens the
 * app-comment page, googlepayhelp calls openAppStore, and book links on the backup host open book
 * details. Other http and https links load in the web view. Any other scheme is handed to the
 * system as an ACTION_VIEW intent.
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

class WebUrlClient extends WebViewClient
{
    private WebPageFragment3 page;
    
    WebUrlClient(WebPageFragment3 page)
    {
        this.page = page;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        
        // language is refreshed on every link so the app-comment address below carries the current
        // setting.
        page.language=AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";
        if (url.contains("http://m.reader.example/level")) {
            
            // Guests are passed to startNomalActivityDefault(3), as in the other login-gated
            // links.
            if (!AppSettings.getInstance().isLoggedIn()) {
                page.startNomalActivityDefault(3);
            }else{
                PayActivity.start(page.getActivity());

                
            }
            // Returning true stops the web view from loading the link itself.
            return true;
        }
        if (url.contains("http://m.reader.example/getpoint300")) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openNomalUrls(page.getActivity(), "http://app.reader.example/appcomment/?language=" + page.language,
                        page.getContext().getString(R.string.hint_start_app));
            } else {
                page.startNomalActivityDefault(3);
            }
            return true;
        }
        if (url.contains("http://m.reader.example/googlepayhelp")) {
            page.openAppStore();
            return true;
        }
        if (url.contains("http://m.reader.example/getfulitask")) {
            if (AppSettings.getInstance().isLoggedIn()) {
                page.startNomalActivityDefault(37);
            } else {
                page.startNomalActivityDefault(3);
            }
            return true;
        }
        
        if (url.contains("http://wx." + UrlConfig.getBackupUrl() + "/book/") || url.contains("http://m." + UrlConfig.getBackupUrl() + "/book/")) {
            // The pattern takes the first run of digits after /book/, skipping non-digits but not
            // crossing '?' or '#'. For example, /book/abc123?x=1 gives bid "123", and a link with
            // no such digits gives "".
            Pattern pattern = Pattern.compile("/book/[^?#0-9]*([0-9]+)");
            Matcher matcher = pattern.matcher(url);
            String bid = matcher.find() ? matcher.group(1) : "";
            NomalActivityLauncher.openBookDetail(page.getActivity(), 1, bid, null);
            return true;
        }
        
        // Web links not matched above return false so the web view loads them normally.
        if (url.startsWith("http:") || url.startsWith("https:") ) {
            return false;
        }
        
        // Any exception from starting the intent, such as no app handling the scheme, is caught,
        // and the link still counts as handled.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            page.startActivity(intent);
        }catch (Exception e){return true;}
        
        return true;
    }
}
