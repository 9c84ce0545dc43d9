/*
 * Handles the server's answer to the menu's support request. On success, or on code -502, it marks
 * the menu's book as supported, records today's date for the novel in AppSettings and posts
 * SupportSucess; on -502 the server's own message is toasted. Any other failure shows a no-network
 * toast, and only when the network is unavailable.
 */
package com.prinetra.reader.dialog;

import com.prinetra.R;
import com.prinetra.config2.AppSettings;
import com.prinetra.event.SupportSucess;
import com.prinetra.utils.AppContext;
import com.prinetra.utils.DialogHelper;
import com.prinetra.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.NetworkUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class SupportCallback implements ResultCallback {
	final ReaderMenuDialog menu;

	SupportCallback(ReaderMenuDialog menu) {
		this.menu = menu;
	}

	@Override
	public void onResult(Wf_BaseBean data) {
		// Dismissed first, so the loading dialog closes whatever the outcome.
		DialogHelper.dismiss(menu.loadingDialog);
		if(data.isSucess()){
			menu.book.setSupport(true);
			AppSettings.getInstance().setSupportFlag(menu.book.getNovelid(), TimeUtils.getToday());
			EventBus.getDefault().post(new SupportSucess());
			ToastUtils.showStatusToast(true, menu.readerActivity.getString(R.string.book_supported_send));
		}else if(data.getWf_code()==-502){
			menu.book.setSupport(true);
			AppSettings.getInstance().setSupportFlag(menu.book.getNovelid(), TimeUtils.getToday());
			ToastUtils.showStatusToast(false, data.getMessage());
			EventBus.getDefault().post(new SupportSucess());
		} else if (!NetworkUtils.getNetworkInfo(menu.readerActivity).isAvailable()) {
			ToastUtils.showStatusToast(false,AppContext.getInstance().getString(R.string.chapter_nonet));
		}
	}
}
