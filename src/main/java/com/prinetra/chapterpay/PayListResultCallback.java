/*
 * Handles the ChargeListRequest that the info icon sends. On success it hands only the first pay
 * list item to loadPayItem. On failure, or when the reader is gone, it reloads points instead.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.Bean_Pay_List_Item;
import com.prinetra.commont.bean.Bean_Pay_Result;
import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PayListResultCallback implements ResultCallback {
    final ChapterPayDialog owner;

    PayListResultCallback(ChapterPayDialog chapterPayDialog) {
        this.owner = chapterPayDialog;
    }

    @Override
    public void onResult(Wf_BaseBean base) {
        if (owner.reader != null && base.isSucess()) {
            ListBean.Pay_List payList = (ListBean.Pay_List) base;
            Bean_Pay_Result result = payList.getResult();
            // A successful reply with no result ends here without reloading points, so the sheet
            // stays open.
            if (result == null) {
                return;
            }
            Bean_Pay_List_Item bean_pay_list_item = result.getList().get(0);
            owner.loadPayItem(bean_pay_list_item);
        } else {
            owner.loadUserPoint(1);
        }
    }
}
