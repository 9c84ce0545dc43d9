/*
 * Handles the area-code response for BindPhoneFragment. On success it stores the default region's
 * label and code in AppSettings and displays the label. On failure it closes the screen, since
 * sending and submitting both refuse to run without a stored code.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_PhoneAreaCode;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class AreaCodeCallback implements ResultCallback {
    final BindPhoneFragment fragment;
    AreaCodeCallback(BindPhoneFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        // A response that arrives after the fragment has left its activity is ignored.
        if(fragment.getActivity()==null){
            return ;
        }
            if(bean.isSucess()){
                Bean_PhoneAreaCode areaCode=((ListBean.Phone_AreaCode)bean).getResult();
                // The label has the form "<abbreviation> +<code>"; for example, abbreviation "AB"
                // and code "12" give "AB +12".
                AppSettings.getInstance().setLocation(areaCode.getDefaultAbbName()+" +"+areaCode.getDefaultAreaCode());
                AppSettings.getInstance().setLocationCode(areaCode.getDefaultAreaCode());
                fragment.areaCodeView.setText(AppSettings.getInstance().getLocation());
            }else {
                fragment.getActivity().finish();
            }
    }
}
