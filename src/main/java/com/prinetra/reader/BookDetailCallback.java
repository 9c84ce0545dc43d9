package com.prinetra.reader;

import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class BookDetailCallback implements ResultCallback {
    final WL_Reader reader;

    BookDetailCallback(WL_Reader reader) {
        this.reader = reader;
    }

    /**
     * buyType is "0" only when the detail loads and its whole type is nonzero. A failed request, a
     * null result or whole type 0 gives "1". checkReady runs in every case.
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
        reader.checkReady();
    }
}
