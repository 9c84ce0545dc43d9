package com.prinetra.adapter2;

import android.content.res.Resources;

import com.prinetra.utils.AppContext;

/**
 * The application's strings and resources for the row adapters of this package.
 */
class StringResources {

    static String getString(int resId) {
        return AppContext.getInstance().getString(resId);
    }

    static Resources getResources() {
        return AppContext.getInstance().getResources();
    }
}
