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
    final String bookId, chapterId,chapterUrl;

    BookChapterCallback(WL_Reader reader, String bookId, String chapterId, String chapterUrl) {
        this.reader = reader;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterUrl = chapterUrl;
    }

    /**
     * Sets buyType the same way as BookDetailCallback. wholeType keeps its earlier value when the
     * detail is missing.
     */
    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess() && bean instanceof ListBean.BookResult) {
            ListBean.BookResult bookresult = (ListBean.BookResult) bean;
            reader.bookDetail = bookresult.getResult();
            if (reader.bookDetail != null) {
                //将书籍名称和封面路径存下来
                reader.bookDetail.setBookname(reader.book.getBookname());
                reader.bookDetail.setBookimage(reader.book.getBookimage());
                reader.wholeType = reader.bookDetail.getBookwholetype();
            }
            if (reader.bookDetail == null || reader.bookDetail.getBookwholetype() == 0)
                reader.buyType = "1";
            else
                reader.buyType = "0";
        } else
            reader.buyType = "1";
        // Only non-subscribers reading a book whose whole type is 0 go through the chapter fee
        // check. Everyone else requests the VIP chapter directly.
        if (!AppSettings.getInstance().isSubscribed() && reader.wholeType == 0) {
            // Passes the static current chapter index as it stands when the reply arrives.
            reader.requestChapterFee(bookId, chapterId, chapterUrl, WL_Reader.currentChapterIndex);
        } else
            NetRequest.execute(new VipChapterRequest(reader.novelId, bookId, chapterId, chapterUrl, "0", reader.buyType, reader.readSource));
    }
}
