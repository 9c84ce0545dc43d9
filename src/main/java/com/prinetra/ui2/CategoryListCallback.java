/*
 * Builds BookFilterFragment's category popup from a book-shop response: each section's data is
 * parsed into one flat list, the entry matching the current moreTags is preselected, and the grid
 * adapter, item listener and popup are created. Failed responses and detached fragments leave the
 * fragment unchanged.
 */
package com.prinetra.ui2;

import android.graphics.drawable.BitmapDrawable;

import com.prinetra.adapter.ClassifyAdapter;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.commont.bean.Bean_BookShopV1;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.BookShop;

import java.util.ArrayList;
import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class CategoryListCallback implements ResultCallback {
    final BookFilterFragment fragment;

    CategoryListCallback(final BookFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final Wf_BaseBean wf_BaseBean) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (wf_BaseBean.isSucess()) {
            final List<Bean_BookShopV1> result = ((ListBean.BookShop) wf_BaseBean).getResult();
            // Sections are appended in response order, so grid positions follow that order across
            // sections.
            this.fragment.currentBooks = new ArrayList<Bean_Book>();
            for (int i = 0; i < result.size(); ++i) {
                final List<Bean_Book> books = this.fragment.parseBooks(result.get(i).getData());
                this.fragment.currentBooks.addAll(books);
            }
            // index of the current category, 0 when it is not in the list
            int n = 0;
            int n2 = 0;
            while (true) {
                if (n2 >= this.fragment.currentBooks.size()) {
                    break;
                }
                // For example, if moreTags equals the class id of the third entry, the loop stops
                // with n = 2.
                if (this.fragment.currentBooks.get(n2).getClassid().equals(this.fragment.moreTags)) {
                    n = n2;
                    break;
                }
                ++n2;
            }
            // The selected index is fixed when the adapter is built; later taps change it through
            // setSelectedIndex.
            this.fragment.popupAdapter = new ClassifyAdapter(this.fragment.getActivity(), this.fragment.currentBooks, n);
            this.fragment.popupGrid.setAdapter(this.fragment.popupAdapter);
            this.fragment.popupGrid.setOnItemClickListener(new CategoryItemClickListener(this));
            // -1 and -2 are the layout constants for match-parent width and wrap-content height.
            this.fragment.filterPopup = new CategoryPopupWindow(this, this.fragment.popupView, -1, -2);
            this.fragment.filterPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        }

    }
}
