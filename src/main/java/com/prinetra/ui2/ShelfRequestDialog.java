/*
 * Confirm dialog for buying the whole book. On confirm it sends WholeOrderNovelRequest for the
 * fragment's book and lets ShelfResponseCallback handle the reply.
 */
package com.prinetra.ui2;

import android.content.Context;

import com.prinetra.config2.AppSettings;
import com.prinetra.request.WholeOrderNovelRequest;
import com.prinetra.ui.PromotionDialog;

import org.mivalor.comment.net.NetRequest;

class ShelfRequestDialog extends PromotionDialog {
    final  BookDetailFragment owner;

    ShelfRequestDialog(BookDetailFragment detail,Context context){super(context);owner=detail;}

        @Override
        public void onConfirm() {
           // The user's openid is read directly, so this needs a logged-in user.
           NetRequest.execute(new WholeOrderNovelRequest(owner.bookId, AppSettings.getInstance().getUser().getOpenid(),new ShelfResponseCallback(this)));
     }
}
