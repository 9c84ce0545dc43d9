// Stands for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds
// one content view and a header; pulling the content down from its top past the header height
// and letting go starts a refresh, which the refresh listener handles and d(delay) ends.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.b.b;
import com.scwang.smartrefresh.layout.listener.a_2;

public class SmartRefreshLayout extends FrameLayout implements i, h, a_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int headerHeight;
    private final int touchSlop;

    private View content;
    private com.scwang.smartrefresh.layout.d.d header;
    private com.scwang.smartrefresh.layout.g.d refreshListener;
    private b state = b.None;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragStartY;

    private final Runnable finishRefresh = new Runnable() {
        @Override
        public void run() {
            if (state == b.Refreshing) {
                setState(b.RefreshFinish);
                // In this stub the content and header jump back to rest at once and the
                // RefreshFinish state lasts no time; the library animates the return.
                moveTo(0);
                setState(b.None);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header height is fixed at 60 dp in this stub, whereas the library lets it be set
        // through layout attributes.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) != header) {
                content = getChildAt(n);
                com.scwang.smartrefresh.layout.h.c.a(content, this, this);
                break;
            }
        }
    }

    @Override
    public i b(com.scwang.smartrefresh.layout.g.d listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public i b(com.scwang.smartrefresh.layout.d.d newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        moveTo(state == b.Refreshing ? headerHeight : 0);
        return this;
    }

    @Override
    public i b(boolean enableNestedScroll) {
        // Only the view's own flag is set: this stub handles no nested scrolling as a parent,
        // unlike the library, which takes nested scrolls from its content when this is enabled.
        setNestedScrollingEnabled(enableNestedScroll);
        return this;
    }

    /** Ends the running refresh after delayMs. */
    @Override
    public i d(int delayMs) {
        handler.removeCallbacks(finishRefresh);
        handler.postDelayed(finishRefresh, delayMs);
        return this;
    }

    /** The kernel's layout: this one. */
    @Override
    public i a() {
        return this;
    }

    /**
     * Starts a refresh: the header stays in view and the refresh listener is called. A released
     * pull calls it; it is public so that a refresh can also be started without a gesture.
     */
    public void autoRefresh() {
        if (state == b.Refreshing) {
            return;
        }
        // The header opens at once here; the library's autoRefresh animates it open.
        moveTo(headerHeight);
        setState(b.Refreshing);
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || state == b.Refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = startsPull(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || state == b.Refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = startsPull(ev);
                }
                if (dragging) {
                    int pull = (int) Math.max(0, (ev.getY() - dragStartY) / 2);
                    moveTo(pull);
                    setState(pull >= headerHeight ? b.ReleaseToRefresh : b.PullDownToRefresh);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == b.ReleaseToRefresh) {
                        autoRefresh();
                    } else {
                        // An unfinished pull snaps back without animation here, where the library
                        // scrolls it back smoothly.
                        moveTo(0);
                        setState(b.None);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** A downward move past the touch slop, where the content under the finger is at its top. */
    private boolean startsPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (dy <= touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return false;
        }
        PointF point = new PointF(downX - content.getLeft(), downY - content.getTop());
        if (!com.scwang.smartrefresh.layout.h.e.a(content, point)) {
            return false;
        }
        dragStartY = ev.getY();
        return true;
    }

    private void moveTo(int offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - headerHeight);
        }
    }

    private void setState(b newState) {
        b old = state;
        state = newState;
        if (header != null && old != newState) {
            header.a(this, old, newState);
        }
    }
}
