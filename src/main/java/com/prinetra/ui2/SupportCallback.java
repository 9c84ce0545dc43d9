/*
 * Handles the reply to a support request from the book detail fragment, first dismissing the
 * loading dialog. Success and code -502 both mark the book as supported, store a support flag with
 * an expiry from TimeUtils and post a SupportSucess event. The two cases differ only in their
 * toast. Any other failure shows an error toast and changes nothing.
 */
package com.prinetra.ui2;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.SupportSucess;
import com.prinetra.utils.DialogHelper;
import com.prinetra.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class SupportCallback implements ResultCallback {
    final BookDetailFragment fragment;

    SupportCallback(BookDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        DialogHelper.dismiss(this.fragment.loadingDialog2);
        if (bean.isSucess()) {
            this.fragment.book.setSupport(true);
            AppSettings.getInstance().setSupportFlag(this.fragment.bookId, TimeUtils.getExpireTime());
            EventBus.getDefault().post(new SupportSucess());
            ToastUtils.showStatusToast(true, this.fragment.getString(R.string.kn));
        } else {
            // -502: the book was already supported
            if (bean.getWf_code() == -502) {
                this.fragment.book.setSupport(true);
                AppSettings.getInstance().setSupportFlag(this.fragment.bookId, TimeUtils.getExpireTime());
                ToastUtils.showStatusToast(false, this.fragment.getString(R.string.kr));
                EventBus.getDefault().post(new SupportSucess());
            } else {
                ToastUtils.showStatusToast(false, this.fragment.getString(R.string.ko));
            }

        }
    }
}
