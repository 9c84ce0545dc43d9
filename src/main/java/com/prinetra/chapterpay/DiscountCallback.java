/*
 * Handles the server reply to a whole-book purchase started from PayDialog. On success it closes
 * the dialog, posts a BookDiscount event, refreshes points with type 0 and shows a success toast.
 * On failure it shows the server's message.
 */
package com.prinetra.chapterpay;

import com.galtano.app.R;
import com.prinetra.event.BookDiscount;
import com.prinetra.utils.AppContext;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class DiscountCallback implements ResultCallback {
    final  PayDialog owner;
    DiscountCallback(PayDialog dialog){
        this.owner=dialog;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        // A dialog without an activity ignores the reply.
        if(owner.activity2==null)
            return;

        if(bean.isSucess()){
            // dismiss unregisters the dialog from EventBus, so the UserPointUpdate from
            // requestUserPoint(0) reaches only other subscribers.
            owner.dismiss();
            BookDiscount bookDiscount=new BookDiscount();
            EventBus.getDefault().post(bookDiscount);
            owner.requestUserPoint(0);
            ToastUtils.showStatusToast(bean.isSucess(), AppContext.getInstance().getString(R.string.buyFullBookSuccess));
        }else {
            ToastUtils.showStatusToast(bean.isSucess(), bean.getWf_message());
        }
    }
}
