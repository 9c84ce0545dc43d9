/*
 * Collects the ids of all shelf books into one comma-separated string and, if that string is
 * non-empty, sends a BookUpdateTimeRequest. BookListCallback handles the reply by marking books
 * whose latest chapter is newer than the stored time. The shelf is read when the task runs, not
 * when it is created.
 */
package org.elrivex.mini.fragment;

import android.text.TextUtils;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.request.BookUpdateTimeRequest;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;

import java.util.Iterator;
import java.util.List;

import org.mivalor.comment.net.NetRequest;

class UpdateBooksTask implements Runnable {
    final BaseFragment owner;

    UpdateBooksTask ( BaseFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        List nomal_books = BookShelfStore.getSelfBooks();
        StringBuilder stringBuilder = new StringBuilder();
        if(nomal_books!=null){
            Iterator iterator = nomal_books.iterator();
            while(iterator.hasNext()) {
                Nomal_Book book = (Nomal_Book)iterator.next();
                Bean_Book bookBean = BeanConverter.toBookBean(book);
                if(bookBean!=null) {
                    stringBuilder.append(bookBean.getNovelid());
                }
                // The comma is added even when conversion fails, so ids a, null, b give "a,,b,"
                // and the string always ends with a comma.
                stringBuilder.append(",");
            }
        }
        // Empty only when the shelf list is null or has no books; a shelf where no book converts
        // still sends a string made only of commas.
        if(!TextUtils.isEmpty(stringBuilder.toString())) {
            NetRequest.execute(new BookUpdateTimeRequest(new BookListCallback(this), stringBuilder.toString()));
        }
    }
}
