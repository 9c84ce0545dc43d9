/*
 * Connects the two buttons of the choice dialog built with it to the page fragment: the close
 * button starts a rewarded ad, and the confirm button reloads the page.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.chapterpay.OnDialogClickListener;

class ActionCallback implements OnDialogClickListener {
    final WebPageFragment2 fragment;

    ActionCallback(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCloseClick(View v) {
        fragment.showRewardAd();
    }

    @Override
    public void onConfirmClick(View v) {
        fragment.reloadPage();
    }
}
