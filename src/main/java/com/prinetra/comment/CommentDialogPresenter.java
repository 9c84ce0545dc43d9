/*
 * Lets a logged-in user reply to an existing comment. showCommentDialog opens an input dialog
 * titled with the commenter's name and stores the comment, onInputConfirmed checks the text and
 * sends an add-reply request carrying the comment's novel and comment ids, and onResult passes the
 * response to a CommentDialogRunnable on the main thread. That runnable reads commentDialog,
 * loadingDialog, inputEdit and activity straight from this object. Without a login the user gets a
 * toast, and page 3 opens.
 */
package com.prinetra.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.request.AddReplyRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.InputDialog;
import com.prinetra.ui.InputDialogListener;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class CommentDialogPresenter extends ActivityPresenter implements InputDialogListener,ResultCallback {

	
	Bean_Comment comment;
	InputDialog commentDialog;
	FullscreenMessageDialog loadingDialog;
	Activity activity;
	/**
	 * The last confirmed input field, kept so that a successful reply can clear it.
	 */
	EditText inputEdit;
	public CommentDialogPresenter(Activity act) {
		super(act);
		
		this.activity = act;
		commentDialog = new InputDialog(act);
		loadingDialog = new FullscreenMessageDialog(act);
		loadingDialog.setMessage(act.getString(R.string.wl_message_post_reply));
	}
	
	
	@Override
	public void onInputConfirmed(Dialog dialog, EditText input) {
		inputEdit = input;
		if(TextUtils.isEmpty(input.getText().toString())){
			ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_reply_empty));
		}else{
			// Replies need at least 5 characters: "ok" gets the too-short toast, while "thanks!"
			// (7) shows the loading dialog and is sent.
			if(input.getText().toString().length()>=5){
				loadingDialog.show();
				if(comment!=null){
					NetRequest.execute(new AddReplyRequest(comment.getNovelID(),
							comment.getCmtID(),
							input.getText().toString(),
							AppSettings.getInstance().getUser().getOpenid(),this));
				}
				
			}else{
				ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_reply_too_short));
			}
		}
		
	}
	
	public void showCommentDialog(Bean_Comment commentbean) {
		if(AppSettings.getInstance().isLoggedIn()){ 
			commentDialog.setTitleText(activity.getString(R.string.wl_message_reply_to_who)+commentbean.getUserName());
			commentDialog.setHint(activity.getString(R.string.wl_hint_input_reply));
			commentDialog.setListener(CommentDialogPresenter.this);
			commentDialog.show();
			// onInputConfirmed replies to this comment, so it must match the name shown in the title.
			this.comment = commentbean;
		}else{
			ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_login_when_reply));
			openPage(3, "");
		} 
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		ReaderLog.log(this, result.toString());
		 
		// Posting to the main looper keeps the dialog and toast updates on the UI thread,
		// whichever thread delivers the result.
		new Handler(Looper.getMainLooper()).post(new CommentDialogRunnable(this, result)); 
	}


}
