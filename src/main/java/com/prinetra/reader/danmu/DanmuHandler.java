/*
 * Main-thread handler that turns message 2 from a scroll thread into an added danmu view, reading
 * the text by index from the manager's messages. It holds the manager only weakly. It drops the
 * message if the manager is gone, if the index no longer fits the list (for example after a reload
 * cleared it), or if the text is null or empty.
 */
package com.prinetra.reader.danmu;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class DanmuHandler extends Handler {
    private WeakReference<DanmuManager> managerRef;

    DanmuHandler(DanmuManager manager) {
        managerRef = new WeakReference<DanmuManager>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 2:
                DanmuManager manager = managerRef.get();
                if (manager == null || manager.messages == null) {
                    return;
                }
                int index = msg.arg1;
                if (index < 0 || index >= manager.messages.size()) {
                    return;
                }
                String text = manager.messages.get(index);
                if (text == null || text.isEmpty()) {
                    return;
                }
                manager.addDanmuView(text);
                break;
        }
    }
}
