/*
 * One-method callback that receives an i instance with an old and a new state value, all non-null;
 * RestrictTo limits its use to the library, its group and subclasses.
 */
package com.scwang.smartrefresh.layout.g;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

import com.scwang.smartrefresh.layout.a.i;

public interface f {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void a(@NonNull i refreshLayout, @NonNull com.scwang.smartrefresh.layout.b.b oldState, @NonNull com.scwang.smartrefresh.layout.b.b newState);
}
