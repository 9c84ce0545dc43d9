/*
 * Runs account, email, phone-code and invite-registration logins. Each entry method checks its
 * inputs and reports only the first problem to the LoginListener through showError, then sends one
 * network request. Account and invite flows return to onResult, which saves the login, starts the
 * point and monthly-ticket refreshes and reports success. Email and phone flows use
 * EmailLoginCallback and LoginCallback, which only report. The two-field constructor must be used
 * before loginWithAccount or loginWithEmail, because those methods read the edit texts.
 */
package com.prinetra.comment;

import android.text.TextUtils;
import android.widget.EditText;

import com.prinetra.commont.ErrorMessageMap;
import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.request.BindEmailRequest;
import com.prinetra.request.BindPhoneRequest;
import com.prinetra.request.LoginRequest;
import com.prinetra.request.PhoneLoginRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.request.UserTicketRequest;
import com.prinetra.utils.AppContext;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class LoginPresenter implements ResultCallback{

	EditText accountEdit;
	EditText passwordEdit;
	boolean loading = false;
	LoginListener listener;
	public LoginPresenter(){}
	public LoginPresenter(EditText account,EditText password){
		accountEdit = account;
		passwordEdit=password;
		// Fills the account field with the last stored user name and puts the cursor at its end.
		accountEdit.setText(AppSettings.getInstance().getInnerUserName());
		accountEdit.setSelection(AppSettings.getInstance().getInnerUserName().length());
	}
	
	
	public void loginWithAccount(){
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if(TextUtils.isEmpty(account)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_noaccount));
			return;
		}
		if(TextUtils.isEmpty(password)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_nopassword));
			return;
		} 
		// The name is stored before the request is sent, so it is filled in next time even if this
		// login fails.
		AppSettings.getInstance().setInnerUserName(account);
		loading = false;
		NetRequest.execute(new LoginRequest(account, password, this));
		
	}

	/**
	 * The type is passed on to the UserPointUpdate event, and onResult passes 0. Nothing is sent
	 * when no one is logged in.
	 */
	public void refreshUserPoints(int type) {
		if (AppSettings.getInstance().isLoggedIn()){
			NetRequest.execute(new UserPointRequest(new UserPointCallback(this, type)));
		}
	}
	 
	public void setListener(LoginListener lis){
		listener = lis;
	}
	
	/**
	 * Errors go only to the listener; when no listener is set they are dropped.
	 */
	void showError(String text){
		if(listener!=null){
			listener.onLoginError(text);
		} 
	}


	public void loginWithCode(String code, String phone,String password) {
		if(TextUtils.isEmpty(phone)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_nophone));
			return;
		}
		if(TextUtils.isEmpty(password)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_noidentifycode));
			return;
		}
		loading = false;
		NetRequest.execute(new BindPhoneRequest(new LoginCallback(this),phone, code, password));
		
	}


	public void registerWithInvite(String code,String invite, String phone,String password) {
		if(TextUtils.isEmpty(phone)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_nophone));
			return;
		}
		if(TextUtils.isEmpty(password)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_noidentifycode));
			return;
		}
		// The checks run in order phone, password, invite, so only the first missing field is
		// reported.
		if(TextUtils.isEmpty(invite)){ 
			showError(AppContext.getContext().getString(R.string.message_invite_code_hint));
			return;
		}
		loading = false;
		NetRequest.execute(new PhoneLoginRequest(phone, password, invite,code,this));
		
	}
	
	
	
	
	
	@Override
	public void onResult(Wf_BaseBean result) {
		if (result.isSucess()) { 
			 // A successful result is assumed to be a User_LoginRes; any other type would throw
			 // ClassCastException here.
			 UserBeans.User_LoginRes user =(UserBeans.User_LoginRes)result;
			 if(user.getResult()!=null){
				 String user2 = user.getResult();
				 AppSettings.getInstance().saveLogin(user2);
				// These calls come after saveLogin, because both refresh methods skip their
				// request unless AppSettings reports a logged-in user.
				refreshUserPoints(0);
				//刷新月票
				refreshUser();
				notifySuccess();
			 }else{ 
				 showError(AppContext.getContext().getString(R.string.message_login_error));
			 }
		} else { 
			// The error text is chosen in order: the message mapped for wf_code, then the server
			// message, then a generic unknown-error string.
			String msg = ErrorMessageMap.messages.get(result.getWf_code());
			if(msg==null){
				if(result.getMessage()!=null){
					msg = result.getMessage();
				}else{
					msg = AppContext.getContext().getString(R.string.message_unknow_error);
				}
			}
			showError(msg);
		}
		loading=false;
	}
	
	public void loginWithEmail() {
		String account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		if(TextUtils.isEmpty(account)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_noaccount));
			return;
		}
		
		if (!account.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
			showError(AppContext.getContext().getString(R.string.wl_message_register_illegal_email));
			return;
		}
		
		if(TextUtils.isEmpty(password)){
			showError(AppContext.getContext().getString(R.string.wl_message_login_nopassword));
			return;
		} 
		AppSettings.getInstance().setInnerUserName(account);
		loading = false;
		NetRequest.execute(new BindEmailRequest(new EmailLoginCallback(this), account, password));
		 
	}
	 
	void notifySuccess(){
		if(listener!=null){
			listener.onLoginSuccess();
		}
		
	}

	public void refreshUser() {
		if (AppSettings.getInstance().isLoggedIn()){
			NetRequest.execute(new UserTicketRequest(AppSettings.getInstance().getUser().getOpenid(), new UserTicketCallback(this)));
		}
	}
	
	
}
