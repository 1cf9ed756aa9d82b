// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): Tasks, completed tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    /** A successful task (no caller reads the result, so it is not kept). */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(null);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final Exception exception;

        CompletedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            // Runs on the calling thread before returning; Play services posts the listener to the
            // main thread instead.
            listener.onComplete(this);
            return this;
        }
    }
}
