/*
 * Applies the outcome of a comment submission to the presenter's dialogs, but only while the
 * comment dialog is still showing. On success it clears the input, shows a success toast, closes
 * both dialogs and posts OnCommentSucess on the default EventBus. On failure it shows the server's
 * message and closes only the loading dialog, which leaves the comment dialog and its text open.
 */
package com.prinetra.comment;

import com.prinetra.R;
import com.prinetra.event.OnCommentSucess;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class CommentResultTask implements Runnable {
    final ReaderCommentPresenter presenter;
	final Wf_BaseBean bean;
	
	CommentResultTask(ReaderCommentPresenter commentPresenter, Wf_BaseBean bean) {
		presenter = commentPresenter;
		this.bean = bean;
	}

	@Override
	public void run() {
		if (presenter.commentDialog.isShowing()) {
			if (bean.isSucess()) {
				if (presenter.inputEdit != null) {
					presenter.inputEdit.setText("");
				}
				ToastUtils.showStatusToast(true, presenter.activity.getString(R.string.loginres_note_comment_success));
				presenter.loadingDialog.dismiss();
				presenter.commentDialog.dismiss();
				EventBus.getDefault().post(new OnCommentSucess());
			} else {
				ToastUtils.showStatusToast(false, bean.getMessage());
				presenter.loadingDialog.dismiss();
			}
		}
	}
}
