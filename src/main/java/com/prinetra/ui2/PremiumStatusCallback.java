/*
 * Handles the member-status reply for mode 2 of DiscountListFragment. It saves a returned status
 * in the shared session and picks the text of description 7 from that status. It then adds the
 * description row to the fragment's items and sends the long-limit book request with the list's
 * own callback. Because of this order, the books reach parseList after the description row is
 * already in place.
 */
package com.prinetra.ui2;

import com.prinetra.commont.bean.Bean_Description;
import com.prinetra.commont.bean.Bean_MemStau;
import com.prinetra.commont.bean.ListBean;
import com.prinetra.config2.AppSettings;
import com.prinetra.request.LongLimitBookHomeRequest;

import org.mivalor.comment.net.NetRequest;
import org.mivalor.comment.net.callback.ResultCallback;
import org.mivalor.comment.net.bean.Wf_BaseBean;

class PremiumStatusCallback implements ResultCallback {

    final DiscountListFragment owner;
    final ResultCallback callback;

    PremiumStatusCallback(DiscountListFragment owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(Wf_BaseBean responseBean) {
        // A reply of another type, or one with a null result, leaves the saved status unchanged,
        // so the text follows the last known status.
        if (responseBean instanceof ListBean.GetMemberStaus) {
            Bean_MemStau memberStatus = ((ListBean.GetMemberStaus) responseBean).getResult();
            if (memberStatus != null) {
                owner.session.setMemberStatus(memberStatus);
            }
        }
        Bean_MemStau memStau = owner.session.getMemberStatus();
        Bean_Description description = owner.session.getSubDescription(7);
        // A user with isvip 1 gets the subscribed text when the renewal type is 1 or 2, and the
        // supersubscribed text for any other renewal type. Any isvip other than 1 gets the
        // unsubscribed text. For example, isvip 1 with renewal type 3 gives the supersubscribed
        // text.
        description.setDesc(memStau.getIsvip() == 1 ? (AppSettings.getInstance().getMemberStatus().getRenewaltype() == 1 || AppSettings.getInstance().getMemberStatus().getRenewaltype() == 2 ? description.getSubscribed() : description.getSupersubscribed()) : description.getUnsubscribed());
        description.setWf_type(1);
        owner.items.add(description);
        // this.callback is the ResultCallback from requestPage, so the book reply goes to the
        // list's parseList.
        NetRequest.execute(new LongLimitBookHomeRequest(this.callback));
    }

}
