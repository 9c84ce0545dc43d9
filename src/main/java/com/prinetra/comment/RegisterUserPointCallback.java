/*
 * Stores the point balance from a UserPayUserpoint result in the presenter's AppSettings. A
 * UserPointUpdate carrying the requested type is posted in every case, even when the result has
 * another type or storing fails.
 */
package com.prinetra.comment;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.UserPayUserpoint;
import com.prinetra.event.UserPointUpdate;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class RegisterUserPointCallback implements ResultCallback {
	final RegisterPresenter presenter;
	final int pointType;

	RegisterUserPointCallback(RegisterPresenter presenter, int pointType) {
		this.presenter = presenter;
		this.pointType = pointType;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result instanceof ListBean.UserPayUserpoint) {
			ListBean.UserPayUserpoint book = (ListBean.UserPayUserpoint) result;
			// Any exception while reading or storing the points is swallowed, so the update event
			// below still goes out.
			try {
				presenter.userManager.setUserPointValue(book.getResult()
						.getUserpoint() + "");
				presenter.userManager.setUserPoint(book.getResult());
			} catch (Exception e) {

			}
		}
		UserPointUpdate pointUpdate = new UserPointUpdate();
		pointUpdate.setType(pointType);
		EventBus.getDefault().post(pointUpdate);
	}

}
