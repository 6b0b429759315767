/*
 * Drives the new-conversation flow through the threads list while the rule has u-3 signed in.
 * pick() opens ThreadsListActivity for event ev-1, taps the new-message button, checks the
 * attendee picker intent it fires and feeds a chosen Attendee back as that picker's result. The
 * first test opens the MessageThreadActivity that the list started and sends a message. It then
 * waits for delivery and a thread id, and reads the thread over HTTP as the recipient u-2. The
 * second test switches to u-1 and picks an attendee whose last constructor flag is false,
 * expecting no activity and a toast.
 */
package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.AppCompatEditText;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageStatus;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity;

import app.attendee.list.Attendee;
import app.messaging.remote.MessagingSocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * From the threads list, the new-message button picks an attendee and opens a conversation
 * with them; the first message creates the thread on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewConversationTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-3", "Carol Clark", "at-3");
    private ActivityController<MessageThreadActivity> thread;

    /**
     * Only the first test builds a thread activity, hence the null guard; MessagingSocket.INSTANCE
     * is a shared singleton, so it is disconnected after every test rather than left open into the
     * next one.
     */
    @After
    public void stop() {
        if (thread != null) {
            thread.pause().stop().destroy();
        }
        MessagingSocket.INSTANCE.disconnect();
    }

    /**
     * Returns the list with the picker result already delivered, so the caller reads the list's
     * reaction from its next started activity.
     */
    private ThreadsListActivity pick(Attendee attendee) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadsListActivity.class).putExtra("KEY_EVENT_ID", "ev-1");
        ThreadsListActivity list = Robolectric.buildActivity(ThreadsListActivity.class, intent).setup().get();
        list.findViewById(R.id.newMessageBtn).performClick();
        Intent picker = shadowOf(list).getNextStartedActivity();
        assertEquals(AttendeeSelectListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("ev-1", picker.getStringExtra("KEY_EVENT_ID"));
        // Answering the picker with RESULT_OK and the attendee under KEY_ATTENDEE is what makes
        // the list act on the pick.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("KEY_ATTENDEE", attendee));
        return list;
    }

    @Test
    public void theFirstMessageToAPickedAttendeeStartsTheirThread() throws Exception {
        ThreadsListActivity list = pick(new Attendee("at-2", "u-2", "Bob", "Brown", "bob", "Bob Brown", null, true));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u-2", opened.getStringExtra("userId"));
        // No threadId extra means the conversation opens for a user with no thread yet; the thread
        // exists only after the first send.
        assertNull(opened.getStringExtra("threadId"));

        thread = Robolectric.buildActivity(MessageThreadActivity.class, opened).setup();
        final MessageThreadActivity activity = thread.get();
        // The recipient is filled in asynchronously, so the test waits for it before typing and
        // sending.
        TestBackend.waitUntil(() -> activity.recipient != null);
        ((AppCompatEditText) activity.findViewById(R.id.sendMessageET)).setText("Hello Bob");
        activity.findViewById(R.id.sendMessageBtn).performClick();
        // The sent message is taken as the last adapter item, the one the click just appended.
        final MessageModel sent = MessageThreadActivity.getMessagesAdapter(activity).messages
                .get(MessageThreadActivity.getMessagesAdapter(activity).messages.size() - 1);
        // Both are awaited: DELIVERED shows the server accepted the message, and a non-null
        // threadId shows that this first message created the thread.
        TestBackend.waitUntil(() -> sent.getMessageStatus() == MessageStatus.DELIVERED && activity.threadId != null);

        // The X-User header u-2 makes this the recipient's view of the thread, so the assertion
        // proves the message reached the other side and not only the sender's screen.
        String bobs = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url + "api/messages?threadId=" + activity.threadId + "&eventId=ev-1").header("X-User", "u-2").build())
                .execute().body().string();
        assertTrue(bobs, bobs.contains("Hello Bob"));
    }

    @Test
    public void anAttendeeWhoDoesNotAllowMessagesGetsNoThread() throws Exception {
        // Replaces the rule's u-3 session with u-1, because the attendee picked below is u-3.
        backend.signInAs("u-1", "Alice Adams", "at-1");
        ThreadsListActivity list = pick(new Attendee("at-3", "u-3", "Carol", "Clark", "carol", "Carol Clark", null, false));
        // With the attendee's last flag false, the list starts nothing and shows the
        // private_messaging_disabled toast instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.private_messaging_disabled), ShadowToast.getTextOfLatestToast());
    }
}
