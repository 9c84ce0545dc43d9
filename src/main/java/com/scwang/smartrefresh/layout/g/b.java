/*
 * One-method callback that takes a non-null i instance.
 */
package com.scwang.smartrefresh.layout.g;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.i;

public interface b {

    void a(@NonNull i layout);
}
