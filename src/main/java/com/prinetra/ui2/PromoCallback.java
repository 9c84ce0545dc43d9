/*
 * Handles the promotion banner response for BookshelfFragment. On success, while the fragment is
 * attached, it stores the result as promoBean. If that result is valid, it shows the banner, loads
 * its image and sends stat code (4, 0, 1).
 */
package com.prinetra.ui2;

import android.view.View;

import com.a.a.f_2;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.TuiJianClient;
import com.prinetra.comment.CommentSender;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class PromoCallback implements ResultCallback {
    final BookshelfFragment fragment;

    PromoCallback(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
                if (response.isSucess()) {
                    if(fragment.getActivity()==null){
                        return;
                    }
                    ListBean.TuiJianClient listBean = (ListBean.TuiJianClient) response;
                    fragment.promoBean = listBean.getResult();
                    // Only isvalid 1 shows the banner. Otherwise promoBean is still replaced but
                    // the banner keeps its current visibility, and a failed response changes
                    // nothing at all.
                    if (fragment.promoBean.getIsvalid() == 1) {
                        fragment.deleteBar.setVisibility(View.VISIBLE);
                        CommentSender.send(4, 0, 1);

                        f_2.a(fragment.getActivity()).a(fragment.promoBean.getImage()).a(com.a.a.d.b.e.NONE).a(fragment.promoImage);
                        fragment.promoImage.setVisibility(View.VISIBLE);
                    }

                }
            }
}
