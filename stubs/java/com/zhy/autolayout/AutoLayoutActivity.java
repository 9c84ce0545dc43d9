// Stands for AutoLayout's AutoLayoutActivity (com.zhy.autolayout, also named
// com.zhy.autolayout.c_2): the activity base of the app's screens. No design size is declared in
// the manifest, so layouts are used as written (no scaling).
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
