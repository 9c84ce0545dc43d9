/*
 * Receives the feedback submission result. On success, a logged-in user gets a follow-up
 * ActiveRewardRequest whose FeedBackResultCallback takes over the wait dialog. A guest has the
 * dialog closed and is passed to startNomalActivityDefault(3). On failure the dialog is closed and
 * the server's message is shown.
 */
package com.prinetra.ui2;

import com.prinetra.config2.AppSettings;
import com.prinetra.request.ActiveRewardRequest;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class FeedBackSubmitCallback implements ResultCallback
{
    
    /**
     * Package-visible so FeedBackResultCallback and FinishRunnable can reach the fragment through
     * this object.
     */
    final FeedBackFragment page;
    
    FeedBackSubmitCallback(FeedBackFragment page)
    {
        this.page = page;
    }
    
    @Override
    public void onResult(final Wf_BaseBean data)
    {
        if (page.getActivity() == null) {
            return;
        }
        if (data.isSucess()) {
            if (AppSettings.getInstance().isLoggedIn()) {
                NetRequest.execute(new ActiveRewardRequest(new FeedBackResultCallback(this), "3"));
            } else {
                if (page.submitDialog.isShowing()) {
                    page.submitDialog.dismiss();
                }
                page.startNomalActivityDefault(3);
            }
        } else {
            if (page.submitDialog.isShowing()) {
                page.submitDialog.dismiss();
            }
            ToastUtils.showStatusToast(false, data.getMessage());
        }
    }
}
