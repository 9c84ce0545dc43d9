/*
 * Posts a danmu from the reader. showReplyDialog opens an input dialog for a logged-in user and
 * stores the book and chapter. onInputConfirmed checks the text, sends an add-danmu request and at
 * once shows the text in the reader through sendDanmu. onResult posts a CommentResultTask to the
 * main thread. A user who is not logged in gets a toast, and page 3 opens.
 */
package com.prinetra.comment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.config2.AppSettings;
import com.prinetra.mainapp.R;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.util.ReaderLog;
import com.prinetra.request.AddDanmuRequest;
import com.prinetra.ui.FullscreenMessageDialog;
import com.prinetra.ui.InputDialog;
import com.prinetra.ui.InputDialogListener;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

public class ReaderCommentPresenter extends ActivityPresenter implements InputDialogListener,ResultCallback {

	
	Bean_Book book;
	String chapterId;
	InputDialog commentDialog;
	FullscreenMessageDialog loadingDialog;
	/**
	 * Kept as the concrete WL_Reader type so that sendDanmu can be called on it.
	 */
	WL_Reader activity;
	public ReaderCommentPresenter(WL_Reader activity) {
		super(activity);
		
		commentDialog = new InputDialog(activity);
		loadingDialog = new FullscreenMessageDialog(activity);
		loadingDialog.setMessage(activity.getString(R.string.wl_message_commit_dammu));
		this.activity = activity;
	}
	
	EditText inputEdit;
	@Override
	public void onInputConfirmed(Dialog dialog, EditText input) {
		inputEdit = input;
		if(TextUtils.isEmpty(input.getText().toString())){
			ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_dammu_empty));
		}else{
			// The text needs at least 5 characters: "nice" (4) is rejected, while "great book" is
			// sent.
			if(input.getText().toString().length()>=5){
				loadingDialog.show();
				if(book!=null){
					NetRequest.execute(new AddDanmuRequest(book.getNovelid(),
							chapterId,
							input.getText().toString(),
							AppSettings.getInstance().getUser().getOpenid(),this));
					 
				}
				// The local display does not depend on the request: it runs whether or not a book
				// was set, and any exception it throws is ignored.
				try{
					activity.sendDanmu(input.getText().toString());
				}catch(Exception e){
					
				}
			}else{
				ToastUtils.showStatusToast(false, activity.getString(R.string.wl_message_dammu_too_short));
			}
		}
		
	}
	
	/**
	 * Only a logged-in user gets the dialog. Book and chapterId are both kept for onInputConfirmed.
	 */
	public void showReplyDialog(Bean_Book book,String chapterId) {
		if(AppSettings.getInstance().isLoggedIn()){
			commentDialog.setTitleText(activity.getString(R.string.wl_title_dammu)+book.getBookname());
			commentDialog.setHint(activity.getString(R.string.wl_message_speak_something));
			commentDialog.setListener(ReaderCommentPresenter.this);
			commentDialog.show();
			this.book = book;
			this.chapterId = chapterId;
		}else{
			ToastUtils.showStatusToast(false,activity.getString(R.string.wl_message_need_login));
			openPage(3, "");
		} 
	}

	@Override
	public void onResult(Wf_BaseBean result) {
		ReaderLog.log(this, result.toString());
		// Posted to the main looper so the task can work with dialogs on the UI thread, whichever
		// thread delivers the result.
		new Handler(Looper.getMainLooper()).post(new CommentResultTask(this, result)); 
	}

	String replyText = null;

}
