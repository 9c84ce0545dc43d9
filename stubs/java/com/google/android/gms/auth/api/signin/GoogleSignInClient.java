// Stand-in for Google Sign-In's GoogleSignInClient (com.google.android.gms.auth.api.signin): gives
// the sign-in intent; no activity answers it, its result is read by GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
