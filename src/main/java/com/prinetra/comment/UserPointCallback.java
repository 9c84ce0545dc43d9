/*
 * Handles point results for logins as RegisterUserPointCallback does, but it writes through
 * AppSettings.getInstance() directly. A UserPayUserpoint result updates the stored point value and
 * point object. Whatever the result, a UserPointUpdate with the given type is posted so listeners
 * can refresh.
 */
package com.prinetra.comment;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.UserPayUserpoint;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointCallback implements ResultCallback{
	final LoginPresenter presenter;
	final int userPointType;
	UserPointCallback(LoginPresenter presenter,int userPointType){
		this.presenter = presenter;
		this.userPointType = userPointType;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result instanceof ListBean.UserPayUserpoint) {
			ListBean.UserPayUserpoint book = (ListBean.UserPayUserpoint) result;
			// A failure while storing is ignored, so the event below is still posted.
			try {
				AppSettings.getInstance().setUserPointValue(book.getResult().getUserpoint()+"");
				AppSettings.getInstance().setUserPoint(book.getResult());
			} catch (Exception e) {
				
			}
		}
		UserPointUpdate pointUpdate = new UserPointUpdate();
		pointUpdate.setType(userPointType);
		EventBus.getDefault().post(pointUpdate);
	}

}
