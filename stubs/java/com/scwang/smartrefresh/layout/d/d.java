// Stands for SmartRefreshLayout's classic header (com.scwang.smartrefresh.layout.d.d): the view
// shown above the content while it is pulled down and while it refreshes (a spinner).
package com.scwang.smartrefresh.layout.d;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b;

public class d extends FrameLayout implements com.scwang.smartrefresh.layout.g.f {

    private final ProgressBar spinner;

    public d(Context context) {
        this(context, null);
    }

    public d(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setVisibility(INVISIBLE);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The spinner shows while the header is pulled into view or refreshing. */
    @Override
    public void a(i refreshLayout, b oldState, b newState) {
        boolean shown = newState == b.PullDownToRefresh || newState == b.ReleaseToRefresh
                || newState == b.Refreshing;
        spinner.setVisibility(shown ? VISIBLE : INVISIBLE);
    }
}
