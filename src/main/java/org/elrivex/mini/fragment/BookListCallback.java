/*
 * Handles the update-time reply that UpdateBooksTask requests. On success, it looks up each
 * returned book on the shelf by id. When the shelf copy's update time is older than the book's
 * last chapter time, it stores the newer time, sets the update flag and saves the book.
 */
package org.elrivex.mini.fragment;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BookShelfStore;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class BookListCallback implements ResultCallback {
    final UpdateBooksTask owner;

    BookListCallback ( UpdateBooksTask owner ) {
        this.owner = owner;
    }

    @Override
    public void onResult(Wf_BaseBean bean ) {
        // Failed replies change nothing.
        if(bean.isSucess()) {
            List result = ((ListBean.BookList)bean).getResult();

            // A null result is treated like an empty list.
            for(int i = 0; result!= null && i < result.size(); ++i) {
                Bean_Book book = (Bean_Book)result.get(i);
                if(book!=null) {
                    Nomal_Book shelfBook = BookShelfStore.findBookByStringId(book.getNovelid());
                    // For example, a stored time of 100 and a returned time of 150 saves 150 with
                    // the flag set; a returned time of 100 leaves the book untouched.
                    if(shelfBook!=null && shelfBook.getUpdatetime()<book.getLastchaptertime()) {
                        shelfBook.setUpdatetime(book.getLastchaptertime());
                        shelfBook.setHasupdata(Boolean.valueOf(true));
                        BookShelfStore.saveBook(shelfBook);
                    }
                }
            }
        }

    }
}
