package com.prinetra.customviews.popup;

import android.view.View;

/**
 * Views a popup subclass supplies: the whole content and the part that show and dismiss animations
 * run on.
 */
public  interface PopupViews {
    View getContentView();
    View getAnimateView();
}
