/*
 * Shows a failed request on the handler thread. On the first page, the error screen replaces the
 * list and wires retry. On later pages, a toast appears and the loaded rows stay.
 */
package org.elrivex.mini.fragment;

import com.galtano.app.R;
import org.elrivex.mini.util.ToastUtils;

class ErrorStateTask implements Runnable {
    final PullListFragment owner;

    ErrorStateTask ( PullListFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        if(this.owner.page == 1) {
            this.owner.hideLoading();
            this.owner.setTitle(this.owner.getErrorText());
            this.owner.showEmptyView();
            this.owner.statusImage.setImageResource(R.drawable.list_status_error);
            this.owner.retryView.setOnClickListener(new RetryListener(this));
        } else {
            ToastUtils.showStatusToast(false, this.owner.getRetryText());
        }

        // Cleared in both branches so that the next retry or scroll can request again.
        this.owner.setLoading(false);
    }
}
