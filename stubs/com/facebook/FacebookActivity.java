// Stand-in for the Facebook SDK: the login screen (FacebookActivity). There is no Facebook here,
// so it answers at once with the account from a local setting: Java system property
// "standin.facebook.account" = "userId,accessToken" logs that user in (RESULT_OK); "cancel", or
// no setting, gives RESULT_CANCELED as when the user backs out.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String ACCOUNT_PROPERTY = "standin.facebook.account";
    public static final String EXTRA_USER_ID = "standin.facebook.userId";
    public static final String EXTRA_TOKEN = "standin.facebook.token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permissions extra sent by LoginManager is never read; the account is logged in
        // whatever was asked.
        String account = System.getProperty(ACCOUNT_PROPERTY);
        String[] parts = account == null ? new String[0] : account.split(",");
        if (parts.length < 2) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_USER_ID, parts[0].trim())
                    .putExtra(EXTRA_TOKEN, parts[1].trim()));
        }
        finish();
    }
}
