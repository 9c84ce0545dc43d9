/*
 * Handles the server reply to a third-party platform login, given the ShareUser and the platform
 * name. A successful result parsed as a nickname bean with an empty name sends the user to screen
 * 26 with the ShareUser as JSON; any other name continues through the owner's loginWithPlatform.
 * Every other outcome dismisses loadingDialog4, and the ones that still have an activity also show
 * an error toast.
 */
package com.prinetra.ui2;

import android.text.TextUtils;

import com.prinetra.commont.bean.Bean_NickName;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.ErrorMessageMap;
import com.prinetra.utils.DialogHelper;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ShareLoginCallback implements ResultCallback {
    final ShareUser user;
    final LoginFragment owner;
    final String platName;

    ShareLoginCallback(LoginFragment paramLoginFragment, ShareUser paramShareUser, String paramString) {
        this.owner = paramLoginFragment;
        this.user = paramShareUser;
        this.platName = paramString;
    }

    @Override
    public void onResult(Wf_BaseBean result)
    {
        // Unlike the phone login callback, this one dismisses the dialog even when the fragment is
        // detached.
        if (owner.getActivity() == null) {
            DialogHelper.dismissDialog(this.owner.loadingDialog4);
            return;
        }
        else if (result.isSucess()) {
            // A success with a null result dismisses the dialog and shows w4.
            if (((UserBeans.User_LoginRes) result).getResult() != null) {
                Bean_NickName localBean_NickName = JsonUtils.parseObject(((UserBeans.User_LoginRes)result).getResult(), Bean_NickName.class);
                if (TextUtils.isEmpty(localBean_NickName.getName())) {
                    // The platform is set before serializing, so screen 26 receives it inside the
                    // JSON.
                    this.user.setPlatname(this.platName);
                    this.owner.startNomalActivityWithTitle(26, JsonUtils.toJson(user));
                    DialogHelper.dismissDialog(this.owner.loadingDialog4);
                    return;
                }
                // The dialog stays up here, because loginWithPlatform continues the flow.
                this.owner.loginWithPlatform(this.platName, this.user);
                return;
            }
            DialogHelper.dismissDialog(this.owner.loadingDialog4);
            ToastUtils.showStatusToast(false, owner.getString(R.string.w4));
        } else {
            DialogHelper.dismissDialog(this.owner.loadingDialog4);
            // Same message priority as the other callbacks: the mapped wf_code text, then the
            // server message, then w4.
            String errMsg = ErrorMessageMap.get(result.getWf_code());
            if (errMsg==null) {
                if (result.getMessage() != null) {
                    errMsg = result.getMessage();
                } else {
                    errMsg = owner.getString(R.string.w4);
                }
            }
            ToastUtils.showStatusToast(false, errMsg);
        }
    }
}
