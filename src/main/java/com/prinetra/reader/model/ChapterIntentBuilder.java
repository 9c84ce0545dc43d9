package com.prinetra.reader.model;

import android.content.Intent;

/**
 * The book and chapter the reader opens, written to and read from the reader's Intent.
 */
public class ChapterIntentBuilder {

    private static final String EXTRA_BOOK_ID = "novelid";
    private static final String EXTRA_CHAPTER_ID = "chapterid";

    private final String bookId;
    private final String chapterId;

    /** Null ids are kept as empty text. */
    public ChapterIntentBuilder(String novelId, String chapterId) {
        this.bookId = novelId == null ? "" : novelId;
        this.chapterId = chapterId == null ? "" : chapterId;
    }

    public void writeTo(Intent intent) {
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_CHAPTER_ID, chapterId);
    }

    /** The ids in the Intent; a missing one is empty text. */
    public static ChapterIntentBuilder fromIntent(Intent intent) {
        return new ChapterIntentBuilder(intent.getStringExtra(EXTRA_BOOK_ID), intent.getStringExtra(EXTRA_CHAPTER_ID));
    }

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }
}
