// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): PredefinedEvent, an event of a
// fixed type whose attributes have fixed names.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PredefinedEvent<T extends PredefinedEvent> extends AnswersEvent<T> {
    private final Map<String, Object> predefinedAttributes = new LinkedHashMap<>();

    /** Sets a predefined attribute; null values are left out. */
    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        if (value != null) {
            predefinedAttributes.put(key, value);
        }
        return (T) this;
    }

    /** The type name, e.g. LoginEvent. */
    @Override
    public String getEventName() {
        return getClass().getSimpleName();
    }

    @Override
    public String toString() {
        return getEventName() + predefinedAttributes + getCustomAttributes();
    }
}
