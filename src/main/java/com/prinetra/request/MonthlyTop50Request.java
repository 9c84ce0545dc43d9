/*
 * Fetches a class's top-50 ranking from novel/<classId>/getyuepiaotop50 on the public host and
 * parses it into GetYuepPaoTop50Client with needCache false.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.ListBean.GetYuepPaoTop50Client;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//月票榜 前50
public class MonthlyTop50Request extends Wf_ClientBean<GetYuepPaoTop50Client> {
    public MonthlyTop50Request(ResultCallback callback,String classId){
        super(callback);
        url = ApiUrls2.buildPublicUrl("novel") + classId + "/getyuepiaotop50?"+ApiUrls2.buildCommonParams();

        cls = GetYuepPaoTop50Client.class;
        needCache = false;
    }

}
