/*
 * Applies one loaded page to HomeFragment's list on the UI thread. It clears the list on page 1,
 * moves the buffered homeItems into the adapter and empties the buffer. It then updates the
 * load-more state from page and pageSize, advances page and leaves the loading state.
 */
package com.prinetra.ui2;

import android.view.View;

import org.mivalor.comment.net.bean.Wf_BaseBean;

class LoadCompleteTask implements Runnable {
    final  HomeFragment  owner;
    final  Wf_BaseBean bean;
    LoadCompleteTask(HomeFragment owner,Wf_BaseBean bean){
        this.owner=owner;this.bean=bean;

    }
        @Override
        public void run() {
            if(owner.page == 1){
                owner.onFirstPageLoaded();
            }

            // Items are moved out of the homeItems buffer and the buffer is cleared right after,
            // so the next page does not add them twice.
            owner.addItems(owner.homeItems);
            owner.adapter3.notifyDataSetChanged();
            owner.pullListView2.setVisibility(View.VISIBLE);
            owner.homeItems.clear();
            owner.pullListView.stopRefresh();
            owner.pullListView.showResult(bean);
            // With page 3 and pageSize 3, load-more is turned off and the no-more footer shows;
            // with page 2, load-more stays on. page is then advanced to the next page.
            if (owner.page >= owner.pageSize) {
                owner.pullListView2.setPullLoadEnable(false);
                if(owner.isFooterEnabled()){
                    owner.pullListView2.showNoMoreData();
                }

            } else {
                owner.pullListView2.setPullLoadEnable(true);
            }
            owner.page++;
            owner.setLoading(false);
            owner.showContent();
            owner.hideLoading();
        }
    }
