/*
 * Opens the tapped banner book through NomalActivityLauncher.openBookJump, using the owning
 * adapter's activity.
 */
package com.prinetra.adapter2;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.prinetra.commont.bean.Bean_Book;
import com.prinetra.ui.nav.NomalActivityLauncher;

import java.util.List;

class BannerClickListener2 implements OnItemClickListener{
    final BannerAdapter2 owner;
    final List<Bean_Book> books;

    BannerClickListener2(BannerAdapter2 owner,List<Bean_Book> books) {
        this.owner=owner;
        this.books=books;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes the list passed at bind time, which is the same list the banner's image
        // URLs were built from.
        Bean_Book book=books.get(position);
        NomalActivityLauncher.openBookJump(owner.getActivity(),book);
    }
}
