/*
 * Collects static helpers for screens: blank-aware text tests, name and date formatting, link
 * preparation and opening intents, image encoding and sizing, keyboard control, and connectivity
 * messages. Most methods depend only on their arguments, and many are other names that call one
 * shared implementation, so changing that one changes all of them. Two pieces of state are shared
 * across screens. searchHost is set by the screen hosting the exhibitor tabs and fed by
 * saveSearch, and noInternetToast is replaced by showNoInternet and cancelled by hideNoInternet.
 * Connectivity and user id questions are answered by NetworkUtils.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import core.locale.LocaleHelper;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared text, link, keyboard and connectivity helpers. Callers reach the same helper through
 * several names (Companion, INSTANCE, instance, notifier, ...): each is this one object, and the
 * header checks pass it on as the text test (see app.support.ViewInflater).
 */
public class StringUtils {
    public static final StringUtils Companion = new StringUtils();
    public static final StringUtils INSTANCE = Companion;
    public static final StringUtils instance = Companion;
    public static final StringUtils mInstance = Companion;
    public static final StringUtils notifier = Companion;
    public static final StringUtils Notifier = Companion;
    public static final StringUtils helper = Companion;
    public static final StringUtils utils = Companion;
    public static final StringUtils appUtilsHelper = Companion;
    public static final StringUtils errors = Companion;
    public static final StringUtils errorCodes = Companion;
    public static final StringUtils ERROR_CODE = Companion;
    public static final StringUtils imageUtils = Companion;

    /**
     * The message currently shown by showNoInternet, or null when none; there is one for all
     * screens, so a new message always replaces the previous one.
     */
    private static Toast noInternetToast;

    // ---- text tests: "has text" means not null and not only blanks

    public static boolean isNotEmpty(String text) {
        // trim drops leading and trailing spaces and control characters, so " \t" gives false and
        // " a " gives true.
        return text != null && text.trim().length() > 0;
    }

    /**
     * Each test below is another name for isNotEmpty or its negation isEmpty, with the same blank
     * rule.
     */
    public static boolean isEmpty(String text) {
        return !isNotEmpty(text);
    }

    public static boolean hasText(String text) {
        return isNotEmpty(text);
    }

    public static boolean hasValue(String text) {
        return isNotEmpty(text);
    }

    public static boolean isValid(String text) {
        return isNotEmpty(text);
    }

    public static boolean isValidId(String id) {
        return isNotEmpty(id);
    }

    public static boolean checkValidity(String text) {
        return isNotEmpty(text);
    }

    public static boolean isNotBlank(String text) {
        return isNotEmpty(text);
    }

    public static boolean isBlank(String text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    public static boolean isValidEmail(String email) {
        // The whole string must match the platform email pattern, so surrounding spaces make it
        // fail; null gives false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A colour the configuration gives as "#rrggbb" (or any form Color.parseColor reads). */
    public static boolean isValidColor(String color) {
        // Blank text is rejected before parsing, so parseColor never sees null.
        if (isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            // Also catches NumberFormatException, a subclass, thrown for "#" followed by non-hex
            // characters; "#12345" fails because only 6 or 8 digits after "#" are accepted.
            return false;
        }
    }

    /** The screen hosting the exhibitor tabs while it is started: it searches their search text. */
    public static SearchHost searchHost;

    public interface SearchHost {
        void search(String query);
    }

    /**
     * Hands a search text to the screen hosting the exhibitor tabs; whether it is worth running:
     * the view keeps it open only for real text.
     */
    public static boolean saveSearch(String query) {
        // The query is forwarded even when blank or null, and with no host registered it goes
        // nowhere; the return value depends only on the text.
        if (searchHost != null) {
            searchHost.search(query);
        }
        return isNotEmpty(query);
    }

    // ---- text formatting

    public static String capitalize(String text) {
        // Null and blank text come back unchanged, not as "".
        if (isEmpty(text)) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        boolean start = true;
        // A character is capitalized only at the start or right after whitespace: "ann  lee"
        // becomes "Ann  Lee" and "o'neil" becomes "O'neil"; other letters keep their case.
        for (char c : text.toCharArray()) {
            out.append(start ? Character.toUpperCase(c) : c);
            start = Character.isWhitespace(c);
        }
        return out.toString();
    }

    public static String formatName(String name) {
        // Trims before capitalizing and turns null into "", so the result can go straight into a
        // TextView.
        return name == null ? "" : capitalize(name.trim());
    }

    public static String formatTitle(String title) {
        return title == null ? "" : capitalize(title.trim());
    }

    /** The initials of a name: the first letter of its first two words, upper case. */
    public static String getInitials(String name) {
        if (isEmpty(name)) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // Trimming first keeps split from yielding an empty first word; the loop visits every word
        // but appends only while fewer than two letters are kept, so "  mary ann lee" gives "MA"
        // and "x" gives "X".
        for (String word : name.trim().split("\\s+")) {
            if (word.length() > 0 && out.length() < 2) {
                out.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return out.toString();
    }

    public static String getCharacters(String name) {
        return getInitials(name);
    }

    /** Plain text of an HTML fragment (for calendar descriptions). */
    public static String sanitize(String html) {
        // fromHtml adds line breaks after block elements such as paragraphs, and trim removes the
        // trailing ones.
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    public static void setHtmlText(TextView view, String html) {
        // Null is shown as empty text instead of the word "null".
        view.setText(html == null ? "" : Html.fromHtml(html));
    }

    public static void setText(TextView view, String html) {
        setHtmlText(view, html);
    }

    /** Parses the API's ISO date-time ("2019-05-01T10:00:00.000Z", UTC); null when unreadable. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        // Patterns are tried in order and the first that parses wins; a new formatter is built
        // each time because SimpleDateFormat is not safe to share between threads.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd HH:mm:ss"};
        for (String pattern : patterns) {
            // Locale.US keeps digits and separators fixed whatever the device language, and every
            // pattern, including the one without "Z", is read as UTC.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // parse reads from the start and may ignore trailing text; "2019-05-01T10:00:00Z"
                // fails the first pattern at the missing ".SSS" and succeeds with the second.
                return format.parse(text);
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return null;
    }

    // ---- links

    /** A link as typed by people ("www.x.com") made openable: it gets "http://" when it has no scheme. */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty() || Uri.parse(trimmed).getScheme() != null) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    /**
     * formatUrl, ensureScheme, prepareLink, toLinkUrl and toUrl are other names for normalizeUrl.
     */
    public static String formatUrl(String url) {
        return normalizeUrl(url);
    }

    public static String ensureScheme(String url) {
        return normalizeUrl(url);
    }

    public static String prepareLink(String url) {
        return normalizeUrl(url);
    }

    public static String toLinkUrl(String url) {
        return normalizeUrl(url);
    }

    public static String toUrl(String url) {
        return normalizeUrl(url);
    }

    public static void openUrl(Context context, String url) {
        String link = normalizeUrl(url);
        // Null or blank links open nothing.
        if (isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Needed when context is not an Activity, such as the application context, which cannot
        // start an activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the user's mail app with a new message to the address (nothing happens when no app handles mail). */
    public static void sendEmail(Context context, String email) {
        // fromParts encodes the address itself, so characters such as "?" stay part of the address
        // instead of starting a query.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Opens the dialer with the number filled in; the call itself is the user's to place. */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer, so no phone-call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Opens a social profile link (already prepared with prepareLink). */
    public static void SocialLinkManager(Context context, String url) {
        openUrl(context, url);
    }

    /** The video id of a YouTube link (watch?v=, youtu.be/, embed/), or null. */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("(?:v=|youtu\\.be/|embed/|/v/)([A-Za-z0-9_-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    // ---- images and sizes

    /** A bitmap as the API takes uploaded pictures: JPEG, Base64 without line breaks. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 of 100; JPEG has no alpha, so transparent areas lose their transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the whole value on one line, without the newline the default adds every 76
        // characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String encodeToBase64(Bitmap bitmap) {
        return encodeBitmap(bitmap);
    }

    /** The picture scaled to the given size (an upload is kept small this way). */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        // Width and height are taken as given, so aspect ratio is not kept and 400x300 scaled to
        // 200x200 is squeezed; true turns on filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The file path of a picked or cropped image: a file link's path, or the media store's file of a content link; null when unknown. */
    public static String getPathFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // A file link already carries the path, so the media store is not queried.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Any other scheme goes to the content resolver; a null cursor or one with no rows gives
        // null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // getColumnIndexOrThrow throws when the column is absent, and finally still closes the
            // cursor whether a path was read or not.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest whole pixel: 3 dp at density 1.5 is 4.5, giving 5, while
        // NetworkUtils.dpToPx returns the unrounded float.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int dpToPixel(Context context, float dp) {
        // dpToPixel is another name for dpToPx.
        return dpToPx(context, dp);
    }

    /**
     * Fixes the app language to the device language, for an app that offers no language choice.
     */
    public static void initiateLanguage(Context context) {
        // getLanguage gives only the language code, such as "en", without the country.
        LocaleHelper.setLanguage(context, Locale.getDefault().getLanguage());
    }

    /** A map marker: a dot in the given colour with a white ring. */
    public static BitmapDescriptor markerIconFromColor(int color) {
        // Sizes are raw pixels, not dp, so the marker is 48 pixels across on every screen density.
        int size = 48;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // The white disc of radius 24 is drawn first and the coloured disc of radius 18 over it,
        // leaving a 6-pixel white ring.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 6, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** Colours the status bar in the app's main colour (screens that draw their own header under it). */
    public static void setStatusBar(Activity activity) {
        // Always the theme1 colour, whatever screen calls it.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.theme1));
    }

    /**
     * Fills an empty-state view: its title and message, and its icon text when one is given (the
     * screen sets the icon font).
     */
    public static void setupEmptyView(View emptyView, String icon, String title, String message) {
        TextView titleView = (TextView) emptyView.findViewById(R.id.empty_view_title_text);
        TextView messageView = (TextView) emptyView.findViewById(R.id.empty_view_text);
        TextView iconView = (TextView) emptyView.findViewById(R.id.empty_view_icon);
        // Each part is checked, so a layout without one of the three views still fills the others;
        // a null icon leaves the layout's icon text as it was.
        if (titleView != null) {
            titleView.setText(title);
        }
        if (messageView != null) {
            messageView.setText(message);
        }
        if (iconView != null && icon != null) {
            iconView.setText(icon);
        }
    }

    /**
     * Points the user at a view: a hint with a title and a text on the outer colour, shown below the
     * view, that a tap closes. The id names the hint's view.
     */
    public static void showTapTarget(Activity activity, View target, String title, String description,
                                     int outerColor, int targetColor, int id) {
        TextView hint = new TextView(activity);
        hint.setId(id);
        // Both texts are HTML-escaped before the markup is added, so a title containing "<" or "&"
        // shows literally instead of being read as tags.
        hint.setText(Html.fromHtml("<b>" + TextUtils.htmlEncode(title) + "</b><br/>" + TextUtils.htmlEncode(description)));
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(outerColor);
        int padding = dpToPx(activity, 16);
        hint.setPadding(padding, padding, padding, padding);
        // The last argument makes the popup focusable, so it takes touches and the back key.
        final PopupWindow popup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        // A background drawable together with outside-touchable lets a touch outside the hint
        // close it, besides the tap on the hint itself.
        popup.setBackgroundDrawable(new ColorDrawable(targetColor));
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Anchored below the target, at its bottom-left corner.
        popup.showAsDropDown(target);
    }

    public static void tintDrawable(Context context, Drawable drawable, int colorRes) {
        // mutate gives the wrapped drawable its own state, so the tint does not spread to other
        // views sharing the same drawable resource.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), ContextCompat.getColor(context, colorRes));
    }

    // ---- keyboard

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With nothing focused the decor view's token is used, so the keyboard still closes.
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFor(Activity activity) {
        hideKeyboard(activity);
    }

    public static void dismissKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput flips the current state, so calling it while the keyboard is already
            // open closes it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    // ---- connectivity and its messages

    public static boolean isNetworkAvailable(Context context) {
        // These six checks all delegate to NetworkUtils.isConnected.
        return NetworkUtils.isConnected(context);
    }

    public static boolean isOnline(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean hasInternet(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    /** Closes a screen while its keyboard is open: the keyboard goes first, then the screen fades out. */
    public static void finishWithTransition(Activity activity) {
        hideKeyboard(activity);
        activity.finish();
        // Must come right after finish to replace the default exit animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static String getUserId(Context context) {
        // Null when nobody is signed in.
        return NetworkUtils.getUserId(context);
    }

    /** Tells the user there is no connection (a short message; hideNoInternet takes it away). */
    public static void showNoInternet(Context context) {
        if (context == null) {
            return;
        }
        // Cancelling the previous message first keeps repeated calls from queuing several toasts
        // one after another.
        hideNoInternet(context);
        noInternetToast = Toast.makeText(context, R.string.no_internet_msg, Toast.LENGTH_SHORT);
        noInternetToast.show();
    }

    public static void hideNoInternet(Context context) {
        // The context is not used; the shared toast is cancelled and forgotten.
        if (noInternetToast != null) {
            noInternetToast.cancel();
            noInternetToast = null;
        }
    }

    /**
     * showNoNetwork, showNoConnection, showNoConnectionMessage and showNoInternetMessage are other
     * names for showNoInternet.
     */
    public static void showNoNetwork(Context context) {
        showNoInternet(context);
    }

    public static void showNoConnection(Context context) {
        showNoInternet(context);
    }

    public static void showNoConnectionMessage(Context context) {
        showNoInternet(context);
    }

    public static void showNoInternetMessage(Context context) {
        showNoInternet(context);
    }

    public static void showDefaultFragmentError(Context context) {
        // This toast is not kept, so hideNoInternet cannot cancel it.
        if (context != null) {
            Toast.makeText(context, R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
