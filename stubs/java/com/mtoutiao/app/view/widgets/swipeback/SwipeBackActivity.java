// Stands for the SwipeBackLayout-style SwipeBackActivity
// (com.mtoutiao.app.view.widgets.swipeback): a FragmentActivity that finishes when a swipe starting
// at its left edge travels right across a third of the screen.
package com.mtoutiao.app.view.widgets.swipeback;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends FragmentActivity {

    private static final int EDGE_DP = 20;

    private boolean fromEdge;
    private float startX;
    private float startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                fromEdge = startX <= EDGE_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_UP:
                if (fromEdge) {
                    fromEdge = false;
                    float dx = ev.getX() - startX;
                    float dy = Math.abs(ev.getY() - startY);
                    int width = getWindow().getDecorView().getWidth();
                    if (width > 0 && dx > width / 3f && dx > dy * 2) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        // Unlike SwipeBackLayout, whose content slides along with the finger
                        // during the swipe, this stub moves nothing while dragging and only
                        // finishes the activity at once on release.
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                fromEdge = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
