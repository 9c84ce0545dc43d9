/*
 * Handles the sign-in state request sent during the page fragment's setup. When the state for
 * today is anything but 1, it posts a task to the web view that shows the fragment's choice
 * dialog; responses of other types are ignored.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.ListBean;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class SignInStateCallback implements ResultCallback {
    final WebPageFragment2 fragment;

    SignInStateCallback(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean baseBean) {
        if ((baseBean instanceof ListBean.GetsigninstateClient)) {
            ListBean.GetsigninstateClient signInState = (ListBean.GetsigninstateClient) baseBean;
            if (signInState.getResult().getTodaysigned() != 1) {
                fragment.webView.post(new SignInPromptTask(this));
            }
        }
    }
}
