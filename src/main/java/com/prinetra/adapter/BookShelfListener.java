/*
 * Adds a recommended book to the shelf when its button is tapped. If the book already has a local
 * record, the record is flagged as shelved and saved at once. If not, a detail request is sent
 * with a ShelfAddCallback that saves the book later, and the owner adapter's loading dialog is
 * shown while it runs. In both branches the button switches to its added look and is disabled
 * straight away.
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

class BookShelfListener implements View.OnClickListener {

    final Bean_Getuserstoretuijian book;
    final TextView button;
    final RecommendPagerAdapter owner;

    BookShelfListener(RecommendPagerAdapter owner, Bean_Getuserstoretuijian book, TextView button) {
        this.owner = owner;
        this.book = book;
        this.button = button;
    }


    @Override
    public void onClick(View v) {
        if (BookShelfStore.isBookExists(String.valueOf(book.getNovelid()))) {
            // The local Nomal_Book hides the field of the same name, so the recommendation bean is
            // reached through this.book. The lookup has no null check because isBookExists has
            // just returned true.
            Nomal_Book book = BookShelfStore.findBookByStringId(String.valueOf(this.book.getNovelid()));

            book.setBook_self(1);
            BookShelfStore.saveBook(book);

        } else {
            // Book not stored locally yet: fetch its details, then save it to the shelf
            NetRequest.execute(new BookDetailRequest(new ShelfAddCallback(this), String.valueOf(book.getNovelid())));
            try {
                // A failure to show the dialog is swallowed, so the toast and button update below
                // still run.
                owner.loadingDialog.show();
            } catch (Exception e) {
            }
        }
        ToastUtils.showStatusToast(true, owner.context.getString(R.string.toast_added_to_bookshelf));
        button.setBackgroundResource(R.drawable.bg_already_add_button);
        button.setText(R.string.recommend_loading);
        // Disabling the button stops a second tap from sending another request or save.
        button.setEnabled(false);
    }
}
