package com.prinetra.reader;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.prinetra.reader.page.ReaderPageManager;

/**
 * Messages of WL_Reader: 0 shows and 1 hides the bar with the ticket, red pack and comment
 * buttons (sendUpdateMessage; shown at the end of a chapter), 3 redraws the current page
 * (sendRefreshMessage).
 */
class ReaderMessageHandler extends Handler {
    final WL_Reader reader;

    ReaderMessageHandler(WL_Reader reader) {
        this.reader = reader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                reader.headerLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                reader.headerLayout.setVisibility(View.GONE);
                break;
            case 3:
                ReaderPageManager.getInstance().renderPage();
                ReaderPageManager.getInstance().invalidatePage();
                break;
        }
    }
}
