/*
 * Waits 500 ms on whatever thread runs it, then sends a message with what = 0 to the fragment's
 * refreshHandler; an interruption skips the message and prints the stack trace.
 */
package com.prinetra.ui2;

import android.os.Message;

class DelayedMessageRunnable implements Runnable {
    final BookFilterFragment fragment;

    DelayedMessageRunnable(final BookFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            final Message obtain = new Message();
            obtain.what = 0;
            this.fragment.refreshHandler.sendMessage(obtain);
        }
        catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
