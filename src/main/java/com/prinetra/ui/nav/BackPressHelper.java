package com.prinetra.ui.nav;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.List;

/**
 * Gives a Back press to the visible fragments of an activity that implement BackPressListener.
 * The first one that takes it ends the search; false means no fragment took it and the activity
 * handles Back itself.
 */
public class BackPressHelper {

    public static boolean handleBackPressed(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return false;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BackPressListener && fragment.isVisible()
                    && ((BackPressListener) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Activities without support fragments have nothing to hand the press to.
     */
    public static boolean handleBackPress(Activity activity) {
        if (activity instanceof FragmentActivity) {
            return handleBackPressed((FragmentActivity) activity);
        }
        return false;
    }
}
