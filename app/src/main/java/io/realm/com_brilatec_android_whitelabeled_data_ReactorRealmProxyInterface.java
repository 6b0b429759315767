/*
 * Declares the twelve getters first and then the twelve matching setters, one pair per stored
 * field: eleven strings and one Avatar link. createdAt and createdAtTimestamp are both kept as
 * String, not as a date or numeric type.
 */
package io.realm;

import com.brilatec.android.whitelabeled.data.Avatar;

/**
 * Accessor pair for each stored User field; the proxy implements these to read and write the row.
 */
public interface com_brilatec_android_whitelabeled_data_ReactorRealmProxyInterface {
    String realmGet$id();

    String realmGet$type();

    String realmGet$username();

    String realmGet$url();

    String realmGet$fullName();

    /**
     * This is the only field here that is not a string; it links to an Avatar object.
     */
    Avatar realmGet$avatar();

    String realmGet$unicode();

    String realmGet$name();

    String realmGet$title();

    String realmGet$company();

    String realmGet$createdAt();

    String realmGet$createdAtTimestamp();

    void realmSet$id(String string);

    void realmSet$type(String string);

    void realmSet$username(String string);

    void realmSet$url(String string);

    void realmSet$fullName(String string);

    void realmSet$avatar(Avatar avatar);

    void realmSet$unicode(String string);

    void realmSet$name(String string);

    void realmSet$title(String string);

    void realmSet$company(String string);

    void realmSet$createdAt(String string);

    void realmSet$createdAtTimestamp(String string);
}
