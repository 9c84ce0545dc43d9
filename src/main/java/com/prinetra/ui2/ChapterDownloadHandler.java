/*
 * Runs on its looper and turns download status codes into UI updates on the chapter list screen.
 * Codes 105, 106, 107 and 103 set that same code on the progress bar and show a failure toast
 * built from string resources. Code 110 only refreshes the chapter adapter, and any other code is
 * ignored.
 */
package com.prinetra.ui2;

import android.os.Handler;
import android.os.Message;

import com.prinetra.R;

import org.elrivex.mini.util.ToastUtils;

final class ChapterDownloadHandler extends Handler {

    ChapterListActivity fragment;

    ChapterDownloadHandler(ChapterListActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 105) {
            fragment.progressBar.setState(105);
            ToastUtils.showStatusToast(false, (fragment.getContext().getString(R.string.login_binded_account)));
        } else if (msg.what == 106) {
            fragment.progressBar.setState(106);
            ToastUtils.showStatusToast(false, (fragment.getContext().getString(R.string.user_stop)));
        } else if (msg.what == 107) {
            fragment.progressBar.setState(107);
            // Two string resources are joined with no separator between them.
            ToastUtils.showStatusToast(false, (fragment.getContext().getString(R.string.day_unselect)+fragment.getContext().getString(R.string.nodiamond)));
        } else if (msg.what == 103) {
            fragment.progressBar.setState(103);
            ToastUtils.showStatusToast(false, (fragment.getContext().getString(R.string.network_error)));
        } else if (msg.what == 110) {
            fragment.chapterAdapter.notifyDataSetChanged();
        }
    }
}
