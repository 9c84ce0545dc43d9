/*
 * Turns an email-binding result into a LoginPresenter success or error notice, passing on the
 * server message when it fails; it stores no login data itself.
 */
package com.prinetra.comment;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class EmailLoginCallback implements ResultCallback{
	
	final LoginPresenter presenter;
	EmailLoginCallback(LoginPresenter presenter){
		this.presenter = presenter;
	}

	@Override
	public void onResult(Wf_BaseBean bean) {
		if(bean.isSucess()){
				presenter.notifySuccess();
		}else{
			presenter.showError(bean.getMessage());
			
		}
		
	}

}
