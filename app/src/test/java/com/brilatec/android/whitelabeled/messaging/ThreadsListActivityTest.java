/*
 * Checks the threads list against seeded server data for ev-1, signed in as u-1 by the rule. The
 * first test waits for exactly one thread and lays the RecyclerView out by hand so it creates row
 * views. It then checks the row's name, last message and unread count, and checks that tapping it
 * starts MessageThreadActivity with thread th-1, user u-2 and the event. The second test wipes the
 * stored session so the list opens as a guest, answers the login button's sign-in request with a
 * session, and expects the same single thread to load.
 */
package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.navigation.NetworkUtils;

/** My message threads for an event, with their unread counters, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThreadsListActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");


    @Test
    public void threadsShowTheOtherPersonAndUnreadCountAndOpenTheConversation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadsListActivity.class).putExtra("KEY_EVENT_ID", "ev-1");
        ThreadsListActivity activity = Robolectric.buildActivity(ThreadsListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.threadsRecyclerView);
        // The list loads off the main thread, so the test polls until exactly one thread arrives
        // instead of asserting at once.
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child rows only during layout; an explicit 720 by 1280 pass
        // makes it bind the first row so getChildAt(0) returns it.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View row = list.getChildAt(0);
        assertEquals("Bob Brown", ((TextView) row.findViewById(R.id.threadName)).getText().toString());
        assertEquals("Hi Alice, shall we meet?", ((TextView) row.findViewById(R.id.threadLastMessage)).getText().toString());
        // The unread counter is text, so one unread message reads "1".
        assertEquals("1", ((TextView) row.findViewById(R.id.threadUnreadCount)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("th-1", opened.getStringExtra("threadId"));
        // userId is the other participant, u-2, not the signed-in u-1.
        assertEquals("u-2", opened.getStringExtra("userId"));
        assertEquals("ev-1", opened.getStringExtra("KEY_EVENT_ID"));
    }

    @Test
    public void aGuestWhoSignsInFromTheThreadsSeesTheirThreads() throws Exception {
        // a guest (no one signed in) opens the messages and signs in from the prompt shown there
        Context context = RuntimeEnvironment.getApplication();
        // Clearing NetworkUtils.PREFS removes the session the rule has just stored, so the
        // activity opens with no one signed in.
        context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        Intent intent = new Intent(context, ThreadsListActivity.class).putExtra("KEY_EVENT_ID", "ev-1");
        ThreadsListActivity activity = Robolectric.buildActivity(ThreadsListActivity.class, intent).setup().get();
        activity.findViewById(R.id.login_btn).performClick();
        // The login button starts sign-in for a result; its intent is needed to send the answer
        // back.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // These extras form the session that the sign-in screen returns, with the token in the
        // seeded "token-" plus id form.
        Intent session = new Intent().putExtra("AUTH_USER_ID", "u-1").putExtra("AUTH_USER_USERNAME", "alice")
                .putExtra("AUTH_USER_EMAIL", "alice@example.org").putExtra("AUTH_USER_FULLNAME", "Alice Adams")
                .putExtra("AUTH_USER_TOKEN", "token-u-1");
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, session);

        final RecyclerView list = activity.findViewById(R.id.threadsRecyclerView);
        // One loaded thread proves the activity stored the returned session and reloaded the list
        // with it.
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
