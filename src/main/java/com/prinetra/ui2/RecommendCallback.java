/*
 * Shows the daily recommendation that HomeFragment.checkDailyRecommend requests. A successful
 * response whose result has isvalid 1 fills recommendView, shows it unless hasUpdated is set,
 * stores MainPopup "1" and calls CommentSender.send(3, 0, 1); every other response is ignored.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_TuiJian;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.comment.CommentSender;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 处理推荐活动回调的类
 */
class RecommendCallback implements ResultCallback {
    final HomeFragment homeFragment;

    RecommendCallback(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
        if (response.isSucess()) {
            if (((HomeFragment) homeFragment).getActivity() == null) {
                return;
            }
            Bean_TuiJian lists2 = ((ListBean.TuiJianClient) response).getResult();
            if (lists2 != null && lists2.getIsvalid() == 1) {
                if (((HomeFragment) homeFragment).getActivity() == null) {
                    return;
                }
                homeFragment.recommendView.showRecommend(lists2);
                if (!homeFragment.hasUpdated) {
                    homeFragment.recommendView.show();
                }
                // MainPopup becomes "1" even when the dialog stayed hidden, so checkDailyRecommend
                // will not request again.
                AppSettings.getInstance().setMainPopup("1");
                CommentSender.send(3, 0, 1);
            }
        }
    }
}
