/*
 * Partner has one getter and one setter for each stored column, named realmGet$ or realmSet$ plus
 * the field name, so a Realm proxy can take over every read and write of that field. Most columns
 * are strings. is_promoted and isBookmarked are primitive booleans and weight is an int, so those
 * three getters always return a value and never null.
 */
package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExhibitorData;

/**
 * What Realm's annotation processor generates for Partner: the accessors of its stored fields,
 * which the generated proxy implements. The proxies stay left out (see README); the in-memory
 * Realm stand-in stores Partner objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_PartnerRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String id);

    String realmGet$name();

    void realmSet$name(String name);

    String realmGet$headline();

    void realmSet$headline(String headline);

    String realmGet$country();

    void realmSet$country(String country);

    String realmGet$type();

    void realmSet$type(String type);

    String realmGet$website();

    void realmSet$website(String website);

    String realmGet$telephone();

    void realmSet$telephone(String telephone);

    boolean realmGet$is_promoted();

    void realmSet$is_promoted(boolean is_promoted);

    String realmGet$booth_number();

    void realmSet$booth_number(String booth_number);

    String realmGet$partner_level_id();

    void realmSet$partner_level_id(String partner_level_id);

    int realmGet$weight();

    void realmSet$weight(int weight);

    /**
     * avatar and data are links to other model objects, Avatar and ExhibitorData, not plain
     * values.
     */
    Avatar realmGet$avatar();

    void realmSet$avatar(Avatar avatar);

    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$about();

    void realmSet$about(String about);

    String realmGet$eventId();

    void realmSet$eventId(String eventId);

    boolean realmGet$isBookmarked();

    /**
     * The parameter is named bookmarked, but the methods still pair with the isBookmarked field by
     * their names; the parameter name has no effect.
     */
    void realmSet$isBookmarked(boolean bookmarked);

    String realmGet$city();

    void realmSet$city(String city);

    String realmGet$address();

    void realmSet$address(String address);

    String realmGet$state();

    void realmSet$state(String state);

    ExhibitorData realmGet$data();

    void realmSet$data(ExhibitorData data);
}
