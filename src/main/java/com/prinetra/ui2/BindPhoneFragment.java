/*
 * Screen for binding a phone number with an SMS code. onResume fills the area-code label from
 * AppSettings, first requesting it from the server through AreaCodeCallback when none is stored.
 * Tapping send validates the area code and phone length, then sends a code request; its
 * SendCodeCallback starts a 60-second countdown run by CountdownHandler, which shares countdown
 * and sendCodeButton with this class. Submitting checks the same inputs and calls
 * LoginPresenter.loginWithCode, which reports back through onLoginSuccess or onLoginError; both
 * close the loading dialog.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galtano.app.R;
import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.BindFresh;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.PhoneAreaCodeRequest;
import com.prinetra.request.SendPhoneCodeRequest;
import com.prinetra.ui.nav.NomalActivityLauncher;
import com.prinetra.utils.AppContext;
import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

import de.greenrobot.event.EventBus;

public class BindPhoneFragment extends LayoutFragment implements TextWatcher, LoginListener {
    EditText phoneInput;
    EditText codeInput;
    Button sendCodeButton;
    Button submitButton;
    ImmersionBar statusBar;
    LoginPresenter presenter;
    /**
     * Seconds left before another code may be sent, 0 when idle; SendCodeCallback sets it and
     * CountdownHandler decrements it.
     */
    int countdown;
    TextView areaCodeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bindphone;
    }

    @Override
    public void onLoginError(String msg) {
        ToastUtils.showStatusToast(false,msg);
        // Every error path closes the loading dialog, including validation errors raised before
        // any dialog was shown.
        dismissLoadingDialog();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment; ticks run there
     * and update views directly.
     */
    final Handler countdownHandler = new CountdownHandler(this);

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        WL_NomalActivity parent = (WL_NomalActivity) getActivity();
        if (parent != null) {
            parent.hideNoticeView();
        }
        phoneInput = (EditText) findViewById2(R.id.phone);
        // The fragment watches both inputs so onTextChanged can update the button states.
        phoneInput.addTextChangedListener(this);
        codeInput = (EditText) findViewById2(R.id.password);
        codeInput.addTextChangedListener(this);

        sendCodeButton = (Button) findViewById2(R.id.sendcode);


        sendCodeButton.setTextColor(getResources().getColor(R.color.lin_color));
        // Send stays disabled until the phone field has text.
        sendCodeButton.setEnabled(false);
        areaCodeView=(TextView)findViewById2(R.id.areacode);
        submitButton = (Button) findViewById2(R.id.subBtn);
        presenter = new LoginPresenter();
        setClickById(R.id.iv_close);
        setClickById(R.id.sendcode);
        setClickById(R.id.subBtn);
        setClickById(R.id.areacode_layout);
        presenter.setListener(this);

    }

    @Override
    public void onLoginSuccess() {
        // The BindFresh event is posted even when the activity is already gone.
        EventBus.getDefault().post(new BindFresh());
        if (getActivity() != null) {
            ToastUtils.showStatusToast(true, getString(R.string.bindsuccess));
            getActivity().finish();
            dismissLoadingDialog();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (R.id.sendcode == view.getId()) {
            // onTextChanged can re-enable the button while the countdown runs, so this check is
            // what blocks a second request.
            if (countdown > 0) {
                return;
            }
            if(TextUtils.isEmpty(AppSettings.getInstance().getLocationCode())){
                ToastUtils.showStatusToast(false,getString(R.string.locationwrong));
                return;
            }
            // Area code plus trimmed phone may total at most 13 characters. A 2-character code
            // with an 11-digit number gives 13 and passes; with 12 digits it gives 14 and fails.
            if(AppSettings.getInstance().getLocationCode().length()+phoneInput.getText().toString().trim().length()>13){
                ToastUtils.showStatusToast(false,getString(R.string.phonewrong));
                return;
            }
            // The button is disabled before the request; SendCodeCallback re-enables it on
            // failure, and CountdownHandler re-enables it when the countdown ends.
            sendCodeButton.setEnabled(false);
            sendCodeButton.setText(R.string.closefocus);
            codeInput.setFocusable(true);
            codeInput.setFocusableInTouchMode(true);
            codeInput.requestFocus();
            NetRequest.execute(new SendPhoneCodeRequest(AppSettings.getInstance().getLocationCode(), phoneInput.getText().toString().trim(), new SendCodeCallback(this)));
        } else if (R.id.subBtn == view.getId()) {
            // Submit checks for empty fields first, then repeats the area-code and length checks
            // used by send, before showing the loading dialog.
            String phone = phoneInput.getText().toString().trim();
            String password = codeInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                onLoginError(AppContext.getInstance().getString(R.string.wrong_name));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                onLoginError(AppContext.getInstance().getString(R.string.wrong_code));
                return;
            }
            if(TextUtils.isEmpty(AppSettings.getInstance().getLocationCode())){
                ToastUtils.showStatusToast(false,getString(R.string.locationwrong));
                return;
            }
            if(AppSettings.getInstance().getLocationCode().length()+phoneInput.getText().toString().trim().length()>13){
                ToastUtils.showStatusToast(false,getString(R.string.phonewrong));
                return;
            }
            showLoadingDialog(getString(R.string.loading));
            presenter.loginWithCode(AppSettings.getInstance().getLocationCode(),phone,password);
        } else if (R.id.iv_close == view.getId()) {
            hideKeyboard(phoneInput);
            hideKeyboard(codeInput);
            getActivity().finish();
        }else if(R.id.areacode_layout==view.getId()){
            NomalActivityLauncher.openPosition(getActivity(),2);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (statusBar != null) {
            // statusBar is assigned only in registerAndShowTitle, so it may still be null here.
            statusBar.b();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so a location chosen after the areacode_layout click appears
        // when the user returns.
        if(TextUtils.isEmpty(AppSettings.getInstance().getLocation())){
            NetRequest.execute(new PhoneAreaCodeRequest(new AreaCodeCallback(this)));
        }else{
            areaCodeView.setText(AppSettings.getInstance().getLocation());
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Skips updates once the fragment is detached, when getResources would throw.
        if (getActivity() == null) {
            return;
        }
        // Send is enabled by any phone text. Submit needs more than 4 phone characters and exactly
        // 6 code characters, so a 5-digit phone with a 6-digit code enables it and a 5-digit code
        // does not.
        if (phoneInput.getText().toString().length() >= 1) {
            sendCodeButton.setTextColor(0xff333333);
            sendCodeButton.setEnabled(true);
        } else {
            sendCodeButton.setTextColor(getResources().getColor(R.color.lin_color));
            sendCodeButton.setEnabled(false);
        }
        if (phoneInput.getText().toString().length() > 4 && codeInput.getText().toString().length() == 6) {
            submitButton.setBackgroundResource(R.drawable.fb_readbtn_bg_selector);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_bt_select);
            submitButton.setTextColor(0xff666666);
            submitButton.setEnabled(false);
        }
    }
}
