// Stand-in for Google Play services auth: the sign-in screen (SignInHubActivity). There is no
// Google account service here, so it answers at once with the account from a local setting:
// Java system property "standin.google.account" = "id,idToken[,email]" signs in that account
// (RESULT_OK); "cancel", or no setting, gives RESULT_CANCELED as when the user backs out.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String ACCOUNT_PROPERTY = "standin.google.account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.trim().isEmpty() || "cancel".equals(account.trim())) {
            setResult(RESULT_CANCELED);
        } else {
            String[] parts = account.split(",");
            Intent request = getIntent();
            Intent data = new Intent();
            data.putExtra(GoogleSignInApiImpl.EXTRA_ID, parts[0].trim());
            if (parts.length > 1 && request.getBooleanExtra(GoogleSignInApiImpl.EXTRA_ID_TOKEN_REQUESTED, false)) {
                data.putExtra(GoogleSignInApiImpl.EXTRA_ID_TOKEN, parts[1].trim());
            }
            if (parts.length > 2 && request.getBooleanExtra(GoogleSignInApiImpl.EXTRA_EMAIL_REQUESTED, false)) {
                data.putExtra(GoogleSignInApiImpl.EXTRA_EMAIL, parts[2].trim());
            }
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
