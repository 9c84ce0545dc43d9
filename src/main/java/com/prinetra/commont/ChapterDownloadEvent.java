package com.prinetra.commont;

/**
 * Progress or end of a chapter download of one book: status 102 is progress (progress = chapters
 * done), the other codes end the download.
 */
public class ChapterDownloadEvent {

    public String bookId;
    public int progress;
    public boolean finished;
    public int status;

    public ChapterDownloadEvent() {
    }

    public ChapterDownloadEvent(String bookId, boolean finished, int status) {
        this.bookId = bookId;
        this.finished = finished;
        this.status = status;
    }

    public ChapterDownloadEvent(String bookId, int progress, boolean finished, int status) {
        this.bookId = bookId;
        this.progress = progress;
        this.finished = finished;
        this.status = status;
    }
}
