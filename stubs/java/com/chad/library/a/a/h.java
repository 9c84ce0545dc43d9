// Stands for BaseQuickAdapter.OnItemLongClickListener (com.chad.library.a.a.h): a long press on
// the item at a data position (header excluded); true when handled.
package com.chad.library.a.a;

import android.view.View;

public interface h {
    boolean a(a_2 adapter, View view, int position);
}
