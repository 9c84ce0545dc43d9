/*
 * Handles the server reply to an action started from RedPackDialog. Success closes that dialog,
 * posts a YPAndHBSucess event carrying the selected amount, runs fetchUserTicket(0) and
 * requestOpenId on it, and shows a MessageDialog. Failure codes -200, -300 and -501 open a
 * PayOptionDialog, and any other failure shows the network error toast.
 */
package com.prinetra.chapterpay;

import android.view.WindowManager;

import com.galtano.app.R;
import com.prinetra.event.YPAndHBSucess;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

import org.elrivex.mini.util.ToastUtils;

/**
 * Internal Listener class for receive result callback
 */
class ReceiveResultCallback implements ResultCallback {
    final RedPackDialog owner;

    ReceiveResultCallback(RedPackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onResult(Wf_BaseBean $) {

        if ($.isSucess()) {

            owner.dismiss();
            YPAndHBSucess sucess = new YPAndHBSucess();
            // selectedAmount is read after dismiss, so it must still hold the user's choice at
            // that point.
            sucess.setAddHB(owner.selectedAmount);
            EventBus.getDefault().post(sucess);
            owner.fetchUserTicket(0);
            owner.requestOpenId();
            MessageDialog msgDialog = new MessageDialog(owner.activity, owner.activity.getResources().getString(R.string.getticket), owner.activity.getResources().getString(R.string.successfulexchange));
            msgDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            msgDialog.show();

        } else {
            // Both branches for these three codes open the same dialog.
            if ($.getWf_code() == -200 || $.getWf_code() == -300) {

                PayOptionDialog payOptionDialog = new PayOptionDialog(owner.activity);
                payOptionDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                payOptionDialog.show();


            } else if (($.getWf_code() == -501)) {
                PayOptionDialog payOptionDialog = new PayOptionDialog(owner.activity);
                payOptionDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                payOptionDialog.show();
            } else {
                ToastUtils.showStatusToast(false, owner.activity.getResources().getString(R.string.network_error));
            }
        }
    }
}
