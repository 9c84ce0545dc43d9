/*
 * Runs the once-per-second countdown on the owner's send-code button. Each message with what 1
 * decrements the owner's smsCooldown, shows the remaining seconds and posts the next message
 * through handler4. When the count reaches zero it stops and re-enables the button with its normal
 * label. SendCodeCallback2 starts the chain.
 */
package com.prinetra.ui2;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {
    
    final LoginFragment owner;

    CountdownHandler2(LoginFragment paramLoginFragment) {
        this.owner = paramLoginFragment;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        if ((paramMessage.what == 1) && (owner.getActivity() != null))
        {
            
            this.owner.smsCooldown = this.owner.smsCooldown - 1;
            
            this.owner.sendCodeButton.setTextColor(0xFF666666);
            this.owner.sendCodeButton.setText(this.owner.smsCooldown + "s");
            // Starting from 60, this runs 60 times. The label reads 59s down to 1s, and the final
            // 0s is replaced at once by the send_code text.
            if (this.owner.smsCooldown > 0)
            {
                Message nextMsg = this.owner.handler4.obtainMessage(1);
                this.owner.handler4.sendMessageDelayed(nextMsg, 1000L);
            } else {
                this.owner.sendCodeButton.setTextColor(0xFF333333);
                this.owner.sendCodeButton.setText(this.owner.getString(R.string.send_code));
                this.owner.sendCodeButton.setEnabled(true);
            }
        }
        super.handleMessage(paramMessage);
    }
}
