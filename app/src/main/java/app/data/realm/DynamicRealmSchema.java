package app.data.realm;

import io.realm.internal.Table;

/**
 * A RealmSchema that looks up class accessors directly in the tables of the shared realm.
 */
public class DynamicRealmSchema extends RealmSchema {

    public DynamicRealmSchema(BaseRealm realm) {
        // No column-info cache is passed, since the dynamic schema resolves tables by name at call
        // time.
        super(realm, null);
    }

    /**
     * Retrieve a class accessor for a given class.
     *
     * @param className the name of the class.
     * @return the class accessor or {@code null} if this Realm has no table for the class.
     * @throws IllegalArgumentException if {@code className} is {@code null} or an empty string.
     */
    @Override
    public RealmClassAccessor getClassAccessor(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }

        String internalTableName = Table.getTableNameForClass(className);
        // A class counts as present only if its internal table exists in the shared realm; any
        // other name gives null rather than an exception.
        if (realm.sharedRealm.hasTable(internalTableName)) {
            Table table = realm.sharedRealm.getTable(internalTableName);
            return new DynamicRealmClassAccessor(realm, this, table);
        } else {
            return null;
        }
    }
}
