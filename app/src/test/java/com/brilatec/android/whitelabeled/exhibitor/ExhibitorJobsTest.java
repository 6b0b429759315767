/*
 * Each test starts from HomeActivity as reached from the launcher. Before that, start() edits the
 * AccessBackend seed: the first sponsor and the first partner get a tmap place, and a second
 * level, "Radio partner", gets one more partner. From home, the menu rows open the exhibitors
 * list, the tabbed expo hall, the sponsors and the partners. The tests follow each tap onward by
 * passing the intent a screen started to FromTheLauncher.start. The helpers read only what the
 * lists have actually laid out, and highlighted() runs the map page's pending main-looper tasks to
 * find the place it was told to highlight.
 */
package com.brilatec.android.whitelabeled.exhibitor;

import static backend.BackendRule.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.FromTheLauncher;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;
import com.brilatec.android.whitelabeled.activities.TabbedExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ui.fragments.ExhibitorsFragment;
import app.ui.fragments.TabbedExhibitorsFragment;
import app.ui.fragments.PartnersFragment;
import app.ui.fragments.SponsorsListFragment;

import android.support.v7.widget.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The exhibitor jobs as a signed-in user reaches them from the launcher's home menu. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorJobsTest {
    @Rule
    public AccessBackend backend = new AccessBackend();
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        // the sponsor and the partner have a place on the venue map; a second partner of another level
        JsonObject seed = AccessBackend.seed();
        // The tmap value goes inside the item's "data" object. The map tests below expect booth-s1
        // for this sponsor and booth-p1 for this partner.
        seed.getAsJsonArray("sponsors").get(0).getAsJsonObject().add("data", new JsonParser().parse("{\"tmap\": \"booth-s1\"}"));
        seed.getAsJsonArray("partners").get(0).getAsJsonObject().add("data", new JsonParser().parse("{\"tmap\": \"booth-p1\"}"));
        // A second level for ev-1, so the partners list has two level rows to narrow with a search
        // and then show again.
        seed.getAsJsonArray("partner_levels").add(new JsonParser().parse("{\"id\": \"pl-2\", \"event_id\": \"ev-1\", \"name\": \"Radio partner\", \"color\": \"#3F51B5\"}"));
        seed.getAsJsonArray("partners").add(new JsonParser().parse("{\"id\": \"pa-2\", \"event_id\": \"ev-1\", \"partner_level_id\": \"pl-2\", "
                + "\"name\": \"Nile Radio\", \"headline\": \"On air\", \"weight\": 2}"));
        // The edited seed is served before configure and home, so every screen these tests open
        // sees the extra level, the partner and the map places.
        backend.serve(seed);
        FromTheLauncher.configure(backend, new String[]{"Expo hall", "tabbed_exhibitors"}, new String[0]);
        home = FromTheLauncher.home(backend, "u-1", "Alice Adams");
    }

    /** The rows the list shows, laid out: their names. */
    static List<String> shownNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_name);
            // Only children the ListView has laid out are read, so rows scrolled out of view are
            // never counted. A row counts only when its user_name view is shown and has a nonzero
            // height.
            if (name != null && name.isShown() && name.getHeight() > 0) names.add(name.getText().toString());
        }
        return names;
    }

    private EventExhibitorsFragment openExhibitors() throws Exception {
        // The exhibitors menu row's intent is started through FromTheLauncher, and the fragment is
        // found in the exhibitors container.
        EventExhibitorsActivity screen = FromTheLauncher.start(EventExhibitorsActivity.class, FromTheLauncher.tapMenuRow(home, "exhibitors"));
        return (EventExhibitorsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.exhibitors_fragment_container);
    }

    @Test
    public void theExhibitorsListAndItsSearchShowAfterTheExpoHallWasSeen() throws Exception {
        // the expo hall's A-Z tab loads the list first and keeps its ETag
        TabbedExhibitorsActivity hall = FromTheLauncher.start(TabbedExhibitorsActivity.class, FromTheLauncher.tapMenuRow(home, "tabbed_exhibitors"));
        // The A-Z tab is the first fragment held by the hall's pager adapter, reached through the
        // TabbedExhibitorsFragment in the parent container.
        ExhibitorsFragment aToZ = (ExhibitorsFragment) ((TabbedExhibitorsFragment.ExhibitorsPagerAdapter) ((TabbedExhibitorsFragment) hall
                .getSupportFragmentManager().findFragmentById(R.id.parent)).viewPager.getAdapter()).fragments.get(0);
        waitUntil(() -> shownNames(aToZ.listView).size() == 2);
        // The hall is finished before the exhibitors screen opens, so that screen's load comes
        // after the hall's. It must still show both exhibitors.
        hall.finish();

        EventExhibitorsFragment fragment = openExhibitors();
        waitUntil(() -> shownNames(fragment.listView).size() == 2);
        // Acme Robotics must be the first row.
        assertEquals("Acme Robotics", shownNames(fragment.listView).get(0));

        EditText query = fragment.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        query.setText("o");
        // Only an ACTION_DOWN of ENTER is dispatched; that alone must submit the search.
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait checks both the fragment's searchQuery and the rows, so rows left over from the
        // earlier load cannot pass it alone. "o" matches both exhibitors, so the answer is two
        // rows again.
        waitUntil(() -> "o".equals(fragment.searchQuery) && shownNames(fragment.listView).size() == 2);
    }

    @Test
    public void theExpoHallSearchesItsTab() throws Exception {
        TabbedExhibitorsActivity hall = FromTheLauncher.start(TabbedExhibitorsActivity.class, FromTheLauncher.tapMenuRow(home, "tabbed_exhibitors"));
        ExhibitorsFragment aToZ = (ExhibitorsFragment) ((TabbedExhibitorsFragment.ExhibitorsPagerAdapter) ((TabbedExhibitorsFragment) hall
                .getSupportFragmentManager().findFragmentById(R.id.parent)).viewPager.getAdapter()).fragments.get(0);
        waitUntil(() -> shownNames(aToZ.listView).size() == 2);

        // The expo hall's search is a support SearchView in the options menu, unlike the floating
        // search bar of the exhibitors screen.
        SearchView search = (SearchView) shadowOf(hall).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        search.setIconified(false);
        // setQuery with submit set to false only changes the text, so the tab must filter as the
        // query changes.
        search.setQuery("Globex", false);
        waitUntil(() -> shownNames(aToZ.listView).equals(Collections.singletonList("Globex Foods")));

        // An empty query must bring both rows back.
        search.setQuery("", false);
        waitUntil(() -> shownNames(aToZ.listView).size() == 2);
    }

    /** Types the query in the exhibitors screen's search bar and submits it. */
    private static void search(EventExhibitorsFragment fragment, String text) {
        EditText query = fragment.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        query.setText(text);
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void eachSearchShowsItsOwnAnswer() throws Exception {
        EventExhibitorsFragment fragment = openExhibitors();
        waitUntil(() -> shownNames(fragment.listView).size() == 2);
        search(fragment, "zzzz");
        // A query that matches nothing must show the message layout and leave no visible rows.
        waitUntil(() -> fragment.messageLayout.isShown() && shownNames(fragment.listView).isEmpty());
        // another search that finds nothing: the same answer, shown again
        search(fragment, "qqqq");
        // This miss gives the same empty screen as the last one. The wait therefore also requires
        // searchQuery to be "qqqq" and the refresh to have finished, so the answer on screen is
        // this search's own.
        waitUntil(() -> "qqqq".equals(fragment.searchQuery) && !fragment.refreshLayout.isRefreshing() && fragment.messageLayout.isShown());
        assertEquals(fragment.getString(R.string.no_search_results_msg), fragment.messageTitle.getText().toString());
        assertTrue(shownNames(fragment.listView).isEmpty());

        search(fragment, "acme");
        waitUntil(() -> shownNames(fragment.listView).equals(Collections.singletonList("Acme Robotics")));
        // "robots" is in Acme's description: the same answer as "acme"
        search(fragment, "robots");
        // The query and the refresh are waited on before the rows, so Acme still showing from the
        // "acme" search cannot satisfy the check early.
        waitUntil(() -> "robots".equals(fragment.searchQuery) && !fragment.refreshLayout.isRefreshing());
        waitUntil(() -> shownNames(fragment.listView).equals(Collections.singletonList("Acme Robotics")));
    }

    @Test
    public void anExhibitorsBoothOnTheMapOpensTheExhibitor() throws Exception {
        EventExhibitorsFragment fragment = openExhibitors();
        waitUntil(() -> shownNames(fragment.listView).size() == 2);
        // Child 0 is Acme Robotics, in the order the first test checks.
        View acme = fragment.listView.getChildAt(0);
        acme.findViewById(R.id.navigate).performClick();
        // The navigate tap's intent is taken from the list's activity and started as the venue
        // screen.
        Intent map = shadowOf(fragment.getActivity()).getNextStartedActivity();
        VenueWebViewActivity venue = FromTheLauncher.start(VenueWebViewActivity.class, map);
        // Messages go straight to the map fragment's JsBridge, as the page would send them. The
        // first marks Acme's booth, and the second taps a feature that names the Exhibitor ex-1.
        venue.mapFragment.new JsBridge().dispatch("{\"type\":\"FEATURE_MARKED\",\"feature_id\":\"booth-a12\"}");
        venue.mapFragment.new JsBridge().dispatch("{\"type\":\"FEATURES_TAPPED2\",\"brilatecType\":\"Exhibitor\",\"brilatecId\":\"ex-1\"}");
        // The tapped feature starts the exhibitor screen, which must load and show Acme's name.
        ExhibitorActivity exhibitor = FromTheLauncher.start(ExhibitorActivity.class, shadowOf(venue).getNextStartedActivity());
        waitUntil(() -> exhibitor.findViewById(R.id.dataStateView).getVisibility() == View.VISIBLE);
        TextView name = exhibitor.findViewById(R.id.exhibitorName);
        assertTrue(name.isShown());
        assertEquals("Acme Robotics", name.getText().toString());
    }

    /** The place the venue map page is asked to highlight once it has loaded, from the scripts the screen runs on it. */
    private static String highlighted(VenueWebViewActivity venue) {
        WebView page = venue.findViewById(R.id.webview);
        // MAP_LOADED is sent first, so the screen runs the scripts it keeps for a loaded map.
        venue.mapFragment.new JsBridge().dispatch("{\"type\":\"MAP_LOADED\"}");
        String place = null;
        // Main-looper tasks run one at a time until the looper is idle, and the WebView's last
        // evaluated script is checked after each one.
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            String script = shadowOf(page).getLastEvaluatedJavascript();
            // The greedy regex keeps the last quoted feature_id: a script holding feature_id:
            // "booth-s1" yields booth-s1. A later highlight script replaces an earlier one, and if
            // none ran the result stays null.
            if (script != null && script.contains("HIGHLIGHT_FEATURE")) place = script.replaceAll(".*feature_id: \"(.*)\".*", "$1");
        }
        return place;
    }

    /** Taps the first logo of the first level row the list lays out; returns the screen it asks for. */
    private static Intent tapFirstLogo(ListView levels) throws Exception {
        // The first row must be laid out with a height before its logo views are looked up.
        waitUntil(() -> levels.getChildCount() > 0 && levels.getChildAt(0).getHeight() > 0);
        // The logo view sp1 sits in the first child of the row's sponsors_layout; the sponsor list
        // and the partner list both use these ids.
        View logo = ((ViewGroup) levels.getChildAt(0).findViewById(R.id.sponsors_layout)).getChildAt(0).findViewById(R.id.sp1);
        assertTrue(logo.isShown());
        logo.performClick();
        // The list's context is cast to its Activity so the started intent can be read from that
        // activity's shadow.
        return shadowOf((android.app.Activity) levels.getContext()).getNextStartedActivity();
    }

    @Test
    public void aSponsorsAndAPartnersNavigateHighlightTheirPlaceOnTheMap() throws Exception {
        EventSponsorsActivity sponsors = FromTheLauncher.start(EventSponsorsActivity.class, FromTheLauncher.tapMenuRow(home, "sponsors"));
        SponsorsListFragment sponsorList = (SponsorsListFragment) sponsors.getSupportFragmentManager().findFragmentById(R.id.container);
        // The first logo of the first level is the first seeded sponsor, the one given booth-s1 in
        // start().
        SponsorDetailsActivity sponsor = FromTheLauncher.start(SponsorDetailsActivity.class, tapFirstLogo(sponsorList.listView));
        // The button is clicked only once it is shown and has a height, and the page must then be
        // told to highlight booth-s1.
        waitUntil(() -> sponsor.navigateButton.isShown() && sponsor.navigateButton.getHeight() > 0);
        sponsor.navigateButton.performClick();
        assertEquals("booth-s1", highlighted(FromTheLauncher.start(VenueWebViewActivity.class, shadowOf(sponsor).getNextStartedActivity())));

        EventPartnersActivity partners = FromTheLauncher.start(EventPartnersActivity.class, FromTheLauncher.tapMenuRow(home, "partners"));
        PartnersFragment partnerList = (PartnersFragment) partners.getSupportFragmentManager().findFragmentById(R.id.container);
        // The same path runs for partners: the first logo of the first level is the partner given
        // booth-p1.
        PartnerDetailsActivity partner = FromTheLauncher.start(PartnerDetailsActivity.class, tapFirstLogo(partnerList.partnersList));
        waitUntil(() -> partner.navigateButton.isShown() && partner.navigateButton.getHeight() > 0);
        partner.navigateButton.performClick();
        assertEquals("booth-p1", highlighted(FromTheLauncher.start(VenueWebViewActivity.class, shadowOf(partner).getNextStartedActivity())));
    }

    /** The partner levels the list lays out, by their titles. */
    private static List<String> shownLevels(ListView levels) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < levels.getChildCount(); i++) {
            TextView title = levels.getChildAt(i).findViewById(R.id.text1);
            // Titles are read from text1 of each laid-out row that is shown and has a height. They
            // come back upper-cased, as the expected "MEDIA PARTNER" and "RADIO PARTNER" show.
            if (title != null && title.isShown() && title.getHeight() > 0) titles.add(title.getText().toString());
        }
        return titles;
    }

    @Test
    public void aClearedPartnersSearchShowsEveryLevelAgain() throws Exception {
        EventPartnersActivity partners = FromTheLauncher.start(EventPartnersActivity.class, FromTheLauncher.tapMenuRow(home, "partners"));
        PartnersFragment fragment = (PartnersFragment) partners.getSupportFragmentManager().findFragmentById(R.id.container);
        // Level order is Media partner first, then Radio partner.
        List<String> both = Arrays.asList("MEDIA PARTNER", "RADIO PARTNER");
        waitUntil(() -> shownLevels(fragment.partnersList).equals(both));
        EditText query = fragment.searchView.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        query.setText("radio");
        query.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // "radio" matches only Nile Radio, so only the Radio partner level is left.
        waitUntil(() -> shownLevels(fragment.partnersList).equals(Collections.singletonList("RADIO PARTNER")));
        // back in the search bar, its clear button empties it
        query.requestFocus();
        // After the clear button is clicked, both levels must show again in their first order.
        fragment.searchView.findViewById(com.arlib.floatingsearchview.R.id.clear_btn).performClick();
        waitUntil(() -> shownLevels(fragment.partnersList).equals(both));
    }
}
