/*
 * Hosts a web page that can be pulled to refresh. It loads pageUrl from the launch intent by GET,
 * or, when its query has reqmethod=post, by a signed POST to the URL without its query.
 * registerAndShowTitle wires the views, the web view helpers and the dialogs, runs the first load
 * and requests the sign-in state. reloadPage and a tap on the message view share the load steps
 * and swap the web view for the message view when offline or signed out. The rewarded ad flow sets
 * rewardEarned, which goes into both the post data and its signature.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtano.app.R;
import com.prinetra.config.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.Fuli;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.SignInStateRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.LoadingDialog;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.chapterpay.ChoiceDialog;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.DeviceInfo;
import org.elrivex.mini.util.HashUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class WebPageFragment2 extends LayoutFragment implements View.OnClickListener {
    /**
     * Set from the "key_nomal_url" intent extra in readTitle; reloadPage and the message-view tap
     * call finish on the activity when it is empty.
     */
    String pageUrl = "";
    String postData;
    /**
     * Written by extractParam whenever the URL it is given has a query. POST requests are sent to
     * this URL.
     */
    private String baseUrl = "";
    AppSettings userManager;
    WebView webView;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * Shown by showRewardAd while an ad loads and dismissed by RewardedAdLoader.
     */
    LoadingDialog loadingDialog5;
    /**
     * Choice dialog whose close button starts a rewarded ad and whose confirm button reloads the
     * page. SignInPromptTask shows it when today's sign-in state is not 1.
     */
    ChoiceDialog pageAdapter;
    com.scwang.smartrefresh.layout.a.i refreshLayout;
    /**
     * Message view shown in place of the web view when offline or signed out; tapping it retries
     * the load.
     */
    View containerView;
    /**
     * "1" for Traditional Chinese and "2" otherwise; sent in the post data and hashed by
     * buildSignature.
     */
    String language = "2";
    PromotionDialog loginDialog;
    /**
     * Set by RewardedAdCallbackImpl when a reward is earned and cleared when showRewardAd requests
     * a new ad; sent as adover 1 or 0.
     */
    boolean rewardEarned;
    RewardedAd rewardedAd;
    com.gyf.barlibrary.e statusBar;

    // Returns the value of a query parameter and keeps the URL without its query in baseUrl.
    String extractParam(String url, String key) {
        String result = "";
        String param;

        // Without a "?", the URL is not split, baseUrl keeps its earlier value, and the empty
        // result is returned.
        if (url.contains("?")) {
            int startIndex = url.indexOf("?");
            baseUrl = url.substring(0, startIndex);
            String query = url.substring(startIndex + 1);
            String[] parts = query.split("&");

            for (String part : parts) {
                // The first part that contains the key anywhere is taken, and only "key=" is
                // stripped from it. For example, "p?a=1&reqmethod=post" with key "reqmethod" gives
                // baseUrl "p" and returns "post".
                if (part.contains(key)) {
                    param = part.replace(key + "=", "");
                    return param;
                }
            }
        }
        return result;
    }

    /**
     * With a connection, shows the web view and loads pageUrl. Non-post pages load by GET; post
     * pages are signed and posted when logged in, or show the login message otherwise. Without a
     * connection, the message view shows the network error instead.
     */
    final void reloadPage() {
        if (NetworkUtils.getInstance(getContext()).isConnected()) {
            containerView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            if (pageUrl.isEmpty()) {
                getActivity().finish();
            }

            // Besides reading the method, this call sets baseUrl, which postUrl below needs, so it
            // must come first.
            String reqMethod = extractParam(pageUrl, "reqmethod");
            if (!reqMethod.equals("post")) {
                webView.loadUrl(pageUrl);
                return;
            }

            if (AppSettings.getInstance().isLoggedIn()) {
                Locale currentLang = AppSettings.getInstance().getLanguage();
                // The language is recomputed before buildSignature reads the field, so the hash
                // and the post data carry the same code.
                language = currentLang.equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";

                String deviceId = DeviceInfo.getDeviceId();
                String openId = AppSettings.getInstance().getUser().getOpenid();
                String signature = buildSignature();
                String version = AppContext.getVersionName(AppContext.getContext());
                String siteType = AppConfig.getInstance().getSiteType();

                // buildSignature hashes these same values, sorted by key, so any field added or
                // changed here must also change there. For example, a reward earned before reload
                // gives adover=1 in both.
                postData = "imei=" + deviceId + "&openid=" + openId + "&sign=" + signature + "&v=150310" + "&version=" + version + "&sitetype=" + siteType + "&language=" + language + "&source=android&adover=" + (rewardEarned ? 1 : 0);

                // The form data is encoded with the platform's default charset.
                webView.postUrl(baseUrl, postData.getBytes());
                Log.i("signUrl---->", baseUrl);
            } else {
                // A signed-out user on a post page sees the login message; tapping it then opens
                // the login prompt.
                webView.setVisibility(View.GONE);
                containerView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.smartrefresh_pleaselogin));
            }
        } else {
            // Offline, the message view shows the network error; tapping it shows an offline toast
            // until a connection returns.
            webView.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.wf_activity_network_error));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_view;
    }

    /**
     * Assigns userManager, then requests points only when logged in. UserPointCallback4 stores
     * them in userManager and posts an update carrying param.
     */
    public void refreshUserPoints(int param) {
        userManager = AppSettings.getInstance();
        if (userManager.isLoggedIn()) {
            NetRequest.execute(new UserPointRequest(new UserPointCallback4(this, param)));
        }
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        pageUrl = intent.getStringExtra("key_nomal_url");
    }

    /**
     * Finds the views and configures the web view, then runs the first load. After that it creates
     * the dialogs, registers the refresh listener and requests today's sign-in state.
     */
    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();

        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
        // Only a WL_NomalActivity host gets the in-page back button and has its own back button
        // hidden; any other host fails the cast, and this step is skipped.
        try {
            WL_NomalActivity activity = (WL_NomalActivity) getActivity();
            View ivBack = findViewById2(R.id.iv_back);
            ivBack.setOnClickListener(this);
            activity.findViewById(R.id.btn_back).setVisibility(View.GONE);
        } catch (Exception e) {
        }

        refreshLayout = (com.scwang.smartrefresh.layout.a.i) findViewById2(R.id.refreshLayout);
        containerView = findViewById2(R.id.container);
        titleView = (TextView) findViewById2(R.id.title);
        containerView.setOnClickListener(this);

        // Cancelling this prompt finishes the activity; confirming calls startNomalActivityDefault
        // with 3.
        loginDialog = new LoginPromptDialog2(this, getActivity());
        loginDialog.setTitleText(getString(R.string.smartrefresh_needlogin));

        progressBar = (ProgressBar) findViewById2(R.id.myProgressBar);
        progressBar.setMax(100);

        webView = (WebView) findViewById2(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript and pages that open windows are enabled; wide viewport with overview mode
        // scales wide pages to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        JsBridge2 jsInterface = new JsBridge2(this);
        // Scripts in loaded pages can reach the JsBridge2 object under the name "js".
        webView.addJavascriptInterface(jsInterface, "js");
        webView.setOnKeyListener(new BackKeyListener(this));

        // The first load runs only after the web view, message view and title view above exist,
        // because reloadPage uses them.
        reloadPage();

        loadingDialog5 = new LoadingDialog(getActivity());
        loadingDialog5.setMessage(getString(R.string.wf_activity_loaddatas));
        pageAdapter = new ChoiceDialog(getActivity(), new ActionCallback(this));
        pageAdapter.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Pulling the layout calls reloadPage through RefreshListener.
        refreshLayout.b(new RefreshListener(this));
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.d(getActivity()));
        // If today's sign-in state is not 1, the callback shows pageAdapter, which already exists
        // by this point.
        NetRequest.execute(new SignInStateRequest(new SignInStateCallback(this)));
    }

    // Signs the post parameters in alphabetical order, wrapped by the salt and the user's token.
    public String buildSignature() {
        // Returns null when signed out; reloadPage and the message-view tap only call this while
        // logged in.
        if (AppSettings.getInstance().isLoggedIn()) {
            // Keys and values are joined with no separators, for example "adover0imei…language2…".
            // The values must match those sent in the post data.
            String hashString = "adover" + (rewardEarned ? 1 : 0) + "imei" + DeviceInfo.getDeviceId() + "language" + language + "openid" + AppSettings.getInstance().getUser().getOpenid() + "sitetype" + AppConfig.getInstance().getSiteType() + "sourceandroid" + "v" + "150310" + "version" + AppContext.getVersionName(AppContext.getContext());
            return HashUtils.hash("SIGN_SALT" + hashString + AppSettings.getInstance().getUser().getToken());
        } else {
            return null;
        }
    }

    /**
     * Runs from the choice dialog's close button. It checks the network, shows the loading dialog,
     * clears the reward flag and requests a new ad; RewardedAdLoader then shows the ad once it
     * loads.
     */
    public void showRewardAd() {

        if (!NetworkUtils.getInstance(getActivity()).isConnected()) {
            ToastUtils.showStatusToast(false, getString(R.string.error_type_network));
            return;
        }

        if (!loadingDialog5.isShowing()) {
            loadingDialog5.show();
        }

        // Cleared before each request, so a reward from an earlier ad is not sent with the next
        // reload.
        rewardEarned = false;

        rewardedAd = new RewardedAd(getActivity(), AppConfig.REWARDED_AD_UNIT_ID);
        RewardedAdLoader loadCallback = new RewardedAdLoader(this);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // Debug builds register the test device so that test ads are served.
        if (AppConfig.DEBUG) {
            adRequestBuilder.addTestDevice(AppConfig.TEST_DEVICE_ID);
        }
        rewardedAd.loadAd(adRequestBuilder.build(), loadCallback);
    }

    /**
     * Opens the system app details settings screen for the package named in the intent, in a new
     * task; PageWebViewClient calls this for one site link.
     */
    public void openAppStore() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the app details settings action with a package URI. Older versions
        // name the settings activity directly and pass the package as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", "com.android.vending", null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", "com.android.vending");
        }
        startActivity(localIntent);
    }

    /**
     * Handles taps on the message view and on the in-page back button.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.container) {
            // Offline taps only show a toast. Signed-out taps show the login prompt if it is not
            // already showing, and any error while showing it is ignored.
            if (NetworkUtils.getInstance(getContext()).isConnected()) {
                if (!AppSettings.getInstance().isLoggedIn()) {
                    if (!loginDialog.isShowing()) {
                        try {
                            loginDialog.show();
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Repeats the load steps of reloadPage, but only for a signed-in user, so here
                    // a non-post page also loads only after login.
                    containerView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

                    if (pageUrl.isEmpty()) {
                        getActivity().finish();
                    }

                    String reqMethod = extractParam(pageUrl, "reqmethod");
                    if (reqMethod.equals("post")) {
                        Locale currentLang = AppSettings.getInstance().getLanguage();
                        language = currentLang.equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2";

                        String deviceId = DeviceInfo.getDeviceId();
                        String openId = AppSettings.getInstance().getUser().getOpenid();
                        String signature = buildSignature();
                        String version = AppContext.getVersionName(AppContext.getContext());
                        String siteType = AppConfig.getInstance().getSiteType();

                        postData = "imei=" + deviceId + "&openid=" + openId + "&sign=" + signature + "&v=150310" + "&version=" + version + "&sitetype=" + siteType + "&language=" + language + "&source=android&adover=" + (rewardEarned ? 1 : 0);

                        webView.postUrl(baseUrl, postData.getBytes());
                    } else {
                        webView.loadUrl(pageUrl);
                    }
                }
            } else {
                ToastUtils.showStatusToast(false, getString(R.string.smartrefresh_offline));
            }
        } else if (v.getId() == R.id.iv_back) {
            // Same check as BackKeyListener: go back through history until the starting page,
            // otherwise finish with the exit transition.
            String currentUrl = webView.getUrl();

            String reqMethod = extractParam(pageUrl, "reqmethod");
            if (reqMethod.equals("post")) {
                currentUrl = currentUrl + "?reqmethod=post";
            }

            if (webView.canGoBack() && !currentUrl.equals(pageUrl)) {
                webView.goBack();
            } else {
                getActivity().finish();
                ActivityTransitions.applyExitTransition(getActivity());
            }
        }
    }

    /**
     * Releases the status bar helper and the web view, posts a Fuli event, refreshes the user's
     * points with type 0, and finishes the host activity.
     */
    @Override
    public void onDestroy() {
        if (null != statusBar) {
            statusBar.b();
        }

        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
        EventBus.getDefault().post(new Fuli());
        // Type 0 travels in the UserPointUpdate event that follows the point request.
        refreshUserPoints(0);
        if (rewardedAd != null) {
            rewardedAd = null;
        }
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
