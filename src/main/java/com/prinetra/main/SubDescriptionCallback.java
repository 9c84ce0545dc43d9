/*
 * Stores the subscription descriptions in app settings. It does so only when the request
 * succeeded, returned a GetSubDescription and holds at least one description. Failed, mistyped or
 * empty results leave the stored value untouched.
 */
package com.prinetra.main;

import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetSubDescription;
import com.prinetra.config2.AppSettings;

import java.util.List;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class SubDescriptionCallback implements ResultCallback {
	final WL_SplashActivity activity;
	SubDescriptionCallback(WL_SplashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(Wf_BaseBean result) {
		if (!result.isSucess())
			return;
		if (!(result instanceof ListBean.GetSubDescription))
			return;
		ListBean.GetSubDescription bean = (ListBean.GetSubDescription) result;
		List<Bean_Description> subDescriptions = bean.getResult();
		if (subDescriptions == null || subDescriptions.size() == 0)
			return;
		// The whole response bean is stored, not only the list.
		AppSettings.getInstance().setSubDescriptions(bean);
	}
}
