/*
 * Reports user activity to the login service on the private host: the constructor puts the three
 * int codes straight into the query string, then appends the common device parameters from
 * ApiUrls2, and expects a plain Base_Bean back with needCache off.
 */
package com.prinetra.request;

import com.prinetra.commont.bean.Base_Bean;

import org.mivalor.comment.net.bean.Wf_ClientBean;
import org.mivalor.comment.net.callback.ResultCallback;

//用户活跃统计
public class ActiveStatisticsRequest extends Wf_ClientBean<Base_Bean> {
    public ActiveStatisticsRequest(ResultCallback callback, int activeType, int entryType, int activeCountType){
        super(callback);
        url = ApiUrls2.buildPrivateUrl("login") + "activestatistics?"+
                "&acivetype="+activeType+
                "&entrytype="+entryType+
                "&acivecounttype="+activeCountType+
                "&"+ApiUrls2.buildCommonParams();

        cls = Base_Bean.class;
        needCache = false;
    }

}
