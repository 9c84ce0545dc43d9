/*
 * Handles the reader action on a recommendation card. It closes any open reader, records the book
 * in the fragment so the pager returns to it, and opens the reader for that book.
 */
package com.prinetra.ui2;

import com.prinetra.adapter.RecommendMoreListener;
import com.prinetra.commont.bean.Bean_Getuserstoretuijian;
import com.prinetra.commont.dbbean.Nomal_Book;
import com.prinetra.reader.WL_Reader;
import com.prinetra.reader.helper.BookShelfStore;
import com.prinetra.reader.launch.ReaderLauncher;

class RecommendItemReaderListener implements RecommendMoreListener {
    final RecommendFragment owner;

    RecommendItemReaderListener(RecommendFragment recommendFragment) {
        owner = recommendFragment;
    }

    @Override
    public void onMoreSelected(Bean_Getuserstoretuijian item) {
        try {
            // Any exception here, such as a null reader instance, is ignored.
            if (!WL_Reader.instance.isFinishing()) WL_Reader.instance.finish();
        } catch (Exception e) {
        }
        owner.novelId = String.valueOf(item.getNovelid());
        // A book not on the shelf opens with an empty chapter id. A shelf book resumes from its
        // stored read_tid.
        if (!BookShelfStore.isBookExists(item.getNovelid())) {
            ReaderLauncher.startReader(owner.getActivity(), String.valueOf(item.getNovelid()), "");
        } else {
            Nomal_Book book = BookShelfStore.findBookByStringId(String.valueOf(item.getNovelid()));
            ReaderLauncher.startReader(owner.getActivity(), String.valueOf(item.getNovelid()), book.getRead_tid());
        }

    }
}
