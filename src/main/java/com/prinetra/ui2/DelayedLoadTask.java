/*
 * Runs WebFragment.loadPage once its posted delay has passed, and skips the load if the fragment
 * no longer has an activity.
 */
package com.prinetra.ui2;

class DelayedLoadTask implements Runnable {
    final WebFragment page;

    DelayedLoadTask(WebFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.getActivity() != null) {
            page.loadPage();
        }
    }
}
