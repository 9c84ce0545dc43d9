/*
 * Handles the server reply to a login made with a phone number and verification code. On success
 * with a result, the result is parsed as a nickname bean. An empty name opens screen 26 with a
 * phone ShareUser built from a generated nickname, the stored location code, the phone number and
 * the code. A non-empty name passes the same values to the owner's
 * loginValidator.registerWithInvite. Failures dismiss the loading dialog and show an error
 * message.
 */
package com.prinetra.ui2;

import android.text.TextUtils;

import com.prinetra.commont.bean.Bean_NickName;
import com.prinetra.commont.bean.ShareUser;
import com.prinetra.commont.bean.UserBeans;
import com.prinetra.commont.ErrorMessageMap;
import com.prinetra.config2.AppSettings;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PhoneLoginCallback implements ResultCallback {
    
    final String phone;
    final String code;
    
    final LoginFragment owner;

    PhoneLoginCallback(LoginFragment paramLoginFragment, String paramString1, String paramString2) {
        this.owner = paramLoginFragment;
        this.phone = paramString1;
        this.code = paramString2;
    }

    @Override
    public void onResult(Wf_BaseBean result)
    {
        // A reply after detachment is dropped without touching the dialog or any view.
        if (owner.getActivity() == null) {
            return;
        }
        else if (result.isSucess())
        {
            // A success with a null result dismisses the loading dialog and shows the generic w4 message.
            if (((UserBeans.User_LoginRes)result).getResult() != null)
            {
                Bean_NickName bean = JsonUtils.parseObject(((UserBeans.User_LoginRes)result).getResult(), Bean_NickName.class);

                if (TextUtils.isEmpty(bean.getName()))
                {
                    // The ShareUser travels to screen 26 as JSON; the loading dialog is not
                    // dismissed on this branch or the registerWithInvite branch.
                    ShareUser shareuser = new ShareUser();
                    shareuser.setPlatname("phone");
                    shareuser.setUsername(owner.generateNickname(phone));
                    shareuser.setAreacode(AppSettings.getInstance().getLocationCode());
                    shareuser.setPhone(phone);
                    shareuser.setVcode(code);
                    owner.startNomalActivityWithTitle(26, JsonUtils.toJson(shareuser));
                    return;
                } else {
                    owner.loginValidator.registerWithInvite(AppSettings.getInstance().getLocationCode(), owner.generateNickname(phone), phone, code);
                    return;
                }
            } else {
                owner.dismissLoadingDialog();
                ToastUtils.showStatusToast(false, owner.getString(R.string.w4));
            }
        }
        else {
            owner.dismissLoadingDialog();
            // Message priority: the mapped text for the wf_code, then the server message, then w4.
            // Example: an unmapped code with a null message shows w4.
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
