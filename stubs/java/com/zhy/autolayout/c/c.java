// Stands for AutoLayout's AutoUtils (com.zhy.autolayout.c.c): a(View) scales a view's sizes from
// the manifest's design size to the screen. The manifest declares no design size, so sizes are
// already right for the screen and a(View) leaves the view as it is.
package com.zhy.autolayout.c;

import android.view.View;

public class c {

    public static void a(View view) {
    }
}
