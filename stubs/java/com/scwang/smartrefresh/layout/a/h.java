// Stands for SmartRefreshLayout's RefreshKernel (com.scwang.smartrefresh.layout.a.h): a() gives
// the refresh layout it belongs to.
package com.scwang.smartrefresh.layout.a;

public interface h {
    i a();
}
