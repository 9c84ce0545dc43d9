/*
 * Replies to the setup of payTask in loadPayItem. It sets payListLoaded only when result.b() is
 * true, but always calls checkPayList, which without the flag just reloads points.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.Bean_Pay_List_Item;

class PayItemResultCallback implements com.b.m {
    final ChapterPayDialog owner;
    final Bean_Pay_List_Item payItem;

    PayItemResultCallback(ChapterPayDialog chapterPayDialog, Bean_Pay_List_Item bean_pay_list_item) {
        this.owner = chapterPayDialog;
        this.payItem = bean_pay_list_item;
    }

    @Override
    public void a(com.b.o result) {
        if (result.b()) {
            owner.payListLoaded = true;
        }
        owner.checkPayList(payItem);
    }
}
