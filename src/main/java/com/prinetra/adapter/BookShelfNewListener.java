/*
 * Handles the add-to-shelf tap that RecommendPagerAdapter binds when the book had no local record
 * at bind time. It follows the same steps as BookShelfListener. A record found at click time is
 * flagged and saved. Otherwise a detail request is sent with a BookSaveCallback built around this
 * listener, and the loading dialog is shown. Either way the button takes its added look and is
 * disabled.
 */
package com.prinetra.adapter;

import android.view.View;
import android.widget.TextView;

import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.request.BookDetailRequest;

import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.NetRequest;

class BookShelfNewListener implements View.OnClickListener {

    final Bean_Getuserstoretuijian book;
    final TextView button;
    final RecommendPagerAdapter owner;

    BookShelfNewListener(RecommendPagerAdapter owner, Bean_Getuserstoretuijian book, TextView button) {
        this.owner = owner;
        this.book = book;
        this.button = button;
    }


    @Override
    public void onClick(View v) {
        if (BookShelfStore.isBookExists(String.valueOf(book.getNovelid()))) {
            // A record may have been stored since the page was bound, which is why existence is
            // checked again here. The bean is reached as this.book because the local name hides
            // the field.
            Nomal_Book book = BookShelfStore.findBookByStringId(String.valueOf(this.book.getNovelid()));

            book.setBook_self(1);
            BookShelfStore.saveBook(book);

        } else {
            // Book not stored locally yet: fetch its details, then save it to the shelf
            NetRequest.execute(new BookDetailRequest(new BookSaveCallback(this), String.valueOf(book.getNovelid())));
            try {
                // Exceptions from show() are ignored so the toast and button update still run.
                owner.loadingDialog.show();
            } catch (Exception e) {
            }
        }
        ToastUtils.showStatusToast(true, owner.context.getString(R.string.toast_added_to_bookshelf));
        button.setBackgroundResource(R.drawable.bg_already_add_button);
        button.setText(R.string.recommend_loading);
        button.setEnabled(false);
    }
}
