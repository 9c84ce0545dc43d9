/*
 * Updates the pay screen's user points from a UserPayUserpoint result, storing the point value as
 * a string and the point object. It then posts a UserPointUpdate carrying the caller's type on the
 * default EventBus. The event is posted for every result, including failed results and other
 * result types.
 */
package com.prinetra.main;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.UserPayUserpoint;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserPointCallback implements ResultCallback {
	final PayActivity activity;
	final int type;
	UserPointCallback(PayActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result instanceof ListBean.UserPayUserpoint) {
			ListBean.UserPayUserpoint userPoint = (ListBean.UserPayUserpoint) result;
			// Any exception while reading the points, such as a null result, is ignored, so the
			// event below still goes out.
			try {
				activity.userInfo.setUserPointValue(String.valueOf(userPoint.getResult()
						.getUserpoint()));
				activity.userInfo.setUserPoint(userPoint.getResult());
			} catch (Exception e) {
			}
		}
		UserPointUpdate userPointUpdate = new UserPointUpdate();
		userPointUpdate.setType(type);
		EventBus.getDefault().post(userPointUpdate);
	}
}
