/*
 * Listener that WebPageFragment registers on its refresh layout; each time a_ is called it reloads
 * the page through loadPage.
 */
package com.prinetra.ui2;

class RefreshLoadListener implements com.scwang.smartrefresh.layout.g.d {
    final WebPageFragment owner;

    RefreshLoadListener(WebPageFragment webPageFragment) {
        owner = webPageFragment;
    }

    @Override public void a_(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        owner.loadPage();
        refreshLayout.d(2000);
    }
}
