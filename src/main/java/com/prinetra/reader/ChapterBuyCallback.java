/*
 * Handles the fee reply for a chapter picked for buying. The constructor captures the chapter's
 * index, id, name and url: index and id go to the pay dialog, and id, name and url go to the
 * chapter request.
 */
package com.prinetra.reader;

import android.view.WindowManager;

import com.prinetra.chapterpay.ChapterPayDialog;
import com.prinetra.commont.bean.Bean_ChapterFee;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetChapterFee;
import com.prinetra.request.VipChapterRequest;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class ChapterBuyCallback implements ResultCallback {
    final WL_Reader reader;
    final int chapterIndex;
    final String chapterId, chapterName, chapterUrl;

    ChapterBuyCallback(WL_Reader reader, int chapterIndex, String chapterId,
                       String chapterName, String chapterUrl) {
        this.reader = reader;
        this.chapterIndex = chapterIndex;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterUrl = chapterUrl;
    }

    /**
     * Same fee check as ChapterFeeCallback, but loading stops and the menu closes before the pay
     * dialog shows. Otherwise the chapter is requested through VipChapterRequest with the reader's
     * fromSource and resultCallback.
     */
    @Override
    public void onResult(Wf_BaseBean bean) {
        if (bean.isSucess()) {
            // The bean is cast without a type check, so a successful reply here must be a
            // GetChapterFee. A null fee or an isvipread other than 0 falls through to the chapter
            // request.
            Bean_ChapterFee fee = ((ListBean.GetChapterFee) bean).getResult();
            if (fee != null && fee.getIsvipread() == 0) {
                ChapterPayDialog dialog = new ChapterPayDialog(reader);
                dialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                dialog.bindChapter(fee, chapterIndex, chapterId);
                reader.dismissLoading();
                reader.sendUpdateMessage(false);
                dialog.show();
                // Returning skips the chapter request below while the pay dialog is up.
                return;
            }
        }
        // A failed reply also lands here, so the chapter is still requested.
        NetRequest.execute(new VipChapterRequest(reader.bookId, chapterId, chapterName, chapterUrl, "0", reader.fromSource, reader.resultCallback));
    }
}
