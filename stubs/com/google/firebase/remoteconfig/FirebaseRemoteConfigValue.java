// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): FirebaseRemoteConfigValue,
// one value as a string, read as the type asked for.
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

public class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** Null for a key with neither a remote nor a default value (the static value). */
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** "" without a value. */
    public String asString() {
        return value == null ? "" : value;
    }

    /** False without a value; throws for a string that is not a boolean. */
    public boolean asBoolean() {
        if (value == null) {
            return false;
        }
        if (TRUE.matcher(value).matches()) {
            return true;
        }
        if (FALSE.matcher(value).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    /** 0 without a value; throws for a string that is not a number. */
    public long asLong() {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
        }
    }
}
