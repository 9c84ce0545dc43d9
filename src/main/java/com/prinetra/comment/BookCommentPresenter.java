/*
 * Lets a logged-in user post a comment on a book. showCommentDialog opens an input dialog and
 * remembers the book, onInputConfirmed checks the text and sends an add-comment request, and
 * onResult passes the response to a CommentResultRunnable on the main thread. That runnable reads
 * commentDialog, loadingDialog, commentInput and activity directly, so these fields are shared
 * package state. A user who is not logged in gets a toast, and page 3 opens instead.
 */
package com.prinetra.comment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.request.AddCommentRequest;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.InputDialog;
import com.prinetra.ui.InputDialogListener;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class BookCommentPresenter extends ActivityPresenter implements InputDialogListener,ResultCallback {

	
	Bean_Book book;
	InputDialog commentDialog;
	FullscreenMessageDialog loadingDialog;
	/**
	 * Strong reference used for string lookups, held alongside the soft reference in the base
	 * class.
	 */
	Activity activity;
	public BookCommentPresenter(Activity act) {
		super(act);
	this.activity = act;
		commentDialog = new InputDialog(act);
		loadingDialog = new FullscreenMessageDialog(act);
		loadingDialog.setMessage(act.getString(R.string.wl_message_post_comment));
	}
	
	EditText commentInput;
	@Override
	public void onInputConfirmed(Dialog dialog, EditText input) {
		commentInput = input;
		if(TextUtils.isEmpty(input.getText().toString())){
			ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_comment_empty));
		}else{
			// The text must be non-empty and at least 5 characters long: "good" (4) gets the
			// too-short toast and sends no request.
			if(input.getText().toString().length()>=5){
				loadingDialog.show();
				if(book!=null){
					NetRequest.execute(new AddCommentRequest(book.getNovelid(),
							input.getText().toString(),
							AppSettings.getInstance().getUser().getOpenid(),this));
				}
				
			}else{
				ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_comment_to_shot));
			}
		}
		
	}
	
	public void showCommentDialog(Bean_Book book) {
		if(AppSettings.getInstance().isLoggedIn()){ 
			commentDialog.setTitleText(activity.getString(R.string.wl_message_comment_to_book)+book.getBookname());
			commentDialog.setHint(activity.getString(R.string.wl_message_input_comment));
			commentDialog.setListener(BookCommentPresenter.this);
			commentDialog.show();
			// onInputConfirmed reads this book when the user confirms, so it must be the book whose
			// title the dialog shows.
			this.book = book;
		}else{
			ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_login_when_comment));
			openPage(3, "");
		} 
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		ReaderLog.log(this, result.toString());
		// Posting to the main looper lets the runnable work with dialogs and toasts on the UI
		// thread, whatever thread delivers the result.
		new Handler(Looper.getMainLooper()).post(new CommentResultRunnable(this, result));
	}


}
