/*
 * Fills the bookshelf header's recommendation block from the user-store recommendation response. A
 * successful, non-empty result shows the four views, fills them from the first entry, stores it as
 * recommendBean and makes the block clickable. A failed, null or empty result hides the four views
 * instead.
 */
package com.prinetra.ui2;

import android.view.View;

import com.a.a.f_2;
import com.prinetra.R;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetuserstoretuijianClient;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class RecommendCallback2 implements ResultCallback {
    final BookshelfFragment fragment;

    RecommendCallback2(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
                if (response.isSucess()) {
                    // A detached fragment returns here without touching any view, not even the
                    // hide step below.
                    if(fragment.getActivity()==null){
                        return;
                    }
                    ListBean.GetuserstoretuijianClient listBean = (ListBean.GetuserstoretuijianClient) response;
                    List<Bean_Getuserstoretuijian> resultBean = listBean.getResult();
                    if (resultBean != null && !resultBean.isEmpty()) {
                        fragment.recommendIcon.setVisibility(View.VISIBLE);
                        fragment.recommendCover.setVisibility(View.VISIBLE);
                        fragment.recommendName.setVisibility(View.VISIBLE);
                        fragment.recommendIntro.setVisibility(View.VISIBLE);

                        // Only the first entry is displayed, but the whole response is handed to
                        // the click listener.
                        fragment.recommendBean = resultBean.get(0);
                        f_2.a(fragment.getActivity()).a(fragment.recommendBean.getImage()).a(R.drawable.default_cover).a(fragment.recommendCover);
                        fragment.recommendName.setText(fragment.recommendBean.getBookname());
                        fragment.recommendIntro.setText(fragment.recommendBean.getIntro());
                        fragment.recommendLayout.setOnClickListener(new RecommendClickListener(this,listBean));
                        // Returning here skips the hide block, which therefore runs only for
                        // failed, null or empty results.
                        return;
                    }
                }
                fragment.recommendCover.setVisibility(View.GONE);
                fragment.recommendName.setVisibility(View.GONE);
                fragment.recommendIntro.setVisibility(View.GONE);
                fragment.recommendIcon.setVisibility(View.GONE);

    }
}
