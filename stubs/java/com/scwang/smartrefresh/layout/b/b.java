// Stands for SmartRefreshLayout's RefreshState (com.scwang.smartrefresh.layout.b.b): the steps of
// a pull-to-refresh.
package com.scwang.smartrefresh.layout.b;

public enum b {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
