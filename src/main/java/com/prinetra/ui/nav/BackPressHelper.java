package com.prinetra.ui.nav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Offers the back key to the activity's visible fragment that implements BackPressListener.
 */
public class BackPressHelper {

    /**
     * Returns true when a visible BackPressListener fragment consumed the press; false when there
     * is none or it declined, and the activity then handles the press itself.
     */
    public static boolean handleBackPressed(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressListener && fragment.isVisible()) {
                return ((BackPressListener) fragment).onBackPressed();
            }
        }
        return false;
    }
}
