/*
 * Handles the book-detail reply that comes before a chapter is opened. It stores the detail on
 * WL_Reader with the current book's name and cover copied in, and sets requestMode and fromSource
 * from its whole type. It then sends either a chapter fee request or the chapter request itself.
 */
package com.prinetra.reader;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.VipChapterRequest;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class BookChapterCallback implements ResultCallback {
    final WL_Reader reader;
    /**
     * Kept from the caller and passed unchanged to the fee request or the chapter request.
     */
    final String bookId, chapterId,chapterUrl;

    BookChapterCallback(WL_Reader reader, String bookId, String chapterId, String chapterUrl) {
        this.reader = reader;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterUrl = chapterUrl;
    }

    /**
     * Sets fromSource the same way as BookDetailCallback. requestMode keeps its earlier value when
     * the detail is missing.
     */
    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess() && bean instanceof ListBean.BookResult) {
            ListBean.BookResult bookresult = (ListBean.BookResult) bean;
            reader.novelBean = bookresult.getResult();
            if (reader.novelBean != null) {
                //将书籍名称和封面路径存下来
                reader.novelBean.setBookname(reader.currentBook.getBookname());
                reader.novelBean.setBookimage(reader.currentBook.getBookimage());
                reader.requestMode = reader.novelBean.getBookwholetype();
            }
            if (reader.novelBean == null || reader.novelBean.getBookwholetype() == 0)
                reader.fromSource = "1";
            else
                reader.fromSource = "0";
        } else
            reader.fromSource = "1";
        // Non-subscribers with requestMode 0 go through the fee check, while subscribers, or any
        // nonzero mode, get the chapter at once. E.g. whole type 2 gives requestMode 2 and
        // fromSource "0", so the chapter is requested with "0".
        if (!AppSettings.getInstance().isSubscribed() && reader.requestMode == 0) {
            // The fee check goes out as a REQUEST_BUY, the type requestVipChapter uses.
            reader.requestChapterFee(bookId, chapterId, chapterUrl, WL_Reader.REQUEST_BUY);
        } else
            NetRequest.execute(new VipChapterRequest(reader.bookId, bookId, chapterId, chapterUrl, "0", reader.fromSource, reader.resultCallback));
    }
}
