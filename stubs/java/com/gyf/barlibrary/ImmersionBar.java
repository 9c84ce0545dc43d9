// Stands for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar, also named com.gyf.barlibrary.e):
// colours and flags of the status and navigation bars, applied to the Activity's Window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    protected Activity activity;
    private int statusBarColor = Color.TRANSPARENT;
    private boolean darkStatusFont;
    private boolean darkNavigationIcons;
    private boolean fitsSystemWindows;
    private boolean navigationBarWithStatusBar;
    private BarHide barHide;

    protected ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** Same as {@link #with(Activity)}. */
    public static ImmersionBar a(Activity activity) {
        return with(activity);
    }

    /** Same as {@link #with(Fragment)}. */
    public static ImmersionBar a(Fragment fragment) {
        return with(fragment);
    }

    /**
     * Makes room for the status bar above a title view drawn under it: the view grows by the
     * status bar height and moves its content down by the same amount.
     */
    public static void a(Activity activity, View titleView) {
        if (activity == null || titleView == null) {
            return;
        }
        int h = statusBarHeight(activity);
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += h;
            titleView.setLayoutParams(lp);
        }
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + h,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }

    /** Dark status bar icons and text (for light status bar colours). */
    public ImmersionBar c(boolean dark) {
        darkStatusFont = dark;
        return this;
    }

    /** Dark navigation bar icons. */
    public ImmersionBar d(boolean dark) {
        darkNavigationIcons = dark;
        return this;
    }

    /** Pads the content view so that it is not drawn under the status bar. */
    public ImmersionBar a(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Status bar colour, as a colour resource. */
    public ImmersionBar a(int colorRes) {
        if (activity != null) {
            statusBarColor = ContextCompat.getColor(activity, colorRes);
        }
        return this;
    }

    /** Gives the navigation bar the status bar colour too. */
    public ImmersionBar b(boolean withStatusBar) {
        navigationBarWithStatusBar = withStatusBar;
        return this;
    }

    public ImmersionBar a(BarHide hide) {
        barHide = hide;
        return this;
    }

    /** Applies the settings to the window. */
    public void a() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        if (navigationBarWithStatusBar) {
            window.setNavigationBarColor(statusBarColor);
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkStatusFont && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (darkNavigationIcons && Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_STATUS_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitsSystemWindows);
            root.requestApplyInsets();
        }
    }

    /** Same as {@link #a()}. */
    public void init() {
        a();
    }

    /** Lets go of the activity. */
    public void b() {
        activity = null;
    }

    /** Same as {@link #b()}. */
    public void destroy() {
        b();
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
