/*
 * Handler for the filter fragment. Message 0 reloads the list through onRefresh and scrolls back
 * to the top; other messages do nothing beyond the base handling.
 */
package com.prinetra.ui2;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final BookFilterFragment owner;

    RefreshHandler(BookFilterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
            this.owner.onRefresh();
            this.owner.pullListView.setSelection(0);
        }

    }
}
