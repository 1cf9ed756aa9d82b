// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): Task, the result of an
// asynchronous call. The stand-in services finish their work before returning the Task.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The failure, or null when the task succeeded. */
    public abstract Exception getException();

    /** The listener is called once the task is complete (at once for a completed task). */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
