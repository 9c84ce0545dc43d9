/*
 * Handles a chapter fee reply: a successful fee with isvipread 0 shows a ChapterPayDialog for the
 * chapter, and every other result asks the reader for the chapter through
 * requestVipChapterWithAuth. Unlike ChapterBuyCallback, it leaves the loading state and the menu
 * as they are.
 */
package com.prinetra.reader;

import android.view.WindowManager;

import com.prinetra.chapterpay.ChapterPayDialog;
import com.prinetra.commont.bean.Bean_ChapterFee;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetChapterFee;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ChapterFeeCallback implements ResultCallback {
    final WL_Reader reader;
    final int chapterIndex;
    final String chapterId, chapterName, chapterUrl;

    ChapterFeeCallback(WL_Reader reader, int chapterIndex, String chapterId,
                       String chapterName, String chapterUrl) {
        this.reader = reader;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterUrl = chapterUrl;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess()) {
            // A null reader stops a successful reply here, before the dialog that needs it as its
            // context.
            if (reader == null)
                return;
            // Cast without a type check: a successful reply must be a GetChapterFee.
            Bean_ChapterFee fee = ((ListBean.GetChapterFee) bean).getResult();
            if (fee != null && fee.getIsvipread() == 0) {
                ChapterPayDialog dialog = new ChapterPayDialog(reader);
                dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.bindChapter(fee, chapterIndex, chapterId);
                dialog.show();
                return;
            }
        }
        reader.requestVipChapterWithAuth(chapterId, chapterName, chapterUrl);
    }
}
