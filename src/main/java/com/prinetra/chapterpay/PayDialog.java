/*
 * Bottom popup that sells a whole book for points, showing the cover, title, cost and current
 * balance, and switching its main button between confirm and recharge. When the balance covers the
 * cost, confirm sends a whole-order request that DiscountCallback handles; otherwise it opens the
 * recharge screen. The close icon starts a billing check chain: PayListCallback, startPay,
 * PayKeyListener, checkPayList, PayListener, PayResultCallback and loadPayment, where each failing
 * step calls requestUserPoint(1). The refreshed balance comes back as a UserPointUpdate on
 * EventBus, which the dialog receives only between show and dismiss.
 */
package com.prinetra.chapterpay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.billing.PayException;
import com.billing.PayHelper;
import com.billing.PayRequest;
import com.galtano.app.R;
import com.imageloader.core.ImageLoader;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.UserPointUpdate;
import com.prinetra.main.PayActivity;
import com.prinetra.request.ChargeListRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.request.WholeOrderNovelRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

import com.prinetra.customviews.popup.BasePopupWindow;

/**
 * 支付弹窗
 */
public class PayDialog extends BasePopupWindow implements View.OnClickListener {

    private TextView balanceView;
    private TextView subtitleView;
    private TextView shortageView, discountView;
    private TextView priceView;
    private TextView titleView;
    private ImageView closeView, coverView;
    private View contentView7;
    /**
     * Shown as the subtitle and parsed by updateBalance as the cost in points, so it must hold an
     * integer string.
     */
    String novelKey;
    /**
     * Set in the constructor and checked by the callbacks before they touch the views.
     */
    Activity activity2;
    /**
     * Created lazily by startPay from the list item's key, then released and cleared in dismiss,
     * so the next startPay builds a new one.
     */
    PayHelper payHelper;
    /**
     * insufficientBalance is set by updateBalance and decides what confirm does. paying becomes
     * true only after PayKeyListener sees a successful setup response, and checkPayList queries
     * purchases only while it is true.
     */
    boolean insufficientBalance,paying=false;
    /**
     * Assigned in requestUserPoint before the request is sent, so UserPointRefreshCallback finds
     * it set.
     */
    AppSettings userManager;
    Bean_Book book;

    public PayDialog(Activity activity, Bean_Book book, String novelKey) {
        super(activity);
        this.activity2 = activity;
        this.novelKey = novelKey;
        this.book = book;
        initViews(book);
    }

    /**
     * Consumes the given purchase; a failure report goes to PayFailureListener, and a PayException
     * is only printed.
     */
    void loadPayment(PayRequest payment) {
        try {
            payHelper.consume(payment, new PayFailureListener(this));
        } catch (PayException e) {
            e.printStackTrace();
        }
    }

    private void initViews(Bean_Book book) {
        // Views exist only if getContentView ran during the superclass constructor; otherwise
        // nothing is bound.
        if (contentView7 != null) {

            coverView = (ImageView) contentView7.findViewById(R.id.cover_img_pay_dialog);
            titleView = (TextView) contentView7.findViewById(R.id.title_txtv_pay_dialog);
            subtitleView = (TextView) contentView7.findViewById(R.id.subtitle_txtv_pay_dialog);
            balanceView = (TextView) contentView7.findViewById(R.id.balance_txtv_pay_dialog);
            closeView = (ImageView) contentView7.findViewById(R.id.close_btn_pay_dialog);
            priceView = (TextView) contentView7.findViewById(R.id.confirm_btn_pay_dialog);
            shortageView = (TextView) contentView7.findViewById(R.id.shortage_txtv_pay_dialog);
            discountView = (TextView)  contentView7.findViewById(R.id.txt_ridcredit);
            closeView.setOnClickListener(this);
            priceView.setOnClickListener(this);
            discountView.setOnClickListener(this);

            ImageLoader.with(activity2).load(book.getBookimage()).placeholder(R.drawable.book_cover_small).into(coverView);
            titleView.setText("《" + book.getBookname() + "》");
            subtitleView.setText(novelKey);
            // Fills the balance, the shortage line and the button state from the stored points
            // right away.
            updateBalance();
        }
    }

    @Override
    public View getContentView() {
        contentView7 = inflateLayout(R.layout.dialog_pay);
        return contentView7;
    }

    public void startPay(Bean_Pay_List_Item whichList) {
        // The first call builds the helper and waits for its setup response, which PayKeyListener
        // turns into checkPayList. Later calls, made while a helper exists, go straight to
        // checkPayList. An item with an empty key does nothing on the first call.
        if (payHelper == null) {
            if (!TextUtils.isEmpty(whichList.getKey())) {
                payHelper = new PayHelper(activity2, whichList.getKey());
                payHelper.setDebug(true);
                payHelper.setResponseListener(new PayKeyListener(this, whichList));
            }
        } else {
            checkPayList(whichList);
        }
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.view_pay_dialog);
    }

    public void checkPayList(Bean_Pay_List_Item whichList) {
        // Until setup has succeeded there is nothing to query, so only the points refresh runs.
        if(!paying){
            requestUserPoint(1);
            return;
        }
        final ArrayList<ActivitylistBean> list = whichList.getPaylist();
        try {
            // The item's activity list decides which owned products PayListener reports.
            payHelper.query(new PayListener(this,list));
        } catch (PayException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return findContentView(R.id.dismiss_cell_pay_dialog);
    }

    public void requestUserPoint(int isOnWhich) {
        // No request is sent when the user is not logged in, so no UserPointUpdate follows.
        userManager = AppSettings.getInstance();
        if (userManager.isLoggedIn()) {
            UserPointRequest pointRequest = new UserPointRequest(new UserPointRefreshCallback(this, isOnWhich));
            NetRequest.execute(pointRequest);
        }
    }

    @Override
    public void show() {
        super.show();
        // Registering after super.show lets onEventMainThread receive point updates while the
        // popup is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters and releases the billing helper; clearing payHelper makes a later startPay
        // create a fresh one.
        EventBus.getDefault().unregister(this);
        if (payHelper != null) {
            try {
                payHelper.release();
            } catch (PayException e) {
                e.printStackTrace();
            }
        }
        payHelper = null;
    }

    public void requestPayList() {
        ChargeListRequest request = new ChargeListRequest(new PayListCallback(this));
        NetRequest.execute(request);
    }

    public void updateBalance() {
        if (activity2 == null)
            return;
        balanceView.setText(AppSettings.getInstance().getUserPointValue());
        int shortPayBalance;
        // Both strings must parse as integers, or Integer.valueOf throws NumberFormatException.
        // For example, points "120" and cost "150" give -30, so the shortage line shows the
        // not-enough text, 30 and the point text, and the button becomes recharge.
        shortPayBalance = Integer.valueOf(AppSettings.getInstance().getUserPointValue()) - Integer.valueOf(novelKey);
        if (shortPayBalance < 0) {
            insufficientBalance = true;
            shortageView.setVisibility(View.VISIBLE);
            shortageView.setText(activity2.getString(R.string.not_enough)+-shortPayBalance+activity2.getString(R.string.point));
            // The discount link appears only when the stored task flag is "1"; otherwise its
            // current visibility is left unchanged.
            if (AppSettings.getInstance().getUserPoint().getTaskisonline().equals("1") ) {
                discountView.setVisibility(View.VISIBLE);
            }
            priceView.setText(activity2.getString(R.string.reCharge));
            // The button background switches between two ARGB colors for the recharge and confirm
            // states.
            priceView.setBackgroundColor(0xFF699BEA);
        } else {
            insufficientBalance = false;
            shortageView.setVisibility(View.INVISIBLE);
            discountView.setVisibility(View.GONE);
            priceView.setText(activity2.getString(R.string.confirm));
            priceView.setBackgroundColor(0xFFFF648B);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn_pay_dialog) {
            // The close icon does not dismiss here. It fetches the charge list, which starts the
            // billing check chain.
            requestPayList();

        } else if (v.getId() == R.id.confirm_btn_pay_dialog) {
            if (insufficientBalance) {
                PayActivity.start(activity);
            } else {
                // Sends the book id and the user's openid to the server; DiscountCallback handles
                // the reply.
                WholeOrderNovelRequest wholeOrderNovelRequest = new WholeOrderNovelRequest(book.getNovelid(), AppSettings.getInstance().getUser().getOpenid(),new DiscountCallback(this));
                NetRequest.execute(wholeOrderNovelRequest);
            }
        } else if (v.getId() == R.id.txt_ridcredit) {
            if (!AppSettings.getInstance().isLoggedIn()) {
                // The jump type passed depends on login state, and the dialog dismisses either
                // way.
                NomalActivityLauncher.openWithJumpType(activity2, 3, 6);
            } else {
                NomalActivityLauncher.openWithJumpType(activity2, 37, 6);
            }
            dismiss();
        }
    }

    public void onEventMainThread(UserPointUpdate event) {
        // Type 1 comes from requestUserPoint(1) calls in the billing chain and adds the
        // charge-success toast. Every type then redraws the balance.
        if (event.getType() == 1) {
            if (activity2 != null)
                ToastUtils.showStatusToast(true, activity2.getString(R.string.chargesucess));
        }
        updateBalance();
    }



}
