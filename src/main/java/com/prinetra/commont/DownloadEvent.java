/*
 * Carries a book, its chapter list, the book id, a source type and two flags in public fields.
 * They are set either one by one after the no-argument constructor or all at once through the
 * six-argument one.
 */
package com.prinetra.commont;

import java.util.List;

import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.commont.dbbean.Nomal_Chapter;

/** Asks the chapter list screen to start (or restart) downloading the chapters of a book. */
public class DownloadEvent {

    public Nomal_Book book;
    public List<Nomal_Chapter> chapters;
    public String bookId;
    public String sourceType;
    public boolean autoDownload;
    public boolean showStopToast;

    public DownloadEvent() {
    }

    /**
     * The boolean order is showStopToast fifth and autoDownload sixth, the reverse of the field
     * order, so a call site must follow the parameters, not the fields.
     */
    public DownloadEvent(Nomal_Book book, List<Nomal_Chapter> chapters, String bookId, String sourceType,
            boolean showStopToast, boolean autoDownload) {
        this.book = book;
        this.chapters = chapters;
        this.bookId = bookId;
        this.sourceType = sourceType;
        this.autoDownload = autoDownload;
        this.showStopToast = showStopToast;
    }
}
