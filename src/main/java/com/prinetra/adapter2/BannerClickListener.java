/*
 * Handles a banner page selection: it first reports a banner event through the owning
 * BannerAdapter, then opens the book at that index with the adapter's activity.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.c.b;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class BannerClickListener implements b {
    final BannerAdapter parent;
    final List books;

    BannerClickListener(BannerAdapter parent, List books) {
        this.parent = parent;
        this.books = books;
    }

    @Override
    public void a(int position) {
        parent.reportEvent("banner");
        // position must index into books, the list that also supplied the banner's image URLs.
        Bean_Book book = (Bean_Book) books.get(position);

        NomalActivityLauncher.openBookJump(parent.getActivity(), book);
    }
}
