/*
 * Click handler from NoNetStateTask: it restarts from page one through onRefresh, then shows the
 * loader and hides the bound list until the reply arrives.
 */
package org.elrivex.mini.fragment;

import android.view.View;

class NoNetRetryListener implements View.OnClickListener {
    final NoNetStateTask owner;

    NoNetRetryListener ( NoNetStateTask owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick ( View view ) {
        this.owner.owner.onRefresh();
        this.owner.owner.showLoading();
        this.owner.owner.showContent();
        this.owner.owner.pullListView2.setVisibility(View.GONE);
    }
}
