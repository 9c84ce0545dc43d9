/*
 * Keeps RedPackDialog's two page indicators in step with its ViewPager by swapping their
 * backgrounds on each page change.
 */
package com.prinetra.chapterpay;

import android.support.v4.view.ViewPager;

import com.galtano.app.R;

/**
 * Internal Listener class for tab switching
 */
class TabPageListener implements ViewPager.OnPageChangeListener {
    final RedPackDialog owner;

    TabPageListener(RedPackDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onPageScrolled(int position, float scale, int delta) {

    }

    @Override
    public void onPageSelected(int tab) {
        // Page 0 highlights the first indicator; any other index highlights the second.
        if (tab == 0) {
            owner.firstPage.setBackgroundResource(R.drawable.msg_circle_pre);
            owner.secondPage.setBackgroundResource(R.drawable.msg_circle);
        } else {
            owner.firstPage.setBackgroundResource(R.drawable.msg_circle);
            owner.secondPage.setBackgroundResource(R.drawable.msg_circle_pre);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
