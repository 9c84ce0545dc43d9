/*
 * Bottom sheet the reader shows when a chapter must be paid for. bindChapter fills in the cost,
 * discount and balance, and updatePayState switches the main button between opening the chapter
 * and recharging. The info icon starts a chain: ChargeListRequest, then loadPayItem creates
 * payTask, checkPayList queries it through ActivityListCallback, and PayItemQueryCallback calls
 * requestPayment. Failures along the way end in loadUserPoint(1), whose reply posts a
 * UserPointUpdate. The dialog receives that event only while it is registered on EventBus, between
 * show and dismiss, and the event closes the sheet and opens the chapter.
 */
package com.prinetra.chapterpay;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.commont.bean.Bean_ChapterFee;
import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.config2.AppSettings;
import com.prinetra.customviews.popup.BasePopupWindow;
import com.prinetra.event.BookDiscount;
import com.prinetra.event.UserPointUpdate;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.reader.WL_Reader;
import com.prinetra.request.ChargeListRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class ChapterPayDialog extends BasePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    TextView nameText, costText, pointText, discountText, userPointText, infoText, taskButton, rechargeHint, payButton;
    ImageView infoIcon;
    CheckBox autoPayCheck;
    /**
     * Created once by loadPayItem from a pay list item's key and reused by later calls.
     */
    com.b.b payTask;
    /**
     * Set by PayItemResultCallback; checkPayList queries payTask only after this is true.
     */
    boolean payListLoaded = false;
    /**
     * True when the balance is below the chapter cost. The pay button then opens PayActivity
     * instead of the chapter.
     */
    boolean canPay;
    Bean_ChapterFee chapterFee;
    int chapterIndex;
    String fromSource;
    WL_Reader reader;

    public ChapterPayDialog(WL_Reader context) {
        super(context);
        initViews();
        reader = context;
        popupWindow.setOnDismissListener(this);
    }

    /**
     * Called from PayItemQueryCallback. Whatever outcome PayFailCallback receives, it refreshes
     * points with type 1; a com.b.i thrown here is only printed.
     */
    void requestPayment(com.b.q perchaseItem) {
        try {
            payTask.a(perchaseItem, new PayFailCallback(this));
        } catch (com.b.i e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        if (contentView != null) {
            nameText = (TextView) findContentView(R.id.float_label);
            costText = (TextView) findContentView(R.id.op_cost);
            pointText = (TextView) findContentView(R.id.op_point);
            pointText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            pointText.getPaint().setAntiAlias(true);
            discountText = (TextView) findContentView(R.id.tv_discount_text);
            rechargeHint = (TextView) findContentView(R.id.tv_header_hint);
            rechargeHint.setOnClickListener(this);
            rechargeHint.setText(activity.getString(R.string.charge_hint) + "  >");
            userPointText = (TextView) findContentView(R.id.op_user_point);
            infoIcon = (ImageView) findContentView(R.id.iv_pop_info);
            infoIcon.setOnClickListener(this);
            autoPayCheck = (CheckBox) findContentView(R.id.cb_opdialog_account);
            payButton = (TextView) findContentView(R.id.tv_points_help_info);
            payButton.setOnClickListener(this);
            infoText = (TextView) findContentView(R.id.op_info_text);
            findContentView(R.id.op_info_close).setOnClickListener(this);
            taskButton = (TextView) findContentView(R.id.tv_left);
            taskButton.setOnClickListener(this);
        }
    }

    private View contentView;

    @Override
    public View getContentView() {
        contentView = inflateLayout(R.layout.chapter_pay);
        return contentView;
    }

    protected void startNomalActivity(int subType, String from) {
        if (null != reader) {
            Intent intent = new Intent(reader, WL_NomalActivity.class);
            ActivityTransitions.setSubType(intent, subType);
            intent.putExtra("key_from", from);
            reader.startActivity(intent);
            ActivityTransitions.applyExitTransition(reader);
        }
    }

    /**
     * A null chapter is ignored and the previous state stays. For a non-monthly user with vipclass
     * 0, both the struck-through list price and the discount text are hidden.
     */
    public void bindChapter(Bean_ChapterFee chapter, int index, String from) {
        if (null != chapter) {
            chapterFee = chapter;
            chapterIndex = index;
            fromSource = from;
            nameText.setText(chapter.getChaptername());
            costText.setText(chapter.getChaptercostpoint() + activity.getResources().getString(R.string.chapterpay_point));
            pointText.setText(chapter.getChapterpoint() + activity.getResources().getString(R.string.chapterpay_point));
            if (chapter.getIsmonthuser() == 1) {
                if (chapter.getVipclass() == 0) {
                    discountText.setText("（" + chapter.getDiscountinfo() + "）");
                } else {
                    discountText.setText("（" + chapter.getDiscountinfo() + "+" + chapter.getVipclassname() + " " + chapter.getLeveldiscount() + "）");
                }
                rechargeHint.setVisibility(View.GONE);
            } else {
                discountText.setText("（" + chapter.getVipclassname() + " " + chapter.getLeveldiscount() + "）");
                rechargeHint.setVisibility(View.VISIBLE);
                if (chapter.getVipclass() == 0) {
                    pointText.setVisibility(View.GONE);
                    discountText.setVisibility(View.GONE);
                }
            }
            // updatePayState parses this stored string, so it must be written first.
            AppSettings.getInstance().setUserPointValue(chapter.getUserpoint() + "");
            updatePayState();
        }
    }

    /**
     * The first call creates payTask from the item's key (an empty key creates nothing) and
     * continues in PayItemResultCallback. Later calls go straight to checkPayList with the
     * existing payTask.
     */
    public void loadPayItem(Bean_Pay_List_Item bean_pay_list_item) {
        if (null == payTask) {
            if (!TextUtils.isEmpty(bean_pay_list_item.getKey())) {
                payTask = new com.b.b(reader, bean_pay_list_item.getKey());
                payTask.a(true);
                payTask.a(new PayItemResultCallback(this, bean_pay_list_item));
            }
        } else {
            checkPayList(bean_pay_list_item);
        }
    }

    @Override
    public View getAnimateView() {
        return findContentView(R.id.op_dialog_main_content);
    }

    /**
     * Until payListLoaded is set, this only refreshes points. Once it is set, it asks payTask for
     * the item's pay list through ActivityListCallback; a com.b.i thrown here is only printed and
     * nothing else is done.
     */
    public void checkPayList(final Bean_Pay_List_Item bean_pay_list_item) {
        if (!payListLoaded) {
            loadUserPoint(1);
        } else {
            ArrayList<ActivitylistBean> activitylistBeans = bean_pay_list_item.getPaylist();
            try {
                payTask.a(new ActivityListCallback(this, activitylistBeans));
            } catch (com.b.i e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Animation createShowAnimation() {
        return createTranslateAnimation(500, 0, 300);
    }

    @Override
    protected View createDismissView() {
        return null;
    }

    AppSettings userManager;

    /**
     * Does nothing when the user is not logged in, so no UserPointUpdate is posted and the sheet
     * stays open. userManager is assigned before the request because UserPointCallback2 writes
     * through it.
     */
    public void loadUserPoint(int type) {
        userManager = AppSettings.getInstance();
        if (userManager.isLoggedIn()) {
            NetRequest.execute(new UserPointRequest(new UserPointCallback2(this, type)));
        }
    }

    @Override
    public void show() {
        super.show();
        // Registered only while shown. onDismiss uses this registration to tell a close made
        // through dismiss apart from one the window makes itself.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Unregistering before super.dismiss matters. The window's dismiss listener then finds the
        // dialog unregistered and does not route back through onClick into dismiss again.
        EventBus.getDefault().unregister(this);
        super.dismiss();
        reader.hideLoading();
        reader.dismissLoading();
    }

    /**
     * The back key closes the focusable window itself, while the sheet is still registered: it
     * closes the sheet as Close does.
     */
    @Override
    public void onDismiss() {
        if (EventBus.getDefault().isRegistered(this)) onClick(findContentView(R.id.op_info_close));
    }

    public void requestPayStatus() {
        NetRequest.execute(new ChargeListRequest(new PayListResultCallback(this)));
    }

    /**
     * Compares the stored balance with the chapter cost. Balance 30 and cost 20 give the
     * start-read button, hide the task button and info text, and set canPay to false. Balance 10
     * gives the recharge button, shows the task button when the task flag is "1", and shows the
     * info text unless vipclass is 2.
     */
    public void updatePayState() {
        // Nothing to compare before bindChapter has stored a chapter.
        if (reader == null || chapterFee == null) {
            return;
        }
        userPointText.setText(chapterFee.getUserpoint() + activity.getResources().getString(R.string.chapterpay_point));
        if (Integer.valueOf(AppSettings.getInstance().getUserPointValue()) >= chapterFee.getChaptercostpoint()) {
            payButton.setBackgroundResource(R.drawable.btn_red_line_selector);
            taskButton.setVisibility(View.GONE);
            payButton.setText(reader.getString(R.string.start_read));
            infoText.setVisibility(View.GONE);
            canPay = false;
        } else {
            payButton.setBackgroundResource(R.drawable.btn_line_selector);
            payButton.setText(reader.getString(R.string.chapter_recharge));
            if (AppSettings.getInstance().getUserPoint().getTaskisonline().equals("1")) {
                taskButton.setVisibility(View.VISIBLE);
            }
            infoText.setText(chapterFee.getInfo());
            if (chapterFee.getVipclass() == 2) {
                infoText.setVisibility(View.GONE);
            } else {
                infoText.setVisibility(View.VISIBLE);
            }
            canPay = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_hint:
                if (AppSettings.getInstance().isLoggedIn()) {
                    int forward = 41;
                    startNomalActivity(forward, "read");
                }
                break;
            case R.id.iv_pop_info:
                requestPayStatus();
                break;
            case R.id.tv_left:
                // The jump type depends on login state; the sheet closes either way.
                int backType = AppSettings.getInstance().isLoggedIn() ? 37 : 3;
                NomalActivityLauncher.openWithJumpType(reader, backType, 6);
                dismiss();
                break;
            case R.id.tv_points_help_info:
                // canPay true means the balance is short, so this goes to recharging. Otherwise
                // the auto-pay checkbox is saved through setSub and the chapter is opened with
                // true before the sheet closes.
                if (canPay) {
                    PayActivity.start(activity);
                } else {

                    if (!autoPayCheck.isChecked()) {
                        AppSettings.getInstance().setSub(false);
                    } else {
                        AppSettings.getInstance().setSub(true);
                    }
                    reader.openChapterByType(chapterIndex, fromSource, true);
                    dismiss();
                }
                break;
            case R.id.op_info_close:
                // With REQUEST_LOGIN (the chapter the reader opens with) there is nothing to fall
                // back to, so closing also finishes the reader.
                if (chapterIndex == WL_Reader.REQUEST_LOGIN) {
                    dismiss();
                    reader.finish();
                } else {
                    dismiss();
                }
                break;
        }

    }

    /**
     * UserPointCallback2 posts this after any point reload, including reloads that follow
     * failures, so those chains also close the sheet and open the chapter once the reply arrives.
     * Only type 1 shows the success toast.
     */
    public void onEventMainThread(UserPointUpdate mUpdate) {
        if (mUpdate.getType() == 1) {
            if (null != reader) {
                ToastUtils.showStatusToast(true, reader.getString(R.string.pay_success));
            }
        }
        dismiss();
        if (null != reader) {
            reader.openChapterByType(chapterIndex, fromSource, false);
        }
    }

    /**
     * A BookDiscount event closes the sheet and opens the chapter the same way, without a toast.
     */
    public void onEventMainThread(BookDiscount mBookDiscount) {
        dismiss();
        reader.openChapterByType(chapterIndex, fromSource, false);
    }

}
