// Stands for SmartRefreshLayout's SmartUtil (com.scwang.smartrefresh.layout.h.f): b(View) tells
// whether a view scrolls its own content.
package com.scwang.smartrefresh.layout.h;

import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.ScrollingView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class f {

    public static boolean b(View view) {
        return view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView
                || view instanceof NestedScrollingChild;
    }
}
