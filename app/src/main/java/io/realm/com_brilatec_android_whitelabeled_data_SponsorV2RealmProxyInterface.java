/*
 * Declares getters in alphabetical order, then setters in the same order, one pair per stored
 * SponsorV2 field. The field set matches the Partner accessors, except that sponsor_level_id takes
 * the place of partner_level_id.
 */
package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExhibitorData;

/**
 * What Realm's annotation processor generates for SponsorV2: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores SponsorV2 objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_SponsorV2RealmProxyInterface {

    String realmGet$about();

    String realmGet$address();

    /**
     * avatar and data are links to Avatar and ExhibitorData objects instead of plain column
     * values.
     */
    Avatar realmGet$avatar();

    String realmGet$booth_number();

    String realmGet$city();

    String realmGet$country();

    ExhibitorData realmGet$data();

    String realmGet$email();

    String realmGet$eventId();

    String realmGet$headline();

    String realmGet$id();

    /**
     * isBookmarked and is_promoted are primitive booleans and weight is an int, so these getters
     * always return a value and never null.
     */
    boolean realmGet$isBookmarked();

    boolean realmGet$is_promoted();

    String realmGet$name();

    String realmGet$sponsor_level_id();

    String realmGet$state();

    String realmGet$telephone();

    String realmGet$type();

    String realmGet$website();

    int realmGet$weight();

    void realmSet$about(String about);

    void realmSet$address(String address);

    void realmSet$avatar(Avatar avatar);

    void realmSet$booth_number(String booth_number);

    void realmSet$city(String city);

    void realmSet$country(String country);

    void realmSet$data(ExhibitorData data);

    void realmSet$email(String email);

    void realmSet$eventId(String eventId);

    void realmSet$headline(String headline);

    void realmSet$id(String id);

    void realmSet$isBookmarked(boolean bookmarked);

    void realmSet$is_promoted(boolean is_promoted);

    void realmSet$name(String name);

    void realmSet$sponsor_level_id(String sponsor_level_id);

    void realmSet$state(String state);

    void realmSet$telephone(String telephone);

    void realmSet$type(String type);

    void realmSet$website(String website);

    void realmSet$weight(int weight);
}
