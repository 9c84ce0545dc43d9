/*
 * Two-button dialog opened for an uncached VIP chapter; confirming buys that chapter through the
 * page's buyChapter and sets userConfirmed.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.ui.TwoButtonDialog;

class ChapterLoadDialog extends TwoButtonDialog {
    final ChapterListActivity chapterPage;
    final String chapterId;

    ChapterLoadDialog(final ChapterListActivity chapterPage, Context context, String chapterId) {
        super(context);
        this.chapterPage = chapterPage;
        this.chapterId = chapterId;
    }

    @Override
    public void onConfirm() {
        chapterPage.buyChapter(chapterId);
        chapterPage.userConfirmed = true;
    }
}
