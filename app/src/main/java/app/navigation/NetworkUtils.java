/*
 * Keeps the signed-in user's session in one private preferences file and reads it back. That
 * covers profile fields, an encrypted token, the chosen event, per-event attendee ids, ticket and
 * pass-code flags, unread counts, push and social ids, and the cache switch. Every method is
 * static and goes through prefs, so all callers share one set of stored values. Writes use commit,
 * so a store has reached disk before it returns, and many getters are only other names for one
 * underlying read. Values tied to an event sit under a base key joined with the event id, and a
 * connectivity check and a few small view helpers sit alongside.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.os.Build;
import android.widget.EditText;

import com.brilatec.android.whitelabeled.data.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.core.base.shared.security.KeystoreTokenCipher;
import app.core.base.shared.security.LegacyTokenCipher;
import app.core.base.shared.security.TokenCipher;

/**
 * The session and preference helpers: everything is kept in the "user-session" preferences, which
 * logout clears as a whole. Also answers whether the device is online.
 */
public final class NetworkUtils {
    public static final String PREFS = "user-session";

    /**
     * Holds no state, since every member is static; it only lets code that expects an object reach
     * these helpers.
     */
    public static final NetworkUtils Companion = new NetworkUtils();

    /**
     * Each constant is the exact preferences key, so renaming one strands values already saved
     * under the old string, which would then read as absent.
     */
    static final String KEY_USER_ID = "user-id";
    static final String KEY_USER_NAME = "user-name";
    static final String KEY_USER_DISPLAY_NAME = "user-display-name";
    static final String KEY_USER_EMAIL = "user-email";
    static final String KEY_USER_IMAGE = "user-image";
    static final String KEY_USER_COVER = "user-cover-image";
    static final String KEY_USER_TITLE = "user-title";
    static final String KEY_USER_COMPANY = "user-company";
    static final String KEY_USER_TOKEN = "user-token";
    static final String KEY_EVENT_ID = "event-id";
    static final String KEY_ATTENDEE_ID = "KEY_ATTENDEE_ID";
    static final String KEY_TICKET = "ticket";
    static final String KEY_TICKET_ID = "ticket_id";
    static final String KEY_TICKET_SCREEN_SHOWN = "skipped_ticket_screen";
    static final String KEY_HAS_ACCESS = "hasAccess";
    static final String KEY_ENABLE_CACHE = "enable-cache";
    static final String KEY_UNREAD_MESSAGES = "unread_messages";
    static final String KEY_UNREAD_NOTIFICATIONS = "unread_notifications";
    static final String KEY_REGISTRATION_ID = "registration-id";
    static final String KEY_PUSH_ENABLED = "push_enabled ";
    static final String KEY_FACEBOOK_USER_ID = "facebook-user-id";
    static final String KEY_TWITTER_USERNAME = "twitter-username";

    /**
     * Going through the application context keeps no screen referenced, and every call names the
     * same file, so reads and writes from any screen meet the same data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Loads the session preferences now (they are read from disk in the background), ahead of the screen's reads. */
    public static void init(Context context) {
        prefs(context);
    }

    /**
     * Null when the key was never written or was removed, since no default is given.
     */
    private static String read(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * A null value removes the key, so a later read returns null; commit writes synchronously on
     * the calling thread and its success flag is dropped.
     */
    private static void write(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    // ---- the signed-in user

    public static void storeUser(User user, Context context) {
        // All eight fields go into one editor and one commit, so readers never see half an update;
        // a field the user lacks (null) removes its key rather than keeping the older value.
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.putString(KEY_USER_ID, user.getId());
        editor.putString(KEY_USER_NAME, user.getUserName());
        editor.putString(KEY_USER_DISPLAY_NAME, user.getDisplayName());
        editor.putString(KEY_USER_EMAIL, user.getEmail());
        editor.putString(KEY_USER_IMAGE, user.getImageUrl());
        editor.putString(KEY_USER_COVER, user.getCoverImageUrl());
        editor.putString(KEY_USER_TITLE, user.getTitle());
        editor.putString(KEY_USER_COMPANY, user.getCompany());
        editor.commit();
    }

    /** The stored user, or a user without id (a guest to UserStatusManager) when nobody signed in. */
    public static User getCurrentUser(Context context) {
        SharedPreferences p = prefs(context);
        // Only the id decides whether a user is stored; the other fields may still be null
        // individually.
        String id = p.getString(KEY_USER_ID, null);
        if (id == null) {
            return new User();
        }
        User user = new User();
        user.setId(id);
        user.setUserName(p.getString(KEY_USER_NAME, null));
        user.setDisplayName(p.getString(KEY_USER_DISPLAY_NAME, null));
        user.setEmail(p.getString(KEY_USER_EMAIL, null));
        user.setImageUrl(p.getString(KEY_USER_IMAGE, null));
        user.setCoverImageUrl(p.getString(KEY_USER_COVER, null));
        user.setTitle(p.getString(KEY_USER_TITLE, null));
        user.setCompany(p.getString(KEY_USER_COMPANY, null));
        return user;
    }

    /**
     * Same result as getCurrentUser; restoreUser below is another name for it too.
     */
    public static User getUser(Context context) {
        return getCurrentUser(context);
    }

    public static User restoreUser(Context context) {
        return getCurrentUser(context);
    }

    /**
     * Unlike getCurrentUser, a guest yields null here rather than a User without id.
     */
    public static String getUserId(Context context) {
        return read(context, KEY_USER_ID);
    }

    public static String getCurrentUserId(Context context) {
        return getUserId(context);
    }

    /** Who the QR reader knows the user as: the signed-in user's id. */
    public static String getIdentifier(Context context) {
        return getUserId(context);
    }

    /** After the user's profile changed: keeps the new name and picture, and fetches the picture into the image cache. */
    public static void loadAvatar(User user, Context context) {
        // Stores every profile field first, so the new name and picture URL are readable before
        // the download finishes.
        storeUser(user, context);
        if (user.getImageUrl() != null) {
            // With no listener the loaded picture only lands in the image loader's caches, ready
            // for the next view that shows this URL.
            ImageLoader.getInstance().loadImage(user.getImageUrl(), null);
        }
    }

    /** The token is kept encrypted, with the same cipher BrilatecApplication.storeUserSession picks. */
    static TokenCipher tokenCipher(Context context) {
        // A new cipher is built on each call; devices on API 23 or newer get the keystore cipher
        // and older ones the legacy cipher, so saving and reading on one device use the same kind.
        return Build.VERSION.SDK_INT >= 23 ? new KeystoreTokenCipher() : new LegacyTokenCipher(context);
    }

    public static void saveUserToken(String token, Context context) {
        String encrypted = null;
        TokenCipher cipher = tokenCipher(context);
        try {
            // A null token skips encryption and is written as null, which removes the stored
            // token.
            encrypted = token == null ? null : cipher.encrypt(token);
        } catch (Exception e) {
            // When encryption throws, the keys are reset and encrypted stays null, so the old
            // token is removed as well and getUserToken returns null until a new token is saved.
            cipher.resetKeys();
        }
        write(context, KEY_USER_TOKEN, encrypted);
    }

    /** The session token, or null when none is stored or it can no longer be read (the user must sign in again). */
    public static String getUserToken(Context context) {
        String encrypted = read(context, KEY_USER_TOKEN);
        if (encrypted == null) {
            return null;
        }
        try {
            // Any decryption failure, such as after keys were reset by saveUserToken, is reported
            // as no token.
            return tokenCipher(context).decrypt(encrypted);
        } catch (Exception e) {
            return null;
        }
    }

    /** The X-User header value of the authenticated client: the session token, empty for a guest. */
    public static String getApiHeaderSession(Context context) {
        String token = getUserToken(context);
        // An unreadable token also gives the empty string, so the request goes out as a guest's.
        return token == null ? "" : token;
    }

    // ---- the selected event and the attendee of the user in each event

    public static void saveEventId(String eventId, Context context) {
        // The single current event; saving another id replaces it.
        write(context, KEY_EVENT_ID, eventId);
    }

    public static String getEventId(Context context) {
        return read(context, KEY_EVENT_ID);
    }

    /**
     * getSavedEventId, getSelectedEventId and restoreEventID all return this same stored value.
     */
    public static String getSavedEventId(Context context) {
        return getEventId(context);
    }

    public static String getSelectedEventId(Context context) {
        return getEventId(context);
    }

    public static String restoreEventID(Context context) {
        return getEventId(context);
    }

    /** Stores the user's attendee id for the event; it also becomes the current attendee id. */
    public static void saveAttendeeId(Context context, String eventId, String attendeeId) {
        // Both keys go in one commit: for event "42" it sets "KEY_ATTENDEE_ID-42" and the
        // unsuffixed "KEY_ATTENDEE_ID", which therefore holds whichever event was saved last.
        prefs(context).edit()
                .putString(KEY_ATTENDEE_ID + "-" + eventId, attendeeId)
                .putString(KEY_ATTENDEE_ID, attendeeId)
                .commit();
    }

    /**
     * storeAttendee, registerAttendee and saveAttendeeForEvent are other names for saveAttendeeId.
     */
    public static void storeAttendee(Context context, String eventId, String attendeeId) {
        saveAttendeeId(context, eventId, attendeeId);
    }

    public static void registerAttendee(Context context, String eventId, String attendeeId) {
        saveAttendeeId(context, eventId, attendeeId);
    }

    public static void saveAttendeeForEvent(Context context, String eventId, String attendeeId) {
        saveAttendeeId(context, eventId, attendeeId);
    }

    public static String getAttendeeId(Context context, String eventId) {
        // Null when nothing was saved for this event; a null eventId is joined as the text "null",
        // reading "KEY_ATTENDEE_ID-null".
        return read(context, KEY_ATTENDEE_ID + "-" + eventId);
    }

    public static String getAttendeeIdForEvent(Context context, String eventId) {
        return getAttendeeId(context, eventId);
    }

    /** The signed-in user's attendee id in the event. */
    public static String getUserLoggedInAttendeeId(Context context, String eventId) {
        return getAttendeeId(context, eventId);
    }

    public static boolean hasStoredAttendee(Context context) {
        // Looks at the unsuffixed key, so it tells whether any event has had an attendee id saved,
        // not whether the current one has; an empty string counts as none.
        String id = read(context, KEY_ATTENDEE_ID);
        return id != null && !id.isEmpty();
    }

    /** My QR code holds my attendee id for the event. */
    public static String getQrContent(Context context, String eventId) {
        // getQrContent, getEventToken and getScanToken all hand back the same per-event attendee
        // id.
        return getAttendeeId(context, eventId);
    }

    /** The attendee id that the event's attendee and lead calls take. */
    public static String getEventToken(Context context, String eventId) {
        return getAttendeeId(context, eventId);
    }

    public static String getScanToken(Context context, String eventId) {
        return getAttendeeId(context, eventId);
    }

    public static int getAttendeeCount(Context context, String eventId) {
        // The key has no separator, so event "42" reads "att-count42"; 0 when nothing is stored.
        return prefs(context).getInt("att-count" + eventId, 0);
    }

    public static void saveRsvpStatus(boolean going, Context context, String eventId) {
        // Stored per event under "rsvp-" plus the event id.
        prefs(context).edit().putBoolean("rsvp-" + eventId, going).commit();
    }

    // ---- tickets and pass codes

    public static void saveTicket(Context context, String ticket) {
        write(context, KEY_TICKET, ticket);
    }

    public static String getSavedTicket(Context context) {
        return read(context, KEY_TICKET);
    }

    public static String getSavedTicketId(Context context) {
        return read(context, KEY_TICKET_ID);
    }

    public static boolean isTicketScreenShown(Context context) {
        // False until the flag has been written.
        return prefs(context).getBoolean(KEY_TICKET_SCREEN_SHOWN, false);
    }

    public static void markTicketState(Context context, String eventId, int ticketCount) {
        // Kept per event under "ticket-count-" plus the id, the same key hasTicketOrder reads.
        prefs(context).edit().putInt("ticket-count-" + eventId, ticketCount).commit();
    }

    public static boolean hasTicketOrder(Context context, String eventId) {
        // Only a positive count gives true; 0, a negative number or a missing entry give false.
        return prefs(context).getInt("ticket-count-" + eventId, 0) > 0;
    }

    /** A verified app pass code gives access to the app (read at start as "hasAccess"). */
    public static void setPassCodeVerified(Boolean verified, Context context) {
        // A null Boolean is stored as false, and the null check also keeps the unboxing from
        // throwing.
        prefs(context).edit().putBoolean(KEY_HAS_ACCESS, verified != null && verified).commit();
    }

    public static void setEventPassCodeVerified(Boolean verified, Context context, String eventId) {
        // Per event under "hasAccess-" plus the id, beside the app-wide flag.
        prefs(context).edit().putBoolean(KEY_HAS_ACCESS + "-" + eventId, verified != null && verified).commit();
    }

    // ---- unread counts

    public static int getUnreadCount(Context context) {
        // Reads only the messages count; notifications are counted separately.
        return getUnreadMessagesCount(context);
    }

    public static void setUnreadCount(int count, Context context) {
        setUnreadMessagesCount(context, count);
    }

    public static int getUnreadMessagesCount(Context context) {
        return prefs(context).getInt(KEY_UNREAD_MESSAGES, 0);
    }

    public static void setUnreadMessagesCount(Context context, int count) {
        prefs(context).edit().putInt(KEY_UNREAD_MESSAGES, count).commit();
    }

    public static int getUnreadNotificationsCount(Context context) {
        return prefs(context).getInt(KEY_UNREAD_NOTIFICATIONS, 0);
    }

    // ---- push and social accounts

    public static String getDeviceId(Context context) {
        // Comes from the system settings, not from these preferences, so clearing the session
        // leaves it unchanged.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void saveRegistrationId(String registrationId, Context context) {
        write(context, KEY_REGISTRATION_ID, registrationId);
    }

    public static String getDeviceToken(Context context) {
        // Returns the registration id stored by saveRegistrationId, or null when none was saved.
        return read(context, KEY_REGISTRATION_ID);
    }

    public static void setPushEnabled(boolean enabled, Context context) {
        prefs(context).edit().putBoolean(KEY_PUSH_ENABLED, enabled).commit();
    }

    public static void saveFacebookUserId(String id, Context context) {
        write(context, KEY_FACEBOOK_USER_ID, id);
    }

    public static void saveTwitterUsername(String username, Context context) {
        write(context, KEY_TWITTER_USERNAME, username);
    }

    public static boolean isTwitterConnected(Context context) {
        // A stored empty username counts as not connected.
        String username = read(context, KEY_TWITTER_USERNAME);
        return username != null && !username.isEmpty();
    }

    // ---- the offline cache (switched on at start, "enable-cache")

    public static boolean isCacheEnabled(Context context) {
        // False until the switch has been written, so a fresh install starts without the cache.
        return prefs(context).getBoolean(KEY_ENABLE_CACHE, false);
    }

    /**
     * The following six methods are other names for isCacheEnabled.
     */
    public static boolean shouldPersist(Context context) {
        return isCacheEnabled(context);
    }

    public static boolean isPersistenceEnabled(Context context) {
        return isCacheEnabled(context);
    }

    public static boolean isCacheAvailable(Context context) {
        return isCacheEnabled(context);
    }

    public static boolean canUseCache(Context context) {
        return isCacheEnabled(context);
    }

    public static boolean shouldLoadFromCache(Context context) {
        return isCacheEnabled(context);
    }

    public static boolean isOfflineCacheEnabled(Context context) {
        return isCacheEnabled(context);
    }

    // ---- connectivity

    public static boolean isConnected(Context context) {
        // Reports not connected when the service is missing or there is no active network; true
        // means a network is connected, not that a server answers.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * isOnline, isNetworkAvailable and hasInternet are other names for isConnected; isOffline is
     * its negation.
     */
    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean hasInternet(Context context) {
        return isConnected(context);
    }

    public static boolean isOffline(Context context) {
        return !isConnected(context);
    }

    // ---- small view helpers

    public static float dpToPx(Context context, float dp) {
        // Returns an unrounded float: 3 dp at density 1.5 gives 4.5, where StringUtils.dpToPx
        // rounds to 5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void hideView(View view) {
        // GONE also frees the view's space in the layout, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }

    public static void addTextListener(EditText input, TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public static void lockOrientation(Activity activity) {
        // Keeps whatever orientation the screen has now, until another orientation is requested.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
