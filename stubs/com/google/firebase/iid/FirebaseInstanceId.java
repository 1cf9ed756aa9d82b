// Stand-in for Firebase Instance ID (com.google.firebase.iid): FirebaseInstanceId. The push token
// is the Java system property "standin.firebase.token" when set, otherwise one made on first use
// and kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    public static final String TOKEN_PROPERTY = "standin.firebase.token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String generatedToken;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase returns null while the first token is still being fetched.
     */
    public synchronized String getToken() {
        String token = System.getProperty(TOKEN_PROPERTY);
        if (token != null) {
            return token;
        }
        if (generatedToken == null) {
            generatedToken = UUID.randomUUID().toString().replace("-", "");
        }
        return generatedToken;
    }
}
