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
 * Screen for binding a phone number with a password. It is registered as screen 32 and listens
 * both to login results and to text changes in its two fields.
 */
public class BindPhoneFragment2 extends LayoutFragment implements LoginListener, TextWatcher {

    LoginPresenter presenter;

    EditText phoneEdit;
    EditText passwordEdit;

    ImageView eyeIcon;
    Button submitButton;

    //state bar tint
    ImmersionBar immersionBar; //状态栏变色

    @Override
    public int getLayoutId() {
        return 2131361920;
    }

    @Override
    public void onLoginError(String eMsg) {
        ToastUtils.showStatusToast(false, eMsg);
        dismissLoadingDialog();
    }

    @Override
    public void onLoginSuccess() {
        // The refresh event is posted even when the activity is already gone. Only the finish,
        // toast and dialog dismissal depend on it still being there.
        EventBus.getDefault().post(new BindFresh());
        if (getActivity() != null) {
            getActivity().finish();
            ToastUtils.showStatusToast(true, getString(2131427414));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These ids are the submitButton and eyeIcon ids looked up in registerAndShowTitle, so
        // both places must change together.
        if (2131231268 == v.getId()) {
            showLoadingDialog(getString(2131427406));
            presenter.loginWithEmail();
        } else if (2131231270 == v.getId()) {
            // toggle between visible (0x91) and hidden (0x81) password input
            if (passwordEdit.getInputType() == 0x00000091) {
                passwordEdit.setInputType(0x00000081);
                eyeIcon.setImageResource(2131165684);
            } else {
                passwordEdit.setInputType(0x00000091);
                eyeIcon.setImageResource(2131165685);
            }
            // Puts the cursor back at the end of the typed text after the input type switch.
            passwordEdit.setSelection(passwordEdit.getText().toString().length());

        }
    }

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        this.immersionBar.c(true).d(false).a(true).a();
        phoneEdit = (EditText) findViewById2(2131231285);
        passwordEdit = (EditText) findViewById2(2131231277);
        eyeIcon = (ImageView) findViewById2(2131231270);
        submitButton = (Button) findViewById2(2131231268);
        // The presenter reads both fields directly, so they must be found before it is built.
        presenter = new LoginPresenter(phoneEdit, passwordEdit);
        setClickById(2131231270);
        setClickById(2131231268);
        presenter.setListener(this);
        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        setWlTitle(getString(2131427412));
        // The close control is in this fragment's own layout.
        findViewById2(2131232050).setOnClickListener(new ClearAndFinishListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher can fire after the fragment leaves its activity; then nothing is updated.
        if (getActivity() == null) return;
        // Both fields share this watcher, so an edit to either re-checks the rule. Submit is
        // enabled only with a non-empty phone and a password of at least 6 characters; a
        // 5-character password keeps it disabled.
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())
                || passwordEdit.getText().length() < 6) {
            submitButton.setBackgroundResource(2131165414);
            submitButton.setTextColor(Color.argb(0x66, 0x66, 0x66, 0x66));
            submitButton.setEnabled(false);
        } else {
            submitButton.setBackgroundResource(2131165413);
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
        // Null until registerAndShowTitle has run.
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
