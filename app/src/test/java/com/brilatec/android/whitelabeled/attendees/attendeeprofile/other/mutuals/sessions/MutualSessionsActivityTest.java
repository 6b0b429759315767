/*
 * Builds the session list in memory and passes it through MutualSessionsActivity.createIntent, so
 * no server or rule is involved. The activity is then checked for its header count, its adapter
 * size, the text of the first row, and what its back button does.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.other.mutuals.sessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.attendee.model2.AttendeeMutualSession;
import app.ids.ViewIds;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sessions another attendee has in common with the viewer ("view all" of the profile's
 * mutual sessions), opened as the profile opens it: a count header and one row a session with its
 * name; back closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualSessionsActivityTest {

    @Test
    public void theSessionsInCommonAreListed() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<AttendeeMutualSession> sessions = new ArrayList<>();
        sessions.add(new AttendeeMutualSession("se-1", "Opening keynote", "Hall A", "2026-12-15T09:00:00.000", "2026-12-15T10:00:00.000", "#E53935"));
        sessions.add(new AttendeeMutualSession("se-2", "Design panel", "Hall B", "2026-12-15T11:00:00.000", "2026-12-15T12:00:00.000", ""));
        Activity activity = Robolectric.buildActivity(MutualSessionsActivity.class,
                MutualSessionsActivity.createIntent(context, sessions)).setup().get();

        // The header is the list size followed by " Mutual": two sessions give "2 Mutual".
        assertEquals("2 Mutual", ((TextView) activity.findViewById(ViewIds.mutualTitle)).getText().toString());
        RecyclerView list = activity.findViewById(ViewIds.sessionsRecyclerView);
        // Robolectric does not lay out a RecyclerView on its own, so it is measured and laid out
        // in a 480 by 800 box; without this no rows exist and getChildAt(0) finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // The adapter must hold both sessions, including the one whose last argument is empty.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstName = list.getChildAt(0).findViewById(ViewIds.sessionName);
        assertEquals("Opening keynote", firstName.getText().toString());

        // The back button finishes the activity, which isFinishing confirms.
        activity.findViewById(ViewIds.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
