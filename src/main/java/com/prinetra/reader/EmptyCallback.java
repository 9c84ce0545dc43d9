package com.prinetra.reader;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

/**
 * Callback of the reading-time report sent in onPause; the reply is not used.
 */
class EmptyCallback implements ResultCallback {
    final WL_Reader reader;

    EmptyCallback(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void onResult(Wf_BaseBean bean) {
    }
}
