/*
 * Relays a result to its LoginPresenter, as loginWithCode uses it: success calls notifySuccess and
 * failure passes the server message to showError. Nothing is stored.
 */
package com.prinetra.comment;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class LoginCallback implements ResultCallback{
	
	final LoginPresenter presenter;
	LoginCallback(LoginPresenter presenter){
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
