package com.scwang.smartrefresh.layout.h;

import android.support.design.widget.AppBarLayout;

import com.scwang.smartrefresh.layout.listener.a_2;

/**
 * AppBarLayout offset listener that keeps the object passed to its constructor in field a;
 * onOffsetChanged takes no action on the offset.
 */
final class d implements AppBarLayout.OnOffsetChangedListener {
    final a_2 a;

    d(a_2 refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
    }
}
