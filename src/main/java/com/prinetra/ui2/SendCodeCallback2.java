/*
 * Handles the reply to a verification-code send. A failure re-enables the send button, restores
 * its label and shows a message taken from ErrorMessageMap, the server message or w4, in that
 * order. Success arms CountdownHandler2 through handler4.
 */
package com.prinetra.ui2;

import android.os.Message;

import com.prinetra.commont.ErrorMessageMap;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class SendCodeCallback2 implements ResultCallback {
    
    final LoginFragment owner;

    SendCodeCallback2(LoginFragment paramLoginFragment) {
        this.owner = paramLoginFragment;
    }

    @Override
    public void onResult(Wf_BaseBean result)
    {
        if (owner.getActivity() == null) {
            return;
        }
        else if (!result.isSucess()) {
            this.owner.sendCodeButton.setEnabled(true);
            this.owner.sendCodeButton.setText(R.string.send_code);
            String errMsg = ErrorMessageMap.get(result.getWf_code());
            if (errMsg==null) {
                if (result.getMessage() != null) {
                    errMsg = result.getMessage();
                } else {
                    errMsg = owner.getString(R.string.w4);

                }
            }
            ToastUtils.showStatusToast(false, errMsg);
        }
        else {
            // The button is not re-enabled here; the countdown's final tick does that about 60
            // seconds after this first message is posted.
            this.owner.smsCooldown = 60;
            Message message = this.owner.handler4.obtainMessage(1);
            this.owner.handler4.sendMessageDelayed(message, 1000L);
        }
    }
}
