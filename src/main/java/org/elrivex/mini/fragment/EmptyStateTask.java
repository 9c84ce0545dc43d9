/*
 * Posted by showEmpty so that the list switches to its empty state on the handler thread. It hides
 * the loader, sets the empty title and image, clears the loading flag, wires retry, then calls the
 * onEmptyShown hook.
 */
package org.elrivex.mini.fragment;

import android.view.View;

import com.galtano.app.R;

class EmptyStateTask implements Runnable {
    final PullListFragment owner;

    EmptyStateTask ( PullListFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        this.owner.hideLoading();
        this.owner.setTitle(this.owner.getEmptyText());
        this.owner.showEmptyView();
        this.owner.setLoading(false);
        this.owner.statusImage.setImageResource(R.drawable.list_status_empty);
        // Undoes the visibility that showEmptyView just set, so only the title and image remain.
        this.owner.emptyTextView.setVisibility(View.GONE);
        this.owner.retryView.setOnClickListener(new EmptyRetryListener(this));
        this.owner.onEmptyShown();
    }
}
