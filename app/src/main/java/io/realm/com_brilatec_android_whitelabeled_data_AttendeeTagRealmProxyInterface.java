package io.realm;

/**
 * Accessor pairs for the six AttendeeTag columns; the proxy's realmSet$id throws once the object
 * is managed.
 */
public interface com_brilatec_android_whitelabeled_data_AttendeeTagRealmProxyInterface {
    String realmGet$attendee_id();

    String realmGet$id();

    String realmGet$color();

    String realmGet$eventId();

    String realmGet$name();

    String realmGet$group();

    void realmSet$attendee_id(String string);

    void realmSet$id(String string);

    void realmSet$color(String string);

    void realmSet$eventId(String string);

    void realmSet$name(String string);

    void realmSet$group(String string);
}
