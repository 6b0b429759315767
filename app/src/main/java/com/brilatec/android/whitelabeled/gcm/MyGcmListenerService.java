/*
 * Turns each incoming push into a notification, with special handling for two message types.
 * onMessageReceived parses the numeric type and hands chat messages to
 * MessageNotificationImageListener, then returns. It flags and announces "matches ready", then
 * falls through to sendNotification for everything that is not a handled chat message.
 * sendNotification builds the launch intent carrying the push data and posts it under a fixed
 * channel.
 */
package com.brilatec.android.whitelabeled.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import android.support.v4.app.NotificationCompat;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.NotificationFeedType;
import com.google.android.gms.gcm.GcmListenerService;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.android.features.bus.MatchesReadyEvent;
import app.events.bus.EventBus;
import app.navigation.StringUtils;
import app.notifications.MessageNotificationImageListener;

/**
 * Receives the app's push messages. Data: "title", "message", "type" (a NotificationFeedType code)
 * and "extras" (JSON). A chat message is shown once the sender's picture has loaded
 * (MessageNotificationImageListener) and opens the thread; any other push opens the app with the
 * message's data, which the application routes (BrilatecApplication.handleNotificationIntent) to
 * the meeting or the notifications. "Matches ready" (19) also tells the home to offer the matches.
 */
public class MyGcmListenerService extends GcmListenerService {
    /**
     * Shared by the channel created on Android O and later and by every notification built here.
     */
    public final String channelId = "brilatec-notifications";
    public final String channelName = "Notifications";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Missing keys fall back to the app name, an empty message and type "0".
        String title = data.getString("title", getString(R.string.app_name));
        String message = data.getString("message", "");
        String type = data.getString("type", "0");
        int typeValue;
        // A type that is not a whole number, such as "abc", is treated as 0, and 0 skips both
        // special cases below.
        try {
            typeValue = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            typeValue = 0;
        }
        if (typeValue > 0 && NotificationFeedType.fromVal(typeValue) == NotificationFeedType.MESSAGE) {
            try {
                // Missing extras parse as {}. getString on senderId, messageThreadId or eventId
                // then throws JSONException and the push drops to the general path, while
                // senderName and senderAvatar may be absent.
                JSONObject extras = new JSONObject(data.getString("extras", "{}"));
                MessageNotificationImageListener listener = new MessageNotificationImageListener(this, this,
                        title, message, extras.optString("senderName"), extras.getString("senderId"),
                        extras.getString("messageThreadId"), extras.getString("eventId"));
                String avatar = extras.optString("senderAvatar");
                if (StringUtils.Companion.isNotEmpty(avatar)) {
                    ImageLoader.getInstance().loadImage(avatar, listener);
                } else {
                    // With no avatar the listener is called at once with no image, so the message
                    // is still shown.
                    listener.onLoadingComplete(null, null, null);
                }
                // A handled chat message stops here and never gets the general notification.
                return;
            } catch (JSONException e) {
                // A message without its thread is shown like any other push.
            }
        }
        if (typeValue > 0 && NotificationFeedType.fromVal(typeValue) == NotificationFeedType.MATCHES_READY) {
            // The home offers the matches popup: at its next resume, or now if it is open
            getSharedPreferences("user-session", MODE_PRIVATE).edit().putBoolean("MATCHES_READY", true).commit();
            EventBus.post(new MatchesReadyEvent());
        }
        // Matches-ready pushes also reach this line and show a notification.
        sendNotification(title, message, data);
    }

    /** Shows the push; tapping it opens the app with the push data as extras. */
    public void sendNotification(String title, String message, Bundle data) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // If the package has no launch intent, nothing is shown.
        if (intent == null) {
            return;
        }
        // CLEAR_TOP clears any activities above the launch activity when it is already running in
        // the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(data);
        // The push replaces the one shown before (id 1), and its data the earlier pending intent's
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.drawable.ic_status);
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pendingIntent);

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not make a second one, so this runs on
            // every push.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // ID 1 for the other pushes; chat messages use 2 (MessageNotificationImageListener).
        manager.notify(1, builder.build());
    }
}
