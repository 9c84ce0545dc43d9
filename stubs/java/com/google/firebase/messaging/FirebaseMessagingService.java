// Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging): a plain
// Service with no connection to any push server; subclasses override the two hooks, and tests call
// them directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
