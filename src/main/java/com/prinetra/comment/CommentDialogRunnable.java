/*
 * Applies a reply result on the main thread. On success it clears the input, shows a toast, closes
 * both dialogs and posts OnCommentSucess. On failure it shows the server message and closes only
 * the loading dialog, so the user can edit the text and try again.
 */
package com.prinetra.comment;

import com.prinetra.event.OnCommentSucess;
import com.prinetra.mainapp.R;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class CommentDialogRunnable implements Runnable{
	
	final CommentDialogPresenter presenter;
	final Wf_BaseBean bean;
	CommentDialogRunnable(CommentDialogPresenter presenter, Wf_BaseBean bean) {
		this.presenter = presenter;
		this.bean = bean;
	}

	@Override
	public void run() {
		// A result that arrives after the input dialog has been closed is ignored.
		if(presenter.commentDialog.isShowing()){
			if(bean.isSucess()){
				if(presenter.inputEdit!=null){
					presenter.inputEdit.setText("");
				}
				ToastUtils.showStatusToast(true, presenter.activity.getString(R.string.wl_message_reply_success));
				presenter.loadingDialog.dismiss();
				presenter.commentDialog.dismiss();
				EventBus.getDefault().post(new OnCommentSucess());
			}else{
				ToastUtils.showStatusToast(false, bean.getMessage());
				presenter.loadingDialog.dismiss();
			}
			
		}
	}

}
