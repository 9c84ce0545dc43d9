/*
 * Cleans up one danmu row when its scroll animation ends: it removes the text view from the
 * manager's container and frees the row the view occupied, so a later view can be placed there.
 */
package com.prinetra.reader.danmu;

import android.view.animation.Animation;
import android.widget.TextView;

class AnimationEndListener implements Animation.AnimationListener {
    final DanmuManager manager;
    final TextView view;

    AnimationEndListener(DanmuManager manager, TextView view) {
        this.manager = manager;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        manager.container.removeView(view);
        // The tag holds the Integer top margin that addDanmuView stored before starting the
        // animation, and that value is the key kept in usedPositions.
        int tag = (int) view.getTag();
        manager.usedPositions.remove(tag);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
