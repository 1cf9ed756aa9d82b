// Stand-in for Google Analytics (com.google.android.gms.analytics): Tracker. Instead of sending,
// it records every hit (the tracker's own parameters merged with the hit's) for tests to read
// through recordedHits().
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static volatile Tracker exceptionTracker;
    private static boolean handlerInstalled;

    private final Map<String, String> params = new HashMap<>();

    Tracker() {
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    /** The screen sent with the following hits ("&cd"). */
    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Hits stay in memory, in one list shared by every tracker, and nothing leaves the process;
     * the Google Analytics library queues hits and sends them to its servers instead.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        merged.putAll(hit);
        SENT.add(merged);
    }

    /**
     * Uncaught exceptions are sent as exception hits of this tracker, then passed on to the
     * handler that was there before.
     */
    public void enableExceptionReporting(boolean enable) {
        synchronized (Tracker.class) {
            if (enable) {
                exceptionTracker = this;
                if (!handlerInstalled) {
                    handlerInstalled = true;
                    final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                        @Override
                        public void uncaughtException(Thread thread, Throwable error) {
                            Tracker tracker = exceptionTracker;
                            if (tracker != null) {
                                Map<String, String> hit = new HashMap<>();
                                hit.put("&t", "exception");
                                hit.put("&exd", error.getClass().getSimpleName() + " (@" + thread.getName() + ")");
                                hit.put("&exf", "1");
                                tracker.send(hit);
                            }
                            if (previous != null) {
                                previous.uncaughtException(thread, error);
                            }
                        }
                    });
                }
            } else if (exceptionTracker == this) {
                exceptionTracker = null;
            }
        }
    }

    /** Stand-in test accessor: every hit sent so far, oldest first (clear() to reset). */
    public static List<Map<String, String>> recordedHits() {
        return SENT;
    }
}
