package app.data.mapping;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.brilatec.android.whitelabeled.data.User;

import org.json.JSONObject;

import app.navigation.StringUtils;
import app.network.ApiClient;

/**
 * Shared helpers of the user and social screens: the user read from the API's JSON, the API
 * service without an ETag, and the Twitter and web links opened in the browser.
 */
public final class UserMapper {
    private UserMapper() {
    }

    /** The API service for calls that are never conditional (no If-None-Match). */
    public static <S> S createService(Class<S> serviceClass, Context context) {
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

    private static String optText(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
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
