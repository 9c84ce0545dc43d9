/*
 * ResultCallback whose onResult discards every result, for requests whose response nobody reads.
 */
package com.prinetra.comment;

import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

/**
 * 无操作的回调
 */
final class NoOpCallback implements ResultCallback {

    @Override
    public void onResult(Wf_BaseBean bean) {

    }
}
