/*
 * Opens the exhibitors activity for event ev-1, with optional country and tag extras, and takes
 * the fragment from its exhibitors container. Each test then checks what the fragment's adapter
 * holds once loading has finished. setUp stores a user token in the application context before any
 * screen is built. The cases are the unfiltered list of two, a search narrowed to one name and
 * then to the empty message, and a country filter and a tag filter that each leave a different
 * single exhibitor.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import app.navigation.NetworkUtils;
import backend.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exhibitor list of an event, searched, and narrowed to a country or a tag. */
@RunWith(RobolectricTestRunner.class)
public class EventExhibitorsActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // This has to come before open(): setup() runs the activity through create and resume, so
        // anything the screen reads while starting must already be stored.
        NetworkUtils.saveUserToken("token-u-1", context);
    }

    private EventExhibitorsFragment open(String country) {
        // The one-argument form passes a null tag, so at most the country extra is added.
        return open(country, null);
    }

    private EventExhibitorsFragment open(String country, String tag) {
        // opened as the home card and the countries list open it
        Intent intent = new Intent(context, EventExhibitorsActivity.class);
        intent.putExtra(context.getString(R.string.event_id), "ev-1");
        // Null arguments leave an extra out altogether rather than storing a null value, so the
        // screen sees that filter as absent.
        if (country != null) intent.putExtra("country", country);
        if (tag != null) intent.putExtra("tag", tag);
        EventExhibitorsActivity activity = Robolectric.buildActivity(EventExhibitorsActivity.class, intent).setup().get();
        // The tests dereference this fragment at once, so it must already be attached when setup()
        // returns.
        return (EventExhibitorsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.exhibitors_fragment_container);
    }

    @Test
    public void listsAndSearchesTheExhibitors() throws Exception {
        final EventExhibitorsFragment fragment = open(null);
        final ListView list = (ListView) fragment.getView().findViewById(R.id.list);
        // The adapter can still be null right after setup, so the condition checks for null before
        // counting. Two is the full unfiltered list for ev-1.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // searchExhibitors is a static entry point that takes the fragment; "Globex" must leave
        // exactly Globex Foods.
        EventExhibitorsFragment.searchExhibitors(fragment, "Globex");
        waitUntil(() -> fragment.adapter.exhibitors.size() == 1);
        assertEquals("Globex Foods", ((Exhibitor) fragment.adapter.exhibitors.get(0)).getName());

        EventExhibitorsFragment.searchExhibitors(fragment, "Nobody");
        // A query that matches nothing must make messageLayout visible, not just leave an empty
        // adapter.
        waitUntil(() -> fragment.messageLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsTheExhibitorsOfOneCountry() throws Exception {
        final EventExhibitorsFragment fragment = open("Jordan");
        // "Jordan" leaves one exhibitor, Globex Foods, the same one the "Globex" search finds.
        waitUntil(() -> fragment.adapter != null && fragment.adapter.exhibitors.size() == 1);
        assertEquals("Globex Foods", ((Exhibitor) fragment.adapter.exhibitors.get(0)).getName());
    }

    @Test
    public void listsTheExhibitorsOfOneTag() throws Exception {
        // the tags tab passes the tag text
        final EventExhibitorsFragment fragment = open(null, "Hardware");
        waitUntil(() -> fragment.adapter != null && fragment.adapter.exhibitors.size() == 1);
        // The tag "Hardware" leaves Acme Robotics instead, so the country and tag filters are
        // checked against different exhibitors.
        assertEquals("Acme Robotics", ((Exhibitor) fragment.adapter.exhibitors.get(0)).getName());
    }
}
