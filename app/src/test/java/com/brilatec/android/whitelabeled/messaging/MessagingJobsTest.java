/*
 * Reaches the messaging screens the way a signed-in user does, from the launcher's home menu,
 * against a backend seeded with one thread or, for the paging tests, thirteen. The list and the
 * chat are read only through rows that are scrolled into view and laid out at 720×1280, so every
 * assertion is about what a row would actually show. Connectivity is changed through the shared
 * MessagingSocket: its private socket and the manager's engine are reached by reflection to drop
 * and restore the connection, and a second socket.io client plays the other participant. Each test
 * clears the shared API client before it starts and disconnects the shared socket afterwards.
 */
package com.brilatec.android.whitelabeled.messaging;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.ids.ViewIds;
import app.messaging.remote.MessagingSocket;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The messaging jobs as a signed-in user reaches them from the launcher's home menu. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    /**
     * Serves the seed and the configuration, and provides HTTP helpers such as getAs.
     */
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Before
    public void setUp() {
        // the shared client keeps the first test's application context
        g.a.a.a.network.ApiClient.instance = null;
    }

    @After
    public void stop() {
        // MessagingSocket.INSTANCE is a singleton, so without this the next test would start with
        // this one's connection.
        MessagingSocket.INSTANCE.disconnect();
    }

    /** The shipped seed with twelve more people who each wrote to Alice at ev-1. */
    private void seedWithThirteenThreads() throws Exception {
        // The seed comes back as a JsonObject that this method edits and then serves.
        JsonObject seed = AccessBackend.seed();
        JsonArray users = seed.getAsJsonArray("users");
        // The fourth seeded user is the template; deepCopy below leaves it unchanged while each
        // copy gets new ids and names.
        JsonObject template = users.get(3).getAsJsonObject();
        // i runs from 10 to 21: twelve added users and threads, which together with the seeded
        // thread make thirteen.
        for (int i = 10; i < 22; i++) {
            JsonObject user = template.deepCopy();
            user.addProperty("id", "u-" + i);
            user.addProperty("first_name", "Guest");
            user.addProperty("last_name", "No" + i);
            user.addProperty("full_name", "Guest No" + i);
            user.addProperty("username", "guest" + i);
            // Each copy gets its own token and email, so no copy shares the template's.
            user.addProperty("token", "token-u-" + i);
            user.addProperty("email", "guest" + i + "@example.org");
            users.add(user);
            JsonObject thread = new JsonObject();
            thread.addProperty("id", "th-" + i);
            thread.addProperty("eventId", "ev-1");
            JsonArray participants = new JsonArray();
            participants.add("u-1");
            participants.add("u-" + i);
            thread.add("participants", participants);
            // i % 9 + 1 keeps the day digit between 1 and 9 after the 0 prefix: i = 17 gives 9,
            // and i = 18 wraps to 1.
            thread.addProperty("createdAt", "2030-05-0" + (i % 9 + 1) + "T09:00:00.000Z");
            // The day of updatedAt is i itself, so threads with a larger i were updated later; the
            // paging test expects the i = 10 thread in the last row.
            thread.addProperty("updatedAt", "2030-04-" + i + "T09:00:00.000Z");
            seed.getAsJsonArray("threads").add(thread);
        }
        // The edited seed is served before threadsFromTheLauncher loads the configuration and
        // builds the home.
        backend.serve(seed);
    }

    /** The list's row at that position, scrolled into view and laid out on a 720×1280 screen; null if none shows. */
    private static RecyclerView.ViewHolder laidOutRow(RecyclerView list, int position) {
        // RecyclerView binds rows only during layout, so after scrolling the list is measured and
        // laid out by hand; a position that still falls off screen yields no holder.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The names the threads list shows, each row scrolled into view and laid out. */
    private static List<String> shownThreadNames(RecyclerView list) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = laidOutRow(list, i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.threadName);
            // Rows with zero height, or without a threadName view such as a loading row, are left
            // out, so only names a user could see are counted.
            if (name != null && row.itemView.getHeight() > 0) names.add(name.getText().toString());
        }
        return names;
    }

    /** Alice's Messages row from the launcher, with thirteen threads on the stand-in. */
    private Intent threadsFromTheLauncher() throws Exception {
        seedWithThirteenThreads();
        backend.loadOneLanguageConfiguration();
        // Signs u-1 in, builds the home, and returns the intent that its messages menu row starts.
        return FromTheLauncher.tapMenuRow(FromTheLauncher.home(backend, "u-1", "Alice Adams"), "messages");
    }

    @Test
    public void everyThreadShowsPageAfterPage() throws Exception {
        ThreadsListActivity threads = FromTheLauncher.start(ThreadsListActivity.class, threadsFromTheLauncher());
        RecyclerView list = threads.findViewById(R.id.threadsRecyclerView);
        // the first page (ten threads) fills the screen; scrolling to its end asks for the next
        waitUntil(() -> shownThreadNames(list).size() >= 10);
        waitUntil(() -> {
            // Scrolling to the last position on every poll keeps asking for the next page until
            // all thirteen rows show.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return shownThreadNames(list).size() == 13;
        });
        List<String> names = shownThreadNames(list);
        // Row 0 is expected to be the seeded thread's participant, and row 12 the user added with
        // i = 10.
        assertEquals("Bob Brown", names.get(0));
        assertEquals("Guest No10", names.get(12));
    }

    @Test
    public void everyThreadIsStillReachableAfterComingBackToTheList() throws Exception {
        ActivityController<ThreadsListActivity> screen = Robolectric.buildActivity(ThreadsListActivity.class, threadsFromTheLauncher()).setup();
        RecyclerView list = screen.get().findViewById(R.id.threadsRecyclerView);
        // scrolled to the end until no page is left to load: every thread shows, and no loading row
        waitUntil(() -> shownThreadNames(list).size() == 13 && list.getAdapter().getItemCount() == 13);

        // into a thread and back: the list starts again from its first page, and scrolling reaches every thread
        laidOutRow(list, 0).itemView.performClick();
        screen.pause().stop().restart().resume();
        // A count below 13 proves the list reloaded from its first page; the next wait then checks
        // that scrolling reaches all thirteen again.
        waitUntil(() -> list.getAdapter().getItemCount() < 13);
        waitUntil(() -> shownThreadNames(list).size() == 13);
    }

    @Test
    public void aPullAfterPagingShowsEachThreadOnce() throws Exception {
        ThreadsListActivity threads = FromTheLauncher.start(ThreadsListActivity.class, threadsFromTheLauncher());
        RecyclerView list = threads.findViewById(R.id.threadsRecyclerView);
        waitUntil(() -> shownThreadNames(list).size() == 13 && list.getAdapter().getItemCount() == 13);

        // the user pulls the list down: its spinner shows and it tells its listener, as a pull does
        SwipeRefreshLayout pull = threads.findViewById(R.id.threadsSwipeRefresh);
        // setRefreshing(true) alone never notifies the OnRefreshListener, so the private mListener
        // is read and called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // Refreshing must have ended before names are counted, so a half-reloaded list cannot
        // pass.
        waitUntil(() -> !pull.isRefreshing() && shownThreadNames(list).size() >= 13);
        List<String> names = shownThreadNames(list);
        assertEquals(13, names.size());
        // A set as large as the list shows that no name appears twice.
        assertEquals(13, new HashSet<>(names).size());
    }

    /** The texts of the other person's messages the chat shows, each row scrolled into view and laid out. */
    private static List<String> shownReceivedTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = laidOutRow(list, i);
            TextView text = row == null ? null : row.itemView.findViewById(ViewIds.receivedMessageTV);
            // Only received-message views that are shown and laid out are counted.
            if (text != null && text.isShown() && text.getHeight() > 0) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The chat's socket.io socket. */
    private static Socket socket() throws Exception {
        // MessagingSocket keeps its socket.io Socket in a private field, which is read here by
        // reflection.
        Field socket = MessagingSocket.class.getDeclaredField("socket");
        socket.setAccessible(true);
        return (Socket) socket.get(MessagingSocket.INSTANCE);
    }

    @Test
    public void theOtherPersonsMessagesStillArriveAfterTheConnectionCameBack() throws Exception {
        ThreadsListActivity threads = tapTheOnlyThreadFromTheLauncher();
        MessageThreadActivity chat = FromTheLauncher.start(MessageThreadActivity.class, shadowOf(threads).getNextStartedActivity());
        RecyclerView messages = chat.findViewById(ViewIds.messagesRV);
        // Both must hold: the socket is connected and the seeded message is shown.
        waitUntil(() -> MessagingSocket.INSTANCE.isConnected() && shownReceivedTexts(messages).contains("Hi Alice, shall we meet?"));

        // the connection drops: the transport under the socket closes, and the socket reconnects
        Field engineField = Manager.class.getDeclaredField("engine");
        engineField.setAccessible(true);
        ((io.socket.engineio.client.Socket) engineField.get(socket().io())).close();
        // Waiting for the drop first ensures that the connection seen next is a new one, not the
        // original.
        waitUntil(() -> !MessagingSocket.INSTANCE.isConnected());
        waitUntil(MessagingSocket.INSTANCE::isConnected);

        // Bob writes from his phone until Alice's chat shows it
        IO.Options options = new IO.Options();
        // forceNew gives the second client its own Manager, so it does not share the app's cached
        // connection to the same URL.
        options.forceNew = true;
        Socket bob = IO.socket(backend.url, options).connect();
        try {
            JSONObject message = new JSONObject().put("threadId", "th-1").put("eventId", "ev-1").put("senderId", "u-2")
                    .put("localId", "bob-1").put("text", "Are you still there?");
            // next starts at 0, so the first emit happens on the first pass; after that the
            // message is resent every two seconds until it shows, giving up after 60 s.
            long next = 0;
            long end = System.currentTimeMillis() + 60000;
            while (!shownReceivedTexts(messages).contains("Are you still there?")) {
                if (System.currentTimeMillis() > end) throw new AssertionError("Bob's message never arrived");
                if (System.currentTimeMillis() > next) {
                    bob.emit("message", message);
                    next = System.currentTimeMillis() + 2000;
                }
                // The sleep gives the socket threads time to deliver, and idling the main looper
                // runs the UI work they posted.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The second client is closed even when the wait fails, so it does not linger into
            // other tests.
            bob.close();
        }
    }

    /** The status the chat shows under this user's message with that text, its row scrolled into view and laid out. */
    private static String shownStatusOf(RecyclerView list, String sent) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = laidOutRow(list, i);
            TextView text = row == null ? null : row.itemView.findViewById(ViewIds.sentMessageTV);
            TextView status = row == null ? null : row.itemView.findViewById(ViewIds.sentMessageStatusTV);
            if (text != null && text.isShown() && text.getHeight() > 0 && sent.equals(text.getText().toString())) {
                // The first laid-out sent row with this exact text decides the result; if its
                // status view is hidden or has zero height, the result is null.
                return status.isShown() && status.getHeight() > 0 ? status.getText().toString() : null;
            }
        }
        return null;
    }

    @Test
    public void theFirstMessageOfAReopenedChatIsSentThoughTheChatLeftBeforeClosesLate() throws Exception {
        ThreadsListActivity threads = tapTheOnlyThreadFromTheLauncher();
        ActivityController<MessageThreadActivity> left = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(threads).getNextStartedActivity()).setup();
        // The first chat is connected before it is left, so its late destroy acts on a live
        // connection.
        waitUntil(MessagingSocket.INSTANCE::isConnected);

        // back to the list and into the thread again; Android destroys the chat left only afterwards
        left.get().onBackPressed();
        // Only pause and stop run now; destroy is held back until the second chat has started.
        left.pause().stop();
        ((RecyclerView) threads.findViewById(R.id.threadsRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageThreadActivity chat = FromTheLauncher.start(MessageThreadActivity.class, shadowOf(threads).getNextStartedActivity());
        // The first chat is destroyed after the second one is set up, and the shared
        // MessagingSocket must still let the new chat send.
        left.destroy();

        RecyclerView messages = chat.findViewById(ViewIds.messagesRV);
        waitUntil(() -> shownReceivedTexts(messages).contains("Hi Alice, shall we meet?"));
        ((EditText) chat.findViewById(ViewIds.sendMessageET)).setText("See you at noon");
        chat.findViewById(R.id.sendMessageBtn).performClick();
        // A delivered status under the sent text proves the reopened chat's first message got
        // through despite the late destroy.
        waitUntil(() -> chat.getString(R.string.delivered).equals(shownStatusOf(messages, "See you at noon")));
    }

    @Test
    public void quickRepliesNameTheEventsVenue() throws Exception {
        ThreadsListActivity threads = tapTheOnlyThreadFromTheLauncher();
        // visible() attaches the activity's window, so isShown and heights are meaningful for the
        // template views.
        MessageThreadActivity chat = Robolectric.buildActivity(MessageThreadActivity.class, shadowOf(threads).getNextStartedActivity()).setup().visible().get();
        RecyclerView messages = chat.findViewById(ViewIds.messagesRV);
        waitUntil(() -> shownReceivedTexts(messages).contains("Hi Alice, shall we meet?"));

        chat.findViewById(ViewIds.quickRepliesBtn).performClick();
        TextView template = chat.findViewById(ViewIds.template4);
        waitUntil(() -> template.isShown() && template.getHeight() > 0);
        // ev-1 is at "1 Nile Street"
        assertEquals(chat.getString(R.string.nice_meeting_you) + chat.getString(R.string.at) + "1 Nile Street"
                + chat.getString(R.string.happ_to_connect) + "\nAlice Adams.", template.getText().toString());
    }

    @Test
    public void theFirstMessageToTheOrganiserAfterAFreshStartIsDelivered() throws Exception {
        backend.loadOneLanguageConfiguration();
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        // The ask_single_user menu row opens the chat straight from the home, right after sign-in.
        MessageThreadActivity chat = FromTheLauncher.start(MessageThreadActivity.class, FromTheLauncher.tapMenuRow(home, "ask_single_user"));
        RecyclerView messages = chat.findViewById(ViewIds.messagesRV);
        waitUntil(() -> MessagingSocket.INSTANCE.isConnected() && shownReceivedTexts(messages).contains("Hi Alice, shall we meet?"));
        ((EditText) chat.findViewById(ViewIds.sendMessageET)).setText("When do the doors open?");
        chat.findViewById(R.id.sendMessageBtn).performClick();
        waitUntil(() -> chat.getString(R.string.delivered).equals(shownStatusOf(messages, "When do the doors open?")));
    }

    @Test
    public void aMessageRetriedWhileOfflineReachesTheOtherSideOnce() throws Exception {
        ThreadsListActivity threads = tapTheOnlyThreadFromTheLauncher();
        MessageThreadActivity chat = FromTheLauncher.start(MessageThreadActivity.class, shadowOf(threads).getNextStartedActivity());
        RecyclerView messages = chat.findViewById(ViewIds.messagesRV);
        waitUntil(() -> MessagingSocket.INSTANCE.isConnected() && shownReceivedTexts(messages).contains("Hi Alice, shall we meet?"));

        // the connection is lost; a message sent meanwhile is not sent after 15 s, and the user taps to retry
        Socket socket = socket();
        // disconnect() is a deliberate close, so the socket stays offline until connect() is
        // called below.
        socket.disconnect();
        waitUntil(() -> !MessagingSocket.INSTANCE.isConnected());
        ((EditText) chat.findViewById(ViewIds.sendMessageET)).setText("Room 4 at noon");
        chat.findViewById(R.id.sendMessageBtn).performClick();
        // Advancing the main-looper clock by SEND_TIMEOUT_MS is expected to mark the message
        // failed and show its retry view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MessageThreadActivity.SEND_TIMEOUT_MS));
        View retry = null;
        // Stops at the first row whose failed view is shown and laid out.
        for (int i = 0; i < messages.getAdapter().getItemCount() && retry == null; i++) {
            View failed = laidOutRow(messages, i).itemView.findViewById(ViewIds.messageFailedView);
            if (failed != null && failed.isShown() && failed.getHeight() > 0) retry = failed;
        }
        // The retry view is a ViewGroup whose first child holds the retry text.
        assertEquals(chat.getString(R.string.message_failed_retry), ((TextView) ((ViewGroup) retry).getChildAt(0)).getText().toString());
        // The retry tap happens while the socket is still offline.
        retry.performClick();

        // back online: the message is delivered, and Bob holds it once
        socket.connect();
        waitUntil(() -> chat.getString(R.string.delivered).equals(shownStatusOf(messages, "Room 4 at noon")));
        // A one-second pause lets any duplicate send reach the backend before the count is taken.
        Thread.sleep(1000);
        String held = backend.getAs("u-2", "messages?threadId=th-1");
        // split with limit -1 keeps trailing empty parts, so the number of pieces minus one counts
        // every occurrence, even one at the very end: a body holding the text twice splits into
        // three pieces, giving 2.
        assertEquals(1, held.split("Room 4 at noon", -1).length - 1);
    }

    /** Launcher → home → Menu "messages" → a tap on the one thread listed; the threads screen that started the chat. */
    private ThreadsListActivity tapTheOnlyThreadFromTheLauncher() throws Exception {
        backend.loadOneLanguageConfiguration();
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        ThreadsListActivity threads = FromTheLauncher.start(ThreadsListActivity.class, FromTheLauncher.tapMenuRow(home, "messages"));
        RecyclerView list = threads.findViewById(R.id.threadsRecyclerView);
        // Exactly one thread must be listed, and its holder must exist before it is tapped.
        waitUntil(() -> shownThreadNames(list).size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The tap starts the chat; callers read the started intent from the returned threads
        // screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return threads;
    }
}
