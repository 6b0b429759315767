/*
 * Checks the events list screen and its notification bell against the events data served by
 * EventsBackend. The activity creates one EventsFragment per time status, and the test finds each
 * by status with tab(). It waits until the asynchronous loads give each tab one event before
 * asserting names. A tapped event must open HomeActivity with its id. The bell test makes the
 * activity visible and waits for the counter to be shown with a real height before reading it.
 */
package com.brilatec.android.whitelabeled.eventslist.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.core.lib.main.events.list.EventsFragment;
import app.ids.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The organisation's events by time status, and an event opened from the list; the bell's count of unread notifications. */
@RunWith(RobolectricTestRunner.class)
public class EventsListActivityTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    /**
     * Scans the fragments the activity's manager holds for the EventsFragment whose status
     * matches. It returns null until that tab is added.
     */
    static EventsFragment tab(EventsListActivity activity, String status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EventsFragment && status.equals(((EventsFragment) f).status)) return (EventsFragment) f;
        }
        return null;
    }

    @Test
    public void listsLiveUpcomingAndPastEventsAndOpensOne() throws Exception {
        // opened as NavigationHelper opens it for a "multiple_public" home
        final EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().get();
        // Loads are asynchronous, so the test polls until the live, upcoming and past tabs each
        // hold exactly one event.
        EventsBackend.waitUntil(() -> tab(activity, "live") != null && tab(activity, "live").eventsAdapter.events.size() == 1
                && tab(activity, "upcoming").eventsAdapter.events.size() == 1 && tab(activity, "past").eventsAdapter.events.size() == 1);
        assertEquals("Example Live Day", tab(activity, "live").eventsAdapter.events.get(0).getName());
        assertEquals("Example Summit", tab(activity, "upcoming").eventsAdapter.events.get(0).getName());

        // tapping the upcoming event opens its home with the event id
        EventsFragment upcoming = tab(activity, "upcoming");
        RecyclerView list = (RecyclerView) upcoming.getView().findViewById(ViewIds.eventsListRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first upcoming row is tapped once the list is laid out on a 1000 by 2000 frame so
        // its holder exists.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The event id travels under the key named by the event_id string resource.
        assertEquals("ev-1", next.getStringExtra(activity.getString(R.string.event_id)));
    }

    @Test
    public void theBellShowsTheUnreadNotificationsCount() throws Exception {
        // the seed holds one unread notification ("Doors open at 9:00.") and one read
        final EventsListActivity activity = Robolectric.buildActivity(EventsListActivity.class,
                new Intent(backend.context, EventsListActivity.class)).setup().visible().get();
        final TextView counter = (TextView) activity.findViewById(R.id.itemCounter);
        // The count arrives asynchronously, so the test waits until the counter is shown and
        // measured before reading it.
        EventsBackend.waitUntil(() -> counter.isShown() && counter.getHeight() > 0);
        // Only the single unread notification is counted; the read one is excluded.
        assertEquals("1", counter.getText().toString());
        assertTrue(activity.findViewById(R.id.notificationIcon).isShown());
    }
}
