package org.elrivex.mini.ui.weiget;

/**
 * Told by Wf_PullListView when the user pulls the list down past its header (refresh) and when the
 * list reaches its end with loading more enabled (load the next page).
 */
public interface ListViewPullListener {

    void onRefresh();

    void onLoadMore();
}
