/*
 * Receives ShareSDK results for a ShareHelper login. Every callback first dismisses the helper's
 * loading dialog if it is showing. Cancel and error report a localized message through
 * onShareError. Completion copies the user's name, icon and ID from the platform's database into
 * the helper's ShareUser and passes it on with the platform name.
 */
package com.prinetra.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;

import com.prinetra.R;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {
    final ShareHelper helper;

    ShareListener(ShareHelper shareHelper) {
        helper = shareHelper;
    }

    @Override
    public void onCancel(Platform p, int action) {
        if (helper.context != null) {
            if (helper.loadingDialog != null) {
                if (helper.loadingDialog.isShowing()) {
                    helper.loadingDialog.dismiss();
                }
            }
        }
        helper.callback.onShareError(helper.context.getString(R.string.loginres_oauth_cancel));
    }

    @Override
    public void onComplete(Platform p, int action, HashMap<String, Object> hashMap) {
        if (helper.context != null) {
            if (helper.loadingDialog != null) {
                if (helper.loadingDialog.isShowing()) {
                    helper.loadingDialog.dismiss();
                }
            }
        }

        // Relies on login having created helper.shareUser before calling showUser. That object is
        // filled in place and handed to the callback.
        PlatformDb platformDb = p.getDb();

        helper.shareUser.setUsername(platformDb.getUserName());
        helper.shareUser.setHeadurl(platformDb.getUserIcon());
        helper.shareUser.setPlatformid(platformDb.getUserId());

        helper.callback.onUserLoaded(p.getName(), helper.shareUser);
    }

    /**
     * The Throwable is not passed on, so callers only see the generic failure string.
     */
    @Override
    public void onError(Platform p, int action, Throwable t) {
        if (helper.context != null) {
            if (helper.loadingDialog != null) {
                if (helper.loadingDialog.isShowing()) {
                    helper.loadingDialog.dismiss();
                }
            }
        }
        helper.callback.onShareError(helper.context.getString(R.string.loginres_oauth_fail));

    }
}
