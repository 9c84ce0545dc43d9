// Stands for BaseQuickAdapter.OnItemClickListener (com.chad.library.a.a.g): a tap on the item at
// a data position (header excluded).
package com.chad.library.a.a;

import android.view.View;

public interface g {
    void a(a_2 adapter, View view, int position);
}
