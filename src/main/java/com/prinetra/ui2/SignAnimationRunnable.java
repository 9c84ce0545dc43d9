/*
 * Starts the sign icon's shake animation; updateSignState posts it one second later for logged-out
 * users.
 */
package com.prinetra.ui2;

class SignAnimationRunnable implements Runnable {
    final BookshelfFragment fragment;

    SignAnimationRunnable(BookshelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.signIcon.startAnimation(fragment.signAnimation);
    }

}
