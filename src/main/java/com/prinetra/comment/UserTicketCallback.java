/*
 * Handles the ticket refresh started by LoginPresenter. A successful BeanUserTicket result has its
 * monthly ticket count saved as a string, and the bean itself is posted on the EventBus. Failures
 * and other result types are dropped without any event.
 */
package com.prinetra.comment;

import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class UserTicketCallback implements ResultCallback{
	final LoginPresenter presenter;
	UserTicketCallback(LoginPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if(result.isSucess()&&(result instanceof BeanUserTicket)){
			BeanUserTicket book =(BeanUserTicket)result;
			//保存到本地
			AppSettings.getInstance().setMonthlyTicket(book.getResult().getUserticket()+"");
			//发送月票更新事件
			EventBus.getDefault().post(book);
		}
		
	}

}
