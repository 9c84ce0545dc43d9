// Stands for SmartRefreshLayout's CoordinatorLayoutListener
// (com.scwang.smartrefresh.layout.listener.a_2): the layout that an app bar offset listener
// (h.d) is registered for.
package com.scwang.smartrefresh.layout.listener;

public interface a_2 {
}
