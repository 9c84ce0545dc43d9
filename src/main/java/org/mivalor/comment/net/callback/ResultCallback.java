/*
 * Single-method interface that request classes call with their result bean.
 */
package org.mivalor.comment.net.callback;

import org.mivalor.comment.net.bean.Wf_BaseBean;

public interface ResultCallback {
    void onResult(Wf_BaseBean bean);
}
