// Stand-in for Google Play services auth: the implementation behind Auth.GoogleSignInApi. The
// sign-in Intent opens SignInHubActivity (stand-in), whose answer is read back here.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApiImpl implements GoogleSignInApi {
    static final String EXTRA_ID_TOKEN_REQUESTED = "standin.idTokenRequested";
    static final String EXTRA_EMAIL_REQUESTED = "standin.emailRequested";
    static final String EXTRA_ID = "standin.account.id";
    static final String EXTRA_ID_TOKEN = "standin.account.idToken";
    static final String EXTRA_EMAIL = "standin.account.email";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED */
    private static final int SIGN_IN_CANCELLED = 12501;

    @Override
    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getApiOptions(Auth.GOOGLE_SIGN_IN_API);
        if (options == null) {
            options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        }
        return new Intent(client.getContext(), SignInHubActivity.class)
                .putExtra(EXTRA_ID_TOKEN_REQUESTED, options.isIdTokenRequested())
                .putExtra(EXTRA_EMAIL_REQUESTED, options.isEmailRequested());
    }

    /** The local account needs no sign-out at a server: the answer is success at once. */
    @Override
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(ResultCallback<? super Status> callback) {
                // The callback runs at once, on the calling thread; Play services calls it later,
                // on the main thread, once sign-out completes.
                callback.onResult(new Status(0));
            }
        };
    }

    @Override
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID)) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "Sign-in cancelled"));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL));
        return new GoogleSignInResult(account, new Status(0));
    }
}
