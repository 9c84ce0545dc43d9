// Stand-in for Google Sign-In's GoogleSignInAccount (com.google.android.gms.auth.api.signin): the
// signed-in user; only a test builds one (GoogleSignIn.setTestAccount).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;
    private final Uri photoUrl;

    /**
     * Public here so a test can build an account directly; in Google Play services this class has
     * no public constructor.
     */
    public GoogleSignInAccount(String id, String email, String displayName, String givenName,
                               String familyName, Uri photoUrl) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
