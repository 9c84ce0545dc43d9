/*
 * Fills UserCenterFragment.readTimeView from a successful GetReadTime reply, showing the total and
 * today's reading time on one line.
 */
package com.prinetra.ui2;

import com.prinetra.R;
import com.prinetra.commont.bean.Bean_ReadTime;
import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class ReadTimeCallback implements ResultCallback {
    final UserCenterFragment fragment;

    ReadTimeCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if (baseBean.isSucess() && baseBean instanceof ListBean.GetReadTime) {
            // A detached fragment has no activity, so the reply is dropped before getString is
            // called.
            if (this.fragment.getActivity() == null)
                return;
            Bean_ReadTime getReadTime = ((ListBean.GetReadTime) baseBean).getResult();
            if (getReadTime != null) {
                // The total is divided by 3600 and today's value by 60, so a total of 7200 shows 2
                // and a today value of 180 shows 3.
                fragment.readTimeView.setText(fragment.getString(R.string.用户已累计阅读) + getReadTime.getReadtotalonline() / 3600 + fragment.getString(R.string.小时) + " | "
                        + fragment.getString(R.string.今日阅读) + getReadTime.getReadtodayonline() / 60 + fragment.getString(R.string.分钟));
            }
        }
    }
}
