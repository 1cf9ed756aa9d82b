// Stand-in for TrueTime's Rx extension (com.instacart.library.truetime): TrueTimeRx. The NTP
// request is the device clock (see TrueTime), so initialization always succeeds.
package com.instacart.library.truetime;

import android.content.Context;

import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public class TrueTimeRx extends TrueTime {
    private static final TrueTimeRx INSTANCE = new TrueTimeRx();

    public static TrueTimeRx build() {
        return INSTANCE;
    }

    /** Accepted; the device clock needs no cache across restarts. */
    public TrueTimeRx withSharedPreferences(Context context) {
        return this;
    }

    /** Accepted; asking the device clock never fails, so there is nothing to retry. */
    public TrueTimeRx withRetryCount(int retryCount) {
        return this;
    }

    /** Initializes when subscribed to, and gives the true time then. */
    public Single<Date> initializeRx(final String ntpPool) {
        return Single.fromCallable(new Callable<Date>() {
            @Override
            public Date call() {
                return requestTime(ntpPool);
            }
        });
    }
}
