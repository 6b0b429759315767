package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** M1: my message threads for an event, with their unread counters, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThreadsListActivityTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");


    @Test
    public void threadsShowTheOtherPersonAndUnreadCountAndOpenTheConversation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThreadsListActivity.class).putExtra("KEY_EVENT_ID", "ev-1");
        ThreadsListActivity activity = Robolectric.buildActivity(ThreadsListActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.threadsRecyclerView);
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        View row = list.getChildAt(0);
        assertEquals("Bob Brown", ((TextView) row.findViewById(R.id.threadName)).getText().toString());
        assertEquals("Hi Alice, shall we meet?", ((TextView) row.findViewById(R.id.threadLastMessage)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.threadUnreadCount)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("th-1", opened.getStringExtra("threadId"));
        assertEquals("u-2", opened.getStringExtra("userId"));
        assertEquals("ev-1", opened.getStringExtra("KEY_EVENT_ID"));
    }
}
