/*
 * Lets a user bind an email address by entering it with a password and submitting through
 * LoginPresenter. registerAndShowTitle looks up the views, builds the presenter from the two
 * fields, and wires clicks and text watchers. Every edit re-checks whether submit is enabled. The
 * presenter reports back through onLoginError or onLoginSuccess, both of which hide the loading
 * dialog shown on submit.
 */
package com.prinetra.ui2;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.event.BindFresh;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;

/**
 * Screen for binding an email address with a password. It is registered as screen 32 and listens
 * both to login results and to text changes in its two fields.
 */
public class BindEmailFragment extends LayoutFragment implements LoginListener, TextWatcher {

    /**
     * Built in registerAndShowTitle from the two edit fields, so it is null until that runs.
     */
    LoginPresenter presenter;

    EditText phoneEdit;
    EditText passwordEdit;

    ImageView eyeIcon;
    Button submitButton;

    //state bar tint
    ImmersionBar immersionBar; //状态栏变色

    @Override
    public int getLayoutId() {
        return R.layout.fm_bindemail;
    }

    @Override
    public void onLoginError(String eMsg) {
        ToastUtils.showStatusToast(false, eMsg);
        dismissLoadingDialog();
    }

    @Override
    public void onLoginSuccess() {
        // BindFresh is posted before the activity check, so subscribers are told even when the
        // fragment is detached; finishing, the toast and hiding the dialog happen only while an
        // activity exists.
        EventBus.getDefault().post(new BindFresh());
        if (getActivity() != null) {
            getActivity().finish();
            ToastUtils.showStatusToast(true, getString(R.string.bind_success));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.submit_button == v.getId()) {
            showLoadingDialog(getString(R.string.bind_binging));
            // The loading dialog stays up until onLoginError or onLoginSuccess dismisses it.
            presenter.loginWithEmail();
        } else if (R.id.eye_icon == v.getId()) {
            // toggle between visible (0x91) and hidden (0x81) password input
            if (passwordEdit.getInputType() == 0x00000091) {
                passwordEdit.setInputType(0x00000081);
                eyeIcon.setImageResource(R.drawable.bind_eye_closed);
            } else {
                passwordEdit.setInputType(0x00000091);
                eyeIcon.setImageResource(R.drawable.bind_eye_open);
            }
            // After the input type changes, this moves the cursor back to the end of the typed
            // password.
            passwordEdit.setSelection(passwordEdit.getText().toString().length());

        }
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        this.immersionBar.c(true).d(false).a(true).a();
        phoneEdit = (EditText) findViewById2(R.id.phone_edit);
        passwordEdit = (EditText) findViewById2(R.id.password_edit);
        eyeIcon = (ImageView) findViewById2(R.id.eye_icon);
        submitButton = (Button) findViewById2(R.id.submit_button);
        // The views must be found first because the presenter is built from them.
        presenter = new LoginPresenter(phoneEdit, passwordEdit);
        setClickById(R.id.eye_icon);
        setClickById(R.id.submit_button);
        presenter.setListener(this);
        // Both fields share one watcher, so editing either one re-runs the enable check in
        // onTextChanged.
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        setWlTitle(getString(R.string.bind_email_title));
        // The close control is in this fragment's own layout.
        findViewById2(R.id.bind_close_btn).setOnClickListener(new ClearAndFinishListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (getActivity() == null) return;
        // Submit is enabled only when the address is non-empty and the password has at least 6
        // characters. For example "12345" keeps it disabled with grey text at alpha 0x66, while
        // "123456" enables it with opaque white text.
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())
                || passwordEdit.getText().length() < 6) {
            submitButton.setBackgroundResource(R.drawable.bind_submit_disabled);
            submitButton.setTextColor(Color.argb(0x66, 0x66, 0x66, 0x66));
            submitButton.setEnabled(false);
        } else {
            submitButton.setBackgroundResource(R.drawable.bind_submit_enabled);
            submitButton.setTextColor(Color.argb(0xff, 0xff, 0xff, 0xff));
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The status bar helper is null if registerAndShowTitle never ran.
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
