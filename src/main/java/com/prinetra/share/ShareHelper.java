/*
 * Starts a ShareSDK third-party login and hands the results to a ShareCallback. login shows a
 * loading dialog, creates a fresh ShareUser and asks the platform for the user's profile.
 * ShareListener reads this helper's package-visible fields to fill the user, close the dialog and
 * call back.
 */
package com.prinetra.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.prinetra.R;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.ui.LoadingDialog;

public class ShareHelper {
    private Platform platform;
    Context context;
    ShareUser shareUser;
    PlatformActionListener listener = new ShareListener(this);
    LoadingDialog loadingDialog;
    ShareCallback callback;

    public ShareHelper(Context context,ShareCallback callback) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage(context.getString(R.string.commonres_loading_doing));
        this.callback = callback;
    }

    public void login(String name) {
        platform = ShareSDK.getPlatform(name);

        // An unknown platform name returns quietly, with no dialog and no callback.
        if (platform == null) {
            return;
        }

        if (context != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        // Removing a valid cached account makes showUser authorize again instead of reusing the
        // old session.
        if (platform.isAuthValid() && platform.getDb().getUserId() != null) {
            platform.removeAccount(true);
        }

        shareUser = new ShareUser();
        platform.setPlatformActionListener(listener);
        platform.showUser(null);
    }

}
