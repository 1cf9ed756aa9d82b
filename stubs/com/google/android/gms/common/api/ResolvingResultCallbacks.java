// Stand-in for Google Play services (com.google.android.gms.common.api): ResolvingResultCallbacks.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Success goes to onSuccess. A failure with a resolution starts it for requestCode; other
 * failures, and a resolution that cannot be sent, go to onUnresolvableFailure.
 */
public abstract class ResolvingResultCallbacks<R extends Result> implements ResultCallback<R> {
    private final Activity activity;
    private final int requestCode;

    protected ResolvingResultCallbacks(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            onSuccess(result);
        } else if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, requestCode);
            } catch (IntentSender.SendIntentException e) {
                onUnresolvableFailure(new Status(8));
            }
        } else {
            onUnresolvableFailure(status);
        }
    }

    public abstract void onSuccess(R result);

    public abstract void onUnresolvableFailure(Status status);
}
