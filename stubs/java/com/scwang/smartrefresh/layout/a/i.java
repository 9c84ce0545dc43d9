// Stands for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh.layout.a.i):
// b(g.d) sets the refresh listener, b(d.d) the header, b(boolean) nested scrolling, d(int) ends
// the running refresh after a delay.
package com.scwang.smartrefresh.layout.a;

public interface i {

    i b(com.scwang.smartrefresh.layout.g.d listener);

    i b(com.scwang.smartrefresh.layout.d.d header);

    i b(boolean enableNestedScroll);

    i d(int delayMs);
}
