/*
 * Runs phone-number login with an SMS code, plus third-party login through ShareHelper for
 * Facebook and Twitter and through GoogleSignInClient for Google. Every third-party path ends in
 * onUserLoaded, which sends a UserNameRequest with a ShareLoginCallback. The phone path sends a
 * UserNameRequest with a PhoneLoginCallback. On success, in onLoginSuccess or in onResume when
 * already logged in, the jumpType read in readTitle picks a follow-up screen before the activity
 * finishes. Views, the presenter and loadingDialog4 are created in registerAndShowTitle, so clicks
 * and callbacks rely on that method having run.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.twitter.Twitter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.request.ApiUrls;
import com.prinetra.request.BaseApiRequest;
import com.prinetra.request.FacebookLoginRequest;
import com.prinetra.request.GoogleLoginRequest;
import com.prinetra.request.PhoneAreaCodeRequest;
import com.prinetra.request.SendPhoneCodeRequest;
import com.prinetra.request.TwitterLoginRequest;
import com.prinetra.request.UserNameRequest;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.LoadingDialog;
import com.prinetra.event.PhoneArea;
import com.prinetra.event.Reward;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.main.PayActivity;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.share.ShareCallback;
import com.prinetra.share.ShareHelper;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;
import com.prinetra.utils.DialogHelper;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.TimeFormatter;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

import java.util.Locale;

public class LoginFragment extends LayoutFragment implements TextWatcher, LoginListener, ShareCallback {

	/**
	 * Holds the most recently set-up fragment. getInstance returns null until registerAndShowTitle
	 * has run.
	 */
	public static LoginFragment instance;
	EditText phoneField;
	EditText codeField;
	Button sendCodeButton;
	Button submitButton;
	TextView areaCodeText;
	LoginPresenter loginValidator;
	ShareHelper thirdPartyHelper;
	ImmersionBar immersionBar;

	GoogleSignInClient googleSignInClient;

	/**
	 * The send-code click returns early while this value is positive.
	 */
	int smsCooldown;

	final Handler handler4 = new CountdownHandler2(this);
	/**
	 * Read from the key_from_reg extra, defaulting to false.
	 */
	boolean fromRegister = false;
    /**
     * This dialog is separate from the base-class loading dialog. Third-party flows show it, and
     * error, success and onResume dismiss it.
     */
    LoadingDialog loadingDialog4;


    public static LoginFragment getInstance() {
		return instance;
	}

	/**
	 * Handle Google Sign-In result
	 */
	private void handleGoogleSignIn(Task<GoogleSignInAccount> task) {
		// A null account only closes the dialog, while an ApiException closes it and also shows a
		// failure toast.
		try {
			GoogleSignInAccount account = task.getResult(ApiException.class);
			if (account != null) {
				String nick = account.getDisplayName();//获取昵称
				String firstName = account.getGivenName();//获取name
				String lastName = account.getFamilyName();//获取name
				String email = account.getEmail();//获取email
				String id = account.getId();//获取ID
				Uri uri = account.getPhotoUrl(); //获得头像

				// Create ShareUser object
				ShareUser user = new ShareUser();
				user.setUsername(nick);
				user.setPlatformid(id);
				// A missing photo becomes an empty string rather than null.
				user.setHeadurl(uri == null ? "" : uri.toString());
				user.setPlatname(GooglePlus.NAME);

				// Trigger the same flow as other platforms
				onUserLoaded(GooglePlus.NAME, user);
			} else {
				DialogHelper.dismiss(loadingDialog4);
			}
		} catch (ApiException e) {
			DialogHelper.dismiss(loadingDialog4);
			ToastUtils.showStatusToast(false, "异常登录");
		}
	}

	private void startGoogleSignIn(){
		DialogHelper.show(loadingDialog4);
		Intent signInIntent = googleSignInClient.getSignInIntent();
		// The result comes back through onActivityResult under this same request code, 666.
		startActivityForResult(signInIntent, 666);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_phone_login;
	}

	@Override
	public void readTitle(Intent intent) {
		super.readTitle(intent);
		fromRegister = intent.getBooleanExtra("key_from_reg", false);
		// A value of -1 means no follow-up screen after login.
		jumpType = intent.getIntExtra("key_jumptype" , -1);
	}

	@Override
	public void onLoginError(String errorMessage) {
		// Both dialogs are dismissed because the failed attempt may have started from the phone
		// path or a third-party path.
		DialogHelper.dismiss(loadingDialog4);
		dismissLoadingDialog();
		ToastUtils.showStatusToast(false, errorMessage);
	}

	@Override
	public void onUserLoaded(String platformName, ShareUser userInfo) {

		// SDK platform names are mapped to the strings the server request carries; for example,
		// Twitter.NAME becomes "twitter".
		DialogHelper.show(loadingDialog4);

		String platform = "";
		if (platformName.equals(Facebook.NAME)) {
			platform = "facebook";
		} else if (platformName.equals(Twitter.NAME)) {
			platform = "twitter";
		} else if (platformName.equals(GooglePlus.NAME)) {
			platform = "google";
		} else {
			ToastUtils.showStatusToast(false, (getString(R.string.sharesdk_auth_failed)));

            return;
		}
		// Third-party login sends empty area-code and code arguments, where the phone path passes
		// its area code and SMS code in those positions.
		NetRequest.execute(new UserNameRequest(userInfo.getPlatformid(), platform, "", "", new ShareLoginCallback(LoginFragment.this, userInfo, platformName)));
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void registerAndShowTitle() {
		super.registerAndShowTitle();
		instance = this;
		immersionBar = ImmersionBar.a(this);
		immersionBar.c(true).d(false).a(true).a();
		// If the host is not a WL_NomalActivity the cast throws, and the exception is swallowed so
		// setup still continues.
		try{
		WL_NomalActivity parentActivity = (WL_NomalActivity) getActivity();
		if (parentActivity != null)
			parentActivity.hideNoticeView();
		}catch (Exception exception){}
		phoneField = (EditText) findViewById2(R.id.account_et);
		phoneField.addTextChangedListener(this);
		codeField = (EditText) findViewById2(R.id.et_login_code);
		codeField.addTextChangedListener(this);
		sendCodeButton = (Button) findViewById2(R.id.btn_get_code);
		sendCodeButton.setTextColor(getResources().getColor(R.color.colorbuttundefine));
		// The button starts disabled, and onTextChanged enables it once the phone field has text.
		sendCodeButton.setEnabled(false);
		areaCodeText = (TextView) findViewById2(R.id.et_area);
		submitButton = (Button) findViewById2(R.id.login_btn);
		loginValidator = new LoginPresenter();
		setClickById(R.id.close_btn);
		setClickById( R.id.btn_get_code);
		setClickById( R.id.login_btn);
		setClickById( R.id.facebook_iv);
		setClickById( R.id.twitter_iv);
		setClickById( R.id.google_iv);
		setClickById( R.id.sign_up_btn);

		setClickById( R.id.agreement_tv);
		setClickById( R.id.AttentionsOnUsingtheApp_tv);
		setClickById( R.id.strategy_tv);



		loginValidator.setListener(this);
		thirdPartyHelper = new ShareHelper(this.getActivity(), this);
		// With no stored location, the label shows a default until the area code request answers.
		// The else-if is the exact complement of this check.
		if (TextUtils.isEmpty(AppSettings.getInstance().getLocation())) {
			areaCodeText.setText("TWN +886");
			NetRequest.execute(new PhoneAreaCodeRequest(new AreaCodeCallback2(LoginFragment.this)));
		} else if (!TextUtils.isEmpty(AppSettings.getInstance().getLocation())) {
			areaCodeText.setText(AppSettings.getInstance().getLocation());// 得到本地存储的地区区号
		}

		// The options request an ID token and the email, and the client is built against the host
		// activity.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
				.requestEmail()
				.build();
		googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);


		// Created last, yet show and dismiss calls elsewhere need it to exist already.
		loadingDialog4 = new LoadingDialog(getActivity());
		loadingDialog4.setMessage(getContext().getString(R.string.user_logging));
	}

	public void logLoginEvent(String loginType) {
		Bundle bundle = new Bundle();
		bundle.putString("type", loginType);
		netManager.logEvent("access_login", bundle);
	}

	/**
	 * Builds the request for the given platform with loginValidator as its listener. An unknown
	 * platform name returns without sending anything.
	 */
	public void loginWithPlatform(String platformName, ShareUser userInfo) {
		BaseApiRequest request = null;
		if (platformName.equals(Facebook.NAME)) {
			request = new FacebookLoginRequest(userInfo.getUsername(), userInfo.getPlatformid(), userInfo.getHeadurl(), loginValidator);
		} else if (platformName.equals(Twitter.NAME)) {
			request = new TwitterLoginRequest(userInfo.getUsername(), userInfo.getPlatformid(), userInfo.getHeadurl(), loginValidator);
		} else if (platformName.equals(GooglePlus.NAME)) {
			request = new GoogleLoginRequest(userInfo.getUsername(), userInfo.getPlatformid(), userInfo.getHeadurl(), loginValidator);
		} else {
			return;
		}
		NetRequest.execute(request);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	public String generateNickname(String accountHint) {
		// For example, "0912345678" has 10 characters, so "5678" is appended after the user string
		// and before the compact timestamp. "abcd" has only 4, so the nickname gets no digits from
		// it.
		if (accountHint.length() > 4) {
			return getString(R.string.user) + accountHint.substring(accountHint.length() - 4, accountHint.length()) + TimeFormatter.toCompactString(System.currentTimeMillis());
		} else {
			return getString(R.string.user) + TimeFormatter.toCompactString(System.currentTimeMillis());
		}
	}

	@Override
	public void onLoginSuccess() {
		// The dialog is dismissed before the activity check, so it closes even when the fragment
		// has detached.
		DialogHelper.dismiss(loadingDialog4);
		if (getActivity() != null) {
			dismissLoadingDialog();
			ToastUtils.showStatusToast(true,  AppContext.getContext().getString(R.string.loginsuccess));
			hideKeyboard(phoneField);
			hideKeyboard(codeField);
			// This is the same follow-up table as onResume: 1 opens payment, 3 the sign-in page,
			// 66 posts a Reward event, and 6, 7 and 8 open other screens. Any other value just
			// finishes.
			if(jumpType != -1) {
				if(jumpType == 1){
					PayActivity.start(getActivity());
				}else if(jumpType == 3){
					NomalActivityLauncher.openWebPage(this.getActivity(), ApiUrls.signInUrl, getContext().getString(R.string.sign_in));
				}else if(jumpType == 66){
					EventBus.getDefault().post(new Reward());
				}else if(jumpType == 6){
					NomalActivityLauncher.openWithJumpType(this.getActivity(), 37, 6);
				}else if(jumpType == 7){
					NomalActivityLauncher.openWithFrom(this.getActivity(), 41, "notread");
				}else if(jumpType == 8){
					NomalActivityLauncher.openUrlPage(this.getActivity(), ApiUrls.vipClassDescUrl, getContext().getString(R.string.buy_vip));
				}
			}
			getActivity().finish();
		}
	}

	@Override
	public void onShareError(String errorMessage) {
		DialogHelper.dismiss(loadingDialog4);
		ToastUtils.showStatusToast(false, errorMessage);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handle Google Sign-In result
		if (requestCode == 666) {
			// Only request code 666 is handled here, and any other result is left to the
			// superclass.
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleGoogleSignIn(task);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (R.id.facebook_iv == v.getId()) {
			logLoginEvent("FaceBook");
			thirdPartyHelper.login(Facebook.NAME);
		} else if (R.id.twitter_iv == v.getId()) {
			logLoginEvent("Twitter");

			thirdPartyHelper.login(Twitter.NAME);
		} else if (R.id.google_iv == v.getId()) {
			logLoginEvent("Google");
			startGoogleSignIn();
		} else if (R.id.sign_up_btn == v.getId()) {
			startNomalActivityDefault(25);
		} else if (R.id.btn_get_code == v.getId()) {
            // Taps are ignored while the cooldown is running.
            if (smsCooldown > 0) {
                return;
            }
			if (TextUtils.isEmpty(AppSettings.getInstance().getLocationCode())) {
				ToastUtils.showStatusToast(false, getString(R.string.error_area_code_empty));
				return;
			}

			// The area code and trimmed phone together may be at most 13 characters. For example,
			// a 3-character code with a 10-digit number passes, but one more digit gives 14 and is
			// rejected.
			if (AppSettings.getInstance().getLocationCode().length() + phoneField.getText().toString().trim().length() > 13) {
				ToastUtils.showStatusToast(false, getString(R.string.error_area_code));
				return;
			}

			// The button is disabled before the request is sent. onTextChanged enables it again on
			// the next edit of either field when the phone field has text.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setText(R.string.login_resend);
			codeField.setFocusable(true);
			codeField.setFocusableInTouchMode(true);
			codeField.requestFocus();
			NetRequest.execute(new SendPhoneCodeRequest(AppSettings.getInstance().getLocationCode(), phoneField.getText().toString().trim(), new SendCodeCallback2(LoginFragment.this)));

		} else if (R.id.login_btn == v.getId()) {
			// Repeats the send-code checks, after first requiring a non-empty phone and code. Both
			// values are trimmed.
			String mobile = this.phoneField.getText().toString().trim();
			String code = this.codeField.getText().toString().trim();
			if (TextUtils.isEmpty(mobile)) {
				onLoginError(AppContext.getContext().getString(R.string.nophonehint));
			} else if (TextUtils.isEmpty(code)) {
				onLoginError(AppContext.getContext().getString(R.string.verificationcodehint));
			} else if (TextUtils.isEmpty(AppSettings.getInstance().getLocationCode())) {
				ToastUtils.showStatusToast(false, getString(R.string.error_area_code_empty));
				return;
			} else if (AppSettings.getInstance().getLocationCode().length() + phoneField.getText().toString().trim().length() > 13) {
				ToastUtils.showStatusToast(false, getString(R.string.error_area_code));
				return;
			} else {
				showLoadingDialog(getString(R.string.user_logging));
				logLoginEvent("手机登录");
				// The callback receives the mobile number and code, and the request also carries
				// the stored area code.
				NetRequest.execute(new UserNameRequest(mobile, "phone", AppSettings.getInstance().getLocationCode(), code, new PhoneLoginCallback(LoginFragment.this, mobile, code)));
			}
		} else if (R.id.close_btn == v.getId()) {
			this.hideKeyboard(this.phoneField);
			this.hideKeyboard(this.codeField);
			getActivity().finish();
		} else if (R.id.AttentionsOnUsingtheApp_tv == v.getId()) {
			NomalActivityLauncher.openPosition(getActivity(),1);
		} else if (R.id.agreement_tv == v.getId()) {
			// The language picks between two agreement pages, and the privacy branch below follows
			// the same rule.
			if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)){
				NomalActivityLauncher.openUrlPage(this.getActivity(), "https://m.bookapp.example/about/ftserviceRule.htm",getString(R.string.service_pact) );
			}else{
				NomalActivityLauncher.openUrlPage(this.getActivity(), "https://m.bookapp.example/about/serviceRule.htm",getString(R.string.service_pact) );
			}

		} else if (R.id.strategy_tv == v.getId()) {
			if (AppSettings.getInstance().getLanguage().equals(Locale.TRADITIONAL_CHINESE)){
				NomalActivityLauncher.openUrlPage(this.getActivity(), "https://m.bookapp.example/about/ftstrategyRule.htm",getString(R.string.Privacy_Policy) );
			}else{
				NomalActivityLauncher.openUrlPage(this.getActivity(), "https://m.bookapp.example/about/strategyRule.htm",getString(R.string.Privacy_Policy) );
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (immersionBar != null)
			immersionBar.b();
	}


	/**
	 * When a PhoneArea event is delivered, the label is refreshed from AppSettings; the event's
	 * own content is not read.
	 */
	public void onEventMainThread(PhoneArea area) {
		areaCodeText.setText(AppSettings.getInstance().getLocation());
	}

	int jumpType = -1;
	@Override
	public void onResume() {
		super.onResume();
		// Already logged in: the same jumpType routing as onLoginSuccess runs, and then the
		// activity finishes.
		if (AppSettings.getInstance().isLoggedIn()) {
			DialogHelper.dismiss(loadingDialog4);
			if(jumpType != -1) {
				if(jumpType == 1){
					PayActivity.start(getActivity());
				}else if(jumpType == 3){
					NomalActivityLauncher.openWebPage(this.getActivity(), ApiUrls.signInUrl, getContext().getString(R.string.sign_in));
				}else if(jumpType == 66){
					EventBus.getDefault().post(new Reward());
				}else if(jumpType == 6){
					NomalActivityLauncher.openWithJumpType(this.getActivity(), 37, 6);
				}else if(jumpType == 7){
					NomalActivityLauncher.openWithFrom(this.getActivity(), 41, "notread");
				}else if(jumpType == 8){
					NomalActivityLauncher.openUrlPage(this.getActivity(), ApiUrls.vipClassDescUrl, getContext().getString(R.string.buy_vip));
				}
			}
			getActivity().finish();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(getActivity() == null){
			return;
		}
		// The send-code button needs at least one phone character. Submit needs more than 4 phone
		// characters and a code of exactly 6, so "09123" with "12345" stays disabled until a sixth
		// code digit is typed.
		if (phoneField.getText().toString().length() >= 1) {
			sendCodeButton.setTextColor(0xFF333333);
			sendCodeButton.setEnabled(true);
		} else {
			sendCodeButton.setTextColor(getResources().getColor(R.color.colorbuttundefine));
			sendCodeButton.setEnabled(false);
		}
		if (phoneField.getText().toString().length() > 4
				&& codeField.getText().toString().length() == 6) {
			submitButton.setBackgroundResource(R.drawable.button_red);
			submitButton.setTextColor(Color.WHITE);
			submitButton.setEnabled(true);
		} else {
			submitButton.setBackgroundResource(R.drawable.button_unselected);
			submitButton.setTextColor(0xFF666666);
			submitButton.setEnabled(false);
		}
	}
}
