/*
 * Background thread that walks the manager's messages once. It posts each index as message 2 to
 * the manager's handler and sleeps two seconds between posts. stopRunning ends the walk at the
 * next loop check.
 */
package com.prinetra.reader.danmu;

import android.os.SystemClock;

public class DanmuThread extends Thread {
    final DanmuManager manager;

    private volatile boolean running = true;

    public DanmuThread(DanmuManager manager) {
        this.manager = manager;
    }

    public void stopRunning() {
        this.running = false;
    }

    @Override
    public void run() {
        // The size is read once, so a list that shrinks later is caught by the handler's index
        // check.
        int size = manager.messages.size();
        for (int i = 0; i < size; i++) {
            if (!running) {
                break;
            }
            // what 2：显示第 i 条滚动弹幕
            manager.handler.obtainMessage(2, i, 0).sendToTarget();
            SystemClock.sleep(2000);
        }
    }
}
