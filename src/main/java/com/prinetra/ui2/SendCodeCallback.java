/*
 * Handles the result of a send-code request for BindPhoneFragment. Success starts the 60-second
 * countdown with its first tick one second later; failure restores the send button and shows an
 * error toast.
 */
package com.prinetra.ui2;

import android.os.Message;

import com.galtano.app.R;
import com.prinetra.commont.ErrorMessageMap;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

 class SendCodeCallback implements ResultCallback {
        final BindPhoneFragment fragment;

        SendCodeCallback(BindPhoneFragment f) {
            fragment = f;
        }

        @Override
        public void onResult(Wf_BaseBean bean) {
            if (bean.isSucess()) {
                fragment.countdown = 60;
                Message msg = fragment.countdownHandler.obtainMessage(1);
                fragment.countdownHandler.sendMessageDelayed(msg, 1000);
            } else {
                fragment.sendCodeButton.setEnabled(true);
                fragment.sendCodeButton.setText(R.string.getvarifycode);
                // Message order is the mapped text for the error code, then the server's message,
                // then a generic string. getString needs the fragment attached, so when it is
                // detached no toast is shown.
                String message = ErrorMessageMap.get(bean.getWf_code());
                if (message == null) {
                    if (bean.getMessage() != null) {
                        message = bean.getMessage();
                    } else if (fragment.isAdded()) {
                        message = fragment.getString(R.string.loginfail);
                    } else {
                        return;
                    }
                }
                ToastUtils.showStatusToast(false, message);
            }

        }
    }
