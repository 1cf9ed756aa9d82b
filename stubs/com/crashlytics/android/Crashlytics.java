// Stand-in for Crashlytics (com.crashlytics.android): Crashlytics, the kit group of Answers and
// CrashlyticsCore, with its static reporting calls. Before Fabric.with the calls do nothing.
package com.crashlytics.android;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import java.util.Arrays;
import java.util.Collection;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

public class Crashlytics extends Kit implements KitGroup {
    private final Answers answers;
    private final CrashlyticsCore core;

    private Crashlytics(Answers answers, CrashlyticsCore core) {
        this.answers = answers;
        this.core = core;
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return Arrays.asList(answers, core);
    }

    public static void setUserIdentifier(String identifier) {
        // Unlike this stub, the SDK's static calls throw IllegalStateException when Fabric.with
        // has not run.
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics != null) {
            crashlytics.core.setUserIdentifier(identifier);
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics != null) {
            crashlytics.core.logException(throwable);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            // The SDK's Crashlytics also bundles the Beta kit; here only Answers and the core are
            // grouped.
            return new Crashlytics(new Answers(), core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
