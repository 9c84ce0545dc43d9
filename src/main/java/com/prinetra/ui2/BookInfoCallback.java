/*
 * Fills in the bookshelf's continue-reading footer from a last-read server response, acting only
 * when the response succeeded and the fragment is still attached to an activity.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookResult;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class BookInfoCallback implements ResultCallback {
    final BookShelfFragment fragment;

    BookInfoCallback(final BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Wf_BaseBean wf_BaseBean) {
        if (wf_BaseBean.isSucess() && this.fragment.getActivity() != null) {
            final Bean_Book result = ((ListBean.BookResult) wf_BaseBean).getResult();
            this.fragment.continueTitleText.setText(this.fragment.getString(R.string.history_last_read) + result.getBookname() + "\u300b " + result.getTitle());
            // The book stored as the tag is what BookShelfFragment reads back when the
            // continue-read button is tapped.
            this.fragment.continueReadButton.setTag(result);
            this.fragment.footerLayout.addView(this.fragment.continueReadView);
        }
    }
}
