/*
 * Runs the resend countdown on BindPhoneFragment's send button by posting message 1 back to itself
 * every second until the count reaches 0.
 */
package com.prinetra.ui2;

import android.os.Handler;
import android.os.Message;

import com.galtano.app.R;

class CountdownHandler extends Handler {
    final BindPhoneFragment fragment;
    CountdownHandler(BindPhoneFragment fragment) {
        this.fragment = fragment;
    }


        @Override
        public void handleMessage(Message msg) {
            // Each tick decrements first. After SendCodeCallback sets 60, the first tick shows
            // "59s", and the tick that reaches 0 restores the label and re-enables sending, about
            // 60 seconds after success. If the activity is gone, the tick does nothing and the
            // chain stops.
            if(msg.what==1&&fragment.getActivity()!=null){
                fragment.countdown--;
                fragment.sendCodeButton.setTextColor(0xff666666);
                fragment.sendCodeButton.setText(fragment.countdown+"s");
                if(fragment.countdown>0){
                    Message msg1=fragment.countdownHandler.obtainMessage(1);
                    fragment.countdownHandler.sendMessageDelayed(msg1, 1000);
                }else{
                    fragment.sendCodeButton.setTextColor(0xff333333);
                    fragment.sendCodeButton.setText(fragment.getString(R.string.getvarifycode));
                    fragment.sendCodeButton.setEnabled(true);
                }

            }

            super.handleMessage(msg);
        }


}
