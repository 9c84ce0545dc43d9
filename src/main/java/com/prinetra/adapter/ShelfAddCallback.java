/*
 * Receives the detail response that BookShelfListener requests for a book with no local record. A
 * successful result is converted to a Nomal_Book, flagged as shelved and saved. In both branches
 * the adapter's loading dialog, reached through the listener, is cancelled.
 */
package com.prinetra.adapter;

import com.prinetra.commont.bean.ErrorBean;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.helper.BookShelfStore;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class ShelfAddCallback implements ResultCallback {

    final BookShelfListener owner;

    ShelfAddCallback(BookShelfListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Wf_BaseBean o) {
        // Only a successful, non-error result is cast. Otherwise nothing is saved and the loading
        // dialog is just cancelled.
        if (o.isSucess() && !(o instanceof ErrorBean)) {
            // A successful, non-error response must be a ListBean.BookResult, or this cast throws
            // ClassCastException.
            ListBean.BookResult result = (ListBean.BookResult) o;

            Nomal_Book book = BeanConverter.toNomalBook(result.getResult());
            book.setBook_self(1);
            BookShelfStore.saveBook(book);
            try {
                // Errors while cancelling are swallowed, matching how the listener shows the
                // dialog.
                owner.owner.loadingDialog.cancel();
            } catch (Exception e) {
            }

        } else {
            try {
                owner.owner.loadingDialog.cancel();
            } catch (Exception e) {
            }
        }
    }
}
