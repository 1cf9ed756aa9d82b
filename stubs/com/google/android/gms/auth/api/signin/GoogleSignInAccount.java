// Stand-in for Google Play services auth (com.google.android.gms.auth.api.signin): GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    /** Null unless the sign-in options requested an ID token. */
    public String getIdToken() {
        return idToken;
    }

    /** Null unless the sign-in options requested the email. */
    public String getEmail() {
        return email;
    }
}
