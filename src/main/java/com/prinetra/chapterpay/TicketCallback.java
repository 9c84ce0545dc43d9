/*
 * Handles a user ticket reply for RedPackDialog by storing the ticket count in AppSettings as a
 * string and posting the reply bean itself on EventBus.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * Internal Listener class for ticket callback
 */
class TicketCallback implements ResultCallback {
    final RedPackDialog owner;

    TicketCallback(RedPackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onResult(Wf_BaseBean $) {
        if ($.isSucess()) {
            // Failed replies and beans of another type are dropped without any event, so
            // subscribers see nothing in that case.
            if ($ instanceof BeanUserTicket) {
                BeanUserTicket userTicket = (BeanUserTicket) $;
                AppSettings.getInstance().setMonthlyTicket(String.valueOf(userTicket.getResult().getUserticket()));
                EventBus.getDefault().post(userTicket);
            }
        }
    }
}
