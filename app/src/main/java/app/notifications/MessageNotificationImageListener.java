/*
 * Once an image load finishes, this listener builds and posts a message notification that uses the
 * loaded bitmap as its large icon. The texts and ids it needs are captured at construction,
 * because the loader calls back later and passes only the image. Tapping the notification opens
 * the message thread screen with the user, thread and event ids as extras. On Android O and later
 * it also registers the channel that carries the custom sound before posting.
 */
package app.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.gcm.MyGcmListenerService;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import android.support.v4.app.NotificationCompat.BigTextStyle;
import android.support.v4.app.NotificationCompat.Builder;
import android.support.v4.app.NotificationCompat;

public class MessageNotificationImageListener  extends SimpleImageLoadingListener {
    /**
     * Supplies the channel id and name, and the package name used to build the sound URI.
     */
    public final MyGcmListenerService service;
    public final Context context;
    public final String title;
    public final String message;
    public final String subText;
    /**
     * These three ids are forwarded to the thread screen as intent extras under the keys set in
     * onLoadingComplete.
     */
    public final String userId;
    public final String threadId;
    public final String eventId;

    public MessageNotificationImageListener(MyGcmListenerService service, Context context,
                                            String title, String message, String subText, String userId,
                                            String threadId, String eventId) {
        this.service = service;
        this.context = context;
        this.title = title;
        this.message = message;
        this.subText = subText;
        this.userId = userId;
        this.threadId = threadId;
        this.eventId = eventId;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        Bitmap bmpLargeIcon = loadedImage;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(loadedImage == null);
        stringBuilder.append("");
        stringBuilder.toString();
        // The channel id given here must match the channel created below on Android O and later,
        // or the notification is not shown there.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, service.channelId);
        // A null image leaves no large icon. Before API 27 setLargeIcon scales an icon bigger than the
        // compat maximum down to fit, keeping its aspect ratio.
        notificationBuilder.setLargeIcon(bmpLargeIcon);
        notificationBuilder.setSmallIcon(R.drawable.ic_status);
        notificationBuilder.setContentTitle(this.title);
        notificationBuilder.setContentText(this.message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSubText(this.subText);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(this.message);
        notificationBuilder.setStyle(style);

        Uri uri = Uri.parse("android.resource://" + this.service.getPackageName() + "/" + R.raw.notification_sound);
        notificationBuilder.setSound(uri);

        // Only vibration comes from the defaults; the sound is the explicit URI set just above.
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        Intent resultIntent = new Intent(this.context, MessageThreadActivity.class);
        resultIntent.putExtra("userId", this.userId);
        resultIntent.putExtra("threadId", this.threadId);
        resultIntent.putExtra("KEY_EVENT_ID", this.eventId);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this.context);
        stackBuilder.addParentStack(MessageThreadActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT: each new message's thread replaces the earlier
        // pending intent's, as the new notification replaces the earlier one.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this.context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager mNotificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, sound and importance come from the channel rather than the builder.
        // Creating a channel whose id already exists does not change its sound, so the first
        // registration's settings persist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(service.channelId,
                    service.channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build());
            mNotificationManager.createNotificationChannel(channel);
        }
        // The fixed id 2 with no tag means all message notifications share one slot.
        mNotificationManager.notify(2, notificationBuilder.build());
    }
}
