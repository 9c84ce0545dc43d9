/*
 * Applies the rows staged in the detail fragment's items list to its adapter and updates the
 * paging state. On page 1 the adapter is cleared first; the staged rows are then added, and the
 * staged list is cleared for the next load. Pull-to-load is turned off once page reaches pageSize,
 * after which page advances by one and loading ends.
 */
package com.prinetra.ui2;

import android.view.View;

import org.mivalor.comment.net.bean.Wf_BaseBean;

class ListRefreshTask implements Runnable {
    final BookDetailFragment fragment;
    final Wf_BaseBean bean;

    ListRefreshTask(BookDetailFragment fragment, Wf_BaseBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void run() {
        if (this.fragment.page == 1) {
            this.fragment.onFirstPageLoaded();
        }

        this.fragment.addItems(this.fragment.items);
        this.fragment.adapter6.notifyDataSetChanged();
        this.fragment.pullListView.setVisibility(View.VISIBLE);
        this.fragment.items.clear();
        this.fragment.pullListView.reset();
        this.fragment.pullListView.showResult(this.bean);
        if (this.fragment.page >= this.fragment.pageSize) {
            this.fragment.pullListView.setPullLoadEnable(false);
            if (this.fragment.isFooterEnabled()) {
                this.fragment.pullListView.showNoMore();
            }
        } else {
            this.fragment.pullListView.setPullLoadEnable(true);
        }

        BookDetailFragment target = this.fragment;
        target.page = target.page + 1;
        this.fragment.setLoading(false);
        this.fragment.showContent();
        this.fragment.hideLoading();
    }
}
