/*
 * Web page screen. It reads a URL from the intent and sets up a JavaScript-enabled WebView with
 * the helper classes in this package. When the URL's query has reqmethod=post, it POSTs signed
 * user and device fields to the URL's base; otherwise it loads the URL directly. The page reloads
 * from the refresh layout, or when the error view is tapped; that tap shows the login dialog to
 * logged-out users. Back navigation walks the web history until the starting page, then finishes
 * the activity.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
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
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.HashUtils;
import org.elrivex.mini.util.ToastUtils;

public class WebPageFragment extends LayoutFragment implements View.OnClickListener {
    WebView webView;
    ProgressBar progressBar;
    View errorView;
    TextView errorText;
    /**
     * Start URL from readTitle. Back handling compares the current page against it to detect the
     * first page.
     */
    String url = "";
    String postData;
    PromotionDialog loginDialog;
    com.scwang.smartrefresh.layout.a.i refreshLayout;
    /**
     * The part of url before the question mark, set only as a side effect of getQueryParam; POST
     * requests go here.
     */
    private String postUrl = "";
    /**
     * Sent as adover=1 or 0 and included in the signature.
     */
    boolean adOver;
    ImmersionBar statusBar;
    /**
     * Language code posted and signed: 1 for traditional Chinese, 2 otherwise. It is refreshed
     * before each POST and each intercepted link.
     */
    String language = "2";

    /**
     * Returns the value of the first &-separated query pair that contains key. It returns an empty
     * string when nothing matches or url has no question mark, and in that case postUrl is left
     * unchanged. Example: for page?reqmethod=post&id=5 and key reqmethod, it sets postUrl to page
     * and returns post. Matching is by substring, so a pair whose name merely contains key also
     * matches.
     */
    String getQueryParam(String url, String key) {
        String value = "";
        if (url.contains("?")) {
            String base = url.substring(0, url.indexOf("?"));
            postUrl = base;
            String param = url.substring(url.indexOf("?") + 1);
            String[] c = param.split("&");
            for (String p : c) {
                if (p.contains(key)) {
                    value = p.replace(key + "=", "");
                    return value;
                }
            }
        }
        return value;
    }

    /**
     * Offline, it shows the error view with a load-failed message. Online, a non-POST URL loads
     * directly. A POST URL needs a logged-in user and posts the form body to postUrl; logged-out
     * users see the not-logged-in message instead.
     */
    final void loadPage() {
        if (NetworkUtils.getInstance(getContext()).isConnected()) {
            errorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (url.isEmpty()) {
                getActivity().finish();
            }
            // This call also sets postUrl, which the POST branch below needs.
            String reqmethod = getQueryParam(url, "reqmethod");
            if (!reqmethod.equals("post")) {
                webView.loadUrl(url);
            } else if (AppSettings.getInstance().isLoggedIn()) {
                boolean adover = adOver;
                // language is set before the body is built because buildSignature reads this
                // field; this keeps the signed and posted language equal.
                if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
                    language = "1";
                } else {
                    language = "2";
                }
                // Form-encoded body. Its sign value covers the same fields, which buildSignature
                // concatenates in alphabetical key order.
                postData = "imei=" + DeviceInfo.getDeviceId() + "&openid=" + AppSettings.getInstance().getUser().getOpenid() + "&sign=" + buildSignature() + "&v=150310&version=" + AppContext.getVersion(AppContext.getContext()) + "&sitetype=" + AppConfig.getInstance().getSiteType() + "&language=" + language + "&source=android&adover=" + (adover ? 1 : 0);
                webView.postUrl(postUrl, postData.getBytes());
            } else {
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.web_error_not_logged));
            }
        } else {
            webView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.loading_loading_failed2));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.web_dialog;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        url = intent.getStringExtra("key_nomal_url");
    }

    @Override public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        // Any exception while wiring the back buttons is ignored, so the rest of setup still runs.
        try {
            findViewById2(R.id.back).setOnClickListener(this);
            getActivity().findViewById(R.id.btn_back).setVisibility(View.GONE);
        } catch (Exception e) {
        }
        refreshLayout = (com.scwang.smartrefresh.layout.a.i) findViewById2(R.id.refreshLayout);
        errorView = findViewById2(R.id.error);
        errorText = (TextView) findViewById2(R.id.title);
        errorView.setOnClickListener(this);
        // The dialog is created before loadPage so a later tap on the error view can show it.
        loginDialog = new LoginPromptDialog(this, getActivity());
        loginDialog.setTitleText(getString(R.string.web_need_log_left));
        progressBar = (ProgressBar) findViewById2(R.id.load_more_view);
        progressBar.setMax(100);
        webView = (WebView) findViewById2(R.id.web_show);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebPageViewClient(this));
        webView.setWebChromeClient(new WebPageChromeClient(this));
        JsBridge bridge = new JsBridge(this);
        // Exposes the bridge object to page scripts under the name js.
        webView.addJavascriptInterface(bridge, "js");
        webView.setOnKeyListener(new WebPageKeyListener(this));
        // The views, settings and clients are all in place before this first load.
        loadPage();
        refreshLayout.b(new RefreshLoadListener(this));
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.d(getActivity()));
    }

    /**
     * Returns null when no user is logged in. Otherwise it hashes the key, then the field names
     * and values joined with no separators (adover, imei, language, openid, sitetype, source, v,
     * version), then the user token. Example: with adOver false and language 2, the data begins
     * adover0imei followed by the device id. The current language field is used, so callers set it
     * first.
     */
    public String buildSignature() {
        String signature = null;
        if (AppSettings.getInstance().isLoggedIn()) {
            boolean adover = adOver;
            String imei = DeviceInfo.getDeviceId();
            String data = "adover" + (adover ? 1 : 0) + "imei" + imei + "language" + language + "openid" + AppSettings.getInstance().getUser().getOpenid() + "sitetype" + AppConfig.getInstance().getSiteType() + "sourceandroidv150310version" + AppContext.getVersion(AppContext.getContext());
            String key = "SIGN_KEY_PLACEHOLDER";
            signature = key + data + AppSettings.getInstance().getUser().getToken();
            signature = HashUtils.hash(signature);
        }
        return signature;
    }

    /**
     * On API 9 and above it opens the system app-details settings page for the package named in
     * the intent data. On API 8 and below it opens the older InstalledAppDetails screen with that
     * package as an extra.
     */
    public void openAppStore() {
        final Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

    @Override public void onClick(View v) {
        super.onClick(v);
        // Tapping the error view retries. Offline, it shows a toast. Logged-out users get the
        // login dialog, which is not shown twice and whose show errors are ignored. Logged-in
        // users get the same online steps as loadPage.
        if (v.getId() == R.id.error) {
            if (NetworkUtils.getInstance(getContext()).isConnected()) {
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
                    String reqmethod = getQueryParam(url, "reqmethod");
                    if (!reqmethod.equals("post")) {
                        webView.loadUrl(url);
                    } else {
                        boolean adover = adOver;
                        String imei = DeviceInfo.getDeviceId();
                        if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)) {
                            language = "1";
                        } else {
                            language = "2";
                        }
                        postData = "imei=" + imei + "&openid=" + AppSettings.getInstance().getUser().getOpenid() + "&sign=" + buildSignature() + "&v=150310&version=" + AppContext.getVersion(AppContext.getContext()) + "&sitetype=" + AppConfig.getInstance().getSiteType() + "&language=" + language + "&source=android&adover=" + (adover ? 1 : 0);
                        webView.postUrl(postUrl, postData.getBytes());
                    }
                }
            } else {
                ToastUtils.showStatusToast(false, getString(R.string.loading_loading_failed_no_net));
            }
        } else if (v.getId() == R.id.back) {
            String currentUrl = webView.getUrl();
            // For a POST page the WebView reports postUrl with no query. The suffix lets the first
            // page compare equal to url when url's query is exactly reqmethod=post.
            if (getQueryParam(url, "reqmethod").equals("post")) {
                currentUrl += "?reqmethod=post";
            }
            // Steps back through web history until the first page, then finishes the activity with
            // the exit transition.
            if (webView.canGoBack() && !currentUrl.equals(url)) {
                webView.goBack();
            } else {
                getActivity().finish();
                ActivityTransitions.applyExitTransition(getActivity());
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed, a Fuli event is posted and the activity is finished, so
        // destroying this fragment always closes its activity.
        webView.removeAllViews();
        webView.destroy();
        EventBus.getDefault().post(new Fuli());
        if (statusBar != null) statusBar.b();
        getActivity().finish();
    }

    @Override public void onResume() {
        super.onResume();
    }
}
