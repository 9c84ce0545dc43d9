/*
 * Hosts a WebView showing the address passed in the intent under key_nomal_url. reload chooses how
 * to load it. A url whose query holds reqmethod=post is posted, only for a logged-in user, to the
 * part before '?', with a signed form body built from device, user, language and site values.
 * Other urls get a plain GET. No network, or a guest on a post page, swaps the web view for an
 * error view whose tap retries or offers login. The key, progress, refresh, link and login helpers
 * in this package all call back into these fields and reload.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.config.AppConfig;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.Fuli;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.utils.AppContext;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.DeviceInfo;
import org.elrivex.mini.util.HashUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;

public class WebPageFragment3 extends LayoutFragment implements View.OnClickListener
{
    
    View              errorView;
    TextView          errorText;
    WebView           webView;
    ProgressBar       progressBar;
    /**
     * Form body of the latest POST load; rebuilt before each post.
     */
    String            postData;
    PromotionDialog   loginDialog;
    com.scwang.smartrefresh.layout.a.i     refreshLayout;
    com.gyf.barlibrary.e immersionBar;
    /**
     * "1" for traditional Chinese, "2" otherwise. It is recomputed before each post and on each
     * link check in WebUrlClient, and buildSign reads it.
     */
    String            language = "2";
    /**
     * Start address; the back key and back button compare the web view's current address against
     * it to choose between reloading and leaving.
     */
    String            url      = "";
    /**
     * Set only as a side effect of extractParam to the part of the last parsed url before '?'.
     * postUrl uses it, so extractParam must run on url before each post.
     */
    private String    baseUrl  = "";
    
    // 取出 url 中指定参数的值，并记下 "?" 之前的地址
    String extractParam(final String original, final String param)
    {
        String r = "";
        // A url without '?' returns "" and leaves baseUrl unchanged.
        if (original.contains("?")) {
            int index = original.indexOf("?");
            baseUrl = original.substring(0, index);
            String right = original.substring(index + 1);
            String[] pairs = right.split("&");
            for (String s : pairs) {
                // The first pair containing param anywhere is taken, with "param=" removed. For
                // example, "a.html?id=5&reqmethod=post" with "reqmethod" sets baseUrl to "a.html"
                // and returns "post".
                if (s.contains(param)) {
                    r = s.replace(param + "=", "");
                    break;
                }
            }
        }
        return r;
    }
    
    /**
     * 重新加载页面
     */
    final void reload()
    {
        // Without a connection, the else branch hides the web view and shows the network error
        // text.
        if(NetworkUtils.getNetworkState(getContext()).isConnected())
        {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (url.isEmpty()) {
                getActivity().finish();
            }
            // Besides reading the method, this refreshes baseUrl, which postUrl below targets.
            String method = extractParam(url, "reqmethod");
            if (!method.equals("post")) {
                webView.loadUrl(url);
            } else {
                if (AppSettings.getInstance().isLoggedIn()) {
                    // language is set before buildSign runs, since the sign includes it, so the
                    // body and sign use the same value.
                    language = AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";
                    // The body carries the sign along with each value that went into it.
                    postData="imei=" + DeviceInfo.getDeviceId()
                            + "&openid=" + AppSettings.getInstance().getUser().getOpenid()
                            + "&sign=" + buildSign()
                            + "&v=150310"
                            + "&version=" + AppContext.formatVersion(AppContext.getVersionName())
                            + "&sitetype=" + AppConfig.getInstance().getSiteType()
                            + "&language=" + language
                            + "&source=android";
                    webView.postUrl(baseUrl, postData.getBytes());
                } else {
                    // A post page needs a logged-in user. A guest sees the login-required text,
                    // and tapping the error view then offers the login dialog.
                    webView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorText.setText(getString(R.string.sTips4));
                }
            }
        }else{
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorText.setText(getContext().getString(R.string.error_notworked));
        }
    }
    
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_webpage;
    }
    
    @Override
    public void readTitle(Intent intent)
    {
        super.readTitle(intent);
        url = intent.getStringExtra("key_nomal_url");
    }
      
    @Override
    public void registerAndShowTitle()
    {
        super.registerAndShowTitle();
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        // Resizes the window for the keyboard and starts with it hidden, so focused page inputs
        // are not covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Any exception from finding or wiring the back buttons is swallowed so the rest of setup
        // continues.
        try{ findViewById2(R.id.back_button).setOnClickListener(this); getActivity().findViewById(R.id.btn_back).setVisibility(View.GONE);}catch (Exception e){}
        refreshLayout = (com.scwang.smartrefresh.layout.a.i) findViewById2(R.id.webpage_layout);
        errorView = findViewById2(R.id.webpage_error_layout);
        errorText = (TextView) findViewById2(R.id.webpage_error_text);
        errorView.setOnClickListener(this);
        // The dialog keeps this fragment so confirm and cancel can act on it.
        loginDialog = new LoginPromptDialog3(this, getActivity());
        loginDialog.setTitleText(getContext().getString(R.string.hint_plaese_login));
        progressBar = (ProgressBar) findViewById2(R.id.webPageProgress);
        progressBar.setMax(100);
        webView = (WebView) findViewById2(R.id.webPage);
        
        // JavaScript, script-opened windows and wide viewport with overview mode are enabled, so
        // pages lay out at their declared width and are scaled to fit.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // All clients and the key listener are attached before the first load below, so they apply
        // to it.
        webView.setWebViewClient(new WebUrlClient(this));
        webView.setWebChromeClient(new ProgressChromeClient2(this));
        webView.addJavascriptInterface(new JsBridge3(this), "js");
        webView.setOnKeyListener(new BackKeyListener2(this));
        reload();
        // Pull to refresh goes through RefreshListener2, which calls reload.
        refreshLayout.b(new RefreshListener2(this) );
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.d(getActivity()));
       
    }
    
    public String buildSign()
    {
        String sign = null;
        if (AppSettings.getInstance().isLoggedIn()) {
            // Returns null for a guest. Otherwise each key is followed directly by its value, with
            // no separators, in alphabetical key order: imei, language, openid, sitetype, source,
            // v, version. The result is hashed with HashUtils after adding the "androidtimer"
            // prefix and the user's token as a suffix.
            String str = "imei" + DeviceInfo.getDeviceId()
                    + "language" + language
                    + "openid" + AppSettings.getInstance().getUser().getOpenid()
                    + "sitetype" + AppConfig.getInstance().getSiteType()
                    + "sourceandroidv150310version" + AppContext.formatVersion(AppContext.getVersionName());
            sign = HashUtils.hash("androidtimer" + str + AppSettings.getInstance().getUser().getToken());
            return sign;
        }
        return sign;
    }
    
    //打开 Google Play 商店的应用详情页
    public void openAppStore()
    {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above open the system app-details settings page for com.android.vending. The
        // older branch opens the legacy InstalledAppDetails activity with the package name as an
        // extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", "com.android.vending", null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", "com.android.vending");
        }
        startActivity(intent);
    }
    
    @Override
    public void onClick( View v)
    {
        super.onClick(v);
        String method = "";
        if (v.getId() == R.id.webpage_error_layout)
        {
            // With a connection, a guest tapping the error view gets the login dialog, and a
            // logged-in user gets the same load as reload. Without a connection, a toast is shown.
            if(NetworkUtils.getNetworkState(getContext()).isConnected()) {
                if (!AppSettings.getInstance().isLoggedIn()) {
                    if (!loginDialog.isShowing()) {
                        try {
                            loginDialog.show();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    errorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (url.isEmpty()) {
                        getActivity().finish();
                    }
                    // url is parsed again so baseUrl is current before the post.
                    method = extractParam(url, "reqmethod");
                    if (method.equals("post")) {
                        language = AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";
                        postData = "imei=" + DeviceInfo.getDeviceId()
                                + "&openid=" + AppSettings.getInstance().getUser().getOpenid()
                                + "&sign=" + buildSign()
                                + "&v=150310"
                                + "&version=" + AppContext.formatVersion(AppContext.getVersionName())
                                + "&sitetype=" + AppConfig.getInstance().getSiteType()
                                + "&language=" + language
                                + "&source=android";
                        webView.postUrl(baseUrl, postData.getBytes());
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }else{
                ToastUtils.showStatusToast(false,getString(R.string.sTips3));
            }
        }
        else if(v.getId() == R.id.back_button) {
            // On a later page, back reloads the start address; on the start page, or with no
            // history, the screen closes with the exit transition.
            String curUrl = webView.getUrl();
            if (extractParam(url, "reqmethod").equals("post")) {
                curUrl += "?reqmethod=post";
            }
            if (webView.canGoBack() && !curUrl.equals(url)) {
                reload();
            } else {
                getActivity().finish();
                ActivityTransitions.applyExitTransition(getActivity());
            }
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
        // A Fuli event is posted on each destroy, whatever the page showed, for subscribers of the
        // default EventBus.
        EventBus.getDefault().post(new Fuli());
        if (immersionBar != null) {
            immersionBar.b();
        }
        getActivity().finish();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
    }


}
