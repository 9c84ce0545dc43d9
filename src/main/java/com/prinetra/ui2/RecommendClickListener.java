package com.prinetra.ui2;

import android.view.View;

import com.prinetra.R;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetuserstoretuijianClient;
import com.prinetra.ui.nav.NomalActivityLauncher;

/**
 * Opens the store recommendation list with the full response and the novel id of the fragment's
 * recommendBean.
 */
class RecommendClickListener implements View.OnClickListener {
    final RecommendCallback2 parent;
    final ListBean.GetuserstoretuijianClient client;

    RecommendClickListener(RecommendCallback2 parent,ListBean.GetuserstoretuijianClient client) {
        this.parent = parent;
        this.client=client;
    }

    @Override
    public void onClick(View v) {
        // recommendBean is read at click time, so a later response that replaces it changes which
        // id is sent.
        NomalActivityLauncher.openStoreRecommendList(parent.fragment.getActivity(),parent.fragment.getResources().getString(R.string.tuijiantype),client, parent.fragment.recommendBean.getNovelid());
    }
}
