/*
 * Checks agenda features from the home screen that a launcher start leads to, with AccessBackend
 * and FromTheLauncher configuring the app and signing in u-1 before every test. Interaction goes
 * through real touch events via tap(), so a view only responds if it is laid out where the finger
 * lands. onTop() and contrast() check what the user would actually see rather than view state
 * alone. Tests that need other data edit the seed, serve it and rebuild the home screen.
 * openingKeynoteFrom() and voteOnTheQnACard() are the shared steps from the home card to a
 * session's Q&A vote control.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;
import com.brilatec.android.whitelabeled.activities.SessionDetailsTabActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.google.gson.JsonObject;

import app.ui.fragments.AgendaFragment;
import app.ui.fragments.AgendaPreviewFragment;
import app.ui.fragments.DaySessionsFragment;
import app.ui.fragments.SpeakersFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The agenda, the home's cards, the recommended agenda and the Q&A card as a signed-in user meets them from the launcher: the rows and controls the screens lay out. */
@RunWith(RobolectricTestRunner.class)
public class AgendaFromTheLauncherTest {
    @Rule
    public AccessBackend backend = new AccessBackend();
    /**
     * Built in start() and replaced by tests that serve a changed seed.
     */
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        FromTheLauncher.configure(backend, new String[]{"Recommended", "recommended_agenda"}, new String[0]);
        home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
    }

    /** A finger's tap on the middle of the view, given to the window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates, which is what the root view's dispatchTouchEvent
        // expects. Example: a view at (100, 200) sized 80 by 40 is tapped at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        // A down and an up at the same point, 50 ms apart, read as a click. The looper is idled
        // afterwards so posted click handling runs before the caller checks results.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The home's agenda card: its first session, the opening keynote, opens the session's screen. */
    public static SessionDetailsTabActivity openingKeynoteFrom(HomeActivity home) throws Exception {
        View screen = home.getWindow().getDecorView();
        // The add-to-my-agenda icon marks the agenda card. Its parent, the card, is scrolled into
        // view so its rows lay out and become visible.
        AccessBackend.waitUntil(() -> screen.findViewById(R.id.add_to_my_agenda_icon) != null);
        View card = (View) screen.findViewById(R.id.add_to_my_agenda_icon).getParent();
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        AccessBackend.waitUntil(() -> AgendaBackend.shown(screen, "Opening keynote") != null);
        tap(AgendaBackend.shown(screen, "Opening keynote"));
        // The intent the tap started is turned into a running activity by FromTheLauncher.start.
        return FromTheLauncher.start(SessionDetailsTabActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** The vote control of the question on the session's Q&A card, brought on screen. */
    public static TextView voteOnTheQnACard(SessionDetailsTabActivity session) throws Exception {
        View screen = session.getWindow().getDecorView();
        AccessBackend.waitUntil(() -> screen.findViewById(R.id.fab_text) != null);
        TextView vote = screen.findViewById(R.id.fab_text);
        // The control is scrolled into view first; the wait then requires it shown and at least
        // partly inside the window.
        vote.requestRectangleOnScreen(new Rect(0, 0, vote.getWidth(), vote.getHeight()), true);
        AccessBackend.waitUntil(() -> vote.isShown() && vote.getGlobalVisibleRect(new Rect()));
        return vote;
    }

    /** The view drawn last (on top) at the middle of this one: itself when nothing covers it. */
    static View onTop(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        // The hit point is the centre of the view's visible part, not of its full bounds.
        return onTop(view.getRootView(), rect.centerX(), rect.centerY());
    }

    private static View onTop(View view, int x, int y) {
        Rect rect = new Rect();
        // A view is a candidate only if it is shown and its visible rectangle contains the point.
        // Otherwise it returns null, so the caller moves on to earlier siblings.
        if (!view.isShown() || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children draw over earlier ones.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = onTop(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        // A view that is neither a TextView nor has a background draws nothing of its own, so it
        // cannot cover what lies beneath and the search goes on below it.
        return view.getBackground() != null || view instanceof TextView ? view : null;
    }

    /** Selects the home's Agenda tab and waits until its day strip shows both days. */
    AgendaFragment agendaTab() throws Exception {
        // The tab is found by its title, not a fixed index. If no item is titled Agenda, getItem
        // is eventually called past the last index.
        int tab = 0;
        while (!"Agenda".equals(home.bottomNavigation.getItem(tab).getTitle(home))) tab++;
        home.selectTab(tab);
        AgendaFragment[] agenda = new AgendaFragment[1];
        // The one-element array lets the lambda keep the fragment it finds, since a lambda cannot
        // assign a local variable.
        AccessBackend.waitUntil(() -> (agenda[0] = AgendaBackend.find(home.getSupportFragmentManager(), AgendaFragment.class)) != null
                && agenda[0].daysRecycler.getChildCount() == 2);
        return agenda[0];
    }

    @Test
    public void theAgendaTabShowsItsDaysAndPagesAndTheirControlsTakeTaps() throws Exception {
        AgendaFragment agenda = agendaTab();
        // the day strip shows both days; a tap on one shows its page
        TextView dayOne = AgendaBackend.shown(agenda.daysRecycler, "DAY 1, MAY 10");
        TextView dayTwo = AgendaBackend.shown(agenda.daysRecycler, "DAY 2, MAY 11");
        assertNotNull(dayOne);
        assertNotNull(dayTwo);
        tap(dayTwo);
        // Pager index 1 is the second day; the tap on the first day returns it to 0.
        assertEquals(1, agenda.agendaPager.getCurrentItem());
        tap(dayOne);
        assertEquals(0, agenda.agendaPager.getCurrentItem());
        // the day picked before stays readable on its inactive background
        for (String label : new String[]{"DAY 1, MAY 10", "DAY 2, MAY 11"}) {
            // 4.5 is the WCAG minimum ratio for normal text, and it is checked for both the
            // selected and the unselected day.
            assertTrue(label, contrast(AgendaBackend.shown(agenda.daysRecycler, label)) >= 4.5);
        }

        DaySessionsFragment first = AgendaBackend.find(agenda.getChildFragmentManager(), DaySessionsFragment.class);
        // the list may still move to the current session while its pages load: scroll until the row shows
        AccessBackend.waitUntil(() -> {
            // Each poll selects the first row again, because the list may have scrolled itself to
            // the current session since the last attempt.
            first.listView.setSelection(0);
            return AgendaBackend.shown(first.getView(), "Opening keynote") != null;
        });
        // a page with sessions covers its "No sessions" message
        View noSessions = first.getView().findViewById(R.id.fragment_agenda_sessions_empty_view_title);
        // onTop gives the topmost drawing view at the message's centre; anything other than the
        // message itself means a session row covers it.
        assertNotEquals(noSessions, onTop(noSessions));

        // the last row of the first day is the next-day button
        AccessBackend.waitUntil(() -> {
            // The next-day button is the list's final row, so selecting index getCount() - 1
            // brings it on screen.
            first.listView.setSelection(first.listView.getCount() - 1);
            return AgendaBackend.shown(first.getView(), home.getString(R.string.next_day)) != null;
        });
        tap(AgendaBackend.shown(first.getView(), home.getString(R.string.next_day)));
        assertEquals(1, agenda.agendaPager.getCurrentItem());
    }

    @Test
    public void aSessionWhoseSponsorWasClearedIsListedAndOpens() throws Exception {
        // the organiser cleared the keynote's sponsor: its extra fields keep an empty sponsor
        JsonObject seed = AccessBackend.seed();
        // An empty sponsor string is the case under test: the day list must still show the session
        // and open it.
        JsonObject extra = new JsonObject();
        extra.addProperty("sponsor", "");
        seed.getAsJsonArray("sessions").get(0).getAsJsonObject().add("extra_fields", extra);
        backend.serve(seed);
        // home is rebuilt after serve so the app loads the changed seed.
        home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        AgendaFragment agenda = agendaTab();
        DaySessionsFragment first = AgendaBackend.find(agenda.getChildFragmentManager(), DaySessionsFragment.class);
        AccessBackend.waitUntil(() -> {
            first.listView.setSelection(0);
            return AgendaBackend.shown(first.getView(), "Opening keynote") != null;
        });
        // and the session opens
        tap(AgendaBackend.shown(first.getView(), "Opening keynote"));
        SessionDetailsTabActivity session = FromTheLauncher.start(SessionDetailsTabActivity.class, shadowOf(home).getNextStartedActivity());
        AccessBackend.waitUntil(() -> AgendaBackend.shown(session.getWindow().getDecorView(), "Opening keynote") != null);
    }

    /** WCAG contrast of the label's text (its alpha blended over its background) against that background. */
    static double contrast(TextView label) {
        // The label's background must be a GradientDrawable for this cast; the default colour of
        // its ColorStateList is the colour compared.
        int text = label.getCurrentTextColor(), back = ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();
        float a = Color.alpha(text) / 255f;
        // Each channel is blended as text times a plus back times (1 - a). Example: white text at
        // alpha 128 (a about 0.502) over black gives a red channel of (int)(255 * 0.502) = 128.
        int seen = Color.rgb((int) (Color.red(text) * a + Color.red(back) * (1 - a)), (int) (Color.green(text) * a + Color.green(back) * (1 - a)),
                (int) (Color.blue(text) * a + Color.blue(back) * (1 - a)));
        // The ratio is (lighter + 0.05) / (darker + 0.05); black on white gives 1.05 / 0.05 = 21,
        // the maximum.
        double l1 = Color.luminance(seen) + 0.05, l2 = Color.luminance(back) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    @Test
    public void theHomesAgendaCardShowsASessionsHours() throws Exception {
        AgendaPreviewFragment[] card = new AgendaPreviewFragment[1];
        // The check for R.id.time also waits for the card's session content to be bound, not just
        // for the fragment to be attached.
        AccessBackend.waitUntil(() -> (card[0] = AgendaBackend.find(home.getSupportFragmentManager(), AgendaPreviewFragment.class)) != null
                && card[0].getView() != null && card[0].getView().findViewById(R.id.time) != null);
        TextView time = card[0].getView().findViewById(R.id.time);
        // Passing the text as the message shows the actual label if the pattern fails.
        assertTrue(time.getText().toString(), time.isShown() && time.getText().toString().matches("From .+ to .+"));
    }

    @Test
    public void theHomesSpeakersCardSeeAllOpensTheSpeakers() throws Exception {
        SpeakersFragment[] card = new SpeakersFragment[1];
        AccessBackend.waitUntil(() -> (card[0] = AgendaBackend.find(home.getSupportFragmentManager(), SpeakersFragment.class)) != null
                && card[0].seeMoreView != null && card[0].seeMoreView.getVisibility() == View.VISIBLE);
        View seeAll = card[0].seeMoreView;
        // Scrolled into view so the tap lands on the control's visible area.
        seeAll.requestRectangleOnScreen(new Rect(0, 0, seeAll.getWidth(), seeAll.getHeight()), true);
        AccessBackend.waitUntil(() -> AgendaBackend.shown(seeAll, home.getString(R.string.see_all)) != null);
        tap(seeAll);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SpeakersListActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theSessionsQnACardShowsTheVoteOnEachQuestionAndATapVotes() throws Exception {
        // the opening keynote has begun: its Q&A card shows on its screen
        JsonObject seed = AccessBackend.seed();
        // A start time in the past makes the keynote one that has begun, which is when its Q&A
        // card shows.
        seed.getAsJsonArray("sessions").get(0).getAsJsonObject().addProperty("start_date", "2026-01-01T09:30:00.000+02:00");
        backend.serve(seed);
        home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        SessionDetailsTabActivity session = openingKeynoteFrom(home);

        // the question on the Q&A card shows its vote control as a finger-sized "vote"
        TextView vote = voteOnTheQnACard(session);
        assertEquals("vote", vote.getText().toString());
        // 48 dp converted to pixels with the screen density; at density 2 the control must be at
        // least 96 px tall.
        assertTrue(vote.getHeight() >= 48 * session.getResources().getDisplayMetrics().density);
        tap(vote);
        // The vote is confirmed on the server: the discussion listing for se-1, fetched as u-1,
        // must report it as voted.
        AccessBackend.waitUntil(() -> backend.getAs("u-1", "discussions?discussionable_id=se-1&discussionable_type=AgendaSession&sort_by=votes_count")
                .contains("\"is_voted\":true"));
        // The colour is compared only once the control is enabled again, so the reply has been
        // applied first.
        AccessBackend.waitUntil(() -> vote.isEnabled());
        assertEquals(session.getResources().getColor(R.color.theme1), vote.getCurrentTextColor());
    }

    @Test
    public void aQuestionWhoseAuthorLeftStillShowsOnTheQnACard() throws Exception {
        // the opening keynote has begun; Bob, who asked its question, has since closed his account
        JsonObject seed = AccessBackend.seed();
        seed.getAsJsonArray("sessions").get(0).getAsJsonObject().addProperty("start_date", "2026-01-01T09:30:00.000+02:00");
        // Removing the author key leaves the question with no author object at all.
        seed.getAsJsonArray("discussions").get(0).getAsJsonObject().remove("author");
        backend.serve(seed);
        home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        SessionDetailsTabActivity session = openingKeynoteFrom(home);
        View row = voteOnTheQnACard(session);
        while (row.findViewById(R.id.question_body) == null) row = (View) row.getParent();
        assertEquals("Will the slides be shared?", ((TextView) row.findViewById(R.id.question_body)).getText().toString());
    }

    @Test
    public void theRecommendedAgendaShowsItsSessionsAndItsFilterOpensTheInterests() throws Exception {
        // tapMenuRow gives the intent the menu row started, and it is turned into a running
        // activity.
        RecommendedAgendaActivity screen = FromTheLauncher.start(RecommendedAgendaActivity.class, FromTheLauncher.tapMenuRow(home, "recommended_agenda"));
        View window = screen.getWindow().getDecorView();
        AccessBackend.waitUntil(() -> AgendaBackend.shown(window, "Opening keynote") != null);
        View noneYet = AgendaBackend.shown(window, screen.getString(R.string.no_recommended_sessions));
        // The empty-state message must either not show at all or be covered by other views.
        assertTrue(noneYet == null || onTop(noneYet) != noneYet);

        TextView filter = screen.findViewById(R.id.filter_icon);
        // The filter control is a TextView that displays the icon string, so the icon is found by
        // that text.
        assertNotNull(AgendaBackend.shown(window, screen.getString(R.string.ic_filter)));
        tap(filter);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecommendedAgendaTagsActivity.class.getName(), opened.getComponent().getClassName());
    }
}
