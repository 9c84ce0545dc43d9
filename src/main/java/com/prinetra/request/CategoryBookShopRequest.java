/*
 * Fetches the h5 fenlei page from the public host, parsed as BookShop with needCache false and the
 * common device parameters appended.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookShop;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//分类界面
public class CategoryBookShopRequest extends Wf_ClientBean<BookShop> {
    public CategoryBookShopRequest(ResultCallback callback){
        super(callback);
        url = ApiUrls2.buildPublicUrl("h5") + "fenlei?"+ApiUrls2.buildCommonParams();
        
        cls = BookShop.class;
        needCache = false;
    }

}
