/*
 * Handles the reply to the reward-flag check that WebFragment.onResume sends while a comment is
 * pending. On success it resets the pending flag to "0". If the comment is valid and no coin was
 * taken yet, it asks the page to claim the reward; if a coin was already taken, it shows the
 * plase_join_again message. An invalid comment or a failed reply does nothing further.
 */
package com.prinetra.ui2;

import android.widget.Toast;

import com.prinetra.R;
import com.prinetra.commont.bean.Bean_GetActiverewardflag;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class CommentRewardCallback implements ResultCallback {
    final WebFragment page;

    CommentRewardCallback(WebFragment page) {
        this.page = page;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess()) {
            // Reset before the flag is read, so the check is not repeated on the next resume even
            // if no reward follows.
            AppSettings.getInstance().setComment("0");
            Bean_GetActiverewardflag flag = ((ListBean.GetActiverewardflagClient) bean).getResult();
            if (flag.getIscommentvalid() == 1) {//判断评论是否有效
                if (flag.getIsgetcommentcoin() == 0) {//判断是否获取过奖励
                    page.loadReward();
                } else {
                    Toast.makeText(page.getActivity(), page.getResources().getString(R.string.plase_join_again), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
