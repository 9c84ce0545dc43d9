/*
 * Posted to the list view by PullListFragment.onResult to apply one parsed page on the UI thread.
 * It appends the rows, stops the refresh and load-more indicators, and decides whether more pages
 * remain. It then advances the page counter and clears the loading flag.
 */
package org.elrivex.mini.fragment;

import android.view.View;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;

class ListUpdateTask implements Runnable {
    final PullListFragment owner;
    final List items;
    final Wf_BaseBean bean;

    ListUpdateTask ( PullListFragment owner, List items, Wf_BaseBean bean ) {
        this.owner = owner;
        this.items = items;
        this.bean = bean;
    }

    @Override
    public void run () {
        if(this.owner.page == 1) {
            // On page 1 this hook runs before addItems, so a refresh can drop the old rows first.
            this.owner.onFirstPageLoaded();
        }

        this.owner.addItems(this.items);
        this.owner.adapter3.notifyDataSetChanged();
        this.owner.pullListView2.setVisibility(View.VISIBLE);
        // The same list object is cleared right after it is handed over, so addItems must copy its
        // entries.
        this.items.clear();
        this.owner.pullListView.stopRefresh();
        this.owner.pullListView.stopLoadMore(this.bean);
        // pageSize is the last page number: with pageSize 3, loading page 3 turns load-more off,
        // and page then becomes 4.
        if(this.owner.page >= this.owner.pageSize) {
            this.owner.pullListView2.setPullLoadEnable(false);
            if(this.owner.isFooterEnabled()) {
                this.owner.pullListView2.setNoMoreData();
            }
        } else {
            this.owner.pullListView2.setPullLoadEnable(true);
        }

        // Incremented only after a page is shown, so the next request asks for the following page.
        ++this.owner.page;
        this.owner.setLoading(false);
        this.owner.showContent();
        this.owner.hideLoading();
    }
}
