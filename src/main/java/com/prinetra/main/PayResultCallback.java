/*
 * Receives the server's answer for a purchase that PayOrderListener sent, and first dismisses the
 * wait dialog if it is showing. On success it passes the order to payWithRequest with false and
 * calls requestPayResult(0). It then shows the success dialog titled with the activity's total
 * points. On failure it shows one error toast, whose text depends on the connection and the server
 * message.
 */
package com.prinetra.main;

import android.text.TextUtils;

import com.billing.PayRequest;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class PayResultCallback implements ResultCallback {
    final PayOrderListener parent;
    final PayRequest order;
    PayResultCallback(PayOrderListener $$parent,PayRequest $$order){
        parent=$$parent;
        order=$$order;
    }
    @Override
    public void onResult(Wf_BaseBean objectbean) {
        if (parent.activity.waitDialog != null && parent.activity.waitDialog.isShowing()) {
            parent.activity.waitDialog.dismiss();
        }

        if (objectbean.isSucess()) {
            parent.activity.payWithRequest(order,false,
                    AppContext.getContext().getString(R.string.activity_pay_success),
                    AppContext.getContext().getString(R.string.activity_pay_failed));
            parent.activity.requestPayResult(0);
            // The success dialog is reused, so points and the content line are set on every success
            // before it is shown.
            parent.activity.successDialog.setTitleText(parent.activity.totalPoint+"");
            parent.activity.successDialog.setContentVisible(true);
            if (!parent.activity.successDialog.isShowing()) {
                parent.activity.successDialog.show();
            }
        } else {
            String msg;
            // Example: connected with a server message shows that message, connected with an empty
            // message gives project_network_error, and offline gives project_network_connet_error
            // whatever the message.
            if (NetworkUtils.getInstance(AppContext.getContext()).isConnected()) {
                if (!TextUtils.isEmpty(objectbean.getMessage())) {
                    msg = objectbean.getMessage();
                } else {
                    msg = AppContext.getContext().getString(R.string.project_network_error);
                }
            } else {
                msg = AppContext.getContext().getString(R.string.project_network_connet_error);
            }

            ToastUtils.showStatusToast(false, msg);
        }
    }
}
