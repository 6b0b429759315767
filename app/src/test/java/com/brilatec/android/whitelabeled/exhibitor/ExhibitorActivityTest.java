/*
 * setUp stores a signed-in user, its token and the current event. open() then starts the exhibitor
 * profile with the event and exhibitor ids as extras. The first test waits for the data state and
 * checks the name, booth, products, materials and website. It then clicks navigate, inspects the
 * VenueWebViewActivity intent that was started, and toggles the bookmark, confirming it through
 * the backend rule with the same token. The second test uses an id with no exhibitor and expects
 * the failed state in place of the data state.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An exhibitor's profile from the backend, its booth on the map, and bookmarking it. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The user, token and event id are all written before open(), so the activity finds them
        // when it starts.
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
    }

    private ExhibitorActivity open(String exhibitorId) {
        // opened as the exhibitor lists open it
        Intent intent = new Intent(context, ExhibitorActivity.class);
        intent.putExtra("KEY_EVENT_ID", "ev-1");
        intent.putExtra("KEY_EXHIBITOR_ID", exhibitorId);
        return Robolectric.buildActivity(ExhibitorActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheProfileAndBookmarksIt() throws Exception {
        final ExhibitorActivity activity = open("ex-1");
        waitUntil(() -> activity.findViewById(R.id.dataStateView).getVisibility() == View.VISIBLE);
        assertEquals("Acme Robotics", ((TextView) activity.findViewById(R.id.exhibitorName)).getText().toString());
        // The booth is expected as "A12." with a trailing full stop, so the screen's booth
        // formatting is part of what is checked.
        assertEquals("A12.", ((TextView) activity.findViewById(R.id.exhibitorBooth)).getText().toString());

        // products card: title, the two products, "view all"
        final LinearLayout products = (LinearLayout) activity.findViewById(R.id.exhibitorProductsContainer);
        // Four children: the title, two product rows and the "view all" row. Adding a product to
        // the backend data changes this count.
        waitUntil(() -> products.getChildCount() == 4);
        // the first material is the materials button, the "website" link the website row
        waitUntil(() -> "Price list".equals(((TextView) activity.findViewById(R.id.materialsBtn)).getText().toString()));
        waitUntil(() -> activity.findViewById(R.id.exhibitorWebsiteContainer).getVisibility() == View.VISIBLE);

        // The booth on the venue map
        activity.findViewById(R.id.navigateBtn).performClick();
        // Takes the next intent from the shadow's record of started activities; nothing is
        // actually launched.
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(VenueWebViewActivity.class.getName(), map.getComponent().getClassName());
        // The map receives the booth's map id "booth-a12" under "id", not the printed label "A12".
        assertEquals("booth-a12", map.getStringExtra("id"));

        final CheckBox bookmark = (CheckBox) activity.findViewById(R.id.bookmarkBtn);
        // The box must be visible and unchecked before the click, so the initial bookmark state
        // has loaded before it is toggled.
        waitUntil(() -> bookmark.getVisibility() == View.VISIBLE && !bookmark.isChecked());
        bookmark.performClick();
        // Success is judged by the backend's answer as well as the checkbox, so a tick shown
        // without a saved bookmark fails.
        waitUntil(() -> bookmark.getVisibility() == View.VISIBLE && isBookmarkedOnBackend("ex-1"));
        assertTrue(bookmark.isChecked());
    }

    @Test
    public void anUnknownExhibitorShowsTheFailedState() throws Exception {
        final ExhibitorActivity activity = open("ex-404");
        waitUntil(() -> activity.findViewById(R.id.failedStateView).getVisibility() == View.VISIBLE);
        // dataStateView must be hidden, so the failed state and the data state never show
        // together.
        assertEquals(View.GONE, activity.findViewById(R.id.dataStateView).getVisibility());
    }

    private boolean isBookmarkedOnBackend(String id) throws Exception {
        // Asks the backend rule, as token-u-1, for the Exhibitor bookmark of the id. The body is
        // trimmed and compared with "true", so any other answer, including an error text, counts
        // as not bookmarked.
        return "true".equals(backend.getAs("token-u-1", "bookmarks/" + id + "?bookmarkable_type=Exhibitor").trim());
    }
}
