// Stands for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh.layout.g.d): a_ is
// called when a refresh starts.
package com.scwang.smartrefresh.layout.g;

import com.scwang.smartrefresh.layout.a.i;

public interface d {
    void a_(i refreshLayout);
}
