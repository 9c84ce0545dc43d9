/*
 * Reports a missing connection on the handler thread. On the first page, it shows the no-network
 * screen, whose retry restarts from page one. On later pages, a toast appears instead. The loading
 * flag is cleared afterwards either way.
 */
package org.elrivex.mini.fragment;

import com.galtano.app.R;
import org.elrivex.mini.util.ToastUtils;

class NoNetStateTask implements Runnable {
    final PullListFragment owner;

    NoNetStateTask ( PullListFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        if(this.owner.page == 1) {
            this.owner.hideLoading();
            this.owner.setTitle(this.owner.getNoNetText());
            this.owner.showEmptyView();
            this.owner.statusImage.setImageResource(R.drawable.list_status_no_net);
            this.owner.retryView.setOnClickListener(new NoNetRetryListener(this));
        } else {
            ToastUtils.showStatusToast(false, this.owner.getNoNetText());
        }

        this.owner.setLoading(false);
    }
}
