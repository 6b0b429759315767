/*
 * Drives each screen from the home activity that FromTheLauncher.home returns for a user id and
 * name on AccessBackend's server. tapMenuRow gives the intent a menu row starts, start launches
 * that screen, and ShadowLooper.idleMainLooper runs pending main-thread work so layout and loaded
 * data settle before the assertions. Geometry checks compare screen positions from
 * getLocationOnScreen, so a row passes only if it is shown, has height and sits below the action
 * bar. Taps are sent as real touch events through the window's decor view rather than
 * performClick, so they must land on the row's actual position. The last test edits the seed
 * before serving it, to cover an event with a Facebook link only.
 */
package com.brilatec.android.whitelabeled.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaFromTheLauncherTest;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The content lists as a signed-in user opens them from the launcher's home menu. */
@RunWith(RobolectricTestRunner.class)
public class ContentFromTheLauncherTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    /**
     * getLocationOnScreen fills x then y, so index 1 is the view's top edge on screen.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void eachListsFirstRowLaysOutBelowTheActionBarAndTakesATap() throws Exception {
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        // Useful links, practical info, videos, features, highlights, food trucks
        String[] types = {"listed_pages", "content_list", "youtube_videos", "features_list", "highlights", "food_trucks"};
        // lists[i] is the list view id for types[i], so both arrays must keep the same length and
        // order; two types share R.id.recycler_view.
        int[] lists = {R.id.recycler_view, R.id.static_content_rv, R.id.list, R.id.features_list_recycler_view, R.id.recycler_view, R.id.foodTrucksRecyclerView};
        for (int i = 0; i < types.length; i++) {
            Intent opened = FromTheLauncher.tapMenuRow(home, types[i]);
            @SuppressWarnings("unchecked")
            Activity screen = FromTheLauncher.start((Class<Activity>) Class.forName(opened.getComponent().getClassName()), opened);
            ShadowLooper.idleMainLooper();
            View bar = screen.findViewById(R.id.action_bar);
            View row = ((ViewGroup) screen.findViewById(lists[i])).getChildAt(0);
            assertTrue(types[i], bar.isShown() && row.isShown() && row.getHeight() > 0);
            // The row's top must be at or below the bar's bottom: with the bar at y 0 and 168
            // tall, a row at 168 passes and one at 100 fails.
            assertTrue(types[i] + " row at " + top(row), top(row) >= top(bar) + bar.getHeight());

            // x is half the row's width and y is the row's screen top plus half its height: a row
            // 1080 wide with top 200 and height 150 is tapped at (540, 275).
            float x = row.getWidth() / 2f, y = top(row) + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            View window = screen.getWindow().getDecorView();
            // Down and up share one point, with up 50 ms later, so the framework sees a short tap
            // rather than a drag or long press.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            ShadowLooper.idleMainLooper();
            // A started activity shows that the touch reached the row's click handling.
            assertNotNull(types[i], shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void theEventInformationShowsTheHashtagOnceItsHoursAndItsLinks() throws Exception {
        // configure runs before home, so the home screen is created with the configuration it
        // sets.
        FromTheLauncher.configure(backend, new String[]{"Information", "information"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        Intent opened = FromTheLauncher.tapMenuRow(home, "information");
        Activity screen = FromTheLauncher.start(EventInformationActivity.class, opened);
        ShadowLooper.idleMainLooper();
        TextView hashtag = screen.findViewById(R.id.event_hashtag);
        assertTrue(hashtag.isShown() && hashtag.getWidth() > 0);
        assertEquals("#summit", hashtag.getText().toString());
        // The date only needs to contain " to ", so start and end appear as a range without
        // pinning their format.
        assertTrue(((TextView) screen.findViewById(R.id.event_date)).getText().toString().contains(" to "));
        for (int id : new int[]{R.id.fb_icon, R.id.tw_icon, R.id.website_icon}) {
            TextView link = screen.findViewById(id);
            assertTrue(link.isShown() && link.getWidth() > 0 && link.getText().length() > 0);
            // Each link is tapped as a touch through AgendaFromTheLauncherTest.tap and must start
            // an activity of its own.
            AgendaFromTheLauncherTest.tap(link);
            assertNotNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void anEventWithOnlyAFacebookPageShowsOnlyThatLink() throws Exception {
        JsonObject seed = AccessBackend.seed();
        JsonObject event = seed.getAsJsonArray("events").get(0).getAsJsonObject();
        // Removing twitter_username and website from the first event leaves Facebook as its only
        // social link.
        event.remove("twitter_username");
        event.remove("website");
        // the screen reads a hashtag always: an event without one has it empty
        event.addProperty("hashtag", "");
        // serve runs before configure and home, so the app loads the edited event.
        backend.serve(seed);
        FromTheLauncher.configure(backend, new String[]{"Information", "information"}, new String[0]);
        HomeActivity home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
        Activity screen = FromTheLauncher.start(EventInformationActivity.class, FromTheLauncher.tapMenuRow(home, "information"));
        ShadowLooper.idleMainLooper();
        TextView facebook = screen.findViewById(R.id.fb_icon);
        assertTrue(facebook.isShown() && facebook.getWidth() > 0);
        // The hashtag icon is expected hidden too, since the hashtag was set empty above.
        for (int id : new int[]{R.id.tw_icon, R.id.website_icon, R.id.hash_icon}) {
            assertFalse(screen.findViewById(id).isShown());
        }
        // the links' heading, from the string the code holds as a number, sits above them
        TextView heading = screen.findViewById(R.id.social_txt);
        assertTrue(heading.isShown() && heading.getHeight() > 0);
        // The heading is checked against both the string resource and the literal, so either a
        // wrong resource id or changed resource text fails.
        assertEquals(screen.getString(app.ui.StringResources.social), heading.getText().toString());
        assertEquals("Social", heading.getText().toString());
        int[] headingAt = new int[2], facebookAt = new int[2];
        heading.getLocationOnScreen(headingAt);
        facebook.getLocationOnScreen(facebookAt);
        // The heading's bottom must not pass Facebook's top: a heading at 300 that is 40 tall
        // needs Facebook at 340 or lower.
        assertTrue(headingAt[1] + heading.getHeight() <= facebookAt[1]);
    }
}
