// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): FirebaseMessagingService.
// A push arrives as Android delivers it: the service is started with an Intent of action
// "com.google.firebase.MESSAGING_EVENT" whose extras are the message (see RemoteMessage); extra
// "message_type" = "deleted_messages" reports dropped messages instead. As with the real service,
// messages are handled one after another on a worker thread, and the service stops itself after each.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final Executor worker = Executors.newSingleThreadExecutor();

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || !ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        worker.execute(() -> {
            try {
                if ("deleted_messages".equals(extras.getString("message_type"))) {
                    onDeletedMessages();
                } else {
                    // Every message, notification ones included, reaches onMessageReceived, and no
                    // notification is ever shown; FCM itself shows notification messages while the
                    // app is in the background.
                    onMessageReceived(new RemoteMessage(extras));
                }
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }
}
