package io.realm;

/**
 * Stand-in for io.realm.Case (Realm Java): whether a string condition of a {@link RealmQuery}
 * compares letters with or without regard to case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
