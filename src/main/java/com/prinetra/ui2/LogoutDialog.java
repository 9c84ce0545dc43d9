/*
 * Confirm dialog that logs the user out through AppSettings and then finishes the settings
 * fragment's activity.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.config2.AppSettings;
import com.prinetra.ui.PromotionDialog;

class LogoutDialog extends PromotionDialog {
    final SettingsFragment fragment;

    LogoutDialog(SettingsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        AppSettings.getInstance().logout();
        this.fragment.getActivity().finish();
    }
}
