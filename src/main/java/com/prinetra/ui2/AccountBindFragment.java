/*
 * Lets a user confirm or edit the username of a social-platform account, then bind or register it.
 * readTitle reads a ShareUser from the launching intent as JSON. registerAndShowTitle wires the
 * views, pre-fills the name when shareUser is set, and makes this fragment both the text watcher
 * and the LoginPresenter's listener. A click on the submit button or the hint view leads to
 * bindAccount, which sends a platform login request or an invite registration. The outcome comes
 * back through onLoginSuccess or onLoginError.
 */
package com.prinetra.ui2;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.twitter.Twitter;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.comment.LoginListener;
import com.prinetra.comment.LoginPresenter;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.request.BaseApiRequest;
import com.prinetra.request.FacebookLoginRequest;
import com.prinetra.request.GoogleLoginRequest;
import com.prinetra.request.TwitterLoginRequest;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

public class AccountBindFragment extends LayoutFragment implements TextWatcher, LoginListener {
    ShareUser shareUser;
    EditText nameInput;
    Button submitButton;
    TextView messageView;
    TextView hintView;


    ImmersionBar immersionBar;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_bind;
    }

    @Override
    public void readTitle(Intent intent) {
        super.readTitle(intent);
        // When parsing yields null, the screen shows an error toast and closes instead of
        // continuing.
        shareUser = JsonUtils.parseObject(intent.getStringExtra("key_title"), ShareUser.class);

        if (shareUser == null) {
            ToastUtils.showStatusToast(false, getString(R.string.s_unvalidata_shareId));
            getActivity().finish();
        }
    }

    LoginPresenter bindPresenter;

    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();
        immersionBar = ImmersionBar.with(this);
        immersionBar.c(true).d(false).a(true).a();
        nameInput = (EditText) findViewById2(R.id.nameInput);
        submitButton = (Button) findViewById2(R.id.submitButton);
        hintView = (TextView) findViewById2(R.id.hintView);
        messageView = (TextView) findViewById2(R.id.messageView);
        setClickById(R.id.submitButton);
        setClickById(R.id.hintView);
        bindPresenter = new LoginPresenter();
        // The name is set before the text watcher is attached at the end of this method, so the
        // pre-fill never reaches onTextChanged. The submit button is therefore enabled here, for
        // any non-empty name.
        if (shareUser != null) {
            nameInput.setText(shareUser.getUsername());
            nameInput.setSelection(nameInput.getText().toString().length());

            if (nameInput.getText().toString().length() > 0) {
                submitButton.setBackgroundResource(R.drawable.login_btn_selector);
                submitButton.setTextColor(Color.WHITE);
                submitButton.setEnabled(true);
            }
        }
        // Registering this fragment as the presenter's LoginListener is how bind results reach
        // onLoginSuccess and onLoginError.
        bindPresenter.setListener(this);
        nameInput.addTextChangedListener(this);

        setWlTitle(getString(R.string.s_ff_binding));

        findViewById2(R.id.fbId).setOnClickListener(new AccountBindClickListener( this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Submit is enabled only when the trimmed text has more than one character. For example,
        // "ab" enables it, while " a " trims to "a" (length 1) and gets the grey disabled style.
        if (nameInput.getText().toString().trim().length() > 1) {
            submitButton.setBackgroundResource(R.drawable.login_btn_selector);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(R.drawable.login_btn_sub_selector);
            submitButton.setTextColor(0xff666666);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Submit checks that the trimmed name has 2 to 32 characters and stores it in shareUser; a
        // 33-character name only raises the invalid-name toast. The hint view skips this check and
        // binds with the name already held, and any other id is ignored.
        if (v.getId() == R.id.submitButton) {
            String name = nameInput.getText().toString().trim();
            if (name.length() < 2 || name.length() > 32) {
                ToastUtils.showStatusToast(false, getString(R.string.s_invalid_ff_email));
                return;
            }
            shareUser.setUsername(name);
        } else if (v.getId() != R.id.hintView) {
            return;
        }
        bindAccount(shareUser);
    }

    public void bindAccount(ShareUser shareUser) {

        BaseApiRequest baseApiRequest;
        // The request is chosen by comparing the platform name with the Facebook, Twitter and
        // GooglePlus SDK NAME constants. Each request gets the presenter as its callback.
        if (shareUser.getPlatname().equals(Facebook.NAME)) {
            baseApiRequest = new FacebookLoginRequest(shareUser.getUsername(), shareUser.getPlatformid(), shareUser.getHeadurl(), bindPresenter);

        } else if (shareUser.getPlatname().equals(Twitter.NAME)) {
            baseApiRequest = new TwitterLoginRequest(shareUser.getUsername(), shareUser.getPlatformid(), shareUser.getHeadurl(), bindPresenter);


        } else if (shareUser.getPlatname().equals(GooglePlus.NAME)) {
            baseApiRequest = new GoogleLoginRequest(shareUser.getUsername(), shareUser.getPlatformid(), shareUser.getHeadurl(), bindPresenter);

        } else {
            // Any other platform registers through the presenter with area code, username, phone
            // and verification code, and returns before NetRequest.execute.
            bindPresenter.registerWithInvite(shareUser.getAreacode(), shareUser.getUsername(), shareUser.getPhone(), shareUser.getVcode());
            return;
        }
        NetRequest.execute(baseApiRequest);
    }

    @Override
    public void onLoginSuccess() {
        // getActivity() is null once the fragment is detached, so a late success is then ignored
        // entirely, including the dialog dismissal.
        if (getActivity() != null) {
            hideKeyboard(nameInput);
            getActivity().finish();
            ToastUtils.showStatusToast(true, getString(R.string.s_ff_login_success));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onLoginError(String error) {
        ToastUtils.showStatusToast(false, error);
        // The error is both toasted and kept on screen in messageView.
        messageView.setText(error);
        dismissLoadingDialog();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before registerAndShowTitle ran.
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
}
