package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults (Realm Java): the stored objects a {@link RealmQuery} found,
 * in its order. The list is taken when the query runs; objects deleted later stay in it but are
 * no longer valid.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final List<E> rows;

    RealmResults(BaseRealm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        // Unlike Realm's results, get checks neither the Realm's thread nor whether it is closed.
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every object of these results from the Realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            if (RealmStore.managing(row) == realm.store) {
                realm.store.delete(row);
            }
        }
        rows.clear();
        return true;
    }
}
