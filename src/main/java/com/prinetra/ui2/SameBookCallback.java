/*
 * Second step of the detail load. On success it keeps the related-books result on the fragment; on
 * failure it shows a generic error toast. In both cases it sends the user's whole-book order
 * request, whose reply goes to BookDetailCallback.
 */
package com.prinetra.ui2;

import com.prinetra.R;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.UserWholeOrderRequest;
import com.prinetra.utils.AppContext;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class SameBookCallback implements ResultCallback {

    final BookDetailFragment  owner;
    SameBookCallback(BookDetailFragment bookDetailFragment){
        this.owner=bookDetailFragment;

    }
    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if(!baseBean.isSucess()){
          ToastUtils.showStatusToast(false, AppContext.get().getString(R.string.com_Error));
        }else {
            ListBean.BookSame listBookSame = (ListBean.BookSame) baseBean;
            owner.shopBook = listBookSame.getResult();
        }
        // Guests send a null openId; logged-in users send their own.
        String openId = null;
        if(AppSettings.getInstance().isLoggedIn()){
            openId=AppSettings.getInstance().getUser().getOpenid();
        }
        NetRequest.execute(new UserWholeOrderRequest(owner.bookId, openId, new BookDetailCallback(this)));
    }
}
