/*
 * Switches the filter fragment between its header and footer filter bars as the list scrolls.
 */
package com.prinetra.ui2;

import android.view.View;
import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
    int lastFirstVisible;
    final BookFilterFragment owner;

    ScrollListener(BookFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // While the first visible row is 0 or 1, the header bar shows. Past that the footer bar
        // shows, and each change of the first row collapses its tag layout back to the summary
        // line. lastFirstVisible starts at 0.
        if (firstVisible < 2) {
            this.owner.footerLayout.setVisibility(View.GONE);
            this.owner.headerLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.footerLayout.setVisibility(View.VISIBLE);
            this.owner.headerLayout.setVisibility(View.GONE);
            if (firstVisible != this.lastFirstVisible) {
                this.owner.tagLayout.setVisibility(View.GONE);
                this.owner.filterSummary.setVisibility(View.VISIBLE);
            }
        }

        this.lastFirstVisible = firstVisible;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
