/*
 * Checks the home menu tab's routing. SCREENS maps each menu item type string to the activity it
 * must open, and the tests compare that table with the intent the home activity records after a
 * row tap or a direct MenuNavigator.openMenuItem call. home() signs a user in, starts HomeActivity
 * for ev-1, selects page 3 and polls until that page's HomeMenuFragment has built its list, so
 * every test starts from a ready menu. Robolectric's getNextStartedActivity removes the intent it
 * returns, so one iteration's intent cannot be mistaken for the next one's.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.attendeemeetings.meetinglist.MeetingListActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;
import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsActivity;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.brilatec.android.whitelabeled.highlights.HighlightsActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity;
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListActivity;
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity;

import java.util.HashMap;
import java.util.Map;

import app.ui.fragments.HomeMenuFragment;
import com.brilatec.android.whitelabeled.fragments.HomeNotificationsFragment;
import shared.features.menu.actions.routing.MenuNavigator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home's menu tab: each menu item type opens its screen, with the event and the item.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    @Rule
    public AccessBackend backend = new AccessBackend();

    @Before
    public void configure() throws Exception {
        // The seeded configuration loaded here supplies the bottom tabs and menu rows, and the tab
        // index used in home() relies on it.
        backend.loadOneLanguageConfiguration();
    }

    /**
     * Expected target activity for each menu item type. Several types share a screen: feed and
     * polls both go to HomeFeedActivity, and add_post, check_in and add_poll all go to
     * FeedActionsActivity. A seeded row whose type is missing here must start nothing.
     */
    static final Map<String, Class<?>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("home", HomeActivity.class);
        SCREENS.put("settings", SettingActivity.class);
        SCREENS.put("registration", BuyTicketsActivity.class);
        SCREENS.put("tickets", EventOrdersActivity.class);
        SCREENS.put("highlights", HighlightsActivity.class);
        SCREENS.put("features_list", FeaturesListActivity.class);
        SCREENS.put("notifications", HomeNotificationActivity.class);
        SCREENS.put("partners", EventPartnersActivity.class);
        SCREENS.put("sponsors", EventSponsorsActivity.class);
        SCREENS.put("speakers", SpeakersListActivity.class);
        SCREENS.put("attendees", AttendeeListActivity.class);
        SCREENS.put("exhibitors", EventExhibitorsActivity.class);
        SCREENS.put("tabbed_exhibitors", TabbedExhibitorsActivity.class);
        SCREENS.put("agenda", AgendaActivity.class);
        SCREENS.put("agenda_tracks", AgendaTracksActivity.class);
        SCREENS.put("recommended_agenda", RecommendedAgendaActivity.class);
        SCREENS.put("feed", HomeFeedActivity.class);
        SCREENS.put("polls", HomeFeedActivity.class);
        SCREENS.put("add_post", FeedActionsActivity.class);
        SCREENS.put("check_in", FeedActionsActivity.class);
        SCREENS.put("add_poll", FeedActionsActivity.class);
        SCREENS.put("information", EventInformationActivity.class);
        SCREENS.put("interactive_map", VenueWebViewActivity.class);
        SCREENS.put("google_maps", EventsGoogleMapsActivity.class);
        SCREENS.put("weather", WeatherActivity.class);
        SCREENS.put("browser", WebViewActivity.class);
        SCREENS.put("tabbed_browser", TabbedBrowserActivity.class);
        SCREENS.put("image", ImageViewActivity.class);
        SCREENS.put("tabbed_image", TabbedImageActivity.class);
        SCREENS.put("materials", ReportsActivity.class);
        SCREENS.put("content_list", StaticContentActivity.class);
        SCREENS.put("listed_pages", WebPageListActivity.class);
        SCREENS.put("html_content", HTMLContentActivity.class);
        SCREENS.put("youtube_videos", VideosActivity.class);
        SCREENS.put("rss_feed", RSSfeedActivity.class);
        SCREENS.put("food_trucks", FoodTrucksListActivity.class);
        SCREENS.put("favorites", SavedListActivity.class);
        SCREENS.put("ask_single_user", MessageThreadActivity.class);
        SCREENS.put("ask_multiple_users", AskMultipleUsersActivity.class);
        SCREENS.put("messages", ThreadsListActivity.class);
        SCREENS.put("schedule_meeting", AttendeeSelectListActivity.class);
        SCREENS.put("meetings_list", MeetingListActivity.class);
        SCREENS.put("qr_scanner", QrReaderActivity.class);
        SCREENS.put("scanned_contacts", ScannedContactsActivity.class);
        SCREENS.put("lead_scanning", LeadScannerActivity.class);
        SCREENS.put("note_taking", NoteListActivity.class);
    }

    /**
     * Called at the start of every test; it returns only once page 3 holds a HomeMenuFragment
     * whose menuList is set, so callers can read rows without racing the fragment's setup.
     */
    HomeActivity home() throws Exception {
        AccessBackend.signInAs("u-1", "Alice Adams");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra(RuntimeEnvironment.getApplication().getString(R.string.event_id), "ev-1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // the seeded configuration's fourth tab is the menu
        home.selectTab(3);
        // While the pager builds the page, the entry may not be a HomeMenuFragment yet or its list
        // may still be null, so both are checked in one condition.
        AccessBackend.waitUntil(() -> home.pagerAdapter.fragments.get(3) instanceof HomeMenuFragment
                && ((HomeMenuFragment) home.pagerAdapter.fragments.get(3)).menuList != null);
        return home;
    }

    @Test
    public void eachSeededMenuRowOpensItsScreen() throws Exception {
        HomeActivity home = home();
        HomeMenuFragment menu = (HomeMenuFragment) home.pagerAdapter.fragments.get(3);
        ListView list = menu.menuList;
        // Every item in menuItems must have exactly one adapter row, so row i and item i line up
        // in the loop below.
        assertEquals(menu.menuItems.size(), list.getAdapter().getCount());
        for (int i = 0; i < menu.menuItems.size(); i++) {
            MenuItem item = menu.menuItems.get(i);
            // Row i is built with a detached FrameLayout as parent and clicked on its own, so it
            // is the row view's own click handler that starts the screen.
            list.getAdapter().getView(i, null, new FrameLayout(home)).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            Class<?> screen = SCREENS.get(item.getType());
            // A type not in SCREENS must start nothing; the type string is passed as the assertion
            // message so a failure names the offending row.
            if (screen == null) {
                assertNull(item.getType(), next);
                continue;
            }
            assertNotNull(item.getType(), next);
            assertEquals(item.getType(), screen.getName(), next.getComponent().getClassName());
            // Every started screen carries the event id and the source name "Menu Item" as extras
            // under these keys.
            assertEquals("ev-1", next.getStringExtra("KEY_EVENT_ID"));
            assertEquals("Menu Item", next.getStringExtra("KEY_SOURCE_NAME"));
        }
    }

    @Test
    public void everyMenuTypeOpensItsScreen() throws Exception {
        HomeActivity home = home();
        // HashMap iteration order is unspecified, but each entry is opened and checked on its own,
        // so the order does not affect the outcome.
        for (Map.Entry<String, Class<?>> type : SCREENS.entrySet()) {
            MenuNavigator.openMenuItem(home, new MenuItem(type.getKey(), type.getKey(), "x"), "ev-1", "Event", "Menu Item");
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(type.getKey(), next);
            assertEquals(type.getKey(), type.getValue().getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aBrowserItemOpensItsConfiguredLink() throws Exception {
        HomeActivity home = home();
        MenuItem about = new MenuItem("About", "browser", "x");
        // valueId names a configured link; the test checks only that some linkUrl extra was filled
        // in, not its value.
        about.valueId = "about_link";
        MenuNavigator.openMenuItem(home, about, "ev-1", "Event", "Menu Item");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next.getStringExtra("linkUrl"));
    }

    @Test
    public void theNavibeesMapOpensNothing() throws Exception {
        HomeActivity home = home();
        // This type must start no activity and show a toast instead, and the toast text is
        // compared exactly.
        MenuNavigator.openMenuItem(home, new MenuItem("Map", "navibees_map", "x"), "ev-1", "Event", "Menu Item");
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Navibees is not integrated yet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNotificationsRowShowsItsTabs() throws Exception {
        HomeActivity home = home();
        MenuNavigator.openMenuItem(home, new MenuItem("Notifications", "notifications", "x"), "ev-1", "Event", "Menu Item");
        // The intent recorded by the home is used to build the notifications screen, so the screen
        // receives the same extras the menu passed.
        HomeNotificationActivity screen = Robolectric.buildActivity(HomeNotificationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The fragment is added later and is looked up with its class's simple name as its tag, so
        // the test polls until it appears.
        AccessBackend.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(HomeNotificationsFragment.class.getSimpleName()) != null);
        HomeNotificationsFragment notifications = (HomeNotificationsFragment) screen.getSupportFragmentManager().findFragmentByTag(HomeNotificationsFragment.class.getSimpleName());
        TabWidget tabs = notifications.tabHost.getTabWidget();
        assertEquals(2, tabs.getTabCount());
        TextView all = tabs.getChildTabViewAt(0).findViewById(R.id.tab_title);
        assertEquals(screen.getString(R.string.all), all.getText().toString());
        // A positive height shows the tab title was laid out, not only given its text.
        assertTrue(all.getHeight() > 0);
        // The second tab's title is expected in upper case, while the first keeps its resource
        // text unchanged.
        assertEquals(screen.getString(R.string.announcements).toUpperCase(),
                ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.tab_title)).getText().toString());
        // The pager must open on tab 0, the "all" tab.
        assertEquals(0, notifications.viewPager.getCurrentItem());
    }
}
