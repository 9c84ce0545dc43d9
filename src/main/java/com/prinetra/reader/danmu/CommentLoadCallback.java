/*
 * Handles the reply to a chapter's danmu request. On success with a non-empty result, it replaces
 * the manager's messages with the comments that pass the visibility filter, and it restarts
 * scrolling if danmu is switched on. Failed replies and empty results leave the current messages
 * untouched.
 */
package com.prinetra.reader.danmu;

import com.prinetra.commont.bean.Bean_Comment;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;

import java.util.List;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class CommentLoadCallback implements ResultCallback {
    final DanmuManager manager;

    CommentLoadCallback(DanmuManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Wf_BaseBean basebean) {
        if (basebean.isSucess()) {
            // Assumes that a successful reply to this request is a BookCommentList.
            ListBean.BookCommentList commtlist = (ListBean.BookCommentList) basebean;
            List<Bean_Comment> comments = commtlist.getResult();
            if (commtlist.getResult() == null || commtlist.getResult().size() == 0) {
                return;
            }
            /**每次清除之前的弹幕数据**/
            if (manager.messages != null && manager.messages.size() != 0) {
                manager.messages.clear();
            }
            for (Bean_Comment comment : comments) {
                // 登录后只显示匿名弹幕和本人的弹幕
                if (comment.getUserid() == 0 || !AppSettings.getInstance().isLoggedIn()
                        || AppSettings.getInstance().getUser().getUserid().equals(String.valueOf(comment.getUserid()))) {
                    manager.messages.add(comment.getCmt());
                }
            }
            /**只有在开启时弹幕才能滚动**/
            if (manager.reader.danmuEnabled) {
                // On the first load no thread exists yet, so advance throws before it increments
                // currentIndex. The exception is swallowed, and startScroll then adds and starts
                // thread 0. On later loads, advance stops thread n and moves the index to n+1,
                // where startScroll adds the new thread.
                try {
                    manager.advance();
                } catch (Exception e) {
                }
                manager.startScroll();
            }

        }
    }
}
