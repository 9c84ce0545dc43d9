package org.elrivex.mini.ui;

import org.elrivex.mini.ui.weiget.ListViewPullListener;
import org.elrivex.mini.ui.weiget.Wf_PullListView;

/**
 * Ties a pull list to the listener that loads its pages.
 */
public class PageHelper {

    /** Has the list report its pulls (refresh, load more) to the listener, when both are given. */
    public void attach(Wf_PullListView listView, ListViewPullListener listener) {
        if (listView != null && listener != null) {
            listView.setListViewPullListener(listener);
        }
    }
}
