/*
 * Handles the share-award result. When the result succeeded, is a GetShareAward and carries a
 * non-null award, it shows the award remark in a success toast. Anything else is dropped without
 * notice.
 */
package com.prinetra.main;

import com.prinetra.commont.bean.Bean_ShareAward;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetShareAward;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ShareAwardCallback implements ResultCallback {
	final ShareCallback listener;
	ShareAwardCallback(ShareCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		// The type check guards the cast below.
		if(!result.isSucess() || !(result instanceof ListBean.GetShareAward))
			return;
		ListBean.GetShareAward shareAward = (ListBean.GetShareAward) result;
		Bean_ShareAward shareAwards = shareAward.getResult();
		if(shareAwards == null)
			return;
		ToastUtils.showStatusToast(true, shareAwards.getRemark());
	}
}
