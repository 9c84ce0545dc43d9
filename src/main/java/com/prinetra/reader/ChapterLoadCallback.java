package com.prinetra.reader;

import android.text.TextUtils;

import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.reader.helper.BeanConverter;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.page.PageCrypto;
import com.prinetra.reader.page.ReaderPageManager;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * The reader's resultCallback: chapter content asked for while reading (requestChapterAt,
 * requestVipChapter). Content is stored in the chapter cache like in WL_Reader.onResult and then
 * shown at pendingPosition; while the reader still waits for its first chapter, prepareReader goes
 * on instead. Empty content and failures go to WL_Reader.onResult (buy dialog, point requests,
 * toast).
 */
class ChapterLoadCallback implements ResultCallback {
    final WL_Reader reader;

    ChapterLoadCallback(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        reader.dismissLoading();
        reader.hideLoading();
        if (bean.isSucess() && bean instanceof ListBean.BookChapterRes) {
            Bean_Chapter chapter = ((ListBean.BookChapterRes) bean).getResult();
            if (chapter != null && !TextUtils.isEmpty(chapter.getChaptercontent())) {
                showChapter(chapter);
                return;
            }
        }
        reader.onResult(bean);
    }

    void showChapter(Bean_Chapter chapter) {
        ChapterInfo content = BeanConverter.toChapterContent(chapter);
        String chapterId = content.getChapter_id();
        if (!PageCrypto.verifyEncryptedSignature(reader.bookId, chapterId, JsonUtils.toJson(content))) {
            ToastUtils.showStatusToast(false, reader.getString(R.string.wl_reader_open_fail));
            return;
        }
        if (reader.waitingForChapter) {
            reader.prepareReader();
            return;
        }
        ChapterInfo page = reader.getChapterCache().loadPage(chapterId);
        if (page != null) {
            page.setPosition(reader.pendingPosition);
            ReaderPageManager.getInstance().showContent(page);
        }
    }
}
