// Stand-in for TrueTime (com.instacart.library.truetime): TrueTime, the NTP time of the device.
// There is no NTP server here: initializing takes the device clock as the true time.
package com.instacart.library.truetime;

import java.util.Date;

public class TrueTime {
    private static volatile boolean initialized;

    protected TrueTime() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The true time; throws IllegalStateException before initialization has completed. */
    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(System.currentTimeMillis());
    }

    /** "Asks" the NTP host: the answer is the device clock, and TrueTime is initialized. */
    static Date requestTime(String ntpHost) {
        Date time = new Date(System.currentTimeMillis());
        initialized = true;
        return time;
    }
}
