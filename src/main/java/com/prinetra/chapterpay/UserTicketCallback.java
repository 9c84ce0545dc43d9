/*
 * Result handler for the monthly-ticket query. On a successful BeanUserTicket it stores the ticket
 * count in AppSettings as a string and posts the bean on EventBus for listeners.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.BeanUserTicket;
import com.prinetra.config2.AppSettings;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * 获取最新月票数据
 */
class UserTicketCallback implements ResultCallback {
    final MonthTicketDialog owner;

    UserTicketCallback(MonthTicketDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onResult(Wf_BaseBean wf_baseBean) {
        // The instanceof check keeps a successful bean of another type from being cast.
        if (wf_baseBean.isSucess() && wf_baseBean instanceof BeanUserTicket) {
            BeanUserTicket retBean = (BeanUserTicket) wf_baseBean;
            AppSettings.getInstance().setMonthlyTicket(String.valueOf(retBean.getResult().getUserticket()));
            EventBus.getDefault().post(retBean);//抛出数据更新事件
        }
    }
}
