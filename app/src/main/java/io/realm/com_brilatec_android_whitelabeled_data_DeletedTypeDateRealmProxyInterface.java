package io.realm;

/**
 * What Realm's annotation processor generates for DeletedTypeDate: the accessors of its stored
 * fields, which the generated proxy implements. The proxies stay left out (see README); the in-
 * memory Realm stand-in stores DeletedTypeDate objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_DeletedTypeDateRealmProxyInterface {

    String realmGet$deletedType();

    String realmGet$eventId();

    String realmGet$fromDate();

    void realmSet$deletedType(String deletedType);

    void realmSet$eventId(String eventId);

    void realmSet$fromDate(String fromDate);
}
