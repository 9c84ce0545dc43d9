/*
 * Shows BaseFragment's loading dialog, which showLoadingDialog creates before posting this task.
 */
package org.elrivex.mini.fragment;

class ShowDialogTask implements Runnable {
    final BaseFragment owner;

    ShowDialogTask ( BaseFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
       owner.loadingDialog.show();
    }
}
