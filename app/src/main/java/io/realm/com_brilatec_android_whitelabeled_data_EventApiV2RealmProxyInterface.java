package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;

import java.util.Date;

/**
 * Accessors that every persisted Event class and its proxy provide; the realmGet$/realmSet$ pairs
 * must match the stored fields one to one.
 */
public interface com_brilatec_android_whitelabeled_data_EventApiV2RealmProxyInterface {
    Date realmGet$endDate();
    Date realmGet$startDate();
    String realmGet$timezone_offset();

    String realmGet$id();

    String realmGet$name();

    String realmGet$description();

    String realmGet$starts_at();

    String realmGet$ends_at();

    String realmGet$video_url();

    String realmGet$hashtag();

    Avatar realmGet$cover();

    Avatar realmGet$avatar();

    String realmGet$timeState();

    String realmGet$twitter_username();

    String realmGet$address();

    /**
     * Coordinates are plain doubles, so an unset value reads as 0.0, not null.
     */
    double realmGet$latitude();

    double realmGet$longitude();

    String realmGet$city();

    String realmGet$country();

    /**
     * An int field, so it has no null state; unset reads as 0.
     */
    int realmGet$privacyNumber();

    String realmGet$facebook_url();

    String realmGet$website();

    String realmGet$created_at();

    void realmSet$endDate(Date date);
    void realmSet$startDate(Date date);
    void realmSet$timezone_offset(String string);

    void realmSet$id(String string);

    void realmSet$name(String string);

    void realmSet$description(String string);

    void realmSet$starts_at(String string);

    void realmSet$ends_at(String string);

    void realmSet$video_url(String string);

    void realmSet$hashtag(String string);

    void realmSet$cover(Avatar avatar);

    void realmSet$avatar(Avatar avatar);

    void realmSet$timeState(String string);

    void realmSet$twitter_username(String string);

    void realmSet$address(String string);

    void realmSet$latitude(double latitudes);

    void realmSet$longitude(double longitude);

    void realmSet$city(String string);

    void realmSet$country(String string);

    void realmSet$privacyNumber(int page);

    void realmSet$facebook_url(String string);

    void realmSet$website(String string);

    void realmSet$created_at(String string);

}
