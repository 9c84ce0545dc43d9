/*
 * Loads the h5 shujia page from the public host with the common parameters, reading it as BookShop
 * like CategoryBookShopRequest and ReadMoreBookShopRequest.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookShop;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookShelfRequest extends Wf_ClientBean<BookShop> {
    public BookShelfRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "shujia?"+ApiUrls2.buildCommonParams();
        
        cls = BookShop.class;
        needCache = false;
    }

}
