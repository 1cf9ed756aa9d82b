// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): AnswersEvent, the base of events
// with custom attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {
    private final Map<String, Object> customAttributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        // Unlike the SDK's validator, this applies no limit to the number or length of attributes.
        if (key != null && value != null) {
            customAttributes.put(key, value);
        }
        return (T) this;
    }

    /** Stand-in test accessor: the name the event is logged under. */
    public abstract String getEventName();

    /** Stand-in test accessor. */
    public Map<String, Object> getCustomAttributes() {
        return customAttributes;
    }

    @Override
    public String toString() {
        return getEventName() + customAttributes;
    }
}
