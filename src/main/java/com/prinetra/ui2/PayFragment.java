/*
 * Account payment screen that shows the user's points and ID, links to charge, consume and gift
 * records, and offers a reload button. The purchase flow is a chain of callbacks. loadPayList
 * fetches the charge list. showPayDialog sets up the billing helper once. confirmPay queries owned
 * purchases. Each purchase is reported to the server and then consumed by startPay, and most paths
 * end in loadUserPoints. The points request posts a UserPointUpdate event; onEventMainThread uses
 * it to refresh the points text and, for type 1, to show a payment success toast.
 */
package com.prinetra.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.billing.IabException;
import com.billing.PayHelper;
import com.billing.PayRequest;
import com.prinetra.R;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.event.UserPointUpdate;
import com.prinetra.main.PayActivity;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.ChargeListRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.ArrayList;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class PayFragment extends LayoutFragment {

    /**
     * Set to true by PayResultCallback when billing setup succeeds; confirmPay queries purchases
     * only while it is true.
     */
    boolean payDone = false;

    /**
     * Assigned on each loadUserPoints call and read by UserPointCallback5 to store the new points.
     */
    AppSettings userSession;

    com.gyf.barlibrary.e statusBar;

    private TextView pointsView;

    private TextView idView;

    /**
     * Billing helper created by the first showPayDialog call whose item has a non-empty key, and
     * reused after that.
     */
    private PayHelper payDialog;

    /**
     * PayErrorCallback reloads the points once the consume ends. If an IabException is thrown, it
     * is only printed, and no points reload follows.
     */
    void startPay(PayRequest p) {
        try {
            payDialog.consume(p, new PayErrorCallback(this));
        } catch (IabException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        setClickById(R.id.rechard_banks_panel);
        setClickById(R.id.chonzhi_rec);
        setClickById(R.id.xiaofei_rec);
        setClickById(R.id.zengsong_rec);
        setClickById(R.id.reload);
        pointsView = (TextView) findViewById2(R.id.userpoint);
        // Shows the cached points value at once; the network refresh started in onResume replaces
        // it later.
        pointsView.setText(AppSettings.getInstance().getUserPointValue());

        idView = (TextView) findViewById2(R.id.pay_uid);
        idView.setText("ID： " + AppSettings.getInstance().getUser().getUserid());
    }

    /**
     * type is carried through to the UserPointUpdate event: 0 only refreshes the text, and 1 also
     * shows the success toast. A signed-out user triggers no request, so no event follows.
     */
    public void loadUserPoints(int type) {
        userSession = AppSettings.getInstance();
        if (userSession.isLoggedIn()) {
            NetRequest.execute(new UserPointRequest(new UserPointCallback5(this, type)));
        }
    }

    public void showPayDialog(Bean_Pay_List_Item item) {
        // The first call with a non-empty key starts billing setup, whose callback then calls
        // confirmPay; later calls go straight to confirmPay. An empty key on the first call does
        // nothing.
        if (payDialog == null) {
            if (!TextUtils.isEmpty(item.getKey())) {
                payDialog = new PayHelper(getActivity(), item.getKey());
                payDialog.setDebug(true);
                payDialog.startSetup(new PayResultCallback(this, item));
            }
        } else {
            confirmPay(item);
        }
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        setWlTitle(getString(R.string.account_pay));
        statusBar = com.gyf.barlibrary.e.a(this);
        statusBar.c(true).d(false).a(true).a();
        initViews();
    }

    public void confirmPay(Bean_Pay_List_Item item) {
        // Without a successful setup, no purchase query runs and the points are refreshed instead.
        if (!payDone) {
            loadUserPoints(1);
            return;
        }
        ArrayList<ActivitylistBean> activitylistBeans = item.getPaylist();
        try {
            // If the query throws, the exception is only printed and no callback runs.
            payDialog.queryPurchases(new PayActivityCallback(this, activitylistBeans));
        } catch (IabException e) {
            e.printStackTrace();
        }
    }

    public void loadPayList() {
        NetRequest.execute(new ChargeListRequest(new PayListCallback(this)));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (R.id.rechard_banks_panel == v.getId()) {
            // Each of these links requires login; a signed-out tap calls
            // startNomalActivityDefault(3) instead.
            if (AppSettings.getInstance().isLoggedIn()) {
                PayActivity.start(getActivity());
            } else {
                startNomalActivityDefault(3);
            }
        } else if (R.id.chonzhi_rec == v.getId()) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openUrlPage(getActivity(), ApiUrls.chargeUrl,
                        getString(R.string.chongzhi_rec));
            } else {
                startNomalActivityDefault(3);
            }
        } else if (R.id.xiaofei_rec == v.getId()) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openUrlPage(getActivity(), ApiUrls.consumeUrl,
                        getString(R.string.xiaofei_rec));
            } else {
                startNomalActivityDefault(3);
            }
        } else if (R.id.zengsong_rec == v.getId()) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NomalActivityLauncher.openUrlPage(getActivity(), ApiUrls.giveUrl,
                        getString(R.string.zengsong_rec));
            } else {
                startNomalActivityDefault(3);
            }
        } else if (R.id.reload == v.getId()) {
            loadPayList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_fun;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null) {
            statusBar.b();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume refreshes the points with type 0, so no success toast is shown.
        loadUserPoints(0);
    }

    public void onEventMainThread(UserPointUpdate update) {
        if (update.getType() == 1) {
            ToastUtils.showStatusToast(true, getString(R.string.pay_suc));
        }
        // Reads the value that UserPointCallback5 stored just before posting; if storing failed,
        // the earlier value is shown.
        pointsView.setText(AppSettings.getInstance().getUserPointValue());
    }
}
