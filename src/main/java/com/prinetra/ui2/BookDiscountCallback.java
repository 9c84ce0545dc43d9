/*
 * Handles the server's answer to a reported subscription purchase, reaching the MemberFragment
 * through PaypalPaymentListener and then PaypalOrderCallback.
 */
package com.prinetra.ui2;

import android.text.TextUtils;

import com.prinetra.R;
import com.prinetra.event.BookDiscount;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import com.prinetra.utils.AppContext;

class BookDiscountCallback implements ResultCallback {
    final PaypalPaymentListener parent;

    BookDiscountCallback(PaypalPaymentListener paypalPaymentListener) {
        this.parent = paypalPaymentListener;
    }

    @Override
    public void onResult(Wf_BaseBean wf_BaseBean) {
        // Closes the retry dialog that PaypalPaymentListener showed, before either outcome is
        // reported.
        parent.parent.owner.dismissDialog(parent.parent.owner.retryDialog);
        if (wf_BaseBean.isSucess()) {
            if (!parent.parent.owner.messageDialog.isShowing()) {
                parent.parent.owner.messageDialog.show();
            }

            EventBus.getDefault().post(new BookDiscount());
        } else {
            String msg;
            // With a connection, a failure shows the server message, or a generic text when that
            // message is empty; offline, it asks the user to check the network.
            if (NetworkUtils.getInstance(AppContext.getInstance()).isNetworkConnected()) {
                msg = TextUtils.isEmpty(wf_BaseBean.getMessage()) ? parent.parent.owner.getContext().getString(R.string.s_s_other) : wf_BaseBean.getMessage();
            } else {
                msg = parent.parent.owner.getContext().getString(R.string.s_check_net);
            }
            ToastUtils.showStatusToast(false, msg);
        }
        // Runs after success and failure alike, so the owner refreshes either way.
        parent.parent.owner.onRefresh();
    }
}
