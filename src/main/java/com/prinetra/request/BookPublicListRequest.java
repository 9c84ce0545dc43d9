/*
 * Builds a public-host list URL from a slash-separated address, inserting the AppConfig path
 * segment after the first part; unlike the other list requests it appends no common query
 * parameters.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.BookList;

import com.prinetra.config.AppConfig;
import com.prinetra.config.UrlConfig;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

public class BookPublicListRequest extends Wf_ClientBean<BookList> {
    public BookPublicListRequest(ResultCallback callback,String address){
        super(callback);
        // For address 12/hot/1, temp is [12, hot, 1], so classId is 12 and params becomes /hot/1,
        // and the URL ends /v1708/12/<pathSegment>/hot/1; an address without a slash leaves params
        // empty.
        String[]temp=address.split("/");
        String classId=temp[0];
        String params="";
        for (int i=1;i<temp.length;i++){
            params+="/"+temp[i];
        }
        url = String.format("http://public.client.%s/%s/%s", UrlConfig.getMainUrl()+"/v1708", classId, AppConfig.getInstance().getPathSegment())+params;

        cls = BookList.class;
        needCache = true;
    }

}
