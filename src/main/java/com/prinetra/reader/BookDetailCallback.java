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
     * fromSource is "0" only when the detail loads and its whole type is nonzero. A failed request, a
     * null result or whole type 0 gives "1". prepareReader runs in every case.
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
        reader.prepareReader();
    }
}
