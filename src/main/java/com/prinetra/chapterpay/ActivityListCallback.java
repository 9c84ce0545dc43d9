/*
 * Receives the result of the pay-item query started by ChapterPayDialog.checkPayList. When
 * result.b() holds, each activity list entry whose key payItems.b accepts gets a
 * GooglePlayCallbackRequest, and PayItemQueryCallback handles the reply. When no request is sent,
 * it falls back to reloading the user's points.
 */
package com.prinetra.chapterpay;

import com.prinetra.commont.bean.ActivitylistBean;
import com.prinetra.request.GooglePlayCallbackRequest;

import java.util.ArrayList;

import org.mivalor.comment.net.NetRequest;

class ActivityListCallback implements com.b.n {
    final ChapterPayDialog owner;
    final ArrayList activityList;

    ActivityListCallback(ChapterPayDialog chapterPayDialog, ArrayList activitylistBeans) {
        this.owner = chapterPayDialog;
        this.activityList = activitylistBeans;
    }

    @Override
    public void a(com.b.o result, com.b.p payItems) {
        // Stays false when result.b() is false or no entry's key matches, for example an entry
        // with original 120 looked up as "120" and absent.
        boolean isPem = false;
        if (result.b()) {
            for (ActivitylistBean activitylistBean : (ArrayList<ActivitylistBean>) activityList) {
                // item 4999 is looked up under the key "1_"
                String key = activitylistBean.getOriginal() == 4999 ? "1_" : activitylistBean.getOriginal() + "";
                if (payItems.b(key)) {
                    isPem = true;
                    NetRequest.execute(new GooglePlayCallbackRequest(
                            payItems.a(key).b(),
                            payItems.a(key).c(),
                            payItems.a(key).e(),
                            new PayItemQueryCallback(this, payItems, key)));
                }
            }
        }
        // Without this fallback the sheet would get no UserPointUpdate and stay open.
        if (!isPem) {
            owner.loadUserPoint(1);
        }
    }
}
