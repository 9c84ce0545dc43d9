/*
 * Fills the feedback screen from the welfare response. It loads the header image into topImage,
 * sets the top text, and spreads the activity info over the activity dialog. It also sets the
 * reward dialog's message. It returns without effect if the fragment has detached, the request
 * failed, or the result or its feedback part is null.
 */
package com.prinetra.ui2;

import android.widget.TextView;

import com.a.a.f_2;
import com.prinetra.R;
import com.prinetra.commont.bean.Bean_FeedBack;
import com.prinetra.commont.bean.Bean_Fuli;
import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class FeedBackInfoCallback implements ResultCallback
{
    
    private FeedBackFragment page;
    
    FeedBackInfoCallback(FeedBackFragment page)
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
            ListBean.GetFeedAndPerson d = (ListBean.GetFeedAndPerson) data;
            Bean_Fuli bp = d.getResult();
            if (bp == null) {
                return;
            }
            Bean_FeedBack feedBack = bp.getFeedback();
            if (feedBack != null) {
                f_2.a(page.getActivity()).a(feedBack.getTopimage()).a(page.topImage);
                page.topInfo.setText(feedBack.getTopinfo());
                String activeinfo = feedBack.getActiveinfo();
                // The first line becomes the dialog message, and each later line is added as its
                // own inflated TextView. For example, "A\nB\nC" gives message A plus rows B and C,
                // while text with no newline gives a message only.
                String[] str = activeinfo.split("\n");
                page.activityDialog.setMessage(str[0]);
                for (int i = 1; i < str.length; i++) {
                    TextView textView = (TextView) page.inflateView(R.layout.item_dialog_message);
                    textView.setText(str[i]);
                    page.activityDialog.addCustomView(textView);
                }
                page.rewardDialog.setMessage(feedBack.getRewardinfo());
            }
        }
    }
}
