/*
 * Runs the email and password login screen. registerAndShowTitle binds the views, registers click
 * ids and hands both fields to a LoginPresenter that reports back through this fragment as its
 * LoginListener. The fragment also watches both fields, so any edit re-evaluates whether the login
 * button is enabled. Clicking login checks for empty input, shows the loading dialog, logs an
 * analytics event and calls loginWithAccount. The presenter's onLoginSuccess or onLoginError then
 * dismisses that dialog.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;

import java.util.Locale;

public class EmailLoginFragment extends LayoutFragment implements TextWatcher, LoginListener {

	EditText emailField;
	EditText passwordField;
	ImageView passwordToggle;
	Button loginButton;
	LoginPresenter loginValidator;
	ImmersionBar immersionBar;


	@Override
	public int getLayoutId() {
		return R.layout.activity_email_login;
	}

	@Override
	public void onLoginError(String errorMessage) {
		// Empty-field checks in onClick also route through here, so the dismiss runs even when no
		// dialog was shown.
		ToastUtils.showStatusToast(false, errorMessage);
		dismissLoadingDialog();
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void registerAndShowTitle() {
		super.registerAndShowTitle();
		immersionBar = ImmersionBar.a(this);
		immersionBar.c(true).d(false).a(true).a();
		emailField = (EditText) findViewById2(R.id.et_email);
		passwordField = (EditText) findViewById2(R.id.et_password);
		passwordToggle = (ImageView) findViewById2(R.id.iv_show_pwd);
		loginButton = (Button) findViewById2(R.id.btn_login);
		// loginWithAccount takes no arguments, so credentials reach the presenter only through the
		// two fields passed here.
		loginValidator = new LoginPresenter(emailField, passwordField);
		setClickById(R.id.iv_show_pwd);
		setClickById(R.id.btn_login);
		setClickById(R.id.btn_phone_login);
		setClickById(R.id.btn_customer_service);
		loginValidator.setListener(this);
		emailField.addTextChangedListener(this);
		passwordField.addTextChangedListener(this);
		setWlTitle(getString(R.string.twintab_ltem_1));
		findViewById2(R.id.tv_close_loginpage).setOnClickListener(new EmailLoginCloseListener(EmailLoginFragment.this));
	}


	public void logLoginEvent(String type) {
		Bundle params = new Bundle();
		params.putString("type", type);
		// Sends the access_login event with the given type under the key type, using the inherited
		// netManager.
		netManager.logEvent("access_login", params);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onLoginSuccess() {
		// The presenter can call back after the fragment has detached; without this check the
		// finish call would have no activity to act on.
		if (getActivity() == null) return;
		hideKeyboard(emailField);
		hideKeyboard(passwordField);
		getActivity().finish();
		ToastUtils.showStatusToast(true,  getString(R.string.loginsuccess));
		dismissLoadingDialog();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (R.id.btn_login == v.getId()) {
			String email = emailField.getText().toString();
			String password = passwordField.getText().toString();
			// Email is checked before password, so when both are empty only the email hint is
			// shown.
			if (TextUtils.isEmpty(email)) {
				onLoginError(AppContext.getContext().getString(R.string.emailnullhint));
			} else if (TextUtils.isEmpty(password)) {
				onLoginError(AppContext.getContext().getString(R.string.pswnullhint));
			} else {
				showLoadingDialog(getString(R.string.user_logging));
				logLoginEvent("邮箱登录");
				loginValidator.loginWithAccount();
			}

		} else if (R.id.btn_phone_login == v.getId()) {
			NomalActivityLauncher.openLogin(this.getActivity(), true);
		} else if (R.id.iv_show_pwd == v.getId()) {
			// Toggles between input types 145 and 129 and swaps the icon each time. Any other
			// starting type from the layout goes to 145 on the first tap.
			if (passwordField.getInputType() == 145) {
				passwordField.setInputType(129);
				passwordToggle.setImageResource(R.drawable.show_password);
			} else {
				passwordField.setInputType(145);
				passwordToggle.setImageResource( R.drawable.hide_password);
			}
			// Puts the cursor after the last character once the input type has changed.
			passwordField.setSelection(passwordField.getText().toString().length());

		}else if (R.id.btn_customer_service == v.getId()) {

			// The language returned by AppSettings picks between two customer service pages. Any
			// language other than Traditional Chinese gets the second page.
			if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)){
				NomalActivityLauncher.openUrlPage(getActivity(), "https://m.bookapp.example/about/ftCustomerService.htm", getString(R.string.customer_service));
			}else{
				NomalActivityLauncher.openUrlPage(getActivity(), "https://m.bookapp.example/about/CustomerService.htm", getString(R.string.customer_service));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (immersionBar != null)
			immersionBar.b();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Closes the screen on return if a login completed while it was in the background.
		if (AppSettings.getInstance().isLoggedIn()) {
			getActivity().finish();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(getActivity() == null){
			return;
		}
		// The button is enabled only when the email is non-empty and the password has at least 6
		// characters. For example, "a@b" with "12345" stays disabled, and typing a sixth character
		// enables it.
		if (!TextUtils.isEmpty(emailField.getText().toString())
				&& passwordField.getText().toString().length() >= 6) {
			loginButton.setBackgroundResource(R.drawable.button_red);
			loginButton.setTextColor(Color.WHITE);
			loginButton.setEnabled(true);
		} else {
			loginButton.setBackgroundResource(R.drawable.button_unselected);
			loginButton.setTextColor(0x66666666);
			loginButton.setEnabled(false);
		}
	}
}
