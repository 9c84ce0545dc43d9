/*
 * Runs on BaseFragment's handler to dismiss its loading dialog, swallowing any exception that
 * dismiss throws.
 */
package org.elrivex.mini.fragment;

class DismissDialogTask implements Runnable {
    final BaseFragment owner;

    DismissDialogTask ( BaseFragment owner ) {
        this.owner = owner;
    }

    @Override
    public void run () {
        try {
           owner.loadingDialog.dismiss();
        } catch (Exception e) {
        }

    }
}
