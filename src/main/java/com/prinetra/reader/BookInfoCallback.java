package com.prinetra.reader;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;
import com.prinetra.reader.helper.BookShelfStore;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class BookInfoCallback implements ResultCallback {
    final WL_Reader reader;

    BookInfoCallback(WL_Reader reader) {
        this.reader = reader;
    }

    /**
     * A valid result refreshes the book's size, image, name and category and saves the book to the
     * shelf store. prepareReader runs even on failure, and the old book data is kept.
     */
    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess() && bean instanceof ListBean.BookResult) {
            ListBean.BookResult bookresult = (ListBean.BookResult) bean;
            reader.bookInfo = bookresult.getResult();
            if (reader.bookInfo != null) {
                //更新内容
                reader.currentBook.setSum(reader.bookInfo.getContentbyte());
                reader.currentBook.setBookimage(reader.bookInfo.getBookimage());
                reader.currentBook.setBookname(reader.bookInfo.getBookname());
                reader.currentBook.setCate(reader.bookInfo.getNovelclass());
                BookShelfStore.saveBook(reader.currentBook);
            }
        }
        reader.prepareReader();
    }
}
