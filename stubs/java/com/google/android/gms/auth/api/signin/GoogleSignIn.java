// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): no Google
// account service, so a sign-in result answers cancelled (ApiException 12501) unless a test set an
// account with setTestAccount.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = takeTestAccount();
        if (account == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        return Task.forResult(account);
    }

    /** For tests: the next sign-in result answers this account. Used once; null clears it. */
    public static synchronized void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    private static synchronized GoogleSignInAccount takeTestAccount() {
        GoogleSignInAccount account = testAccount;
        testAccount = null;
        return account;
    }
}
