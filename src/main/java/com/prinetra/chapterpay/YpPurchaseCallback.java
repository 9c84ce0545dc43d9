/*
 * Result handler for a monthly-ticket purchase made from MonthTicketDialog. On success it closes
 * the dialog, refreshes the ranking, shows a success message and posts a YPAndHBSucess event. On
 * failure it shows a toast chosen by the result code.
 */
package com.prinetra.chapterpay;

import android.view.WindowManager;

import com.prinetra.R;
import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.event.YPAndHBSucess;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 月票购买回调
 */
class YpPurchaseCallback implements ResultCallback {
    final MonthTicketDialog owner;

    YpPurchaseCallback(MonthTicketDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onResult(Wf_BaseBean wf_baseBean) {
        // Only a successful result that is also a BeanUserTicket counts as success; anything else
        // takes the failure branch.
        if (wf_baseBean.isSucess() && wf_baseBean instanceof BeanUserTicket) {
            owner.dismiss();
            owner.requestRanking();

            MessageDialog h = new MessageDialog(owner.activity, owner.activity.getResources().getString(R.string.reward_success), owner.activity.getResources().getString(R.string.monthly_ticket_update));
            h.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            h.show();

            //抛出数据更新事件
            YPAndHBSucess sucess = new YPAndHBSucess();
            // The event carries the dialog's selectedTab so receivers know which amount was added.
            sucess.setAddYP(owner.selectedTab);
            EventBus.getDefault().post(sucess);
        } else {
            // Code -501 shows the no_not_balance message; every other failure shows
            // monthlyticket_make_failed.
            if (wf_baseBean.getWf_code() == -501) {
                ToastUtils.showStatusToast(false, owner.activity.getResources().getString(R.string.no_not_balance));
            } else {
                ToastUtils.showStatusToast(false, owner.activity.getResources().getString(R.string.monthlyticket_make_failed));
            }

        }
    }
}
