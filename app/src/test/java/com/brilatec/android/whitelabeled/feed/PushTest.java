package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilatec.android.whitelabeled.gcm.MyGcmListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** NO2: a push that is not a chat message is shown, and tapping it opens the app with the push's data. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void anAnnouncementPushIsShownAndOpensTheAppWithItsData() {
        Notification shown = push("Example Summit", "Doors open at 9:00.", "5", "{\"eventId\":\"ev-1\",\"postId\":\"po-3\"}");
        assertEquals("Example Summit", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Doors open at 9:00.", shown.extras.getString(Notification.EXTRA_TEXT));

        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opens.getComponent().getPackageName());
        assertEquals("5", opens.getStringExtra("type"));
        assertEquals("{\"eventId\":\"ev-1\",\"postId\":\"po-3\"}", opens.getStringExtra("extras"));
    }

    @Test
    public void aChatPushWithoutItsThreadIsShownLikeAnyOther() {
        Notification shown = push("Bob Brown", "Hi Alice", "14", "{\"senderName\":\"Bob Brown\"}");
        assertEquals("Hi Alice", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Hands the message to the app's listener as the push service would; returns what it shows (id 1). */
    private static Notification push(String title, String message, String type, String extras) {
        MyGcmListenerService service = Robolectric.buildService(MyGcmListenerService.class).create().get();
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("type", type);
        data.putString("extras", extras);
        service.onMessageReceived("sender", data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(1);
    }
}
