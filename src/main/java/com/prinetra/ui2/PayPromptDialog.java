/*
 * Dialog the chapter page shows when the download button is pressed in bar state 106; confirming
 * opens PayActivity from the page's activity.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;
import com.prinetra.main.PayActivity;

class PayPromptDialog extends PromotionDialog {
    final ChapterListActivity chapterPage;

    PayPromptDialog(final ChapterListActivity chapterPage, Context context) {
        super(context);
        this.chapterPage = chapterPage;
    }

    @Override
    public void onConfirm() {
        PayActivity.start(this.chapterPage.getActivity());
    }
}
