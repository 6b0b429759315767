/*
 * Pairs a section name with a raw, untyped RealmList value, so this interface does not fix the
 * list's element type and reads return plain Object elements.
 */
package io.realm;

/**
 * What Realm's annotation processor generates for RecommendedAgendaSection: the accessors of its
 * stored fields, which the generated proxy implements. The proxies stay left out (see README); the
 * in-memory Realm stand-in stores RecommendedAgendaSection objects themselves.
 */
public interface com_brilatec_android_whitelabeled_data_RecommendedAgendaSectionRealmProxyInterface {

    String realmGet$name();

    void realmSet$name(String name);

    RealmList realmGet$value();

    void realmSet$value(RealmList value);
}
