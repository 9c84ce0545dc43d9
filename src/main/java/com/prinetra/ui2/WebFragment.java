/*
 * Hosts a WebView page whose address comes from the key_nomal_urls intent extra. After the views
 * are set up, the first load is posted 300 ms later; later loads come from pull to refresh or from
 * taps on the error area. A URL whose reqmethod query parameter is post is sent as a signed POST
 * form to the part before '?'; any other URL is loaded with GET. PageWebViewClient2 routes links
 * and PageChromeClient drives the progress bar. On resume, a pending comment triggers a reward
 * check that may lead to loadReward.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.config.AppConfig;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.request.ActiveRewardFlagRequest;
import com.prinetra.request.ActiveRewardRequest;
import com.prinetra.config2.AppSettings;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.DeviceInfo;
import org.elrivex.mini.util.HashUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class WebFragment extends LayoutFragment {

    /**
     * Set from the intent extra in readTitle and empty until then.
     */
    private String url = "";
    /**
     * Written by getQueryParam as a side effect and read only for POST loads.
     */
    private String postUrl = "";
    WebView webView;
    ProgressBar progressBar;
    View loadingView;
    TextView messageView;
    /**
     * Rebuilt on every POST load.
     */
    String postBody;
    PromotionDialog loginDialog;

    com.scwang.smartrefresh.layout.a.i refreshLayout;
    com.gyf.barlibrary.e statusBar;

    // Also stores the part before '?' in postUrl
    private String getQueryParam(String source, String name) {
        // For example, "h/p?a=1&reqmethod=post" with name "reqmethod" sets postUrl to "h/p" and
        // returns "post". A source without '?' returns "" and leaves postUrl as it was.
        String result = "";
        if (source.contains("?")) {
            int index = source.indexOf("?");
            postUrl = source.substring(0, index);
            String parms = source.substring(index + 1);
            String[] ps = parms.split("&");
            for (String p : ps) {
                if (p.contains(name)) {
                    // Removing "name=" from the matched pair leaves just its value.
                    result = p.replace(name + "=", "");
                    break;
                }
            }
        }
        return result;
    }

    final void loadReward() {
        // RewardCallback2 handles the reply and announces the reward.
        NetRequest.execute(new ActiveRewardRequest(new RewardCallback2(this),
                String.valueOf(2)));
    }

    final void loadPage() {
        // When offline, the error area shows the now_no_internet text instead of loading.
        if (NetworkUtils.getInstance(getContext()).isConnected()) {
            loadingView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (url.isEmpty()) {
                getActivity().finish();
            }
            // getQueryParam must run before postUrl is read, because it is what sets postUrl.
            if (getQueryParam(url, "reqmethod").equals("post")) {
                if (AppSettings.getInstance().isLoggedIn()) {
                    // The form fields are imei, openid, sign, v and sitetype, using the same
                    // values buildSign signs. The body is sent as bytes in the platform default
                    // charset.
                    postBody = "imei=" + DeviceInfo.getDeviceId() + "&openid=" + AppSettings.getInstance().getUser().getOpenid()
                            + "&sign=" + buildSign()
                            + "&v=150310&sitetype=" + AppConfig.getInstance().getSiteType();
                    webView.postUrl(postUrl, postBody.getBytes());
                } else {
                    // A signed-out user cannot make the POST, so the error area shows the
                    // plase_login_no_internet text; tapping it then offers loginDialog.
                    webView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    messageView.setText(getResources().getString(R.string.plase_login_no_internet));
                }
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            messageView.setText(getResources().getString(R.string.now_no_internet));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nomal_web_view;
    }

    @Override
    public void readTitle(Intent data) {
        super.readTitle(data);
        // loadPage and onClick read this address, so it must be set before the delayed first load
        // runs.
        url = data.getStringExtra("key_nomal_urls");
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
        refreshLayout = (com.scwang.smartrefresh.layout.a.i) findViewById2(R.id.smart_refresh);
        loadingView = findViewById2(R.id.loading_container);
        messageView = (TextView) findViewById2(R.id.error_text);
        loadingView.setOnClickListener(this);
        // Created here, so onClick's use of loginDialog depends on this method having run.
        loginDialog = new LoadingDialog(this,getActivity());
        loginDialog.setTitleText(getResources().getString(R.string.prop_title));
        progressBar = (ProgressBar) findViewById2(R.id.probar);
        progressBar.setMax(100);
        webView = (WebView) findViewById2(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // Both clients keep this fragment so they can reach progressBar and start activities.
        webView.setWebViewClient(new PageWebViewClient2(this));
        webView.setWebChromeClient(new PageChromeClient(this));

        // The first load waits 300 ms after the views are wired; DelayedLoadTask skips it if the
        // fragment has lost its activity by then.
        new Handler().postDelayed(new DelayedLoadTask(this), 300);

        refreshLayout.b(new RefreshListener3(this));
        refreshLayout.b(new com.scwang.smartrefresh.layout.d.d(getActivity()));
    }

    /**
     * Concatenates the name-value pairs imei, openid, sitetype and v in that fixed order, puts a
     * constant in front, appends the user token, and hashes the result with HashUtils.hash. For
     * device id "D", openid "O" and site type 5, the middle part is
     * "imeiDopenidOsitetype5v150310". It returns null for a signed-out user, which is why the
     * callers check login first.
     */
    public String buildSign() {
        if (AppSettings.getInstance().isLoggedIn()) {
            String sb = "imei" +
                    DeviceInfo.getDeviceId() +
                    "openid" +
                    AppSettings.getInstance().getUser().getOpenid() +
                    "sitetype" +
                    AppConfig.getInstance().getSiteType() +
                    "v150310";
            return HashUtils.hash("SIGN_SALT_PLACEHOLDER" + sb + AppSettings.getInstance().getUser().getToken());
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Tapping the error area repeats loadPage's steps, but here a signed-out user gets the
        // login dialog even for a GET page, whereas loadPage loads GET pages without a login.
        if (R.id.loading_container == v.getId()) {
            if (NetworkUtils.getInstance(getContext()).isConnected()) {
                if (AppSettings.getInstance().isLoggedIn()) {
                    loadingView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    if (url.isEmpty()) {
                        getActivity().finish();
                    }
                    if (getQueryParam(url, "reqmethod").equals("post")) {
                        postBody = "imei=" + DeviceInfo.getDeviceId() + "&openid=" + AppSettings.getInstance().getUser().getOpenid()
                                + "&sign=" + buildSign()
                                + "&v=150310&sitetype=" + AppConfig.getInstance().getSiteType();
                        webView.postUrl(postUrl, postBody.getBytes());
                    } else {
                        webView.loadUrl(url);
                    }
                } else {
                    if (!loginDialog.isShowing()) {
                        // Any exception thrown while showing the dialog is caught and ignored.
                        try {
                            loginDialog.show();
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                ToastUtils.showStatusToast(false, getResources().getString(R.string.no_internet_click_para_refresh));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Child views are removed before the WebView is destroyed, and the hosting activity is
        // finished along with the fragment.
        webView.removeAllViews();
        webView.destroy();
        if (statusBar != null) {
            statusBar.b();
        }
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // PageWebViewClient2 sets comment to "1" after handing a link to another app, and
        // CommentRewardCallback resets it to "0" once the check succeeds.
        if (AppSettings.getInstance().isLoggedIn() &&
                AppSettings.getInstance().getComment().equals("1")) {
            NetRequest.execute(new ActiveRewardFlagRequest(new CommentRewardCallback(this)));
        }
    }

}
