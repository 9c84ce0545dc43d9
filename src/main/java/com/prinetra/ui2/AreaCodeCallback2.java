/*
 * Handles the reply to an area-code lookup for the login screen. On success it stores the returned
 * default abbreviation and area code in AppSettings and shows the combined location on the owner's
 * area-code text. On failure it stores and shows a fixed fallback pair. A reply that arrives after
 * the fragment has lost its activity is ignored.
 */
package com.prinetra.ui2;

import android.widget.TextView;

import com.prinetra.commont.bean.Bean_PhoneAreaCode;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.Phone_AreaCode;
import com.prinetra.config2.AppSettings;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class AreaCodeCallback2 implements ResultCallback {
    
    final LoginFragment owner;

    AreaCodeCallback2(LoginFragment paramLoginFragment) {
        this.owner = paramLoginFragment;
    }

    @Override
    public void onResult(Wf_BaseBean result) {
        if (owner.getActivity() == null) {
            return;
        }

        if (result.isSucess()) {
            // Extract country code and name from the parsed result
            ListBean.Phone_AreaCode phoneAreaCode = (ListBean.Phone_AreaCode) result;
            Bean_PhoneAreaCode countryInfo = phoneAreaCode.getResult();
            // Set location as "CountryAbbreviation + AreaCode"
            AppSettings.getInstance().setLocation(countryInfo.getDefaultAbbName() + " +" + countryInfo.getDefaultAreaCode());
            // The location code holds only the bare area code, without the abbreviation or plus
            // sign; PhoneLoginCallback later reads it back as the area code.
            AppSettings.getInstance().setLocationCode(countryInfo.getDefaultAreaCode());
            // Update the UI
            this.owner.areaCodeText.setText(AppSettings.getInstance().getLocation());
        }
        else {
            // Provide a default value if the API call fails
            AppSettings.getInstance().setLocation("TWN +886");
            // The fallback keeps the same two-part form as the success path, so readers of the
            // location code get a bare number either way.
            AppSettings.getInstance().setLocationCode("886");
            this.owner.areaCodeText.setText("TWN +886");
        }

    }

}
