/*
 * Applies a book-comment result on the main thread, but only while the comment dialog is still
 * showing. Success clears the input, shows a toast, closes both dialogs and posts OnCommentSucess.
 * Failure shows a fixed error string rather than the server message and closes only the loading
 * dialog, so the text stays for another try.
 */
package com.prinetra.comment;

import com.prinetra.event.OnCommentSucess;
import com.prinetra.mainapp.R;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class CommentResultRunnable implements Runnable{
	
	final BookCommentPresenter presenter;
	final Wf_BaseBean bean;
	CommentResultRunnable(BookCommentPresenter presenter, Wf_BaseBean bean) {
		this.presenter = presenter;
		this.bean = bean;
	}

	@Override
	public void run() {
		if(presenter.commentDialog.isShowing()){
			if(bean.isSucess()){
				if(presenter.commentInput!=null){
					presenter.commentInput.setText("");
				}
				ToastUtils.showStatusToast(true, presenter.activity.getString(R.string.wl_message_commit_comment_sucess));
				presenter.loadingDialog.dismiss();
				presenter.commentDialog.dismiss();
				EventBus.getDefault().post(new OnCommentSucess());
			}else{
				ToastUtils.showStatusToast(false, presenter.activity.getString(R.string.wl_message_commit_comment_error));
				presenter.loadingDialog.dismiss();
			}
			
		}
	}

}
