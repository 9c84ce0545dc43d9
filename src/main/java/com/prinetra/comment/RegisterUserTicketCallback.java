/*
 * When the result succeeds and is a BeanUserTicket, stores the user's monthly ticket count as a
 * string in AppSettings and posts the same bean on the EventBus. Any other result is ignored and
 * no event is sent.
 */
package com.prinetra.comment;

import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class RegisterUserTicketCallback implements ResultCallback {
	final RegisterPresenter presenter;

	RegisterUserTicketCallback(RegisterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result.isSucess() && (result instanceof BeanUserTicket)) {
			BeanUserTicket book = (BeanUserTicket) result;
			// 保存到本地
			AppSettings.getInstance().setMonthlyTicket(
					book.getResult().getUserticket() + "");
			// 发送月票更新事件
			EventBus.getDefault().post(book);
		}

	}

}
