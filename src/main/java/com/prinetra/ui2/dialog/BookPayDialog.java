package com.prinetra.ui2.dialog;

import android.app.Activity;

import com.prinetra.chapterpay.PayDialog;
import com.prinetra.commont.bean.Bean_Book;

/**
 * Whole-book purchase from the book detail screen. It is the pay dialog of the reader's whole-book
 * order: it shows the book, the whole-book price and the balance; confirming orders the whole
 * book (WholeOrderNovelRequest), or opens the recharge screen when the balance is short. A
 * successful order posts BookDiscount, which reloads the detail list.
 */
public class BookPayDialog extends PayDialog {

    public BookPayDialog(Activity activity, Bean_Book book, String price) {
        super(activity, book, price);
    }
}
