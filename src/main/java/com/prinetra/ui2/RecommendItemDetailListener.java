/*
 * Handles the detail action on a recommendation card. It stores the book id in the fragment's
 * novelId, so the pager reselects that book on resume, then opens the book detail screen.
 */
package com.prinetra.ui2;

import com.prinetra.adapter.RecommendItemListener;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.ui.nav.NomalActivityLauncher;

class RecommendItemDetailListener implements RecommendItemListener {
    final RecommendFragment owner;

    RecommendItemDetailListener(RecommendFragment recommendFragment) {
        owner = recommendFragment;
    }

    @Override
    public void onItemSelected(Bean_Getuserstoretuijian item) {
        owner.novelId = String.valueOf(item.getNovelid());
        NomalActivityLauncher.openBookDetail(owner.getActivity(), 1, item.getNovelid(), item.getBookname());
    }
}
