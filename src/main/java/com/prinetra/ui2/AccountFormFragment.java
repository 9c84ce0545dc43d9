/*
 * Shows a three-field feedback form and sends it to the server. registerAndShowTitle binds the
 * inputs and builds the progress dialog, so it must run before any submit or pause. A click on the
 * submit button checks that the first field is filled. submitForm then sends a FeedbackRequest
 * with the fragment itself as callback and shows the dialog. onResult reports the outcome with a
 * status toast, closes the host activity on success and dismisses the dialog.
 */
package com.prinetra.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.gyf.barlibrary.ImmersionBar;
import com.prinetra.R;
import com.prinetra.main.WL_NomalActivity;
import com.prinetra.request.FeedbackRequest;
import com.prinetra.ui.FullscreenMessageDialog;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class AccountFormFragment extends LayoutFragment implements ResultCallback {
    ImmersionBar statusBar;
    EditText firstInput;
    EditText secondInput;
    EditText thirdInput;
    FullscreenMessageDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_form;
    }
    public void submitForm(String contact, String cantactBy, String content){
        FeedbackRequest feedbackRequest = new FeedbackRequest(contact, cantactBy, content, this);
        NetRequest.execute(feedbackRequest);
        // The request is queued first; the isShowing check keeps a repeated submit from calling
        // show on a dialog already on screen.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    @Override
    public void onResult(Wf_BaseBean response) {
        // When the fragment is no longer attached, the result is dropped: no toast, no finish and
        // no dialog dismissal.
        if(getActivity()==null){
            return;
        }
        boolean flag = false;
        // Starts as the failure message with flag false; only a successful response switches both,
        // so every other response shows the failure toast.
        int msgid = R.string.message_send_fail;
        if (response.isSucess()) {
            flag = true;
            msgid = R.string.message_send_success;
            if (getActivity() != null) {
                if (!isDetached()) {
                    getActivity().finish();
                }

            }
        }
        ToastUtils.showStatusToast(flag, getString(msgid));
        if (getActivity() != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    public void registerAndShowTitle() {
        super.registerAndShowTitle();

        statusBar = ImmersionBar.with(this);
        statusBar.c(true).d(false).a(true).a();
        // If the host activity is not a WL_NomalActivity, the cast throws and the exception is
        // ignored, so the title below is still set.
        try{
            ((WL_NomalActivity) getActivity()).showServiceButton();
        }catch (Exception e){

        }
        setWlTitle(getString(R.string.menu_service));
        setClickById(R.id.form_submit);
        firstInput = (EditText) findViewById2(R.id.first_input);
        secondInput = (EditText) findViewById2(R.id.second_input);
        thirdInput = (EditText) findViewById2(R.id.third_input);
        progressDialog = new FullscreenMessageDialog(getActivity());
        progressDialog.setMessage(getString(R.string.submit_content_tip));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.form_submit) {
            String first = firstInput.getText().toString();
            if (TextUtils.isEmpty(first)) {
                ToastUtils.showStatusToast(false, getString(R.string.error_contact_empty));
                return;
            }
            // The first input goes in as content, while the second and third become contact and
            // cantactBy, in submitForm's parameter order.
            submitForm(secondInput.getText().toString(),thirdInput.getText().toString(),first);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (statusBar != null)
            statusBar.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        // progressDialog is created in registerAndShowTitle, so this assumes that has run;
        // dismissing here keeps the dialog off a paused screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
