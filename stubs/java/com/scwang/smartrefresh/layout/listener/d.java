// Stands for SmartRefreshLayout's OnRefreshListener under its second name
// (com.scwang.smartrefresh.layout.listener.d), the same as com.scwang.smartrefresh.layout.g.d.
package com.scwang.smartrefresh.layout.listener;

public interface d extends com.scwang.smartrefresh.layout.g.d {
}
