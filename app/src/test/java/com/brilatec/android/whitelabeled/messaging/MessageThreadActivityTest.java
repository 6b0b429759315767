/*
 * Robolectric tests drive MessageThreadActivity through sending a message, picking a quick reply,
 * a send that times out and is retried, and opening the other participant's profile. Each test
 * opens the same thread through openThreadWithBob, which keeps the controller so stop() can end
 * the activity afterwards. Network results arrive asynchronously, so the tests poll with
 * TestBackend.waitUntil before asserting. Message state is read from the adapter's list through
 * shown().
 */
package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageModel;
import com.brilatec.android.whitelabeled.messaging.data.models.MessageStatus;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadparticipantprofile.ParticipantProfileActivity;

import java.time.Duration;
import java.util.List;

import app.attendee.model.AttendeeRepository;
import app.ids.ViewIds;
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

/**
 * Chatting in a thread, opened as the threads list opens it (threadId, userId, KEY_EVENT_ID),
 * with the messages coming from the backend stand-in over HTTP and socket.io.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageThreadActivityTest {
    /**
     * The rule starts the backend for each test; backend.url is the base that request paths are
     * appended to.
     */
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");
    /**
     * Stays null if a test fails before an activity is built, which is why stop() checks it.
     */
    private ActivityController<MessageThreadActivity> controller;

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // MessagingSocket is a shared INSTANCE, so it is disconnected here to keep the next test
        // from reusing a connection to this test's backend.
        MessagingSocket.INSTANCE.disconnect();
    }

    private MessageThreadActivity openThreadWithBob() {
        // userId "u-2" names the other participant; the profile test checks that this same id is
        // passed on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageThreadActivity.class)
                .putExtra("threadId", "th-1").putExtra("userId", "u-2").putExtra("KEY_EVENT_ID", "ev-1")
                .putExtra("KEY_SOURCE_NAME", "Messaging");
        // setup() runs create, start and resume, so loading the thread has already begun when the
        // activity is returned.
        controller = Robolectric.buildActivity(MessageThreadActivity.class, intent).setup();
        return controller.get();
    }


    /**
     * The tests rely on a sent message being appended at the end of this list.
     */
    private static List<MessageModel> shown(MessageThreadActivity activity) {
        return MessageThreadActivity.getMessagesAdapter(activity).messages;
    }

    @Test
    public void aSentMessageIsDeliveredAndStored() throws Exception {
        final MessageThreadActivity activity = openThreadWithBob();
        // The history loads asynchronously, so the first message exists only after this wait.
        TestBackend.waitUntil(() -> !shown(activity).isEmpty());
        assertEquals("Hi Alice, shall we meet?", shown(activity).get(0).getMessageText());

        ((AppCompatEditText) activity.findViewById(R.id.sendMessageET)).setText("Yes, at ten");
        activity.findViewById(R.id.sendMessageBtn).performClick();
        // The click appends the message at once, before the server answers, and this same object
        // is polled later for its status change.
        final MessageModel sent = shown(activity).get(shown(activity).size() - 1);
        assertEquals("Yes, at ten", sent.getMessageText());
        assertEquals("", ((TextView) activity.findViewById(R.id.sendMessageET)).getText().toString());

        TestBackend.waitUntil(() -> sent.getMessageStatus() == MessageStatus.DELIVERED);
        // A separate HTTP call sent as "u-2" shows that the message reached the server, not just
        // the screen.
        String stored = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url + "api/messages?threadId=th-1&eventId=ev-1").header("X-User", "u-2").build())
                .execute().body().string();
        assertTrue(stored, stored.contains("Yes, at ten"));
    }

    @Test
    public void aQuickReplyFillsTheInput() throws Exception {
        final MessageThreadActivity activity = openThreadWithBob();
        // The taps below run only after the activity has set recipient.
        TestBackend.waitUntil(() -> activity.recipient != null);
        activity.findViewById(R.id.quickRepliesBtn).performClick();
        activity.findViewById(R.id.template3).performClick();
        assertEquals(activity.getString(R.string.buysyTemplate),
                ((TextView) activity.findViewById(R.id.sendMessageET)).getText().toString());
    }

    @Test
    public void aMessageTheServerNeverConfirmsFailsAndCanBeRetried() throws Exception {
        final MessageThreadActivity activity = openThreadWithBob();
        TestBackend.waitUntil(() -> !shown(activity).isEmpty());
        // The server is stopped only after the history has loaded, so the new message can never be
        // confirmed.
        BackendServer.stop(backend.url);

        ((AppCompatEditText) activity.findViewById(R.id.sendMessageET)).setText("Are you there?");
        activity.findViewById(R.id.sendMessageBtn).performClick();
        MessageModel sent = shown(activity).get(shown(activity).size() - 1);
        assertEquals(MessageStatus.PENDING, sent.getMessageStatus());

        // Advancing the main looper's clock by one millisecond past SEND_TIMEOUT_MS lets the
        // pending send's timeout run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MessageThreadActivity.SEND_TIMEOUT_MS + 1));
        assertEquals(MessageStatus.FAILED, sent.getMessageStatus());

        // Retry is invoked through the adapter's callback, and the same message goes back to
        // PENDING.
        MessageThreadActivity.getMessagesAdapter(activity).onRetryClicked.invoke(sent);
        assertEquals(MessageStatus.PENDING, sent.getMessageStatus());
    }

    /** The chat header's info button opens the other participant's profile. */
    @Test
    public void theInfoButtonOpensTheOtherPersonsProfile() throws Exception {
        final MessageThreadActivity chat = openThreadWithBob();
        TestBackend.waitUntil(() -> chat.recipient != null);
        chat.findViewById(ViewIds.toolbarBarInfoBtn).performClick();
        // Robolectric records the started intent instead of launching it, so the test inspects it
        // here.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ParticipantProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u-2", opened.getStringExtra("userId"));

        // The profile is built from the recorded intent, so it receives the extras exactly as the
        // chat sent them.
        final ParticipantProfileActivity profile = Robolectric.buildActivity(ParticipantProfileActivity.class, opened).setup().get();
        TestBackend.waitUntil(() -> "Bob Brown".equals(((TextView) profile.findViewById(ViewIds.userName)).getText().toString()));

        // with no cached copy of Bob, the empty star replaces the spinner once his bookmark state is read, and a tap bookmarks him
        TestBackend.waitUntil(() -> profile.findViewById(R.id.progressBar) != null && profile.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        final TextView star = profile.findViewById(R.id.actionbar_menu_icon);
        assertEquals(profile.getString(R.string.ic_stroke_star), star.getText().toString());
        star.performClick();
        TestBackend.waitUntil(() -> star.getVisibility() == View.VISIBLE);
        assertEquals(profile.getString(R.string.ic_full_star), star.getText().toString());
        // The repository check confirms the tap saved the bookmark for "at-2", not just changed
        // the icon.
        assertTrue(AttendeeRepository.Companion.getRepository(profile).isBookmarked("at-2", "Attendee").blockingGet());
    }
}
