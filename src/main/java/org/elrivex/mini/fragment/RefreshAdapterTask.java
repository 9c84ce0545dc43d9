/*
 * Posted by refreshAdapter; it notifies the adapter only if the fragment is resumed when the task
 * runs.
 */
package org.elrivex.mini.fragment;

class RefreshAdapterTask implements Runnable {
    final PullListFragment owner;

    RefreshAdapterTask ( PullListFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        if(this.owner.isResumed()) {
            this.owner.adapter.notifyDataSetChanged();
        }

    }
}
