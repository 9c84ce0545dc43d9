/*
 * Refresh listener that WebFragment registers on its refresh layout; each pull reloads the current
 * page through loadPage.
 */
package com.prinetra.ui2;

class RefreshListener3 implements com.scwang.smartrefresh.layout.g.d {
    final WebFragment page;

    RefreshListener3(WebFragment page) {
        this.page = page;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.i refreshlayout) {
        page.loadPage();
        refreshlayout.d(2000);
    }
}
