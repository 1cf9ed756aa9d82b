// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    private final String eventName;

    /**
     * Accepts a null name; Answers throws.
     */
    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String getEventName() {
        return eventName;
    }
}
