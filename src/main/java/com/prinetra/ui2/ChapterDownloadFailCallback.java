/*
 * Turns the server reply for one chapter download into a ChapterDownloadEvent on the default
 * EventBus, tagged with the request tag given at construction. A successful chapter reply is
 * converted to ChapterInfo, serialized to JSON and checked by PageCrypto, then posts status 110 or
 * 112 depending on the result. A failed reply posts 103, shows a failure toast and stops the
 * owning ChapterDownloadThread.
 */
package com.prinetra.ui2;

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

class ChapterDownloadFailCallback implements ResultCallback {

    final ChapterDownloadThread downloadTask;
    final String requestTag;

    ChapterDownloadFailCallback(ChapterDownloadThread task, String tag) {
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
            // A successful reply that is not a BookChapterRes posts no event and leaves the
            // download thread running.
            return;
        }
        EventBus.getDefault().post(new ChapterDownloadEvent(requestTag, false, 103));
        ToastUtils.showStatusToast(false, "下载章节失败，请重新下载");
            // Only the failure path writes to the shared ChapterDownloadThread: running is cleared
            // and showCancelToast is set, both after the event and toast.
            downloadTask.running = false;
            downloadTask.showCancelToast = true;

    }
}
