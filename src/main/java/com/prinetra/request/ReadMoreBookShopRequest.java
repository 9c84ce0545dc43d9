/*
 * Loads the h5 readmore page from the public host as BookShop, with the common parameters and
 * needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookShop;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//读书界面
public class ReadMoreBookShopRequest extends Wf_ClientBean<BookShop> {
    public ReadMoreBookShopRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "readmore?"+ApiUrls2.buildCommonParams();

        cls = BookShop.class;
        needCache = false;
    }

}
