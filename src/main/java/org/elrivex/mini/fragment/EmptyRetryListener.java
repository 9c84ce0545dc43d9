/*
 * Click handler wired by EmptyStateTask; it reaches the list fragment through the task and calls
 * retry.
 */
package org.elrivex.mini.fragment;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
    final EmptyStateTask owner;

    EmptyRetryListener ( EmptyStateTask owner ) {
        this.owner = owner;
    }

    @Override
    public void onClick ( View view ) {
        this.owner.owner.retry();
    }
}
