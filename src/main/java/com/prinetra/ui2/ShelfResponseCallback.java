/*
 * Handles the reply to the whole-book purchase. Code -200 opens the fragment's VIP dialog and code
 * -300 its coin dialog. Other failures show the server message, and success reloads the page and
 * shows the message.
 */
package com.prinetra.ui2;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ShelfResponseCallback implements ResultCallback {
    final  ShelfRequestDialog owner;

    ShelfResponseCallback(ShelfRequestDialog dialog){
        owner= dialog;
    }

         // 购买全本小说
        @Override
        public void onResult(Wf_BaseBean data) {
            // The fragment is reached through the dialog's owner; once it is detached, the reply
            // is dropped.
            if(owner.owner.getActivity()==null){
                return;
            }
            if (!data.isSucess()) {
                if (data.getWf_code() == -200) {
                    // The isShowing check stops a second copy from opening. Exceptions from show,
                    // for example after the window has gone, are ignored.
                    if (owner.owner.vipDialog.isShowing()) {
                        return;
                    }
                    try {
                        owner.owner.vipDialog.show();
                    } catch (Exception e) {
                    }
                } else if (data.getWf_code() == -300) {
                    if (owner.owner.coinDialog.isShowing()) {
                        return;
                    }
                    try {
                        owner.owner.coinDialog.show();
                    } catch (Exception e) {
                    }
                } else {
                    ToastUtils.showStatusToast(data.isSucess(), data.getWf_message());
                }
            } else {
                // The page is reloaded so the new purchase state shows before the success message
                // appears.
                owner.owner.onRefresh();
                ToastUtils.showStatusToast(data.isSucess(), data.getWf_message());
            }

        }
    }
