/*
 * Carries an integer sub-type in an Intent extra under "zz_sub_type" and sets slide animations for
 * opening and closing an activity. setSubType and getSubType share that key, and a missing extra
 * or a null Intent reads back as 0.
 */
package org.elrivex.mini.util;

import android.app.Activity;
import android.content.Intent;

import org.elrivex.mini.R;

/**
 * Activity sub-type extra and transition animations
 */

public class ActivityTransitions {
    public static final int getSubType(Intent intent) {
        int type = 0;
        if (intent != null) {
            type = intent.getIntExtra("zz_sub_type", 0);
        }
        return type;
    }

    public static final void applyEnterTransition(Activity activity) {
        if (activity != null) {

            activity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
            // An activity embedded in a parent activity also sets the same animation on the
            // parent.
            if (activity.getParent() != null) {
                activity.getParent().overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }


        }
    }

    public static final void setSubType(Intent intent, int subType) {
        intent.putExtra("zz_sub_type", subType);
    }

    public static final void applyExitTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(R.anim.left_out, R.anim.right_in);
        }
    }
}
