// Stands for ConvenientBanner's Holder under its second name (com.bigkoo.convenientbanner.b.b):
// a(Context) builds the view of one page, a(Context, int, T) fills it.
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
