// Stand-in for Google Play services auth (com.google.android.gms.auth.api.signin):
// GoogleSignInOptions, what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, null);

    private final boolean emailRequested;
    private final boolean idTokenRequested;
    private final String serverClientId;

    private GoogleSignInOptions(boolean emailRequested, boolean idTokenRequested, String serverClientId) {
        this.emailRequested = emailRequested;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public boolean isIdTokenRequested() {
        return idTokenRequested;
    }

    /** Stand-in plumbing: whether requestEmail was called. */
    public boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private boolean emailRequested;
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            emailRequested = options.emailRequested;
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        /**
         * The id is not checked here; Play services' builder throws for an empty id, or for one
         * that differs from an id given earlier.
         */
        public Builder requestIdToken(String serverClientId) {
            idTokenRequested = true;
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested, idTokenRequested, serverClientId);
        }
    }
}
