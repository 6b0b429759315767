package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;

/**
 * What Realm's annotation processor generates for AttendeeWithImage: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores AttendeeWithImage objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_AttendeeWithImageRealmProxyInterface {

    String realmGet$username();

    void realmSet$username(String username);

    String realmGet$full_name();

    void realmSet$full_name(String full_name);

    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$weight();

    void realmSet$weight(String weight);

    String realmGet$status();

    void realmSet$status(String status);

    String realmGet$biography();

    void realmSet$biography(String biography);

    String realmGet$company();

    void realmSet$company(String company);

    String realmGet$twitter_username();

    void realmSet$twitter_username(String twitter_username);

    String realmGet$eventId();

    void realmSet$eventId(String eventId);

    String realmGet$linkedin_url();

    void realmSet$linkedin_url(String linkedin_url);

    String realmGet$title();

    void realmSet$title(String title);

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$attendee_id();

    void realmSet$attendee_id(String attendee_id);

    String realmGet$cover_image();

    void realmSet$cover_image(String cover_image);

    String realmGet$user_id();

    void realmSet$user_id(String user_id);

    String realmGet$website_url();

    void realmSet$website_url(String website_url);

    Avatar realmGet$avatar();

    void realmSet$avatar(Avatar avatar);

    String realmGet$born_at();

    void realmSet$born_at(String born_at);

    String realmGet$facebook_url();

    void realmSet$facebook_url(String facebook_url);

    boolean realmGet$isSearched();

    void realmSet$isSearched(boolean isSearched);

    String realmGet$type();

    void realmSet$type(String type);

    RealmList realmGet$user_tags();

    void realmSet$user_tags(RealmList user_tags);
}
