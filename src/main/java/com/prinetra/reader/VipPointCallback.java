/*
 * Turns a user-point reply into a VipPayDialog in WL_Reader, as ReaderPointCallback does with
 * ReaderPayDialog. Other reply types and null results are ignored. Otherwise the dialog is filled,
 * shown if not already showing, and the balance is saved to reader.settings. Apart from the dialog
 * class, the only difference is the top-VIP title, pay_dialog_istopvip, read through AppContext.
 */
package com.prinetra.reader;

import com.prinetra.commont.bean.BeanUserPoint;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.UserPayUserpoint;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.PromotionDialog;
import com.prinetra.utils.AppContext;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class VipPointCallback implements ResultCallback {
    final WL_Reader reader;

    VipPointCallback(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        if (!(bean instanceof ListBean.UserPayUserpoint))
            return;
        BeanUserPoint beanuserpoint = ((ListBean.UserPayUserpoint) bean)
                .getResult();
        if (beanuserpoint == null)
            return;
        PromotionDialog dialog = new VipPayDialog(this, reader);
        // equals is called on the fields, so istopvipclass and ismonthvipvalid must be non-null. A
        // value other than "1" puts the content text and the result's info into the dialog.
        if (beanuserpoint.getIstopvipclass().equals("1")) {
            dialog.setTitleText(AppContext.getContext().getString(R.string.pay_dialog_istopvip));
        } else {
            dialog.setContentText(AppContext.getContext().getString(R.string.pay_dialog_contenttext));
            dialog.setTitleText(beanuserpoint.getInfo());
        }
        dialog.refreshTaskStatus();
        if (beanuserpoint.getIsmonthvipvalid().equals("0")) {
            dialog.showNotice(AppSettings.getInstance().getSubDescription(6).getUnsubscribed());
        }
        dialog.setConfirmText(AppContext.getContext().getString(R.string.promopt_pay_hint));
        dialog.setCancelable(false);
        // The pay window is logged before the dialog shows. An exception from show is ignored, and
        // the balance below is still updated.
        if (!dialog.isShowing()) {
            reader.trackPayWindow();
            try {
                dialog.show();
            } catch (Exception e) {

            }
        }
        //更新阅读器内的余额
        reader.settings.setUserPointValue(String.valueOf(beanuserpoint.getUserpoint()));
        reader.settings.setUserPoint(beanuserpoint);
    }
}
