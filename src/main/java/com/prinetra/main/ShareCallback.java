/*
 * Share-result listener for the normal activity. Cancel and error each show a failure toast.
 * Completion shows a success toast and then requests a share award from the server, with the reply
 * handled by ShareAwardCallback.
 */
package com.prinetra.main;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.prinetra.request.ShareAwardRequest;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {
    final WL_NomalActivity activity;

    ShareCallback(WL_NomalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.share_cancle_msg));
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showStatusToast(true, AppContext.getContext().getString(R.string.share_success_msg));


        // The award is requested only after a completed share, never on cancel or error, and
        // whichever platform reported it.
        NetRequest.execute(new ShareAwardRequest(new ShareAwardCallback(this)));
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showStatusToast(false, AppContext.getContext().getString(R.string.share_faile_msg));
    }

}
