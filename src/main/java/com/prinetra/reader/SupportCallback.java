/*
 * Handles the reply to the support request sent from ReaderBookInfoFragment. After closing the
 * fragment's loading dialog, it treats success and error code -502 alike: the book is marked
 * supported, a flag with TimeUtils.getExpireTime() is stored, SupportSucess is posted and the
 * header switches to the supported label and icon. Any other failure only shows an error toast.
 */
package com.prinetra.reader;

import com.prinetra.config2.AppSettings;
import com.prinetra.event.SupportSucess;
import com.prinetra.utils.DialogHelper;
import com.prinetra.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class SupportCallback implements ResultCallback {
    final ReaderBookInfoFragment owner;

    SupportCallback(ReaderBookInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        DialogHelper.dismiss(owner.loadingDialog6);
        if (bean.isSucess()) {
            owner.book.setSupport(true);
            AppSettings.getInstance().setSupportFlag(owner.book.getNovelid(), TimeUtils.getExpireTime());
            EventBus.getDefault().post(new SupportSucess());
            ToastUtils.showStatusToast(true, owner.getString(R.string.support_hint));
        } else {
            // Unlike success, this path shows a failure toast with support_repeat, and it posts
            // the event after the toast.
            if (bean.getWf_code() == -502) {  //相当于书籍已经支持了
                owner.book.setSupport(true);
                AppSettings.getInstance().setSupportFlag(owner.book.getNovelid(), TimeUtils.getExpireTime());
                ToastUtils.showStatusToast(false, owner.getString(R.string.support_repeat));
                EventBus.getDefault().post(new SupportSucess());
            } else {
                ToastUtils.showStatusToast(false, owner.getString(R.string.support_error_hint));
                return;
            }
        }
        owner.supportLabel.setText(owner.getString(R.string.have_support));
        owner.supportIcon.setImageResource(R.drawable.review_rewarded);
    }
}
