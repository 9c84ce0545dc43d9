/*
 * Opened on status 113; confirming marks the page as downloading and confirmed, then posts a
 * DownloadEvent so onEvent replaces any thread for the book with a new one over the whole chapter
 * list.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.commont.DownloadEvent;
import com.prinetra.ui.TwoButtonDialog;

import de.greenrobot.event.EventBus;

class DownloadConfirmDialog extends TwoButtonDialog {
    final ChapterListActivity chapterPage;

    DownloadConfirmDialog(final ChapterListActivity chapterPage, Context context) {
        super(context);
        this.chapterPage = chapterPage;
    }

    @Override
    public void onConfirm() {
        chapterPage.downloading = true;
        chapterPage.userConfirmed = true;
        EventBus.getDefault().post(new DownloadEvent(chapterPage.book,
                chapterPage.chapters,
                chapterPage.bookId,
                chapterPage.sourceType, true,
                chapterPage.userConfirmed));
    }
}
