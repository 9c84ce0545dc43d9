// Stands for TagFlowLayout.OnTagClickListener (com.zhy.view.flowlayout.e): a tap on a tag.
package com.zhy.view.flowlayout;

import android.view.View;

public interface e {
    boolean a(View view, int position, a_2 parent);
}
