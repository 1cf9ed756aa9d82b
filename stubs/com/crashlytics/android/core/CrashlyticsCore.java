// Stand-in for Crashlytics (com.crashlytics.android.core): CrashlyticsCore, the crash reporting
// kit. Instead of sending, it records the user id and the exceptions it is given (test accessors
// on Crashlytics); a core built disabled records nothing, as the real one sends nothing.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {
    static final List<Throwable> LOGGED = Collections.synchronizedList(new ArrayList<Throwable>());
    static volatile String userIdentifier;

    private final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUserIdentifier(String identifier) {
        if (!disabled) {
            userIdentifier = identifier;
        }
    }

    public void logException(Throwable throwable) {
        if (!disabled) {
            LOGGED.add(throwable);
        }
    }

    /** Stand-in test accessor: the last user id set, or null. */
    public static String recordedUserIdentifier() {
        return userIdentifier;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
