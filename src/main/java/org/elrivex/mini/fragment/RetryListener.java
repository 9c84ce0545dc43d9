/*
 * Retry click handler from ErrorStateTask; it calls retry on the list fragment without resetting
 * the page.
 */
package org.elrivex.mini.fragment;

import android.view.View;

class RetryListener implements View.OnClickListener {
    final ErrorStateTask owner;

    RetryListener ( ErrorStateTask owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick ( View view ) {
        this.owner.owner.retry();
    }
}
