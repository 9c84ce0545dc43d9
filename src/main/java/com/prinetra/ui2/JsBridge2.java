/*
 * Holds the page fragment and is registered with its web view as the JavaScript interface named
 * "js".
 */
package com.prinetra.ui2;

class JsBridge2 {
    final WebPageFragment2 fragment;

    JsBridge2(WebPageFragment2 fragment) {
        this.fragment = fragment;
    }
}
