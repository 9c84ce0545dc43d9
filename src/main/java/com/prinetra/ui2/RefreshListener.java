/*
 * Registered on the fragment's refresh layout; each time its callback runs, the fragment's page is
 * reloaded through reloadPage.
 */
package com.prinetra.ui2;

class RefreshListener implements com.scwang.smartrefresh.layout.g.d {
    final WebPageFragment2 fragment;

    RefreshListener(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        fragment.reloadPage();
        refreshLayout.d(2000);
    }
}
