/*
 * Static helpers used across screens, holding no state; the private constructor keeps the class
 * from being instantiated. toUser copies eight string fields from a JSON object into a User
 * through optText. The view helpers toggle visibility, tint backgrounds from colour codes and
 * attach text and clear-icon listeners to EditText fields. getRoundedCornerBitmap masks a bitmap
 * into rounded corners, and the open helpers build Twitter URLs and hand them to
 * StringUtils.openUrl.
 */
package app.data.mapping;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brilatec.android.whitelabeled.data.User;

import org.json.JSONObject;

import app.navigation.StringUtils;
import app.network.ApiClient;
import app.ui.widget.ClearButtonTouchListener;
import app.ui.widget.ClearButtonWatcher;
import app.shared.lib.presentation.text.TextChangeWatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared helpers of the user and social screens: the user read from the API's JSON, the API
 * service without an ETag, and the Twitter and web links opened in the browser.
 */
public final class UserMapper {
    private UserMapper() {
    }

    /** The API service for calls that are never conditional (no If-None-Match). */
    public static <S> S createService(Class<S> serviceClass, Context context) {
        // Only forwards to ApiClient.createService, with the third argument fixed here for every
        // caller.
        return ApiClient.createService(serviceClass, context, "");
    }

    /** A user from the API's "user" object (missing keys stay null). */
    public static User toUser(JSONObject json) {
        User user = new User();
        user.setId(optText(json, "id"));
        user.setUserName(optText(json, "username"));
        user.setDisplayName(optText(json, "displayName"));
        user.setEmail(optText(json, "email"));
        user.setImageUrl(optText(json, "avatar"));
        user.setCoverImageUrl(optText(json, "cover"));
        user.setTitle(optText(json, "title"));
        user.setCompany(optText(json, "company"));
        return user;
    }

    public static User fromJson(JSONObject json) {
        return toUser(json);
    }

    /**
     * isNull is true both for an absent key and for JSON null, so both give null; any other value
     * comes back as text, e.g. "id": 42 gives "42".
     */
    private static String optText(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE, unlike INVISIBLE, also frees the view's space in the layout.
        view.setVisibility(View.GONE);
    }

    /** Tints the view's background with a track colour code such as "#ff8800"; no code leaves it as it is. */
    public static void tintBackground(View view, String colorCode) {
        if (StringUtils.isEmpty(colorCode)) {
            return;
        }
        // Color.parseColor takes #RRGGBB, #AARRGGBB or a few colour names and throws
        // IllegalArgumentException for anything else; "#ff8800" becomes an opaque orange tint for
        // every state.
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(Color.parseColor(colorCode)));
    }

    /** Runs the action with the field's text after every edit. */
    public static void afterTextChanged(EditText editText, final Function1<? super String, Unit> action) {
        // Every call adds another watcher and earlier ones stay attached, so calling twice on one
        // field runs both actions.
        editText.addTextChangedListener(new TextChangeWatcher(action));
    }

    /** The field shows the standard clear icon while it holds text; a tap on it empties the field. */
    public static void setupClearButton(EditText editText) {
        // setOnTouchListener replaces any touch listener already on the field, including one set
        // by setClearIcon.
        editText.addTextChangedListener(new ClearButtonWatcher(editText));
        editText.setOnTouchListener(new ClearButtonTouchListener(editText));
    }

    /**
     * The field shows clearIcon (with the bounds the caller gave it) at its end while it holds
     * text; a tap on the icon empties the field and then runs onClear when one is given.
     */
    public static void setClearIcon(final EditText editText, final Drawable clearIcon, final Function0<Unit> onClear) {
        // Shows or hides the icon for the text already in the field, before any edit happens.
        showClearIcon(editText, clearIcon);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked after every edit, so clearing the text from the touch listener below
                // also removes the icon.
                showClearIcon(editText, clearIcon);
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; it is null while the
                // field is empty, so taps then do nothing.
                Drawable shown = editText.getCompoundDrawables()[2];
                // The tap counts when released inside the icon's strip at the right edge: a width
                // of 400, right padding of 16 and icon width of 48 mean x from 336 on.
                if (shown != null && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() >= editText.getWidth() - editText.getPaddingRight() - shown.getBounds().width()) {
                    editText.setText("");
                    if (onClear != null) {
                        onClear.invoke();
                    }
                }
                // Returning false lets the field handle the touch as well, so focus and cursor
                // placement keep working.
                return false;
            }
        });
    }

    private static void showClearIcon(EditText editText, Drawable clearIcon) {
        Drawable[] drawables = editText.getCompoundDrawables();
        Drawable end = editText.length() > 0 ? clearIcon : null;
        // setCompoundDrawables draws the icon with the bounds it already has and keeps the other
        // three drawables in place; an icon whose bounds were never set draws nothing.
        editText.setCompoundDrawables(drawables[0], drawables[1], end, drawables[3]);
    }

    /** A copy of the bitmap with its corners rounded by radius pixels (a radius of the width gives a circle for a square). */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.BLACK);
        // The black rounded rectangle is only a mask; its alpha decides which pixels of the source
        // survive.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps source pixels only where the mask is opaque, so the mask must be drawn
        // first; a 200x200 bitmap with radius 100 comes out as a circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static void openUrl(String url, Context context) {
        StringUtils.openUrl(context, url);
    }

    /** The Twitter search for a hashtag (given with or without "#"). */
    public static void openHashtagSearch(String hashtag, Context context) {
        if (StringUtils.isEmpty(hashtag)) {
            return;
        }
        openUrl("https://twitter.com/hashtag/" + Uri.encode(hashtag.replace("#", "").trim()), context);
    }

    public static void openHashtag(String hashtag, Context context) {
        openHashtagSearch(hashtag, context);
    }

    /** The Twitter profile of an account (given with or without "@"). */
    public static void openTwitterProfile(String account, Context context) {
        if (StringUtils.isEmpty(account)) {
            return;
        }
        openUrl("https://twitter.com/" + Uri.encode(account.replace("@", "").trim()), context);
    }
}
