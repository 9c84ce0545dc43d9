/*
 * Handles the action on the new-user gift dialog built by HomeFragment: a logged-in user claims
 * the reward through loadReward, and anyone else is sent to jump type 3 with 66, the same jump
 * type HomeFragment uses for its other logged-out taps.
 */
package com.prinetra.ui2;

import android.view.View;

import com.prinetra.config2.AppSettings;
import com.prinetra.chapterpay.ImageActionListener;
import com.prinetra.ui.nav.NomalActivityLauncher;

/**
 * 奖励弹窗动作监听：已登录则加载奖励，未登录则跳转登录
 */
class LoginCheckListener implements ImageActionListener {
    final HomeFragment homeFragment;

    LoginCheckListener(HomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onActionClick(View view) {
        if (AppSettings.getInstance().isLoggedIn()) {
            homeFragment.loadReward();
        } else {
            NomalActivityLauncher.openWithJumpType(homeFragment.getActivity(), 3, 66);
        }
    }
}
