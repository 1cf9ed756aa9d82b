// Stand-in for Google Play services (com.google.android.gms.common.api): PendingResult.
package com.google.android.gms.common.api;

/** A result that may not be there yet; the callback gets it once it is. */
public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
