/*
 * Handles the reward request sent after a logged-in user's feedback succeeds. It closes the wait
 * dialog. On success it posts a Fuli event and shows the reward dialog; on failure it shows an
 * error toast. Either way it schedules FinishRunnable to close the screen 3000 ms later.
 */
package com.prinetra.ui2;

import android.os.Handler;

import com.prinetra.R;
import com.prinetra.event.Fuli;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class FeedBackResultCallback implements ResultCallback
{
    final FeedBackSubmitCallback parent;
    
    FeedBackResultCallback(FeedBackSubmitCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onResult(final Wf_BaseBean data)
    {
        if (parent.page.getActivity() == null) {
            return;
        }
        if (parent.page.submitDialog.isShowing()) {
            parent.page.submitDialog.dismiss();
        }
        if (data.isSucess()) {
            EventBus.getDefault().post(new Fuli());
            if (!parent.page.rewardDialog.isShowing()) {
                parent.page.rewardDialog.show();
            }
        } else {
            ToastUtils.showStatusToast(true, parent.page.getString(R.string.get_request_error));
        }
        // new Handler() binds to the Looper of the thread running this callback, which is where
        // FinishRunnable will run.
        new Handler().postDelayed(new FinishRunnable(this), 3000);
    }
}
