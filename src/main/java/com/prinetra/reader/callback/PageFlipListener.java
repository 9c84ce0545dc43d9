/*
 * Single-method callback that PageAnimation relays when a centre-screen tap is released.
 */
package com.prinetra.reader.callback;

/**
 * description: 翻页事件通知<br>
 */

public interface PageFlipListener {

    void onPageFlipped();
}
