/*
 * First step of the detail load for logged-in users. It saves the member status into AppSettings
 * when the response carries one, then always sends the book detail request with the fragment's
 * original list callback.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_MemStau;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.BookDetailRequest;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class MemberStatusCallback implements ResultCallback {
    final  ResultCallback callback;
    final  BookDetailFragment  owner;
    MemberStatusCallback(BookDetailFragment book,ResultCallback callback){
        owner=book;this.callback=callback;
    }
        @Override
        public void onResult(Wf_BaseBean wf_baseBean) {
            // Responses of any other type, such as errors, skip the store but still fall through,
            // so a failed status call never blocks the detail load.
            if(wf_baseBean instanceof ListBean.GetMemberStaus) {
                ListBean.GetMemberStaus memberStaus = (ListBean.GetMemberStaus) wf_baseBean;
                Bean_MemStau bean_MemStau = memberStaus.getResult();
                if (null != bean_MemStau) {
                    AppSettings.getInstance().setMemberStatus(bean_MemStau);
                }
            }
            NetRequest.execute(new BookDetailRequest(callback,owner.bookId));
        }
    }
