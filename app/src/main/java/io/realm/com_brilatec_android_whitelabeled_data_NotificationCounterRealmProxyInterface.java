package io.realm;

/**
 * What Realm's annotation processor generates for NotificationCounter: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores NotificationCounter objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_NotificationCounterRealmProxyInterface {

    String realmGet$eventId();

    int realmGet$unreadNotifications();

    void realmSet$eventId(String eventId);

    void realmSet$unreadNotifications(int unreadNotifications);
}
