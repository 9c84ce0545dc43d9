/*
 * Stores a sign-in state response and broadcasts it, ignoring every other response type. It saves
 * today's signed flag and the sign days through fragment.signManager, which loadSignState sets
 * before sending the request. It then posts the state on the default EventBus, where
 * BookshelfFragment.onEventMainThread refreshes the header.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Getsigninstate;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.commont.bean.ListBean.GetsigninstateClient;

import de.greenrobot.event.EventBus;

import org.mivalor.comment.net.bean.Wf_BaseBean;
import org.mivalor.comment.net.callback.ResultCallback;

class SignInCallback implements ResultCallback {
    final BookshelfFragment fragment;

    SignInCallback(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Wf_BaseBean response) {
                if (response instanceof ListBean.GetsigninstateClient) {
                    Bean_Getsigninstate signInState = ((ListBean.GetsigninstateClient) response).getResult();
                    fragment.signManager.setSignStatus(signInState.getTodaysigned());
                    fragment.signManager.setSignStatusForUser(signInState.getSigndays());
                    EventBus.getDefault().post(signInState);

                }
            }
}
