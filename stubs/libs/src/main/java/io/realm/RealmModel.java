package io.realm;

/**
 * Stand-in for io.realm.RealmModel (Realm Java, whose native core librealm-jni runs only on
 * Android): the marker for classes that {@link Realm} stores.
 */
public interface RealmModel {
}
