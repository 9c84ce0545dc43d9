/*
 * Contract for screens that decide for themselves what a back press does.
 */
package com.prinetra.ui.nav;

/**
 * 控制返回键的效果
 */
public interface BackPressListener {
    public boolean onBackPressed();
}
