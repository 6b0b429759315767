package io.realm;

/**
 * Stand-in for io.realm.RealmObject (Realm Java), the base class of stored models. An object is
 * managed once a {@link Realm} stores it, and valid until it is deleted from the Realm (an object
 * never stored is valid too).
 */
public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return RealmStore.isValid(this);
    }

    public final void deleteFromRealm() {
        RealmStore store = RealmStore.managing(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        // Unlike Realm, this skips the check of the Realm's thread and whether it is closed.
        store.delete(this);
    }
}
