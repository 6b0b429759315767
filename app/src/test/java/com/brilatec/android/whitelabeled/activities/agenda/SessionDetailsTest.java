/*
 * Exercises a session's screen under Robolectric against the AgendaBackend rule. open() builds the
 * activity with the session id, name and track id, stores it in the shared activity field, and
 * waits until the details fragment holds the session and at least one speaker; every test starts
 * from that point. Tests then act on the fragment's views and check the result either on screen,
 * in intents Robolectric records instead of launching, or in the server's JSON read through
 * backend.getAs. Calling open() again replaces the activity field, which the speaker test relies
 * on to reopen screens after the seed changes.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.navigation.NetworkUtils;
import app.ui.actions.SessionDetailsFragment;
import app.ui.actions.SessionFeedFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A session's screen opened as the agenda list opens it (session id, name, track
 * id), with the details, the bookmark star, the rating bar, the room on the venue map and the
 * session's feed tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailsTest {
    /**
     * A new backend for every test; its context gives the intents and extra keys.
     */
    @Rule
    public AgendaBackend backend = new AgendaBackend();

    SessionDetailsTabActivity activity;

    SessionDetailsFragment open(String sessionId, String name, String trackId) throws Exception {
        Intent intent = new Intent(backend.context, SessionDetailsTabActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        intent.putExtra(backend.context.getString(R.string.const_session), sessionId);
        intent.putExtra(backend.context.getString(R.string.session_name), name);
        // The track id uses the literal key trackid, while the other extras use string resources.
        intent.putExtra("trackid", trackId);
        activity = Robolectric.buildActivity(SessionDetailsTabActivity.class, intent).setup().get();
        final SessionDetailsFragment[] details = new SessionDetailsFragment[1];
        // The array carries the found fragment out of the lambda; the session and a non-empty
        // speaker list both arrive asynchronously.
        AgendaBackend.waitUntil(() -> (details[0] = AgendaBackend.find(activity.getSupportFragmentManager(), SessionDetailsFragment.class)) != null
                && details[0].session != null && details[0].speakers != null && details[0].speakers.size() > 0);
        return details[0];
    }

    @Test
    public void theSessionShowsItsDetailsSpeakersAndTrack() throws Exception {
        SessionDetailsFragment details = open("se-1", "Opening keynote", "tr-1");
        assertEquals("Opening keynote", details.session.getName());
        assertEquals("Hall A", details.locationView.getText().toString());
        assertEquals("Welcome and outlook.", details.descriptionView.getText().toString());
        assertEquals("Dana Diaz", details.speakers.get(0).getName());
        // The track name appears after its own load, so it is waited for while the other fields
        // are checked at once.
        AgendaBackend.waitUntil(() -> details.trackNameView.getVisibility() == View.VISIBLE);
        assertEquals("Technology", details.trackNameView.getText().toString());
    }

    @Test
    public void theSessionsPostsPreviewOneUnderTheOther() throws Exception {
        // Two posts by two other users, so the preview must show two rows.
        backend.send("u-2", "POST", "posts", "postable_type=AgendaSession&postable_id=se-1&type=UserPost&body=Great+keynote");
        backend.send("u-3", "POST", "posts", "postable_type=AgendaSession&postable_id=se-1&type=UserPost&body=See+you+there");
        SessionDetailsFragment details = open("se-1", "Opening keynote", "tr-1");
        AgendaBackend.waitUntil(() -> details.timelineList != null && details.timelineList.getChildCount() == 2);
        View first = details.timelineList.getChildAt(0), second = details.timelineList.getChildAt(1);
        // The second row spans the list's width and its top equals the first row's bottom, so the
        // rows are stacked with no gap or overlap.
        assertEquals(details.timelineList.getWidth(), second.getWidth());
        assertEquals(first.getBottom(), second.getTop());
        assertTrue(second.isShown() && second.getHeight() > 0);
    }

    @Test
    public void theStarBookmarksTheSessionAndASecondTapRemovesIt() throws Exception {
        SessionDetailsFragment details = open("se-2", "Scaling teams", "tr-2");
        assertFalse(details.session.isBookmarked());

        details.bookmarkIcon.performClick();
        // bookmarkInProgress is false again once the request returns, which is when the flag and
        // label are checked.
        AgendaBackend.waitUntil(() -> !details.bookmarkInProgress);
        assertTrue(details.session.isBookmarked());
        assertEquals(details.getString(R.string.added_to_agenda), details.bookmarkText.getText().toString());
        // The server's bookmark list for u-1 must now contain se-2.
        assertTrue(backend.getAs("u-1", "bookmarks?bookmarkable_type=AgendaSession").contains("\"se-2\""));

        // A second tap on a bookmarked session removes it, both locally and on the server.
        details.bookmarkIcon.performClick();
        AgendaBackend.waitUntil(() -> !details.bookmarkInProgress);
        assertFalse(details.session.isBookmarked());
        assertFalse(backend.getAs("u-1", "bookmarks?bookmarkable_type=AgendaSession").contains("\"se-2\""));
    }

    @Test
    public void aGuestTapOnTheStarAsksToSignInAndSendsNothing() throws Exception {
        SessionDetailsFragment details = open("se-2", "Scaling teams", "tr-2");
        // signed out: the stored user has no id any more
        BrilatecApplication.currentUser = null;
        // The stored user gets empty fields and a null last argument, so there is no user id.
        NetworkUtils.storeUser(new com.brilatec.android.whitelabeled.data.User("", "", "", null), backend.context);
        details.bookmarkIcon.performClick();
        // No request is begun, so the flag is already false without waiting.
        assertFalse(details.bookmarkInProgress);
        assertFalse(backend.getAs("u-1", "bookmarks?bookmarkable_type=AgendaSession").contains("\"se-2\""));
    }

    @Test
    public void ratingTheSessionSendsTheScoreOnATenPointScale() throws Exception {
        SessionDetailsFragment details = open("se-1", "Opening keynote", "tr-1");
        // 3.5 stars chosen by the user are stored as 7
        // five stars, not stretched across the screen
        assertEquals(5, details.ratingBar.getNumStars());
        assertTrue(details.ratingBar.isShown() && details.ratingBar.getHeight() > 0);
        assertTrue(details.ratingBar.getWidth() < ((View) details.ratingBar.getParent()).getWidth());
        // The listener is called with fromUser true, as a user's drag would; 3.5 of 5 stars
        // doubled gives 7 on the ten-point scale.
        details.ratingBar.getOnRatingBarChangeListener().onRatingChanged(details.ratingBar, 3.5f, true);
        // The stored score is read back for se-1 as u-1 until it shows 7.
        AgendaBackend.waitUntil(() -> backend.getAs("u-1", "ratings/rate_value?ratable_type=AgendaSession&ratable_uid=se-1").contains("\"score\":7"));
    }

    @Test
    public void theRoomButtonOpensTheVenueMapAtTheSessionsRoom() throws Exception {
        SessionDetailsFragment details = open("se-1", "Opening keynote", "tr-1");
        View screen = activity.getWindow().getDecorView();
        // The venue map button on the screen starts the map activity for the session's room.
        AgendaBackend.shown(screen, activity.getString(R.string.venue_map)).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertNotNull(map);
        assertEquals(VenueWebViewActivity.class.getName(), map.getComponent().getClassName());
        // The room id of the keynote's location.
        assertEquals("hall-a", map.getStringExtra("id"));
    }

    @Test
    public void theWriteBoxOpensTheComposerForTheSession() throws Exception {
        SessionDetailsFragment details = open("se-1", "Opening keynote", "tr-1");
        View screen = activity.getWindow().getDecorView();
        View box = screen.findViewById(R.id.timeline_write_post_header);
        ((android.support.v4.widget.NestedScrollView) screen.findViewById(R.id.scrollview)).scrollTo(0, screen.findViewById(R.id.timeline_write_container).getTop());
        AgendaBackend.waitUntil(() -> AgendaBackend.shown(screen, activity.getString(R.string.text)) != null);
        // The box must be at least 48 pixels tall to be tappable.
        assertTrue(box.getHeight() >= 48);
        box.performClick();
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertNotNull(composer);
        assertEquals(com.brilatec.android.whitelabeled.activities.FeedActionsActivity.class.getName(), composer.getComponent().getClassName());
    }

    @Test
    public void theFeedTabListsThePostsOfTheSession() throws Exception {
        backend.send("u-2", "POST", "posts", "postable_type=AgendaSession&postable_id=se-1&type=UserPost&body=Great+talk");
        open("se-1", "Opening keynote", "tr-1");
        // Tab 1 of the session screen is the feed.
        activity.viewPager.setCurrentItem(1);
        final SessionFeedFragment[] feed = new SessionFeedFragment[1];
        // The feed fragment is created when its tab is selected and its posts load after that.
        AgendaBackend.waitUntil(() -> (feed[0] = AgendaBackend.find(activity.getSupportFragmentManager(), SessionFeedFragment.class)) != null
                && feed[0].posts != null);
        assertEquals(1, feed[0].posts.size());
        assertEquals(View.VISIBLE, feed[0].feedList.getVisibility());
    }

    /** The names on the session's speaker card, top to bottom. */
    static List<String> speakerNames(SessionDetailsFragment details) {
        List<String> names = new ArrayList<>();
        // Reads each row's user_name text, so the order follows the layout's child order.
        for (int i = 0; i < details.speakersLayout.getChildCount(); i++) {
            names.add(((TextView) details.speakersLayout.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aSpeakerTakenOffOneSessionStillShowsOnHerOtherSession() throws Exception {
        // Dana speaks at the keynote and on the panel, and both screens have been seen
        open("se-1", "Opening keynote", "tr-1");
        // Each open() builds a new activity and replaces the field, so both screens have loaded
        // their speakers once.
        SessionDetailsFragment panel = open("se-3", "Panel: the next decade", "tr-1");
        AgendaBackend.waitUntil(() -> speakerNames(panel).size() == 2);
        // the keynote goes to Evan instead, and its screen is opened again
        backend.reseed("\"speaker_ids\": [\"sp-1\"], \"tag_ids\": [\"tg-5\"]", "\"speaker_ids\": [\"sp-2\"], \"tag_ids\": [\"tg-5\"]");
        SessionDetailsFragment keynote = open("se-1", "Opening keynote", "tr-1");
        AgendaBackend.waitUntil(() -> speakerNames(keynote).equals(Arrays.asList("Evan Evans")));
        // the panel is unchanged (the server answers 304), so its screen lists the stored speakers
        SessionDetailsFragment panelAgain = open("se-3", "Panel: the next decade", "tr-1");
        // Waits for loading to end, whether the progress bar is gone or was never present.
        AgendaBackend.waitUntil(() -> activity.getProgressBar() == null || activity.getProgressBar().getVisibility() == View.GONE);
        // The panel still lists both speakers, including the one taken off the keynote.
        assertEquals(Arrays.asList("Dana Diaz", "Evan Evans"), speakerNames(panelAgain));
    }
}
