/*
 * Registration screen. Setup binds the username, password and code inputs, hands them to a
 * RegisterPresenter and routes clicks and text changes back here. The register and login listener
 * callbacks close the loading dialog, and on success finish the activity with a toast. Submit is
 * enabled only while username and code are non-empty and the password has at least six characters.
 * fromLogin, read from the intent in readTitle, decides whether the login link goes back or opens
 * a new screen.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.prinetra.R;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.comment.RegisterListener;
import com.prinetra.comment.RegisterPresenter;
import com.prinetra.config2.AppSettings;
import com.prinetra.ui.nav.NomalActivityLauncher;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.ToastUtils;

public class RegisterFragment extends LayoutFragment implements TextWatcher, LoginListener, RegisterListener
{
    /**
     * Package-visible so ClearAndFinishListener2 can hide the keyboard for each input.
     */
    EditText usernameInput;
    EditText passwordInput;
    EditText codeInput;
        com.gyf.barlibrary.e immersionBar;
    ImageView eyeIcon;
    Button submitButton;
    /**
     * Built from the three inputs; register() is called on submit and results come back through
     * onRegisterSuccess and onRegisterError.
     */
    RegisterPresenter       formHelper;
    /**
     * Reports to onLoginSuccess and onLoginError through this fragment as its listener.
     */
    LoginPresenter          accountHelper;
    boolean                 fromLogin = false;
    
    
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_register;
    }
    
    @Override
    public void readTitle(Intent intent)
    {
        super.readTitle(intent);
        // A missing extra yields false, so the login link then calls openRegister instead of
        // finishing.
        fromLogin = intent.getBooleanExtra("key_from_login", false);
    }
    
    @Override
    public void registerAndShowTitle()
    {
        super.registerAndShowTitle();
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        passwordInput = (EditText) findViewById2(R.id.register_input_password);
        usernameInput = (EditText) findViewById2(R.id.register_input_username);
        codeInput = (EditText) findViewById2(R.id.register_input_code);
        eyeIcon = (ImageView) findViewById2(R.id.register_password_eye);
        submitButton = (Button) findViewById2(R.id.register_do_button);
        // The presenter takes the inputs directly, so they must be bound above before it is built.
        formHelper = new RegisterPresenter(usernameInput, passwordInput, codeInput);
        setClickById(R.id.register_do_button);
        setClickById(R.id.register_to_login);
        setClickById(R.id.register_password_eye);
        accountHelper = new LoginPresenter();
        accountHelper.setListener(this);
        formHelper.setListener(this);
        passwordInput.addTextChangedListener(this);
        usernameInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        setWlTitle(getString(R.string.register));
        // The layout's own back button hides all three keyboards before finishing.
        findViewById2(R.id.back_button).setOnClickListener(new ClearAndFinishListener2(this));
        // Hides the activity's btn_back so only the fragment's back_button is used.
        getActivity().findViewById(R.id.btn_back).setVisibility(View.GONE);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        codeInput.getText().toString();
        // For example, username "ab", code "1234" and password "abcdef" (6 characters) enable
        // submit, while "abcde" (5) keeps it grey and disabled. The code is trimmed before its
        // emptiness check; the username is not, so spaces alone count as input.
        if (!TextUtils.isEmpty(usernameInput.getText().toString()) &&
            !TextUtils.isEmpty(codeInput.getText().toString().trim()) &&
            passwordInput.getText().toString().length() > 5) {
            submitButton.setBackgroundResource(R.drawable.btn_red);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.btn_gray);
            submitButton.setTextColor(0xff666666);
            submitButton.setEnabled(false);
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
    
    }
    
    @Override
    public void onLoginSuccess()
    {
        // The null check covers a result arriving after the fragment has detached.
        if (getActivity() != null) {
            hideKeyboard(passwordInput);
            hideKeyboard(usernameInput);
            hideKeyboard(codeInput);
            // Keyboards are hidden first so none stays open as the activity closes.
            getActivity().finish();
            ToastUtils.showStatusToast(true, getString(R.string.login_success));
            dismissLoadingDialog();
        }
    }
    
    @Override
    public void onLoginError(String message)
    {
        // Errors keep the screen open with the inputs intact so the user can retry.
        ToastUtils.showStatusToast(false, message);
        dismissLoadingDialog();
    }
    
    @Override
    public void onRegisterSuccess()
    {
        if (getActivity() != null) {
            getActivity().finish();
            ToastUtils.showStatusToast(true, getString(R.string.reg_success));
            dismissLoadingDialog();
        }
    }
    
    @Override
    public void onRegisterError(String message)
    {
        ToastUtils.showStatusToast(false, message);
        dismissLoadingDialog();
    }
    
    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if (R.id.register_do_button == view.getId()) {
            // The loading dialog is dismissed by whichever success or error callback fires.
            showLoadingDialog(getString(R.string.reminds64));
            formHelper.register();
        }
        else if(R.id.register_to_login == view.getId()){
            // When opened from login, finishing goes back instead of stacking another screen;
            // otherwise openRegister is called with true.
            if(fromLogin){
                getActivity().finish();
                ActivityTransitions.applyExitTransition(getActivity());
            }
            else NomalActivityLauncher.openRegister(getActivity(), true);
        }
        else if (R.id.register_password_eye == view.getId()) {
            // The password toggle compares the exact visible-password flag combination. Any other
            // input type switches to visible, and the eye icon is updated to match.
            if (passwordInput.getInputType() == (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                eyeIcon.setImageResource(R.drawable.password_gone);
            } else {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                eyeIcon.setImageResource(R.drawable.password_visible);
            }
            // Puts the cursor back at the end of the text after the type change.
            passwordInput.setSelection(passwordInput.getText().toString().length());
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Checked on each resume, so a login completed while this screen was in the background
        // closes it.
        if (AppSettings.getInstance().isLoggedIn()) {
            getActivity().finish();
        }
    }
}
