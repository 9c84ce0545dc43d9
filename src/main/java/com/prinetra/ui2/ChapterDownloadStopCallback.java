/*
 * Handles the server reply for one chapter download like the failure callback, posting a
 * ChapterDownloadEvent tagged with the request tag on the default EventBus. A successful chapter
 * reply is converted to ChapterInfo, serialized to JSON and checked by PageCrypto, then posts 110
 * or 112 by the outcome. A failed reply also reads its wf_code to choose the posted status and the
 * toast text, and after either failure branch it stops the owning ChapterDownloadThread.
 */
package com.prinetra.ui2;

import com.prinetra.R;
import com.prinetra.commont.ChapterDownloadEvent;
import com.prinetra.commont.bean.Bean_Chapter;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.reader.page.PageCrypto;
import com.prinetra.reader.model.ChapterInfo;
import com.prinetra.reader.helper.BeanConverter;

import de.greenrobot.event.EventBus;

import org.elrivex.mini.util.JsonUtils;
import org.elrivex.mini.util.ToastUtils;
import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class ChapterDownloadStopCallback implements ResultCallback {

    final ChapterDownloadThread downloadTask;
    final String requestTag;

    ChapterDownloadStopCallback(ChapterDownloadThread task, String tag) {
        this.downloadTask = task;
        this.requestTag = tag;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if (baseBean.isSucess()) {
            if (baseBean instanceof ListBean.BookChapterRes) {
                ListBean.BookChapterRes res = (ListBean.BookChapterRes) baseBean;
                Bean_Chapter detail = res.getResult();
                ChapterInfo content = BeanConverter.toChapterContent(detail);
                String info = JsonUtils.toJson(content);
                if (PageCrypto.verifyEncryptedSignature(detail.getNovelid(), content.getChapter_id(), info)) {
                    EventBus.getDefault().post(new ChapterDownloadEvent(requestTag, false, 110));
                } else {
                    EventBus.getDefault().post(new ChapterDownloadEvent(requestTag, false, 112));
                }
            }
            // A successful reply of any other type posts nothing and leaves the thread running.
            return;
        }
        String message = "下载章节失败，请重新下载";
        // Only codes -300 and -200 take this branch. For example, a failed reply with wf_code -200
        // posts 107 and a toast built from the day_unselect string, while wf_code 0 posts 103 and
        // keeps the default text.
        if (baseBean.getWf_code() == -300 || baseBean.getWf_code() == -200) {
            EventBus.getDefault().post(new ChapterDownloadEvent(requestTag, false, 107));
            message = downloadTask.activity.getContext().getString(R.string.day_unselect)+"不够辣，下载停止";
        } else {
            EventBus.getDefault().post(new ChapterDownloadEvent(requestTag, false, 103));
        }
        ToastUtils.showStatusToast(false, message);
        // Both failure branches end here, clearing running and setting showCancelToast after the
        // toast is shown.
        downloadTask.running = false;
        downloadTask.showCancelToast = true;
    }
}
