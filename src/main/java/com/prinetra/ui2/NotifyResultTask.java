/*
 * Posted by SearchFragment.notifyResultChanged, it refreshes the result list only if the fragment
 * is resumed when it runs.
 */
package com.prinetra.ui2;

class NotifyResultTask implements Runnable {
    final SearchFragment searchFragment;

    NotifyResultTask(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        if (searchFragment.isResumed()) {
            searchFragment.resultAdapter.notifyDataSetChanged();
        }
    }
}
