/*
 * Drives an event's home screen under Robolectric against the backend server behind the
 * EventsBackend rule, then checks the views the home builds and the intents its taps start. All
 * tests but the last go through home(), which launches HomeActivity for event ev-1 and polls until
 * the nested EventDetailsFragment has its event, weather card and quick-action tiles. After home()
 * returns, next() pops the intent the activity last started. Tests that need other server data do
 * one of two things before home(): rewrite the stored configuration through AppConfiguration, or
 * restart the server on an edited seed. Restarting also replaces backend.url and the backend.url
 * system property, so later requests reach the new server. The shared activity field is set by
 * each launch and read by next().
 */
package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.activities.EventOrdersActivity;
import com.brilatec.android.whitelabeled.activities.TicketDetailsActivity;
import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.HTMLContentActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.PayOrderWebviewActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.activities.WeatherActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.activities.agenda.AgendaBackend;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.brilatec.android.whitelabeled.access.AccessBackend;

import app.navigation.NetworkUtils;
import app.ui.fragments.GenericCardFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An event's home with the cards of the seeded configuration (quick actions,
 * information, weather, registration, a generic card), each card's action, the ticket banner for
 * each state of the user's order, and the forced logout when the server no longer knows the user.
 */
@RunWith(RobolectricTestRunner.class)
public class EventHomeTest {
    /**
     * JUnit applies this rule around each test; its context, url and helpers (cacheEvent, getAs,
     * waitUntil) are used throughout, and its url is replaced whenever the server is restarted.
     */
    @Rule
    public EventsBackend backend = new EventsBackend();

    /**
     * Assigned on every launch, by home() or by the sign-out test; next() reads the intents this
     * activity started, so it must be set before next() is called.
     */
    HomeActivity activity;

    /**
     * Returns the EventDetailsFragment only once it is fully built, because the fragment is added
     * and filled asynchronously and the tests read its fields right away.
     */
    EventDetailsFragment home() throws Exception {
        // opened as NavigationHelper and the events list open an event
        Intent intent = new Intent(backend.context, HomeActivity.class);
        // The extra's key is the event_id string resource rather than a literal, so it matches
        // whatever key that resource holds.
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // setup() drives the activity through create, start, resume and visible, so its fragments
        // are attached before the polling starts.
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // A one-element array lets the lambda below keep the fragment it finds, since a lambda
        // cannot assign a captured local variable.
        final EventDetailsFragment[] found = new EventDetailsFragment[1];
        // The assignment inside the first clause searches the fragment tree again on every poll.
        // The && chain short-circuits, so no field is read on a null fragment. The wait ends only
        // when the event, weather fragment, actions fragment and at least one tile all exist.
        EventsBackend.waitUntil(() -> (found[0] = find(activity.getSupportFragmentManager())) != null
                && found[0].event != null && found[0].weatherFragment != null && found[0].actionsFragment != null
                && found[0].actionsFragment.actionsLayout != null && found[0].actionsFragment.actionsLayout.getChildCount() > 0);
        return found[0];
    }

    /**
     * Depth-first search of the fragment tree: checks each fragment of this manager, then recurses
     * into the child manager of each added fragment, returning the first EventDetailsFragment met
     * or null when none is found.
     */
    static EventDetailsFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof EventDetailsFragment) return (EventDetailsFragment) f;
            // Null entries are skipped, and only added fragments have their child managers
            // searched.
            if (f != null && f.isAdded()) {
                EventDetailsFragment inner = find(f.getChildFragmentManager());
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Pops the next started intent and fails the test when there is none, so successive calls
     * consume the started intents in order.
     */
    Intent next() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void theHomeShowsTheEventAndItsConfiguredCards() throws Exception {
        // a second visit: the event is in the cache
        backend.cacheEvent("ev-1");
        // The cached event lets the title come from local data as soon as the home is built.
        EventDetailsFragment home = home();
        assertEquals("Example Summit", home.collapsingToolbar.getTitle().toString());
        // These four containers must already sit under detailsContainer when home() returns,
        // before the later answers arrive.
        for (int id : new int[]{R.id.actions_fragment_container, R.id.location_fragment_container,
                R.id.weather_fragment_container, R.id.register_fragment_container}) {
            assertNotNull(home.detailsContainer.findViewById(id));
        }
        // once the event's and its flags' answers are both in, each configured card has one container
        for (int i = 0; i < 40; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Counted only after the wait: a card container added twice, or one missing, makes the
        // child count differ from getHomeCards().length.
        assertEquals(home.configuration.getHomeCards().length, home.detailsContainer.getChildCount());
    }

    @Test
    public void theGenericCardOpensItsConfiguredContent() throws Exception {
        // Waits for the fragment tagged with GenericCardFragment's simple name to have a view,
        // then checks its label and where a tap leads.
        final EventDetailsFragment home = home();
        EventsBackend.waitUntil(() -> home.getChildFragmentManager().findFragmentByTag(GenericCardFragment.class.getSimpleName()) != null
                && home.getChildFragmentManager().findFragmentByTag(GenericCardFragment.class.getSimpleName()).getView() != null);
        Fragment card = home.getChildFragmentManager().findFragmentByTag(GenericCardFragment.class.getSimpleName());
        assertEquals("Welcome", ((TextView) card.getView().findViewById(R.id.action)).getText().toString());
        // The click goes on the card's root view, not on the label, so the listener must be on the
        // whole card.
        card.getView().performClick();
        assertEquals(HTMLContentActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theQuickActionTilesOpenTheirScreens() throws Exception {
        EventDetailsFragment home = home();
        LinearLayout tiles = home.actionsFragment.actionsLayout;
        // three tiles with a separator between each two
        assertEquals(5, tiles.getChildCount());
        // With three tiles and a separator between each two, the tiles sit at indexes 0, 2 and 4
        // and the separators at 1 and 3; index 2 is the middle tile, Post.
        assertEquals("Post", ((TextView) tiles.getChildAt(2).findViewById(R.id.txt)).getText().toString());
        tiles.getChildAt(2).performClick();
        Intent post = next();
        assertEquals(FeedActionsActivity.class.getName(), post.getComponent().getClassName());
        // A default of -1 makes a missing position extra fail instead of passing as 0.
        assertEquals(0, post.getIntExtra("position", -1));
    }

    @Test
    public void addToCalendarHandsTheEventToTheCalendar() throws Exception {
        EventDetailsFragment home = home();
        // The tile at index 0 is add-to-calendar; its intent must be ACTION_EDIT with the calendar
        // event MIME type and the event's title, begin time and location as CalendarContract
        // extras.
        home.actionsFragment.actionsLayout.getChildAt(0).performClick();
        Intent calendar = next();
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("vnd.android.cursor.item/event", calendar.getType());
        assertEquals("Example Summit", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The expected begin time is taken from the loaded event itself, so the extra must hold
        // the getTime() milliseconds of that same start date.
        assertEquals(home.event.getStartDate().getTime(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("1 Nile Street", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void anEventWithoutDescriptionCannotBeAdded() throws Exception {
        EventDetailsFragment home = home();
        // The description is cleared on the actions fragment's own event object, so the following
        // tap sees an event without one and the calendar_not_found toast is expected.
        home.actionsFragment.event.realmSet$description(null);
        home.actionsFragment.actionsLayout.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.calendar_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInformationCardAndScreenShowWhereAndWhen() throws Exception {
        // the launcher switches the cache on
        backend.context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enable-cache", true).commit();
        backend.cacheEvent("ev-1");
        final EventDetailsFragment home = home();
        // The location card fills in after home() returns, so its view is waited for separately.
        EventsBackend.waitUntil(() -> home.locationFragment != null && home.locationFragment.getView() != null);
        assertEquals("1 Nile Street", ((TextView) home.locationFragment.getView().findViewById(R.id.event_location)).getText().toString());

        // the information screen, as the menu's "information" item opens it, reads the cached event
        Intent intent = new Intent(backend.context, EventInformationActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        EventInformationActivity info = Robolectric.buildActivity(EventInformationActivity.class, intent).setup().get();
        assertEquals("Example Summit", ((TextView) info.findViewById(R.id.event_name)).getText().toString());
        assertEquals("1 Nile Street", ((TextView) info.findViewById(R.id.event_location)).getText().toString());

        // offline too
        shadowOf((ConnectivityManager) backend.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        info = Robolectric.buildActivity(EventInformationActivity.class, intent).setup().get();
        assertEquals("Example Summit", ((TextView) info.findViewById(R.id.event_name)).getText().toString());
    }

    @Test
    public void theWeatherCardShowsTodayAndOpensTheForecast() throws Exception {
        final EventDetailsFragment home = home();
        // Waits until the weather container is visible before reading today's high temperature and
        // icon text.
        EventsBackend.waitUntil(() -> home.weatherFragment.weatherContainer != null && home.weatherFragment.weatherContainer.getVisibility() == View.VISIBLE);
        assertEquals("33°", home.weatherFragment.highDegree.getText().toString());
        // The icon is a text view whose text is the weather_sunny string resource, so the expected
        // value is read from resources.
        assertEquals(activity.getString(R.string.weather_sunny), home.weatherFragment.weatherIcon.getText().toString());
        home.weatherFragment.seeMore.performClick();
        assertEquals(WeatherActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theRegistrationCardOpensTheRegisterLink() throws Exception {
        home();
        // The button is looked up on the activity, and both its presence and visibility are
        // awaited, because the register card appears after home() returns.
        EventsBackend.waitUntil(() -> activity.findViewById(R.id.registration_btn) != null
                && activity.findViewById(R.id.registration_btn).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.registration_btn).performClick();
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // WebViewActivity receives the register link under the linkUrl extra.
        assertEquals("https://www.example.org/register", web.getStringExtra("linkUrl"));
    }

    @Test
    public void theRegistrationCardIsBackAfterTheConfigurationRefresh() throws Exception {
        final EventDetailsFragment home = home();
        EventsBackend.waitUntil(() -> activity.findViewById(R.id.registration_btn) != null
                && activity.findViewById(R.id.registration_btn).isShown());
        // The current register container is kept by reference, so the wait below can tell a
        // rebuilt card from the old one.
        final View oldCard = home.detailsContainer.findViewById(R.id.register_fragment_container);
        // the server's configuration changed, its bottom tabs kept: the home's periodic refresh
        // (its first run 30 s after the start) fetches it and the cards are rebuilt
        JsonObject seed = AccessBackend.seed();
        // Only primary_color changes, in the seed's default application preferences, so the bottom
        // tabs stay as seeded.
        seed.getAsJsonObject("applications").getAsJsonObject("default").getAsJsonObject("preferences")
                .getAsJsonObject("app").getAsJsonObject("values").addProperty("primary_color", "#AD1457");
        // The restarted server now answers with the changed configuration when the refresh asks
        // for it.
        serve(seed);
        // Advances the main looper's clock by 30 s, which runs the refresh scheduled for that
        // delay without waiting in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Passes only when a different register container exists and its button is shown; a card
        // left in place without being rebuilt keeps the wait going.
        EventsBackend.waitUntil(() -> {
            View card = home.detailsContainer.findViewById(R.id.register_fragment_container);
            return card != null && card != oldCard && card.findViewById(R.id.registration_btn) != null
                    && card.findViewById(R.id.registration_btn).isShown();
        });
    }

    @Test
    public void theSponsorsAndPartnersCardsShowTheirEntriesWithTheCacheOff() throws Exception {
        // the stored configuration holds a sponsors and a partners card; the cache is off
        JsonObject config = new JsonParser().parse(backend.getAs("u-1", "api/applications/" + Environment.xClientId)).getAsJsonObject();
        JsonArray cards = config.getAsJsonObject("preferences").getAsJsonObject("app").getAsJsonArray("cards");
        cards.add(new JsonParser().parse("{\"name\": \"Sponsors\", \"type\": \"sponsors\"}"));
        cards.add(new JsonParser().parse("{\"name\": \"Partners\", \"type\": \"partners\"}"));
        // Stored before the launch, so the home starts with the two added cards.
        AppConfiguration.getInstance().saveToLocalStorage(config.toString());
        // commit() writes synchronously, so the cache flag is already off when the activity reads
        // preferences.
        backend.context.getSharedPreferences(NetworkUtils.PREFS, Context.MODE_PRIVATE).edit().putBoolean("enable-cache", false).commit();
        final EventDetailsFragment home = home();
        // Each card must have a view and, once scrolled on screen, show its expected entry; the
        // added card JSON holds only a name and a type, so those entries come from the server.
        EventsBackend.waitUntil(() -> home.sponsorsFragment != null && home.partnersFragment != null
                && home.sponsorsFragment.getView() != null && home.partnersFragment.getView() != null
                && onScreen(home.sponsorsFragment.getView(), "Initech") && onScreen(home.partnersFragment.getView(), "Daily News"));
    }

    /** Scrolls the home to the card; whether the card then shows that text. */
    static boolean onScreen(View card, String text) {
        // Asks the parents to scroll the card's whole rectangle into view at once, then idles the
        // looper so the scroll and the layout it triggers finish before the search.
        card.requestRectangleOnScreen(new Rect(0, 0, card.getWidth(), card.getHeight()), true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A non-null result from AgendaBackend.shown is taken as the text being displayed.
        return AgendaBackend.shown(card, text) != null;
    }

    /** Restarts the stand-in on that seed. */
    void serve(JsonObject seed) throws Exception {
        // The seed is written to a new temp file because BackendServer.start takes a file path.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer.stop(backend.url);
        // The url that start returns replaces the rule's url, so the rule's helpers reach the
        // restarted server.
        backend.url = BackendServer.start(file.toString(), 0);
        // The system property is updated too, so code that reads backend.url sees the new address.
        System.setProperty("backend.url", backend.url);
    }

    /** A ticketed event's home, as the given user (token "token-" + id). */
    EventDetailsFragment ticketedHomeOf(String userId, String name) throws Exception {
        // HomeActivity rebuilds the active configuration from the stored copy: ticketing is switched on there
        String config = backend.getAs("u-1", "api/applications/" + Environment.xClientId);
        // A plain text replace turns ticketing on; it matches only JSON written with no space
        // after the colon, and otherwise leaves the stored copy unchanged.
        AppConfiguration.getInstance().saveToLocalStorage(config.replace("\"ticketing\":false", "\"ticketing\":true"));
        // The user id is also passed as the User's third argument, and the token follows the
        // "token-" + id pattern.
        NetworkUtils.storeUser(new User(userId, name, userId, null), backend.context);
        NetworkUtils.saveUserToken("token-" + userId, backend.context);
        // Cleared so that a user held from an earlier launch is not reused in place of the one
        // just stored.
        BrilatecApplication.currentUser = null;
        backend.cacheEvent("ev-1");
        return home();
    }

    @Test
    public void anApprovedUnpaidOrderIsPaidOnTheWebCheckout() throws Exception {
        // Alice's order ord-1 is approved and not paid
        final EventDetailsFragment home = ticketedHomeOf("u-1", "Alice Adams");
        // The pay-now button is awaited because it turns visible only after the order state
        // arrives, and the message text is read after that.
        EventsBackend.waitUntil(() -> home.actionsFragment.payNowButton.getVisibility() == View.VISIBLE);
        assertTrue(home.actionsFragment.messageText.getText().toString().contains("Pay now"));
        home.actionsFragment.payNowButton.performClick();
        Intent pay = next();
        assertEquals(PayOrderWebviewActivity.class.getName(), pay.getComponent().getClassName());
        // The checkout link carries the event id ev-1 and the order id ord-1.
        assertEquals("https://ticketing.example/ev-1/pay/ord-1", pay.getStringExtra("linkUrl"));
    }

    @Test
    public void withoutOrdersTheBannerOffersTickets() throws Exception {
        // Bob has no orders
        final EventDetailsFragment home = ticketedHomeOf("u-2", "Bob Brown");
        EventsBackend.waitUntil(() -> home.actionsFragment.button.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.get_your_ticket), home.actionsFragment.button.getText().toString());
        // With no orders, nothing is recorded as a ticket order for ev-1.
        assertFalse(NetworkUtils.hasTicketOrder(backend.context, "ev-1"));
        home.actionsFragment.button.performClick();
        // The same button then opens the event's tickets page, passed under linkUrl.
        assertEquals("https://ticketing.example/ev-1/tickets", next().getStringExtra("linkUrl"));
    }

    @Test
    public void aPaidOrderLinksToMyOrders() throws Exception {
        // Carol's order ord-2 is paid; here it holds a second ticket, her guest Dave's
        Path seed = Files.createTempFile("seed", ".json");
        // The seed file is read relative to the working directory, from its parent's stubs/backend
        // folder.
        String text = new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")), StandardCharsets.UTF_8);
        // The replace matches the end of the first ticket's entry together with the array's
        // closing bracket. It appends a second ticket object with id 102 before closing the array,
        // so the paid order holds two tickets. If that text is absent the seed stays as it was,
        // and the two-ticket check below fails.
        Files.write(seed, text.replace("chl=TICKET-CAROL&chs=180x180&choe=UTF-8\"}]", "chl=TICKET-CAROL&chs=180x180&choe=UTF-8\"},"
                + " {\"id\": 102, \"shortCode\": \"ORD2-2\", \"code\": \"TICKET-DAVE\", \"attendeeName\": \"Dave Dunn\"}]").getBytes(StandardCharsets.UTF_8));
        // Restarts the server on the edited seed, the same three steps serve() takes for a
        // JsonObject.
        BackendServer.stop(backend.url);
        backend.url = BackendServer.start(seed.toString(), 0);
        System.setProperty("backend.url", backend.url);
        final EventDetailsFragment home = ticketedHomeOf("u-3", "Carol Clark");
        // Waits for the message icon to read view_order_msg, then checks that pay-now is gone.
        EventsBackend.waitUntil(() -> activity.getString(R.string.view_order_msg).equals(home.actionsFragment.messageIcon.getText().toString()));
        assertEquals(View.GONE, home.actionsFragment.payNowButton.getVisibility());
        home.actionsFragment.messageIcon.performClick();
        Intent orders = next();
        assertEquals(EventOrdersActivity.class.getName(), orders.getComponent().getClassName());
        // isMyOrders marks the orders screen as showing the user's own orders.
        assertTrue(orders.getBooleanExtra("isMyOrders", false));
        // Here, with a paid order, a ticket order is recorded for ev-1, the reverse of the
        // no-orders case.
        assertTrue(NetworkUtils.hasTicketOrder(backend.context, "ev-1"));

        // The paid order's row lists both its tickets; Carol's opens with its code
        final EventOrdersActivity ordersScreen = Robolectric.buildActivity(EventOrdersActivity.class, orders).setup().get();
        // Waits for one order in the adapter and one row laid out in the list.
        EventsBackend.waitUntil(() -> ordersScreen.ordersAdapter != null && ordersScreen.ordersAdapter.getCount() == 1
                && ordersScreen.ordersListView.getChildCount() == 1);
        // Each order row holds its own ListView of tickets under the id list.
        ListView tickets = ordersScreen.ordersListView.getChildAt(0).findViewById(R.id.list);
        assertEquals(2, tickets.getChildCount());
        View second = tickets.getChildAt(1);
        // The second ticket row must start below the top and end within the inner list's height,
        // so it is laid out inside the list's bounds.
        assertTrue(second.getTop() > 0 && second.getBottom() <= tickets.getHeight());
        TextView guest = second.findViewById(R.id.att_name);
        assertTrue(guest.isShown() && guest.getHeight() > 0);
        assertEquals("Dave Dunn", guest.getText().toString());
        View ticketRow = tickets.getChildAt(0);
        assertNotNull(AgendaBackend.shown(ticketRow, "Carol Clark"));
        // The first ticket row's amount view shows the view_ticket text and is the control that
        // opens the ticket's details.
        TextView view = ticketRow.findViewById(R.id.amount);
        assertEquals(activity.getString(R.string.view_ticket), view.getText().toString());
        view.performClick();
        // Taken from the orders screen, since that activity, not the home, started this intent.
        Intent ticket = shadowOf(ordersScreen).getNextStartedActivity();
        assertEquals(TicketDetailsActivity.class.getName(), ticket.getComponent().getClassName());
        TicketDetailsActivity details = Robolectric.buildActivity(TicketDetailsActivity.class, ticket).setup().get();
        // The details screen built from that intent must show the ticket's own code and attendee
        // name.
        assertEquals("TICKET-CAROL", ((TextView) details.findViewById(R.id.code)).getText().toString());
        assertEquals("Carol Clark", ((TextView) details.findViewById(R.id.attendee_name)).getText().toString());
    }

    @Test
    public void anOrderAwaitingApprovalShowsAsPending() throws Exception {
        // Erin's order ord-3 waits for the organiser's approval
        final EventDetailsFragment home = ticketedHomeOf("u-4", "Erin Evans");
        // The pending state shows up as message text containing "pending approval"; pay-now then
        // stays gone, and a tap on the whole message layout opens the orders screen.
        EventsBackend.waitUntil(() -> home.actionsFragment.messageText.getText().toString().contains("pending approval"));
        assertEquals(View.GONE, home.actionsFragment.payNowButton.getVisibility());
        home.actionsFragment.messageLayout.performClick();
        assertEquals(EventOrdersActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aUserTheServerNoLongerHasIsSignedOut() throws Exception {
        // u-9's account was removed on the server: its user check answers code 3
        NetworkUtils.storeUser(new User("u-9", "Dan Dunn", "dan", null), backend.context);
        NetworkUtils.saveUserToken("token-u-9", backend.context);
        // Cleared so the user just stored is the one checked against the server.
        BrilatecApplication.currentUser = null;
        Intent intent = new Intent(backend.context, HomeActivity.class);
        intent.putExtra(backend.context.getString(R.string.event_id), "ev-1");
        // Launched directly, without home()'s wait for a built fragment; this test waits for a
        // started activity instead.
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // peek leaves the intent queued, so next() can still take it.
        EventsBackend.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent splash = next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash must be started with FLAG_ACTIVITY_CLEAR_TOP set, checked by masking the
        // flags.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The stored token must be gone; either null or an empty string counts.
        assertTrue(NetworkUtils.getUserToken(activity) == null || NetworkUtils.getUserToken(activity).isEmpty());
    }
}
