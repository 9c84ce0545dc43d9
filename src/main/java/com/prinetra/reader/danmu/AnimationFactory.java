/*
 * Builds the horizontal, linear scroll animation for danmu rows, with a duration proportional to
 * the distance so that every row moves at the same speed.
 */
package com.prinetra.reader.danmu;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    public static Animation createScrollAnimation(Context context, int fromX, int toX) {
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        int distance = Math.abs(toX - fromX);
        // One screen width takes 4000 ms. For example, 1620 px on a 1080 px screen is 1.5 widths,
        // which gives 6000 ms.
        int duration = (int) ((1.0f * distance / DisplayUtils.getScreenWidth(context)) * 4000);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);

        return anim;
    }
}
