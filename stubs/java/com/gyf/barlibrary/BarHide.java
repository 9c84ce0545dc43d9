// Stands for ImmersionBar's BarHide (com.gyf.barlibrary): which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /** Hides the status bar; the navigation bar stays. */
    FLAG_HIDE_STATUS_BAR
}
