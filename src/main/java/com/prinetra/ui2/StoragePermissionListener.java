/*
 * Receives the results of the storage permission request made by ChapterListActivity, acting only
 * on request code 100 while the page is still attached. a continues page setup with the same
 * branch registerAndShowTitle uses above SDK 28: fetch the chapter list, or read the stored
 * catalog. b either passes on request code 400, which onActivityResult turns into a fresh
 * permission request, or closes the activity.
 */
package com.prinetra.ui2;

import android.Manifest;

import com.prinetra.reader.chapter.ChapterCache;
import com.prinetra.request.ChapterListRequest;

import java.util.List;

import org.elrivex.mini.util.NetworkUtils;
import org.mivalor.comment.net.NetRequest;

class StoragePermissionListener implements com.yanzhenjie.permission.e {
    final ChapterListActivity page;

    StoragePermissionListener(final ChapterListActivity page) {
        this.page = page;
    }

    @Override
    public void a(int requestCode, List<String> permissions) {
        if (requestCode == 100 && page.getActivity() != null) {
            if (!ChapterCache.clearCachedChapters(this.page.book) || NetworkUtils.getInstance(
                    this.page.getActivity().getApplicationContext()).isConnected()) {
                NetRequest.execute(new ChapterListRequest(this.page, this.page.bookId));
            } else {
                this.page.loadChapters();
            }
        }
    }

    @Override
    public void b(int requestCode, List<String> permissions) {
        if (requestCode == 100 && this.page.getActivity() != null && !com.yanzhenjie.permission.a_2.a(
                this.page.getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Only runs when the a_2.a check on the two storage permissions fails; otherwise
            // nothing happens.
            if (com.yanzhenjie.permission.a_2.a(this.page, permissions)) {
                com.yanzhenjie.permission.a_2.a(this.page, 400).a();
            } else {
                this.page.getActivity().finish();
            }
        }
    }
}
