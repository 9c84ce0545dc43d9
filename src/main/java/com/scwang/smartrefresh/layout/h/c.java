/*
 * When the new content view is a CoordinatorLayout, registers an offset listener of type d on each
 * of its direct AppBarLayout children; other content views are left unchanged.
 */
package com.scwang.smartrefresh.layout.h;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.listener.a_2;

/**
 * App bar helper
 */
public class c {

    /**
     * Registers offset listeners on the AppBarLayout children of a CoordinatorLayout.
     */
    public static void a(View newContent, h kernel,
            a_2 refreshLayout) {
        // Any Throwable is caught and dropped, so failures here, such as a missing design support
        // library, never reach the caller.
        try {
            if (newContent instanceof CoordinatorLayout) {
                kernel.a().b(false);
                a((ViewGroup) newContent, refreshLayout);
            }
        } catch (Throwable e) {
        }
    }

    private static void a(ViewGroup parent, a_2 refreshLayout) {
        // Only direct children are checked, from last to first.
        for (int i = (parent.getChildCount() - 1); i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener(
                        new d(refreshLayout));
            }
        }
    }
}
