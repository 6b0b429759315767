/*
 * Turns a configured menu item into a started screen. Both openMenuItem overloads lead into open,
 * which checks its inputs and asks createIntent for the screen that matches the item's type. It
 * then adds the shared extras and starts that screen with a custom transition. createIntent may
 * instead act on the spot and return null, as for the calendar and unsupported map entries, and
 * then nothing is started. Types that need event data use the passed event or fall back to a
 * cached copy through eventOrCached. Browser and image items read their target from the active
 * configuration by value id.
 */
package shared.features.menu.actions.routing;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AgendaActivity;
import com.brilatec.android.whitelabeled.activities.AgendaTracksActivity;
import com.brilatec.android.whitelabeled.activities.AskMultipleUsersActivity;
import com.brilatec.android.whitelabeled.activities.BuyTicketsActivity;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.EventInformationActivity;
import com.brilatec.android.whitelabeled.activities.EventOrdersActivity;
import com.brilatec.android.whitelabeled.activities.EventPartnersActivity;
import com.brilatec.android.whitelabeled.activities.EventSponsorsActivity;
import com.brilatec.android.whitelabeled.activities.FeedActionsActivity;
import com.brilatec.android.whitelabeled.activities.FeaturesListActivity;
import com.brilatec.android.whitelabeled.activities.FoodTrucksListActivity;
import com.brilatec.android.whitelabeled.activities.HTMLContentActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.HomeFeedActivity;
import com.brilatec.android.whitelabeled.activities.HomeNotificationActivity;
import com.brilatec.android.whitelabeled.activities.ImageViewActivity;
import com.brilatec.android.whitelabeled.activities.RSSfeedActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.activities.ReportsActivity;
import com.brilatec.android.whitelabeled.activities.SavedListActivity;
import com.brilatec.android.whitelabeled.activities.SettingActivity;
import com.brilatec.android.whitelabeled.activities.SpeakersListActivity;
import com.brilatec.android.whitelabeled.activities.StaticContentActivity;
import com.brilatec.android.whitelabeled.activities.TabbedBrowserActivity;
import com.brilatec.android.whitelabeled.activities.TabbedExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.TabbedImageActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.activities.VideosActivity;
import com.brilatec.android.whitelabeled.activities.WeatherActivity;
import com.brilatec.android.whitelabeled.activities.WebPageListActivity;
import com.brilatec.android.whitelabeled.activities.WebViewActivity;
import com.brilatec.android.whitelabeled.attendeemeetings.meetinglist.MeetingListActivity;
import com.brilatec.android.whitelabeled.attendees.attendeelist.AttendeeListActivity;
import com.brilatec.android.whitelabeled.attendees.attendeeselection.AttendeeSelectListActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;
import com.brilatec.android.whitelabeled.configurations.enums.MenuItemType;
import com.brilatec.android.whitelabeled.contactscanning.QrReaderActivity;
import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsActivity;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.eventsgooglemaps.EventsGoogleMapsActivity;
import com.brilatec.android.whitelabeled.highlights.HighlightsActivity;
import com.brilatec.android.whitelabeled.messaging.messagingthread.MessageThreadActivity;
import com.brilatec.android.whitelabeled.messaging.threadslist.ThreadsListActivity;
import com.brilatec.android.whitelabeled.notetaking.notelist.NoteListActivity;
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity;
import com.google.gson.JsonElement;

import org.parceler.Parcels;

import java.util.ArrayList;

import app.navigation.CalendarHelper;
import app.network.tasks.EventDetailsTask;

/**
 * Opens the screen a menu item names, by its type (MenuItemType), from the home menu tab and the
 * grid menu card. Every screen gets the event id, the menu item and where it was opened from.
 */
public final class MenuNavigator {

    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * helpers.
     */
    private MenuNavigator() {
    }

    /** From the grid menu card, which holds the loaded event (null until it has loaded). */
    public static void openMenuItem(Activity activity, MenuItem item, String eventId, EventApiV2 event, String source) {
        // The name comes from the loaded event, so if the event has not loaded yet the screen gets
        // a null event name extra.
        open(activity, item, eventId, event, event != null ? event.getName() : null, source);
    }

    /** From the home menu tab, which knows the event by id and name. */
    public static void openMenuItem(Activity activity, MenuItem item, String eventId, String eventName, String source) {
        // No event object is passed here, so the hashtag and timezone extras are never added on
        // this path, and the check-in and calendar types must fall back to the cache.
        open(activity, item, eventId, null, eventName, source);
    }

    static void open(Activity activity, MenuItem item, String eventId, EventApiV2 event, String eventName, String source) {
        // A missing activity, item or type opens nothing. Checking getType here also keeps the
        // switch in createIntent from throwing a NullPointerException on a null type.
        if (activity == null || item == null || item.getType() == null) {
            return;
        }
        Intent intent = createIntent(activity, item, eventId, event, source);
        // A null intent means the type has already acted (calendar or toast) or has no screen, so
        // nothing starts and no transition runs.
        if (intent == null) {
            return;
        }
        // The event id is stored under both the resource-named key and the literal KEY_EVENT_ID,
        // so a screen that reads either key gets it.
        intent.putExtra(activity.getString(R.string.event_id), eventId);
        intent.putExtra(activity.getString(R.string.event_name), eventName);
        intent.putExtra("KEY_EVENT_ID", eventId);
        // The menu item is wrapped with Parceler so the whole object can travel in the intent; the
        // receiving screen must unwrap it the same way.
        intent.putExtra("KEY_ITEM_MENU", Parcels.wrap(item));
        intent.putExtra("KEY_ITEM_VALUE_ID", item.getValueId());
        // KEY_OPENED_FROM carries the item's display name, while KEY_SOURCE_NAME carries the
        // caller's source label.
        intent.putExtra("KEY_OPENED_FROM", item.getName());
        intent.putExtra("KEY_SOURCE_NAME", source);
        // These extras are added after createIntent has put its own, so a key of the same name
        // from createIntent would be overwritten by the value here.
        intent.putExtra(activity.getString(R.string.is_called_from_menu), true);
        // Hashtag and timezone are added only when an event object was passed, which happens only
        // from the grid card once its event has loaded. The cache fallback is not used for these
        // two extras.
        if (event != null) {
            intent.putExtra("hash_tag", event.getHashtag());
            intent.putExtra("timezone", event.getTimezone());
        }
        activity.startActivity(intent);
        // This is called right after startActivity so that open_next and close_main replace the
        // default transition for this launch.
        activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
    }

    /** The event the menu was opened with, else the one cached for its id (null when none is). */
    private static EventApiV2 eventOrCached(Activity activity, String eventId, EventApiV2 event) {
        // A passed event takes priority, so the cache is read only when the caller had no event.
        if (event != null) return event;
        // A new task is built for each lookup, with persist set before loadCachedEvent is called.
        EventDetailsTask task = new EventDetailsTask(activity, eventId);
        task.persist = true;
        return task.loadCachedEvent();
    }

    /**
     * The screen for the item's type, or null when the type opens nothing here (it only acts, as
     * add_to_calender, or names a home card or tab rather than a screen).
     */
    static Intent createIntent(Activity activity, MenuItem item, String eventId, EventApiV2 event, String source) {
        // The switch relies on open having already rejected a null type. Each case maps one
        // MenuItemType constant to an activity, and some add extras specific to that screen.
        switch (item.getType()) {
            case MenuItemType.HOME:
                return new Intent(activity, HomeActivity.class);
            case MenuItemType.SETTINGS:
                return new Intent(activity, SettingActivity.class);
            case MenuItemType.REGISTRATION:
                return new Intent(activity, BuyTicketsActivity.class);
            case MenuItemType.TICKETS:
                // TICKETS opens the order list flagged with isMyOrders, not the ticket purchase
                // screen that REGISTRATION opens.
                return new Intent(activity, EventOrdersActivity.class).putExtra("isMyOrders", true);
            case MenuItemType.HIGHLIGHTS:
                return new Intent(activity, HighlightsActivity.class);
            case MenuItemType.FEATURES_LIST:
                return new Intent(activity, FeaturesListActivity.class);
            case MenuItemType.NOTIFICATIONS:
                return new Intent(activity, HomeNotificationActivity.class);
            case MenuItemType.PARTNERS:
                return new Intent(activity, EventPartnersActivity.class);
            case MenuItemType.SPONSORS:
                return new Intent(activity, EventSponsorsActivity.class);
            case MenuItemType.SPEAKERS:
                return new Intent(activity, SpeakersListActivity.class);
            case MenuItemType.ATTENDEES:
                // ATTENDEES is the one type whose intent is built by the target screen's own
                // factory, which receives the event id and the source itself.
                return AttendeeListActivity.Companion.createIntent(activity, eventId, source);
            case MenuItemType.EXHIBITORS:
                return new Intent(activity, EventExhibitorsActivity.class);
            case MenuItemType.TABBED_EXHIBITORS:
                return new Intent(activity, TabbedExhibitorsActivity.class);
            case MenuItemType.AGENDA:
                return new Intent(activity, AgendaActivity.class);
            case MenuItemType.AGENDA_TRACKS:
                return new Intent(activity, AgendaTracksActivity.class);
            case MenuItemType.RECOMMENDED_AGENDA:
                return new Intent(activity, RecommendedAgendaActivity.class).putExtra("isRecommended", true);
            case MenuItemType.FEED:
                return new Intent(activity, HomeFeedActivity.class);
            // POLLS reuses the feed screen with a one-element filter_list containing poll, while
            // FEED passes no filter at all.
            case MenuItemType.POLLS: {
                ArrayList<String> filter = new ArrayList<>();
                filter.add("poll");
                return new Intent(activity, HomeFeedActivity.class).putStringArrayListExtra("filter_list", filter);
            }
            // ADD_POST, CHECK_IN and ADD_POLL all open FeedActionsActivity and differ only in
            // position: 0, 1 and 2 respectively.
            case MenuItemType.ADD_POST:
                return new Intent(activity, FeedActionsActivity.class).putExtra("position", 0);
            case MenuItemType.CHECK_IN: {
                // Check-in needs to know whether the event is live. If there is neither a passed
                // event nor a cached one, islive is set to false rather than left out.
                EventApiV2 liveEvent = eventOrCached(activity, eventId, event);
                return new Intent(activity, FeedActionsActivity.class).putExtra("position", 1)
                        .putExtra("islive", liveEvent != null && liveEvent.isAlive());
            }
            case MenuItemType.ADD_POLL:
                return new Intent(activity, FeedActionsActivity.class).putExtra("position", 2);
            case MenuItemType.INFORMATION:
                return new Intent(activity, EventInformationActivity.class);
            case MenuItemType.INTERACTIVE_MAP:
                return new Intent(activity, VenueWebViewActivity.class);
            // A toast is shown and null is returned, so open starts nothing for this type.
            case MenuItemType.NAVIBEES_MAP:
                // Same as the venue map card: this map has no screen.
                Toast.makeText(activity, "Navibees is not integrated yet.", Toast.LENGTH_SHORT).show();
                return null;
            case MenuItemType.GOOGLE_MAPS:
                return new Intent(activity, EventsGoogleMapsActivity.class);
            case MenuItemType.WEATHER:
                return new Intent(activity, WeatherActivity.class);
            case MenuItemType.BROWSER:
                // valueString can return null; linkUrl is then still added, with a null value.
                return new Intent(activity, WebViewActivity.class).putExtra("linkUrl", valueString(item));
            case MenuItemType.TABBED_BROWSER:
                return new Intent(activity, TabbedBrowserActivity.class);
            case MenuItemType.IMAGE:
                return new Intent(activity, ImageViewActivity.class).putExtra("KEY_IMAGE_LINK", valueString(item));
            case MenuItemType.TABBED_IMAGE:
                return new Intent(activity, TabbedImageActivity.class);
            case MenuItemType.MATERIALS:
                return new Intent(activity, ReportsActivity.class);
            case MenuItemType.STATIC_CONTENT:
                return new Intent(activity, StaticContentActivity.class);
            case MenuItemType.LISTED_PAGES:
                return new Intent(activity, WebPageListActivity.class);
            case MenuItemType.HTML_CONTENT:
                return new Intent(activity, HTMLContentActivity.class);
            case MenuItemType.YOUTUBE_VIDEOS:
                return new Intent(activity, VideosActivity.class);
            case MenuItemType.RSS:
                return new Intent(activity, RSSfeedActivity.class);
            case MenuItemType.FOOD_TRUCKS:
                return new Intent(activity, FoodTrucksListActivity.class);
            case MenuItemType.FAVORITES:
                return new Intent(activity, SavedListActivity.class);
            case MenuItemType.ASK_SINGLE_USER: {
                // The configured value for the item must be a JSON object with a user_id member.
                // Otherwise userId is null, but the thread screen still opens.
                JsonElement value = AppConfiguration.getInstance().getActiveConfiguration().getValuesById(item.getValueId());
                // Example: a value of {"user_id":"42"} gives userId "42", while a plain string
                // value or an object without user_id gives null.
                String userId = value != null && value.isJsonObject() && value.getAsJsonObject().has("user_id")
                        ? value.getAsJsonObject().get("user_id").getAsString() : null;
                return new Intent(activity, MessageThreadActivity.class).putExtra("userId", userId);
            }
            case MenuItemType.ASK_MULTIPLE_USERS:
                return new Intent(activity, AskMultipleUsersActivity.class);
            case MenuItemType.MESSAGES:
                return new Intent(activity, ThreadsListActivity.class);
            case MenuItemType.SCHEDULE_MEETING:
                return new Intent(activity, AttendeeSelectListActivity.class);
            case MenuItemType.MEETINGS_LIST:
                return new Intent(activity, MeetingListActivity.class);
            case MenuItemType.QR_SCANNER:
                return new Intent(activity, QrReaderActivity.class);
            case MenuItemType.SCANNED_CONTACTS:
                return new Intent(activity, ScannedContactsActivity.class);
            case MenuItemType.LEAD_SCANNING:
                return new Intent(activity, LeadScannerActivity.class);
            case MenuItemType.NOTE_TAKING:
                return new Intent(activity, NoteListActivity.class);
            case MenuItemType.ADD_TO_CALENDER: {
                // The calendar entry is added right here and null is returned, so no screen opens.
                // If no event is passed and none is cached, the item does nothing.
                EventApiV2 calendarEvent = eventOrCached(activity, eventId, event);
                if (calendarEvent != null) {
                    new CalendarHelper(activity, null, activity.getLayoutInflater()).addEventToCalendar(calendarEvent, calendarEvent.getInfo());
                }
                return null;
            }
            // Any other type value opens nothing, so a new menu type needs its own case here
            // before it can open a screen.
            default:
                return null;
        }
    }

    /** The configured value a browser or image item points at, by its value id. */
    static String valueString(MenuItem item) {
        JsonElement value = AppConfiguration.getInstance().getActiveConfiguration().getValuesById(item.getValueId());
        // Only a JSON primitive is accepted, so a number or boolean comes back as its string form,
        // while an object, an array, a JSON null or a missing value gives null.
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
