/*
 * Feedback form screen. Setup wires the inputs and buttons, builds three dialogs and sends a
 * welfare request whose callback fills the header and dialog texts. Each text edit refreshes a
 * whitespace-free character count. It also enables submit only while both content and contact are
 * non-empty. Submitting sends the feedback with a FeedBackSubmitCallback and shows the full-screen
 * wait dialog, which that callback chain later dismisses and follows with a reward dialog, a toast
 * or another screen.
 */
package com.prinetra.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.FeedbackDetailRequest;
import com.prinetra.request.WelfareRequest;
import com.prinetra.ui.CustomViewDialog;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.MessageDialog;

import org.elrivex.mini.fragment.LayoutFragment;
import org.elrivex.mini.util.ActivityTransitions;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class FeedBackFragment extends LayoutFragment implements TextWatcher, ResultCallback
{
    /**
     * The views and dialogs are package-visible so the callback classes in this package can fill,
     * show and dismiss them.
     */
    ImageView          topImage;
    TextView           topInfo;
    EditText           contentInput;
    EditText           contactInput;
    com.gyf.barlibrary.e    immersionBar;
    Button             submitButton;
    /**
     * Shown while a submission is in flight; FeedBackSubmitCallback or FeedBackResultCallback
     * dismisses it.
     */
    FullscreenMessageDialog submitDialog;
    /**
     * Shown when feedback_reward is tapped; FeedBackInfoCallback sets its message and adds one
     * text row per extra line.
     */
    CustomViewDialog   activityDialog;
    /**
     * Shown after a successful reward request; its message is the reward info from the welfare
     * response.
     */
    MessageDialog      rewardDialog;
    TextView           countText;
    
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_feedback;
    }
    
    @Override
    public void registerAndShowTitle()
    {
        super.registerAndShowTitle();
        View info_root = (View) findViewById2(R.id.feedback_message);
        immersionBar = com.gyf.barlibrary.e.a(this);
        immersionBar.c(true).d(false).a(true).a();
        immersionBar.a(getActivity(),info_root);
        contentInput = (EditText) findViewById2(R.id.feedback_message_input);
        contactInput = (EditText) findViewById2(R.id.feedback_contact_input);
        submitButton = (Button) findViewById2(R.id.feedback_submit_button);
        countText = (TextView) findViewById2(R.id.feedback_message_count);
        topImage = (ImageView) findViewById2(R.id.feedback_topimage);
        topInfo = (TextView) findViewById2(R.id.feedback_topinfo);
        findViewById2(R.id.feedback_reward).setOnClickListener(this);
        findViewById2(R.id.feedback_action).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Starts disabled; onTextChanged enables it once both inputs hold text.
        submitButton.setEnabled(false);
        contentInput.addTextChangedListener(this);
        contactInput.addTextChangedListener(this);
        submitDialog = new FullscreenMessageDialog(getActivity());
        submitDialog.setMessage(getString(R.string.hint_feedback));
        activityDialog = new CustomViewDialog(getActivity());
        rewardDialog = new MessageDialog(getActivity());
        // FeedBackInfoCallback fills topImage, topInfo and both dialogs when this returns, and
        // does nothing if the fragment has detached by then.
        NetRequest.execute(new WelfareRequest(new FeedBackInfoCallback(this)));
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
        // The count strips all whitespace first, e.g. "a b\nc" shows 3; submit applies the same
        // stripping to its 20-character minimum.
        countText.setText(contentInput.getText().toString().replaceAll("\\s*|\t|\r|\n", "").length() + "");
        // The watcher is attached to both inputs, so an edit to either one re-evaluates this
        // check; if either is empty, submit is greyed and disabled.
        if (TextUtils.isEmpty(contentInput.getText()) || TextUtils.isEmpty(contactInput.getText())) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.button_fillet_gray);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.button_fillet_blue);
        }
    }
    
    @Override
    public void afterTextChanged(final Editable s)
    {
    
    }
    
    @Override
    public void onClick(View v){
        super.onClick(v);
        if (v.getId() == R.id.feedback_submit_button) {
            // The stripped content is both checked and sent, so spaces and line breaks do not
            // count towards the minimum and are not part of the submitted text.
            String content = contentInput.getText().toString().replaceAll("\\s*|\t|\r|\n", "");
            if (content.length() < 20) {
                ToastUtils.showStatusToast(false, getString(R.string.hint_feedback_limit));
                return;
            }
            // Guests submit with a null openid and username; only a logged-in user's identity is
            // attached.
            String openid = null;
            String username = null;
            if (AppSettings.getInstance().isLoggedIn()) {
                openid = AppSettings.getInstance().getUser().getOpenid();
                username = AppSettings.getInstance().getUser().getUsername();
            }
            NetRequest.execute(new FeedbackDetailRequest(openid, username, contactInput.getText().toString().trim(),
                    content, new FeedBackSubmitCallback(this)));
            // The wait dialog stays up until a callback in the submit chain dismisses it.
            if (!submitDialog.isShowing()) {
                submitDialog.show();
            }
        } else if (v.getId() == R.id.feedback_reward) {
            if (!activityDialog.isShowing()) {
                activityDialog.show();
            }
        }else if(v.getId() == R.id.feedback_action){
            getActivity().finish();
            ActivityTransitions.applyExitTransition(getActivity());
        }
    }
    
    @Override
    public void onDestroy()
    {
        // immersionBar is assigned in registerAndShowTitle, so the null check covers teardown when
        // that setup did not run.
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.b();
        }
    }
    
    /**
     * Required by ResultCallback; the fragment's requests report to the separate callback classes
     * instead, so this has nothing to do.
     */
    @Override
    public void onResult(final Wf_BaseBean data)
    {
    }
}
