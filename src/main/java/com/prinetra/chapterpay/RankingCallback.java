/*
 * Routes the ranking reply to MonthTicketDialog. Successful data is bound, a -409 code binds an
 * empty bean in no-data mode, and any other failure only shows a toast.
 */
package com.prinetra.chapterpay;

import com.prinetra.R;
import com.prinetra.commont.bean.Bean_GetYuepPaoTop50;
import com.prinetra.commont.bean.ListBean;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class RankingCallback implements ResultCallback {
    final MonthTicketDialog owner;

    RankingCallback(MonthTicketDialog monthTicketDialog) {
        this.owner = monthTicketDialog;
    }

    @Override
    public void onResult(Wf_BaseBean base) {
        if (base.isSucess()) {
            ListBean.GetYuepPaoTop50Client tickets = (ListBean.GetYuepPaoTop50Client) base;
            Bean_GetYuepPaoTop50 data = tickets.getResult();
            // A success without data leaves the views unbound, so the popup has no listeners.
            if (data != null)
                owner.bindRanking(data);

        } else {
            if (base.getWf_code() == -409) {

                // Must be set before bindRanking, which reads it to choose the no-data view.
                owner.errorCode = base.getWf_code();
                owner.bindRanking(new Bean_GetYuepPaoTop50());
            } else {
                ToastUtils.showStatusToast(false, owner.activity.getResources().getString(R.string.Unknown_error));
            }
        }
    }
}
