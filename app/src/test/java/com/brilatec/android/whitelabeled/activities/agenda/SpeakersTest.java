/*
 * Drives the speaker screens under Robolectric against the data AgendaBackend serves, opening each
 * activity from a hand-built Intent the way the app's own callers build it. The helpers list and
 * profile open the list and the profile for event ev-1. Each blocks in AgendaBackend.waitUntil
 * until its data is loaded, so every test starts from a populated screen. Assertions read both the
 * fragment's adapter and the views found by their shown text. The bookmark tests confirm each
 * change by reading user u-1's bookmarks from the server through bookmarks(). The last test enters
 * through the launcher, with a configuration whose speakers menu row carries a tag.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.activities.SpeakerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersTagFilterActivity;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The speakers list (opened as the home card's "see all" opens it) with search and the
 * tag filter, a speaker's profile with its sessions and photo, and bookmarking a speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest {
    /**
     * A new backend rule for each test method, since JUnit builds a new test instance per method;
     * its context, url and reseed feed the helpers and Intents below.
     */
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    /**
     * Opens the speakers list for event ev-1 and returns its fragment only once the adapter holds
     * exactly two speakers, the count the tests below treat as the full list.
     */
    SpeakersListFragment list() throws Exception {
        Intent intent = new Intent(backend.context, SpeakersListActivity.class);
        // The extra's key is the text of the event_id string resource, not a literal, so it
        // follows whatever that resource holds.
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // setup() takes the activity through create, start and resume and makes it visible, so
        // speakersListFragment is set when it is read next.
        SpeakersListActivity activity = Robolectric.buildActivity(SpeakersListActivity.class, intent).setup().get();
        SpeakersListFragment fragment = activity.speakersListFragment;
        AgendaBackend.waitUntil(() -> fragment.adapter != null && fragment.adapter.speakers != null && fragment.adapter.speakers.size() == 2);
        return fragment;
    }

    /**
     * Opens the profile of the given speaker id and waits until both the speaker and a non-empty
     * session list have loaded; an id with no data never meets that wait, so
     * anUnknownSpeakerLeavesTheProfileEmpty builds its activity by hand instead.
     */
    SpeakerDetailsActivity profile(String speakerId) throws Exception {
        Intent intent = new Intent(backend.context, SpeakerDetailsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("speaker", speakerId);
        SpeakerDetailsActivity activity = Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup().get();
        AgendaBackend.waitUntil(() -> activity.speaker != null && activity.sessions != null && !activity.sessions.isEmpty());
        return activity;
    }

    @Test
    public void theListShowsTheSpeakersBySearchAndByTag() throws Exception {
        SpeakersListFragment fragment = list();
        // The first adapter entry is checked by name, so the list's order is part of what this
        // test pins down.
        assertEquals("Dana Diaz", fragment.adapter.speakers.get(0).getName());
        View screen = fragment.getActivity().getWindow().getDecorView();
        // The adapter can hold the data before the rows are drawn, so the drawn row is waited for
        // separately before the second name is checked.
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Dana Diaz") != null);
        assertNotNull(AgendaBackend.shown(screen, "Evan Evans"));

        // A lowercase query matches only the second speaker; the wait on size 1 covers the search
        // answering later than the call returns.
        fragment.performSearch("evan");
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 1);
        assertEquals("Evan Evans", fragment.adapter.speakers.get(0).getName());

        // An empty query restores both speakers first, so the tag filter below starts from the
        // full list rather than from the search result.
        fragment.performSearch("");
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 2);
        // With the tag Keynote only sp-1 remains; the last test configures the same tag through
        // the launcher and expects the same single row.
        fragment.filterByTags(new ArrayList<>(Arrays.asList("Keynote")));
        AgendaBackend.waitUntil(() -> fragment.adapter.speakers.size() == 1);
        assertEquals("sp-1", fragment.adapter.speakers.get(0).getId());
    }

    @Test
    public void clearingTheSearchBeforeItsAnswerShowsEverySpeaker() throws Exception {
        SpeakersListFragment fragment = list();
        View screen = fragment.getActivity().getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Dana Diaz") != null);
        // Drives the search bar as a user would: text typed, then Enter pressed and released,
        // which submits the query without waiting for its answer.
        EditText bar = fragment.searchView.findViewById(R.id.search_bar_text);
        bar.requestFocus();
        bar.setText("evan");
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // the search is still loading when the user taps the bar again and clears it
        bar.requestFocus();
        // Clearing through the bar's clear button, rather than through performSearch, exercises
        // the bar's own path while the earlier query is still pending.
        fragment.searchView.findViewById(R.id.clear_btn).performClick();
        // Once the refresh indicator stops, both the pending search and the clear have settled;
        // the list must then show both speakers, not the late answer for the query.
        AgendaBackend.waitUntil(() -> !fragment.swipeRefresh.isRefreshing());
        assertEquals("", bar.getText().toString());
        assertNotNull(AgendaBackend.shown(screen, "Dana Diaz"));
        assertNotNull(AgendaBackend.shown(screen, "Evan Evans"));
    }

    @Test
    public void theTagFilterListsTheTagsAndReturnsTheChosenOnes() throws Exception {
        // as the list's filter icon opens it (SpeakersListFragment.startTagFilterActivity)
        Intent intent = new Intent(backend.context, SpeakersTagFilterActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("tags", new ArrayList<>(Arrays.asList("Cloud", "Design")));
        intent.putExtra("selected_tags", new ArrayList<>(Arrays.asList("Cloud")));
        SpeakersTagFilterActivity activity = Robolectric.buildActivity(SpeakersTagFilterActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, "Design") != null);
        assertNotNull(AgendaBackend.shown(screen, "Cloud"));

        ((View) AgendaBackend.shown(screen, "Design").getParent()).performClick();
        // Applying finishes the screen with RESULT_OK and returns the chosen tags under the same
        // selected_tags key the caller passed in, in the order Cloud then Design.
        AgendaBackend.shown(screen, activity.getString(R.string.action_apply)).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("Cloud", "Design"), shadowOf(activity).getResultIntent().getStringArrayListExtra("selected_tags"));
    }

    @Test
    public void aProfileShowsTheSpeakerAndTheirSessions() throws Exception {
        // Evan speaks at four sessions: two more than the shipped seed gives him
        String scaling = "\"speaker_ids\": [\"sp-2\"], \"tag_ids\": [\"tg-4\"], \"status\": \"published\"}";
        // A session template whose four %d fill the id, the name's number, and the last digit of
        // the start hour and of the end hour, so format(more, 8, 1, 3, 3) yields se-8, Workshop 1,
        // 13:00 to 13:45 on day-2.
        String more = ", {\"id\": \"se-%d\", \"event_id\": \"ev-1\", \"agenda_day_id\": \"day-2\", \"name\": \"Workshop %d\", \"location\": \"Hall B\","
                + " \"start_date\": \"2030-05-11T1%d:00:00.000+02:00\", \"end_date\": \"2030-05-11T1%d:45:00.000+02:00\", " + scaling;
        // reseed gets the closing text alone and the same text followed by the two extra sessions,
        // se-8 and se-9 (15:00 to 15:45), which is how the profile comes to list four.
        backend.reseed(scaling, scaling + String.format(more, 8, 1, 3, 3) + String.format(more, 9, 2, 5, 5));
        SpeakerDetailsActivity activity = profile("sp-2");
        assertEquals("Evan Evans", activity.userName.getText().toString());
        assertEquals("Globex", activity.company.getText().toString());
        // four rows, each the list's full width, stacked, with the title and the times on one or two lines
        LinearLayout rows = activity.sessionsLayout;
        // Waits for four rows and a non-zero height on the last one, which shows the layout has
        // reached every row.
        AgendaBackend.waitUntil(() -> rows.getChildCount() == 4 && rows.getChildAt(3).getHeight() > 0);
        for (int i = 0; i < 4; i++) {
            View row = rows.getChildAt(i);
            // Each row is scrolled into view and the main looper idled before its checks, so rows
            // below the visible area are laid out when measured.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            ShadowLooper.idleMainLooper();
            assertEquals(rows.getWidth(), row.getWidth());
            // Each row must start at or below the previous row's bottom; row 0 has nothing above
            // it to compare.
            assertTrue(i == 0 || row.getTop() >= rows.getChildAt(i - 1).getBottom());
            // Row i is matched to activity.sessions at the same index, so the rows must follow the
            // activity's session order.
            TextView title = AgendaBackend.shown(row, activity.sessions.get(i).getName()), times = row.findViewById(R.id.ends);
            // Title and times each fit in at most two lines, and the times line must be visible
            // and begin with From.
            assertTrue(title.getLineCount() <= 2 && times.isShown() && times.getLineCount() <= 2 && times.getText().toString().startsWith("From "));
        }

        // Tapping the photo starts ImageViewActivity; Robolectric records the Intent instead of
        // opening the screen, so the Intent is read back from the shadow.
        activity.userImage.performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertNotNull(photo);
        assertEquals(ImageViewActivity.class.getName(), photo.getComponent().getClassName());
    }

    @Test
    public void anUnknownSpeakerLeavesTheProfileEmpty() throws Exception {
        // Built by hand rather than through profile(), whose wait needs a loaded speaker and
        // sessions that this id never yields.
        Intent intent = new Intent(backend.context, SpeakerDetailsActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra("speaker", "sp-missing");
        Activity activity = Robolectric.buildActivity(SpeakerDetailsActivity.class, intent).setup().get();
        // Twenty calls of waitUntil with a condition already true stand between setup and the
        // check, giving a late answer time to set the speaker.
        for (int i = 0; i < 20; i++) AgendaBackend.waitUntil(() -> true);
        // A speaker id absent from the data leaves the field null rather than filled from another
        // record.
        assertEquals(null, ((SpeakerDetailsActivity) activity).speaker);
    }

    @Test
    public void theStarBookmarksTheSpeakerAndASecondTapRemovesIt() throws Exception {
        SpeakerDetailsActivity activity = profile("sp-1");
        // The star flips the bookmarked flag at once, before the server answers; the waits below
        // confirm that each change reached the server.
        assertFalse(activity.bookmarked);
        activity.bookmarkIcon.performClick();
        assertTrue(activity.bookmarked);
        // The id is matched with its quotes, so a bookmark for another id that merely contains
        // sp-1, such as sp-10, would not count.
        AgendaBackend.waitUntil(() -> bookmarks().contains("\"sp-1\""));

        // A second tap deletes the bookmark, and the server list is polled until the quoted id is
        // gone.
        activity.bookmarkIcon.performClick();
        assertFalse(activity.bookmarked);
        AgendaBackend.waitUntil(() -> !bookmarks().contains("\"sp-1\""));
    }

    String bookmarks() throws Exception {
        // Reads the server's bookmarks of type SpeakerProfile as user u-1, whose bookmarks the
        // tests expect to change.
        return backend.getAs("u-1", "bookmarks?bookmarkable_type=SpeakerProfile");
    }

    /** The star the list lays out on the row of the speaker with that name; null when no such row shows. */
    static TextView shownStar(ListView list, String name) {
        // Only the ListView's attached children are scanned, which are the rows on screen, so a
        // speaker scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView star = row.findViewById(R.id.speaker_bookmark_iv);
            // The star must be visible and have a height, which means the row has been laid out
            // and not merely bound.
            if (AgendaBackend.shown(row, name) != null && star.isShown() && star.getHeight() > 0) return star;
        }
        return null;
    }

    @Test
    public void theListsStarShowsTheBookmarkMadeOnTheProfileAndTheListKeepsItsTag() throws Exception {
        // the launcher, on this test's stand-in, whose speakers screen is configured with the tag "Keynote"
        AccessBackend launcher = new AccessBackend();
        launcher.url = backend.url;
        // The seed's default application preferences are edited as a JSON tree, and the edited
        // menu and values are then copied onto the launcher.
        JsonObject app = AccessBackend.seed().getAsJsonObject("applications").getAsJsonObject("default").getAsJsonObject("preferences").getAsJsonObject("app");
        for (JsonElement item : app.getAsJsonObject("menu").getAsJsonArray("items")) {
            // Every menu item of type speakers gets value_id keynotes, the key that the next step
            // adds under values.
            if ("speakers".equals(item.getAsJsonObject().get("type").getAsString())) item.getAsJsonObject().addProperty("value_id", "keynotes");
        }
        // The keynotes value holds filter false and the single tag Keynote.
        app.getAsJsonObject("values").add("keynotes", new JsonParser().parse("{\"filter\": false, \"tags\": [{\"name\": \"Keynote\"}]}"));
        launcher.app.add("menu", app.get("menu"));
        launcher.app.add("values", app.get("values"));
        // Loading comes only after the menu and values are replaced on launcher.app.
        launcher.loadOneLanguageConfiguration();
        HomeActivity home = FromTheLauncher.home(launcher, "u-1", "Alice Adams");
        // Opens the speakers screen by tapping the home's speakers menu row, so the list receives
        // the configured tag the way the app passes it.
        SpeakersListActivity speakers = FromTheLauncher.start(SpeakersListActivity.class, FromTheLauncher.tapMenuRow(home, "speakers"));
        ListView list = speakers.speakersListFragment.listView;
        AgendaBackend.waitUntil(() -> shownStar(list, "Dana Diaz") != null);
        // Keynote leaves only sp-1 on the list, as the tag filter in the first test does, so the
        // other speaker's row must not show.
        assertNull(AgendaBackend.shown(list, "Evan Evans"));
        // Before any bookmark, the row shows the ic_stroke_star glyph.
        assertEquals(speakers.getString(R.string.ic_stroke_star), shownStar(list, "Dana Diaz").getText().toString());

        // Dana's profile bookmarks her; back to the list, still filtered to the tag
        ((View) AgendaBackend.shown(list, "Dana Diaz").getParent()).performClick();
        // The row click only records an Intent; the profile is built from exactly that Intent, so
        // it opens with the extras the list gives it.
        Intent open = shadowOf(speakers).getNextStartedActivity();
        SpeakerDetailsActivity profile = Robolectric.buildActivity(SpeakerDetailsActivity.class, open).setup().get();
        AgendaBackend.waitUntil(() -> profile.bookmarkIcon.isShown());
        profile.bookmarkIcon.performClick();
        // Waits for the server to hold the bookmark before going back, so the return to the list
        // happens only after the server has it.
        AgendaBackend.waitUntil(() -> bookmarks().contains("\"sp-1\""));
        profile.onBackPressed();
        // Robolectric does not pass the finished profile's result to the list by itself, so the
        // result code and Intent are handed over the way onActivityResult would receive them.
        shadowOf(speakers).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        // The star must turn to ic_full_star, and the tag filter must survive the return, so the
        // other speaker stays hidden.
        AgendaBackend.waitUntil(() -> speakers.getString(R.string.ic_full_star).equals(shownStar(list, "Dana Diaz").getText().toString()));
        assertNull(AgendaBackend.shown(list, "Evan Evans"));
    }
}
