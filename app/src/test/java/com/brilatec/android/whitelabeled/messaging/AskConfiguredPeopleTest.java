/*
 * Fetches the app configuration from the backend before each test, makes ev-1's configuration
 * active, and then opens screens with the extras the menu items use. One test finds the
 * ask_multiple_users menu item, opens the picker with it and follows a tap into a chat. The other
 * reads the organiser_contact user id from the configuration and opens that person's chat
 * directly. The messaging socket is a shared singleton, so it is disconnected after each test,
 * after any chat the test opened has been paused, stopped and destroyed.
 */
package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AskMultipleUsersActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;

import app.messaging.remote.MessagingSocket;
import app.network.tasks.AppConfigFetcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The event's menu configures a person to ask (ask_single_user: the chat opens with only
 * their user id) or several people to pick from (ask_multiple_users: KEY_ITEM_MENU, KEY_EVENT_ID).
 */
@RunWith(RobolectricTestRunner.class)
public class AskConfiguredPeopleTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");
    /**
     * Set only by the test that opens a chat, which is why teardown checks it for null.
     */
    private ActivityController<MessageThreadActivity> chat;

    @Before
    public void theEventsConfigurationIsLoaded() throws Exception {
        // A one-slot array lets the listener lambda record the result, since a captured local must
        // be effectively final.
        final boolean[] fetched = {false};
        AppConfigFetcher fetcher = new AppConfigFetcher(RuntimeEnvironment.getApplication());
        fetcher.persist = true;
        fetcher.setListener(result -> fetched[0] = result);
        fetcher.fetchAppConfiguration();
        // Only a true result from the fetcher ends the wait.
        TestBackend.waitUntil(() -> fetched[0]);
        // Later calls to getActiveConfiguration read ev-1's configuration.
        AppConfiguration.getInstance().setActiveConfiguration("ev-1");
    }

    @After
    public void stop() {
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        // MessagingSocket.INSTANCE outlives the test, so it is disconnected to keep the next test
        // from starting on this one's connection.
        MessagingSocket.INSTANCE.disconnect();
    }

    @Test
    public void oneOfTheConfiguredPeopleIsPickedAndTheirConversationOpens() throws Exception {
        MenuItem ask = null;
        // If several items have this type, the last one wins, because the loop does not stop
        // early.
        for (MenuItem item : AppConfiguration.getInstance().getActiveConfiguration().getMenuItems()) {
            if ("ask_multiple_users".equals(item.getType())) {
                ask = item;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskMultipleUsersActivity.class)
                .putExtra("KEY_ITEM_MENU", Parcels.wrap(ask)).putExtra("KEY_EVENT_ID", "ev-1");
        AskMultipleUsersActivity activity = Robolectric.buildActivity(AskMultipleUsersActivity.class, intent).setup().get();
        RecyclerView people = activity.findViewById(R.id.rvUsers);
        // The RecyclerView has no window here, so it is measured and laid out at 720×1280 by hand
        // to create its row views.
        people.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 720, 1280);
        assertEquals(2, people.getAdapter().getItemCount());
        // Row 0's display name is expected together with its parenthesised suffix.
        assertEquals("Bob Brown (programme)", ((TextView) people.getChildAt(0).findViewById(R.id.tv_display_name)).getText().toString());

        people.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageThreadActivity.class.getName(), opened.getComponent().getClassName());
        // The tap passes the user id and forwards the event id under KEY_EVENT_ID.
        assertEquals("u-2", opened.getStringExtra("userId"));
        assertEquals("ev-1", opened.getStringExtra("KEY_EVENT_ID"));
    }

    @Test
    public void theConfiguredPersonsChatShowsTheConversationAlreadyHad() throws Exception {
        // The organiser's user id comes from the active configuration's organiser_contact value,
        // not from a literal.
        String organiser = AppConfiguration.getInstance().getActiveConfiguration().getValuesById("organiser_contact")
                .getAsJsonObject().get("user_id").getAsString();
        // Only userId is given, with no thread id, yet the earlier conversation must still load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageThreadActivity.class).putExtra("userId", organiser);
        chat = Robolectric.buildActivity(MessageThreadActivity.class, intent).setup();
        final MessageThreadActivity activity = chat.get();
        // The message list fills after the backend replies, so the first message is read only once
        // the list is non-empty.
        TestBackend.waitUntil(() -> !MessageThreadActivity.getMessagesAdapter(activity).messages.isEmpty());
        assertEquals("Hi Alice, shall we meet?", MessageThreadActivity.getMessagesAdapter(activity).messages.get(0).getMessageText());
    }
}
