/*
 * Robolectric tests of the agenda screens against the AgendaBackend rule: the days and their
 * sessions, ended and open-ended sessions, the filter popup, a track's chip, search within a day,
 * opening a session, my agenda with bookmarks, and the tracks screen. open builds AgendaActivity
 * for ev-1, stores it in the activity field and returns its container fragment. firstDay reads
 * that field, so open, or a test's own build, must come first. Tests that change the data call
 * backend.reseed before the activity is built, since the screens fetch on setup. Screen checks use
 * AgendaBackend.shown, which the tests treat as null when no shown view has the given text.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AgendaActivity;
import com.brilatec.android.whitelabeled.activities.AgendaTracksActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

import java.util.ArrayList;

import app.network.tasks.EventDetailsTask;
import app.ui.fragments.AgendaFragment;
import app.ui.fragments.AgendaTracksFragment;
import app.ui.fragments.DaySessionsFragment;
import app.ui.fragments.MyAgendaFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The agenda by day (opened as the session screen's track label opens it), search in a
 * day, a session's row opening its screen, my agenda with the bookmarked sessions, and the tracks
 * screen opening the agenda filtered to a track.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    /**
     * Set by open or by a test that builds its own intent. firstDay and the wait lambdas read it.
     */
    AgendaActivity activity;

    AgendaContainerFragment open() {
        Intent intent = new Intent(backend.context, AgendaActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // Built without visible(), unlike the orders tests.
        activity = Robolectric.buildActivity(AgendaActivity.class, intent).setup().get();
        return activity.agendaFragment;
    }

    DaySessionsFragment firstDay() throws Exception {
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        final DaySessionsFragment[] day = new DaySessionsFragment[1];
        // The day counts as ready when it is found, its adapter exists, its page counter is at
        // least 2 and the swipe refresh has stopped.
        AgendaBackend.waitUntil(() -> (day[0] = AgendaBackend.find(activity.getSupportFragmentManager(), DaySessionsFragment.class)) != null
                && day[0].adapter != null && day[0].page >= 2 && !day[0].swipeRefresh.isRefreshing());
        return day[0];
    }

    @Test
    public void theAgendaListsTheSessionsOfEachDay() throws Exception {
        open();
        AgendaFragment agenda = AgendaBackend.find(activity.getSupportFragmentManager(), AgendaFragment.class);
        DaySessionsFragment day = firstDay();
        // The seed gives two days. The first day is day-1, with two sessions, and the opening
        // keynote comes first.
        assertEquals(2, agenda.days.size());
        assertEquals("day-1", day.dayId);
        assertEquals(2, day.adapter.getCount());
        assertEquals("Opening keynote", day.adapter.sessions.get(0).getName());
        View screen = activity.getWindow().getDecorView();
        // the list may still move to the current session while its pages load: scroll until each row shows
        AgendaBackend.waitUntil(() -> {
            day.listView.setSelection(0);
            return AgendaBackend.shown(screen, "Opening keynote") != null;
        });
        // The my-agenda tab label is matched in upper case, the way the tab shows it.
        assertNotNull(AgendaBackend.shown(screen, activity.getString(R.string.my_agenda).toUpperCase()));
        AgendaBackend.waitUntil(() -> {
            day.listView.setSelection(1);
            return AgendaBackend.shown(screen, "Scaling teams") != null;
        });
    }

    @Test
    public void anEndedSessionsRowSaysSo() throws Exception {
        // Scaling teams took place in 2020
        backend.reseed("\"start_date\": \"2030-05-10T11:00:00.000+02:00\", \"end_date\": \"2030-05-10T12:00:00.000+02:00\"",
                "\"start_date\": \"2020-05-10T11:00:00.000+02:00\", \"end_date\": \"2020-05-10T12:00:00.000+02:00\"");
        // After the reseed moves Scaling teams into the past, that session sorts first.
        open();
        // the ended session comes first; the list opens at the next one
        DaySessionsFragment day = firstDay();
        assertEquals("Scaling teams", day.adapter.sessions.get(0).getName());
        day.listView.setSelection(0);
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Scaling teams") != null);
        // getChildAt(0) is the first visible row. After setSelection(0) and the wait, that row is
        // the ended session.
        android.widget.TextView ended = day.listView.getChildAt(0).findViewById(R.id.live_text);
        // The live label must read the ended string in upper case and also be laid out with a
        // height.
        assertEquals(activity.getString(R.string.ended).toUpperCase(), ended.getText().toString());
        assertTrue(ended.isShown() && ended.getHeight() > 0);
    }

    @Test
    public void aStartedSessionWithoutEndIsListedAndNotEnded() throws Exception {
        // Scaling teams started in 2020 and the backend gives it no end date
        backend.reseed("\"start_date\": \"2030-05-10T11:00:00.000+02:00\", \"end_date\": \"2030-05-10T12:00:00.000+02:00\"",
                "\"start_date\": \"2020-05-10T11:00:00.000+02:00\"");
        // When there is only a past start and no end date, no ended label may appear anywhere on
        // screen. A missing end is not treated as a past end.
        open();
        DaySessionsFragment day = firstDay();
        assertEquals("Scaling teams", day.adapter.sessions.get(0).getName());
        day.listView.setSelection(0);
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Scaling teams") != null);
        assertNull(AgendaBackend.shown(screen, activity.getString(R.string.ended).toUpperCase()));
    }

    @Test
    public void theAgendaOfAnEventWithoutEndOpens() throws Exception {
        // the backend gives the summit no end date, and the home has cached it
        backend.reseed(", \"ends_at\": \"2030-05-11T18:00:00.000+02:00\"", "");
        // The event is fetched with persist set, before the agenda opens, so the agenda finds a
        // cached event without an end date. The wait polls loadCachedEvent until it returns
        // something.
        EventDetailsTask task = new EventDetailsTask(backend.context, "ev-1");
        task.persist = true;
        task.fetchEvent();
        AgendaBackend.waitUntil(() -> task.loadCachedEvent() != null);
        open();
        assertEquals("Opening keynote", firstDay().adapter.sessions.get(0).getName());
    }

    @Test
    public void theFilterOffersItsChoicesAndApplies() throws Exception {
        AgendaContainerFragment container = open();
        firstDay();
        View screen = activity.getWindow().getDecorView();
        assertNotNull(AgendaBackend.shown(screen, activity.getString(R.string.attendees_filter_title)));
        // The filter icon opens a popup, read from the application shadow's latest popup window.
        // Its sections load asynchronously, hence the wait for "Tracks".
        container.filterIcon.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View filter = popup.getContentView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(filter, "Tracks") != null);
        assertNotNull(AgendaBackend.shown(filter, "Technology"));
        // Choosing popularity sets sortByPopularity on the container at once, before apply. Apply
        // then dismisses the popup.
        AgendaBackend.shown(filter, activity.getString(R.string.agenda_filter_popularity)).performClick();
        assertTrue(container.sortByPopularity);
        AgendaBackend.shown(filter, activity.getString(R.string.action_apply)).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void theAgendaOfATrackShowsItsChip() throws Exception {
        // as the session screen's track label opens it
        Intent intent = new Intent(backend.context, AgendaActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // A track_id extra opens the agenda filtered to tr-1. The wait looks for a shown view with
        // the ic_close string.
        intent.putExtra(backend.context.getString(R.string.track_id), "tr-1");
        activity = Robolectric.buildActivity(AgendaActivity.class, intent).setup().get();
        firstDay();
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, activity.getString(R.string.ic_close)) != null);
    }

    @Test
    public void searchingADayKeepsTheMatchingSessionsOnly() throws Exception {
        open();
        AgendaFragment agenda = AgendaBackend.find(activity.getSupportFragmentManager(), AgendaFragment.class);
        DaySessionsFragment day = firstDay();
        // searchTracks filters at once: "hall b" keeps only Scaling teams, which is asserted right
        // away. Clearing the search brings back both sessions, but only after a wait.
        agenda.searchTracks("hall b");
        assertEquals(1, day.adapter.sessions.size());
        assertEquals("Scaling teams", day.adapter.sessions.get(0).getName());
        agenda.searchTracks("");
        AgendaBackend.waitUntil(() -> day.adapter.sessions.size() == 2);
    }

    @Test
    public void aSessionRowOpensTheSessionScreen() throws Exception {
        open();
        DaySessionsFragment day = firstDay();
        ListView list = day.listView;
        // getView with a null convertView builds a new row for position 0. Clicking it starts
        // SessionDetailsTabActivity with se-1 under the const_session extra.
        list.getAdapter().getView(0, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SessionDetailsTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("se-1", next.getStringExtra(backend.context.getString(R.string.const_session)));
    }

    @Test
    public void myAgendaShowsTheBookmarkedSessions() throws Exception {
        // The bookmark is posted as u-1 before the screen opens, so my agenda loads with se-3
        // already bookmarked.
        backend.send("u-1", "POST", "bookmarks/bookmark", "bookmarkable_type=AgendaSession&bookmarkable_uid=se-3");
        AgendaContainerFragment container = open();
        // Page 1 of the pager is my agenda. Its fragment is found through the fragment manager
        // inside the wait, because it appears only after the switch.
        container.agendaPager.setCurrentItem(1);
        final MyAgendaFragment[] mine = new MyAgendaFragment[1];
        AgendaBackend.waitUntil(() -> (mine[0] = AgendaBackend.find(activity.getSupportFragmentManager(), MyAgendaFragment.class)) != null
                && mine[0].sessionsByDay != null && mine[0].sessionsByDay.containsKey("day-2"));
        assertEquals(1, mine[0].sessionsByDay.get("day-2").size());
        assertEquals("se-3", mine[0].sessionsByDay.get("day-2").get(0).getId());
        // day-1 maps to an empty list instead of being absent, while day-2 holds the one
        // bookmarked session.
        assertTrue(mine[0].sessionsByDay.get("day-1").isEmpty());
    }

    @Test
    public void aTrackOpensTheAgendaFilteredToIt() throws Exception {
        // opened as the agenda preview card's "tracks" action opens it
        Intent intent = new Intent(backend.context, AgendaTracksActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("KEY_ITEM_VALUE_ID", "agenda_tracks");
        AgendaTracksActivity tracks = Robolectric.buildActivity(AgendaTracksActivity.class, intent).setup().get();
        AgendaTracksFragment fragment = tracks.tracksFragment;
        assertEquals("Tracks", tracks.getTitle().toString());
        assertEquals(2, fragment.tracksListView.getAdapter().getCount());

        // performItemClick with a null view and position 1 picks the second track. The started
        // agenda intent carries tr-2 as the first entry of track_ids.
        fragment.tracksListView.performItemClick(null, 1, 1);
        Intent agenda = shadowOf(tracks).getNextStartedActivity();
        assertEquals(AgendaActivity.class.getName(), agenda.getComponent().getClassName());
        ArrayList<String> ids = agenda.getStringArrayListExtra(backend.context.getString(R.string.track_ids));
        assertEquals("tr-2", ids.get(0));
    }
}
