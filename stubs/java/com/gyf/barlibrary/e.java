// Stands for ImmersionBar under its second name, com.gyf.barlibrary.e (same class as ImmersionBar).
package com.gyf.barlibrary;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class e extends ImmersionBar {

    private e(Activity activity) {
        super(activity);
    }

    public static e a(Activity activity) {
        return new e(activity);
    }

    public static e a(Fragment fragment) {
        return new e(fragment.getActivity());
    }
}
