/*
 * Dialog shown when the download button is pressed in bar state 105; confirming calls the page's
 * startNomalActivityDefault with 3.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.PromotionDialog;

class RetryDialog extends PromotionDialog {
    final ChapterListActivity chapterPage;

    RetryDialog(final ChapterListActivity chapterPage, Context context) {
        super(context);
        this.chapterPage = chapterPage;
    }

    @Override
    public void onConfirm() {
        this.chapterPage.startNomalActivityDefault(3);
    }
}
