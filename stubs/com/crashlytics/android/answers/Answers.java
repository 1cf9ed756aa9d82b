// Stand-in for Crashlytics Answers (com.crashlytics.android.answers): Answers, the analytics kit.
// Instead of sending, it records every event it is given; recordedEvents() reads them in tests.
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final List<AnswersEvent<?>> LOGGED = Collections.synchronizedList(new ArrayList<AnswersEvent<?>>());

    /** The kit started by Fabric.with (Crashlytics brings it), or null before that. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    /** Stand-in test accessor: the events logged so far, oldest first (clear() to reset). */
    public static List<AnswersEvent<?>> recordedEvents() {
        return LOGGED;
    }

    public void logCustom(CustomEvent event) {
        LOGGED.add(event);
    }

    public void logLogin(LoginEvent event) {
        LOGGED.add(event);
    }

    public void logContentView(ContentViewEvent event) {
        LOGGED.add(event);
    }

    public void logShare(ShareEvent event) {
        LOGGED.add(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        LOGGED.add(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        LOGGED.add(event);
    }

    public void logPurchase(PurchaseEvent event) {
        LOGGED.add(event);
    }

    public void logLevelStart(LevelStartEvent event) {
        LOGGED.add(event);
    }

    public void logLevelEnd(LevelEndEvent event) {
        LOGGED.add(event);
    }
}
