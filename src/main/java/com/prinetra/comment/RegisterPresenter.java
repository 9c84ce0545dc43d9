/*
 * Registers an email account with a password and a verification code. register checks the three
 * fields, stops at the first problem with notifyError, and uses the requesting flag to block
 * overlapping requests; onResult clears that flag after every response. A successful result saves
 * the login, refreshes points and the monthly ticket through RegisterUserPointCallback and
 * RegisterUserTicketCallback, and reports success to the listener.
 */
package com.prinetra.comment;

import android.text.TextUtils;
import android.widget.EditText;

import com.prinetra.commont.ErrorMessageMap;
import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.bean.UserBeans.User_LoginRes;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.request.RegisterRequest;
import com.prinetra.request.UserPointRequest;
import com.prinetra.request.UserTicketRequest;
import com.prinetra.utils.AppContext;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class RegisterPresenter implements ResultCallback {

	EditText accountEdit;
	EditText passwordEdit;
	EditText codeEdit;

	boolean requesting = false;
	RegisterListener listener;
	/**
	 * Set only in refreshUserPoints; RegisterUserPointCallback reads it, so it must be set before
	 * that callback runs.
	 */
	AppSettings userManager;

	public RegisterPresenter(EditText accountEdit, EditText passwordEdit, EditText codeEdit) {
		this.accountEdit = accountEdit;
		this.passwordEdit = passwordEdit;
		this.codeEdit = codeEdit;
	}

	public void register() {
		String account = accountEdit.getText().toString();
		// Only the password is trimmed, so spaces around the account make the email check below
		// fail.
		String password = passwordEdit.getText().toString().trim();
		String code = codeEdit.getText().toString();

		if (TextUtils.isEmpty(account)) {
			notifyError(AppContext.getContext().getString(
					R.string.wl_message_register_noaccount));
			return;
		}

		if (TextUtils.isEmpty(password)) {
			notifyError(AppContext.getContext().getString(
					R.string.wl_message_register_nopassword));
			return;
		}

		// The trimmed length must be 2 to 32: "a" and any 33-character password are rejected,
		// while "ab" passes.
		if ((password.length() < 2) || (32 < password.length())) {
			notifyError(AppContext.getContext().getString(
					R.string.message_password_illegality));
			return;
		}
		
		
		if (TextUtils.isEmpty(code)) {
			notifyError(AppContext.getContext().getString(
					R.string.wl_message_register_nocode));
			return;
		}

		// The format is checked last, so an empty code or a bad password is reported before a bad
		// address.
		if (!account.matches("^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
			notifyError(AppContext.getContext().getString(
					R.string.wl_message_register_invalid_email));
			return;
		}

		// A second tap is dropped while a request is still out, though all the checks above still
		// run and may show errors.
		if (requesting) {
			return;
		}
		requesting = true;
		NetRequest.execute(new RegisterRequest(account,
				code,password, this));
	}

	public void refreshUserPoints(int type) {
		userManager = AppSettings.getInstance();
		if (userManager.isLoggedIn()) {
			NetRequest.execute(new UserPointRequest(new RegisterUserPointCallback(this, type)));
		}
	}

	public void setListener(RegisterListener listener) {
		this.listener = listener;
	}
	
	void notifyError(String message) {
		if (listener != null) {
			listener.onRegisterError(message);
		}

	}

	@Override
	public void onResult(Wf_BaseBean result) {
		if (result.isSucess()) {
			UserBeans.User_LoginRes user = (UserBeans.User_LoginRes) result;
			if (user.getResult() != null) {
				String user2 = user.getResult();
				AppSettings.getInstance().saveLogin(user2);
				refreshUserPoints(0);
				// 刷新月票
				refreshUser();
				notifySuccess();
			} else {
				notifyError(AppContext.getContext().getString(
						R.string.message_register_error));
			}
		} else {
			// The message is chosen in order: the ErrorMessageMap entry for wf_code, then the
			// server message, then a generic registration error.
			String msg = ErrorMessageMap.messages.get(result.getWf_code());
			if (msg == null) {
				if (result.getMessage() != null) {
					msg = result.getMessage();
				} else {
					msg = AppContext.getContext().getString(
							R.string.message_register_unknow_error);
				}
			}
			notifyError(msg);
		}
		requesting = false;
	}

	void notifySuccess() {
		if (listener != null) {
			listener.onRegisterSuccess();
		}
	} 

	public void refreshUser() {
		if (AppSettings.getInstance().isLoggedIn()) {
			NetRequest.execute(new UserTicketRequest(AppSettings.getInstance()
					.getUser().getOpenid(), new RegisterUserTicketCallback(this)));
		}
	}

}
