/*
 * Handles Firebase Cloud Messaging callbacks: a new token is only logged, and an incoming message
 * that carries both a data payload and a notification payload becomes a system notification.
 * Tapping the notification opens the splash activity with every data key/value copied into the
 * intent extras, and the same pending intent is also used as the full-screen intent.
 */
package com.prinetra.services.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.prinetra.R;
import com.prinetra.main.WL_SplashActivity;

import java.util.Map;

public class FirebasePushService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("FirebasePushService", "Refreshed token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message lacking either part is dropped without showing anything, since the extras come
        // from the data and the title and body come from the notification.
        if (remoteMessage.getData().size() > 0 && remoteMessage.getNotification() != null) {
            showNotification(remoteMessage);
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, WL_SplashActivity.class);
        // With CLEAR_TOP, if the splash activity is already in the task, the activities above it
        // are closed and it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Map<String, String > data = remoteMessage.getData();
        for (String key : data.keySet()) {
            intent.putExtra(key,data.get(key));
        }

        // With FLAG_ONE_SHOT, this pending intent can be sent only once; FLAG_UPDATE_CURRENT gives it this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The same channel id is used for the builder and for the channel created below on Android
        // O and later.
        String channleId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channleId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getBody())
                        .setVisibility(1)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setFullScreenIntent(pendingIntent, true)
                ;

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channleId,
                    "google channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Because the id is fixed at 0, each new notification replaces the one still shown. In the
        // same way, request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one pending
        // intent carrying the latest extras.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


}
