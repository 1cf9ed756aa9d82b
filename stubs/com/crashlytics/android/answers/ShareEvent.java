// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): ShareEvent.
package com.crashlytics.android.answers;

public class ShareEvent extends PredefinedEvent<ShareEvent> {
    public ShareEvent putMethod(String value) {
        return put("method", value);
    }

    public ShareEvent putContentName(String value) {
        return put("contentName", value);
    }

    public ShareEvent putContentType(String value) {
        return put("contentType", value);
    }

    public ShareEvent putContentId(String value) {
        return put("contentId", value);
    }
}
