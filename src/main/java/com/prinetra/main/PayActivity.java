/*
 * Runs the recharge screen. It loads the payment options from the server, fills four lists from
 * the option marked as selected, and creates a PayHelper for the type-1 option using that option's
 * key. When the user commits, submitPay checks the network, the chosen amount, the selected type
 * and isGooglePay, then asks payHelper to query orders. onOrderCreated parses the returned JSON
 * and starts payment with request code 144, and the result comes back through onActivityResult. A
 * PaySuccess event shows the success dialog with totalPoint, refreshes the user's points and
 * records orderId when it is set; onDestroy releases payHelper.
 */
package com.prinetra.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.PayException;
import com.billing.PayHelper;
import com.billing.PayRequest;
import com.prinetra.adapter.ActivityAdapter;
import com.prinetra.adapter.ActivityListAdapter;
import com.prinetra.adapter.LineAdapter;
import com.prinetra.adapter.PayAdapter;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.commont.bean.Bean_Pay_Paypal;
import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.comment.PayListener;
import com.prinetra.comment.PayPresenter;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.PaySuccess;
import com.prinetra.reader.WL_Reader;
import com.prinetra.request.ChargeListRequest;
import com.prinetra.request.RecordGoogleIdRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.LoadingDialog;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.ui.TitleButtonDialog;
import com.prinetra.ui.nav.BackPressHelper;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.c_2;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class PayActivity extends c_2 implements
        View.OnClickListener, PayListener, ResultCallback {

    /**
     * The only payment type this screen acts on. setupPayTypes takes the key and amount list from
     * the item of this type, and submitPay does nothing when selectedType differs.
     */
    private static int DEFAULT_TYPE = 1;

    View loadingView;
    AVLoadingIndicatorView loadingIndicator;
    protected View retryView;
    TextView errorText;

    RecyclerView activityList;
    RecyclerView payAmountList;
    RecyclerView payMethodList;
    RecyclerView descList;
    LinearLayout contentLayout;
    TitleButtonDialog successDialog;
    PromotionDialog tipDialog;

    PayPresenter payPresenter;
    PayHelper payHelper;

    ActivityAdapter payAmountAdapter;
    ActivityListAdapter activityAdapter;

    protected com.gyf.barlibrary.e immersionBar;

    /**
     * Stays -1 until onResult finds an enabled option whose selected flag is 1; while it is -1,
     * submitPay passes the amount check and then does nothing.
     */
    int selectedType = -1;
    /**
     * While this is false, both submitPay and onOrderCreated stop with the init-error toast
     * instead of paying.
     */
    boolean isGooglePay = false;
    AppSettings userInfo;
    LoadingDialog waitDialog;
    TextView morePayText;
    /**
     * Copied from selectedActivity in submitPay and later shown as the success dialog title in
     * onEventMainThread.
     */
    int totalPoint = 0;
    /**
     * While this is null, submitPay stops with a "choose an amount" toast before touching
     * payHelper.
     */
    ActivitylistBean selectedActivity = null;
    int pageIndex = 1;

    /**
     * onEventMainThread sends RecordGoogleIdRequest only when this is non-empty; the local orderId
     * in onOrderCreated does not change this field.
     */
    String orderId = "";

    /**
     * Does nothing for a null activity; the enter transition is applied right after startActivity
     * so it animates the new screen.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, PayActivity.class));
            ActivityTransitions.applyEnterTransition(activity);
        }
    }

    /**
     * Hands the request to payHelper.consume with a PayFailureListener that carries message; if
     * consume throws PayException, the same message is shown as a toast.
     */
    final void payWithRequest(PayRequest req, boolean isGooglePay, String searchKey, String message) {

        try {
            payHelper.consume(req, new PayFailureListener(this, message));

        } catch (PayException e) {
            e.printStackTrace();
            ToastUtils.showToast(message);
        }

    }

    /**
     * Request code 144 must match the check in onActivityResult, otherwise the purchase result
     * never reaches payHelper.handleActivityResult. A PayException shows the generic retry toast.
     */
    private void startPayment(String orderId, String orderCode) {

        try {
            payHelper.pay(PayActivity.this, orderId, 144, new PayOrderListener(this, orderId), orderCode);

        } catch (PayException e) {
            e.printStackTrace();
            ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.toast_pay_failed_please_retry));
        }

    }


    /**
     * The response is delivered to onResult, because this activity is passed as the
     * ResultCallback.
     */
    private void loadPayInfo() {
        NetRequest.execute(new ChargeListRequest(this));
    }


    /**
     * Needs setContentView to have run first, since every findViewById here expects views from
     * activity_pay. Amounts use a two-column grid; the other three lists are single columns.
     */
    private void initViews() {

        loadingView = findViewById(R.id.loading_view);
        loadingIndicator = findViewById(R.id.loadingIndicatorView);

        retryView = findViewById(R.id.retry_view);
        retryView.setOnClickListener(this);

        errorText = findViewById(R.id.error_text);

        activityList = findViewById(R.id.time_list);
        payAmountList = findViewById(R.id.recharge_list);
        payMethodList = findViewById(R.id.paymethod_list);
        descList = findViewById(R.id.preferential_list);

        contentLayout = findViewById(R.id.content_info);

        morePayText = findViewById(R.id.more_pays);
        morePayText.setOnClickListener(PayActivity.this);

        findViewById(R.id.commit_pay).setOnClickListener(this);
        findViewById(R.id.backIcon).setOnClickListener(this);
        findViewById(R.id.pay_help).setOnClickListener(this);
        retryView.setOnClickListener(this);


        payAmountList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        payAmountList.setNestedScrollingEnabled(false);
        activityList.setLayoutManager(new LinearLayoutManager(this));
        activityList.setNestedScrollingEnabled(false);
        payMethodList.setLayoutManager(new LinearLayoutManager(this));
        payMethodList.setNestedScrollingEnabled(false);
        descList.setLayoutManager(new LinearLayoutManager(this));
        descList.setNestedScrollingEnabled(false);


        // 初始化 PayPresenter
        payPresenter = new PayPresenter(this, this);

        // The confirm label depends on whether WL_Reader.instance is non-null, and it is chosen
        // once here, not when the dialog is shown.
        successDialog = new PayDialogListener(this,this);
        successDialog.setConfirmText(WL_Reader.instance != null ? getString(R.string.text_ensure) : getString(R.string.free_chapter_mine));

        waitDialog = new LoadingDialog(this);
        waitDialog.setMessage(getString(R.string.toast_pay_retry));
    }

    /**
     * Checks run in this order: network, then chosen amount, then type and isGooglePay. Any
     * failure shows a toast and stops, except a non-default selectedType, which returns without
     * feedback.
     */
    public void submitPay() {


        if (NetworkUtils.getInstance(this).isConnected()) {
            if (selectedActivity == null) {
                ToastUtils.showStatusToast(false, "请选择充值金额");
                return;
            }
            totalPoint = selectedActivity.getTotalpoint();

            if (selectedType == DEFAULT_TYPE) {
                if (isGooglePay) {
                    // Amounts map to a search key by their original value: for example 999 gives
                    // "999", while 4999 gives "1_" instead of "4999".
                    String searchKey = selectedActivity.getOriginal() == 4999 ? "1_" : selectedActivity.getOriginal() + "";

                    try {
                        payHelper.queryOrder(new PayCheckCallback(this, searchKey));
                    } catch (PayException e) {
                        // A PayException from the query is only logged, and the user sees no
                        // toast.
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.pay_google_initerror));
                }

            }

        } else {
            ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.network_anomalies_check_network));
        }
    }


    /**
     * Only logged-in users trigger the points request; setmodel is forwarded unchanged to
     * UserPointCallback.
     */
    public void requestPayResult(int setmodel) {
        userInfo = AppSettings.getInstance();
        if (userInfo.isLoggedIn()) {
            NetRequest.execute(new UserPointRequest(new UserPointCallback(this, setmodel)));
        }
    }

    @Override
    public void onPayError(String toastStr) {
    }

    /**
     * Scans the options for type 1; if several match, the last one's list and key win. The helper
     * is built at most once per activity, because the method returns early when payHelper already
     * exists. It also returns early when no type-1 item or key is found; for example [type 2, type
     * 1 key "k"] gives appid "k".
     */
    public void setupPayTypes(ArrayList<Bean_Pay_List_Item> list) {

        ArrayList<ActivitylistBean> activitylist = null;
        String appid = "";
        for (int x = 0, m = list.size(); x < m; x++) {
            Bean_Pay_List_Item wfReadPayItem = list.get(x);


            if (wfReadPayItem.getType() == DEFAULT_TYPE) {
                activitylist = wfReadPayItem.getPaylist();
                appid = wfReadPayItem.getKey();
            }

        }

        if (payHelper != null || TextUtils.isEmpty(appid))
            return;

        payHelper = new PayHelper(this, appid);
        payHelper.setDebugMode(true);
        // activitylist may still be null here when the matching item had no list.
        payHelper.setListener(new PayLoadCallback(this, activitylist));
    }

    /**
     * 支付列表加载完成回调
     *
     * @param baseBean 支付列表结果
     */
    @Override
    public void onResult(Wf_BaseBean baseBean) {
        // On failure, the message depends on connectivity; control then falls through to the
        // showContent/showRetry pair at the end of the method.
        if (!baseBean.isSucess() || baseBean instanceof ErrorBean) {
            showError(NetworkUtils.getInstance(this).isConnected() ?
                    AppContext.getInstance().getString(R.string.common_load_failed) :
                    AppContext.getInstance().getString(R.string.network_anomalies_check_network));
        } else {
            try {
                ListBean.Pay_List payList = (ListBean.Pay_List) baseBean;
                ArrayList<Bean_Pay_List_Item> list = payList.getResult().getList();
                ArrayList<Bean_Pay_List_Item> temp = new ArrayList<>();
                // Stays null if no enabled option is marked selected; item.getIsmorepay then
                // throws, the catch swallows it, and the retry view is shown.
                Bean_Pay_List_Item item = null;
                // 遍历可用的支付方式
                for (Bean_Pay_List_Item option : list) {
                    // Options with enable 0 are dropped. temp feeds both the SDK setup and the
                    // payment-method list, so disabled options appear in neither; when several are
                    // selected, the last one sets selectedType.
                    if (option.getEnable() != 0) {
                        temp.add(option);
                        if (option.getSelected() == 1) {
                            // 设置当前选中的支付方式
                            selectedType = option.getType();
                            item = option;
                        }
                    }
                }
                // 初始化支付SDK
                setupPayTypes(temp);

                if (item.getIsmorepay()) {
                    morePayText.setVisibility(View.VISIBLE);
                } else {
                    morePayText.setVisibility(View.GONE);
                }

                // 设置活动列表
                activityAdapter = new ActivityListAdapter(this, item.getActivitylist());
                activityAdapter.setOnItemSelectedListener(new ActivityListCallback(this));

                activityList.setAdapter(activityAdapter);


                // 设置具体充值项目
                payAmountAdapter = new ActivityAdapter(this, item.getPaylist());
                payAmountAdapter.setListener(new ActivityListCallback2(this));

                payAmountList.setAdapter(payAmountAdapter);

                // 设置支付方式列表
                PayAdapter payAdapter = new PayAdapter(this, temp);
                payAdapter.setListener(new PayItemClickListener(this, temp));
                payMethodList.setAdapter(payAdapter);

                // 设置优惠信息
                LineAdapter lineAdapter = new LineAdapter(this, item.getDesc());
                descList.setAdapter(lineAdapter);


                // Returning here skips the retry view that is shown for failures below.
                showContent();
                return;

            } catch (Exception ignored) {
            }
        }

        // Reached on a server error or any exception while building the lists. showRetry runs
        // after showContent and hides the content again, leaving only the retry view and error
        // text visible.
        showContent();
        showRetry();


    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);

        loadingIndicator.show();
    }


    /**
     * An empty code, or JSON that parses to null, is ignored silently with no toast.
     */
    @Override
    public void onOrderCreated(String code) {

        if (!TextUtils.isEmpty(code)) {
            Bean_Pay_Paypal bean_pay_paypal = JsonUtils.parseObject(code, Bean_Pay_Paypal.class);


            if (bean_pay_paypal == null) {
                return;
            }
            if (!isGooglePay) {
                ToastUtils.showStatusToast(false, AppContext.getInstance().getString(R.string.pay_google_initerror));
                return;
            }
            // The total maps to the product key like the search key in submitPay: 500 gives "500",
            // and 4999 gives "1_".
            String orderId = bean_pay_paypal.getTotal() == 4999 ? "1_" : bean_pay_paypal.getTotal() + "";
            startPayment(orderId, bean_pay_paypal.getCode());

        }

    }

    public void showContent() {
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        loadingIndicator.hide();
    }

    /**
     * Only sets the text; whether it can be seen depends on showRetry.
     */
    public void showError(String message) {
        errorText.setText(message);
    }

    public void showRetry() {
        retryView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    public void hideRetry() {
        retryView.setVisibility(View.GONE);
    }

    /**
     * 处理 Activity 结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 144 is forwarded. It is dropped when payHelper is null (before setup
        // or after onDestroy), and any exception from either call is swallowed.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 144) {
                if (payHelper == null)
                    return;
                payHelper.handleActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onBackPressed() {
        // finish and the exit transition run only when BackPressHelper did not handle the press.
        if (!BackPressHelper.handleBackPressed(this)) {
            finish();
            ActivityTransitions.applyExitTransition(this);
        }
    }


    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.backIcon:
                finish();
                ActivityTransitions.applyExitTransition(this);
                break;

            // Retry hides itself, shows the spinner and reloads; the result goes to onResult
            // again.
            case R.id.retry_view:
                hideRetry();
                showLoading();
                loadPayInfo();
                break;

            case R.id.pay_help:
                // The language parameter is "1" when the app language equals
                // Locale.TRADITIONAL_CHINESE and "2" otherwise.
                NomalActivityLauncher.openUrlPage(this, "http://help.books.example/googlepayhelp/?language=" + (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE) ? "1" : "2"), getString(R.string.pay_help));
                break;

            case R.id.more_pays:
                NomalActivityLauncher.openHelpPage(this, "http://pay.books.example/action/api_client/fasterpay?reqmethod=post", getString(R.string.try_more_pay));
                break;

            case R.id.commit_pay:
                submitPay();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(5);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        // Registers for PaySuccess, delivered to onEventMainThread; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // 沉浸式状态栏
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true)
                .d(false)
                .a(R.color.white)
                .a(true)
                .a();

        // initViews must come before showLoading, which uses loadingView and contentLayout.
        initViews();

        showLoading();
        loadPayInfo();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        // PayInitTask runs on its own single background thread, apart from the main thread.
        executor.execute(new PayInitTask(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (payHelper != null) {
            try {
                // A failing release is only logged; payHelper is nulled either way, so
                // onActivityResult then ignores results.
                payHelper.release();
            } catch (PayException e) {
                e.printStackTrace();
            }

        }
        payHelper = null;


        if (immersionBar != null)
            immersionBar.b();
    }

    /**
     * EventBus calls this on the main thread for each PaySuccess. The dialog is shown only if not
     * already visible, while the points refresh and order record run on every event.
     */
    public void onEventMainThread(PaySuccess event) {


        successDialog.setTitleText(totalPoint + "");
        successDialog.setContentVisible(true);
        if (!successDialog.isShowing()) {
            successDialog.show();
        }

        requestPayResult(0);
        if (!TextUtils.isEmpty(orderId))
            try {
                // Exceptions from building or sending the record request are ignored.
                NetRequest.execute(new RecordGoogleIdRequest(orderId, new PayCallback(this)));
            } catch (Exception ignored) {

            }


    }


    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
