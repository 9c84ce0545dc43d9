/*
 * Shows the fragment's choice dialog when the sign-in state callback posts it to the web view.
 */
package com.prinetra.ui2;

class SignInPromptTask implements Runnable {
    final SignInStateCallback callback;

    SignInPromptTask(SignInStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.pageAdapter.show();
    }
}
