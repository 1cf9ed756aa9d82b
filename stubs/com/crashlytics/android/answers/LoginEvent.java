// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): LoginEvent.
package com.crashlytics.android.answers;

public class LoginEvent extends PredefinedEvent<LoginEvent> {
    public LoginEvent putMethod(String value) {
        return put("method", value);
    }

    public LoginEvent putSuccess(boolean value) {
        return put("success", value);
    }
}
