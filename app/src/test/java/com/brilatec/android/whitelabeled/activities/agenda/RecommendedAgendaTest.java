/*
 * Tests the recommended-agenda screens under Robolectric against the rule's backend, which serves
 * the event, its sessions and the attendee. Each test builds an activity from an intent that
 * carries the event id extra. It then polls with AgendaBackend.waitUntil until fields filled in
 * the background, such as daySessions, pagerAdapter, sections or tagIds, are ready, and only then
 * asserts. Both interest tests open the screen through interestsScreen, select a tag, call the
 * static saveTags and wait for the activity to finish. They then read the stored attendee back as
 * u-1 through backend.getAs.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.Tag;

import java.util.ArrayList;

import app.navigation.NetworkUtils;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.ui.widget.ValueListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recommended agenda (opened as the agenda preview card's "recommended" action opens it)
 * with the sessions matching Alice's interests by day, and picking agenda interests.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedAgendaTest {
    /**
     * The rule gives each test its own backend. Every test takes its context and getAs from this
     * field.
     */
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    @Test
    public void theRecommendedAgendaListsTheSessionsMatchingMyInterests() throws Exception {
        Intent intent = new Intent(backend.context, RecommendedAgendaActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        RecommendedAgendaActivity activity = Robolectric.buildActivity(RecommendedAgendaActivity.class, intent).setup().get();
        // Sessions load in the background, so the test waits for the day-2 entry and the pager
        // adapter together. Checking only that daySessions is non-null could let the test read the
        // map before the second day is in it.
        AgendaBackend.waitUntil(() -> activity.daySessions != null && activity.daySessions.containsKey("day-2")
                && activity.pagerAdapter != null);
        // Alice has the agenda tag tg-5 (Technology): the keynote on day 1 and the panel on day 2
        ArrayList<AgendaSession> first = activity.daySessions.get("day-1");
        // Day 1 must hold exactly one session, so any session without the attendee's tag would
        // push the size above 1.
        assertEquals(1, first.size());
        assertEquals("se-1", first.get(0).getId());
        assertEquals("se-3", activity.daySessions.get("day-2").get(0).getId());
        // There is one pager page per day, so two days give a count of 2.
        assertEquals(2, activity.pagerAdapter.getCount());
        android.view.View screen = activity.getWindow().getDecorView();
        // Data in the map does not prove it is rendered, so the test also waits until the keynote
        // title is found in the decor view.
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Opening keynote") != null);
    }

    @Test
    public void anItemActionReportedToTheScreenLeavesItShowing() throws Exception {
        Intent intent = new Intent(backend.context, RecommendedAgendaActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        RecommendedAgendaActivity activity = Robolectric.buildActivity(RecommendedAgendaActivity.class, intent).setup().get();
        android.view.View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Opening keynote") != null);
        ((ValueListener) activity).onItemAction("se-1", 0);
        assertTrue(AgendaBackend.shown(screen, "Opening keynote") != null);
    }

    @Test
    public void pickingAnInterestSavesItAndReturnsARecommendedChoice() throws Exception {
        // the start switches the cache on, and the home caches Alice's attendee as it opens the event
        backend.context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enable-cache", true).commit();
        AttendeeByUserIdFetcher home = new AttendeeByUserIdFetcher(backend.context, "u-1", "ev-1");
        home.persist = true;
        home.fetchAttendeeByUserId();
        // The fetch is asynchronous, so the attendee must be loaded before the interests screen
        // opens.
        AgendaBackend.waitUntil(() -> home.attendee != null);

        RecommendedAgendaTagsActivity activity = interestsScreen();
        // This is the first tag of the first section, which interestsScreen has already checked is
        // tg-4.
        Tag product = activity.sections.get(0).getValue().get(0);

        activity.onTagSelect(product, 0, true);
        RecommendedAgendaTagsActivity.saveTags(activity);
        // Saving finishes the activity, so waiting on isFinishing puts the result and server
        // checks after the save has completed.
        AgendaBackend.waitUntil(activity::isFinishing);
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isRecommended", false));
        // The server copy of attendee at-1 must now list tg-4 as a quoted id.
        assertTrue(backend.getAs("u-1", "attendees/at-1").contains("\"tg-4\""));
    }

    /** The agenda's interests screen, its sections loaded; the first interest is Product (tg-4). */
    RecommendedAgendaTagsActivity interestsScreen() throws Exception {
        Intent intent = new Intent(backend.context, RecommendedAgendaTagsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // The screen is opened at position 0.
        intent.putExtra("position", 0);
        RecommendedAgendaTagsActivity activity = Robolectric.buildActivity(RecommendedAgendaTagsActivity.class, intent).setup().get();
        // Sections arrive in the background, so the test waits for at least one before get(0) is
        // called.
        AgendaBackend.waitUntil(() -> activity.sections != null && !activity.sections.isEmpty());
        assertEquals("tg-4", activity.sections.get(0).getValue().get(0).getId());
        return activity;
    }

    @Test
    public void pickingAnInterestWithTheCacheOffKeepsMySavedInterests() throws Exception {
        // Alice's attendee id is known (the backend stores at-1) but nothing is cached
        RecommendedAgendaTagsActivity activity = interestsScreen();
        Tag product = activity.sections.get(0).getValue().get(0);
        // her saved interest (Technology) comes back selected
        AgendaBackend.waitUntil(() -> activity.tagIds.contains("tg-5"));

        activity.onTagSelect(product, 0, true);
        RecommendedAgendaTagsActivity.saveTags(activity);
        AgendaBackend.waitUntil(activity::isFinishing);
        String attendee = backend.getAs("u-1", "attendees/at-1");
        assertTrue(attendee.contains("\"tg-4\""));
        // Both tags must be stored: the newly picked tg-4 and the earlier tg-5.
        assertTrue(attendee.contains("\"tg-5\""));
    }
}
