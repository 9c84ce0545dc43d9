/*
 * A PromotionDialog whose confirm action reports usage time through the main activity, tells the
 * analytics agent the process is ending, then finishes the activity.
 */
package com.prinetra.main;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;
import com.umeng.analytics.MobclickAgent;

class ExitDialog extends PromotionDialog {
    final WL_MainActivity activity;

    ExitDialog(WL_MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.reportUsageTime();
        MobclickAgent.onKillProcess(activity);
        activity.finish();

    }
}
