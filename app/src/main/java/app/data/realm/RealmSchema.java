/*
 * Caches, per Realm, the native tables and class accessors for model classes, and resolves column
 * info by class name through the ColumnIndices it was given. Class-based lookups store their
 * result under the class returned by Util.getOriginalModelClass. Name-based table lookups first
 * convert the name with Table.getTableNameForClass. Methods that need column indices call
 * verifySchemaSet first, and it throws when no ColumnIndices was supplied.
 */
package app.data.realm;

import app.data.realm.internal.ColumnIndices;
import app.data.realm.internal.ColumnInfo;
import io.realm.exceptions.RealmException;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class RealmSchema {
    public final BaseRealm realm;
    /**
     * These caches are filled lazily by the getters below, and none of this code removes entries.
     */
    public final Map<String, Table> tablesByName = new HashMap<>();
    public final Map<Class<? extends RealmModel>, Table> tablesByClass = new HashMap<>();
    public final Map<Class<? extends RealmModel>, RealmClassAccessor> columnInfoByClass = new HashMap<>();
    public final Map<String, RealmClassAccessor> columnInfoByName = new HashMap<>();
    /**
     * May be null; hasSchema reports that case and verifySchemaSet rejects it.
     */
    public final ColumnIndices schema;

    public RealmSchema(BaseRealm realm, ColumnIndices schema) {
        this.realm = realm;
        this.schema = schema;
    }

    abstract public RealmClassAccessor getObjectSchema(String className);

    /**
     * Returns a cached accessor when there is one; otherwise it builds a RealmClassAccessorImpl
     * over the class's table and column info and caches it under the original model class.
     */
    public RealmClassAccessor getObjectSchema(Class<? extends RealmModel> clazz) {
        RealmClassAccessor columnInfo = columnInfoByClass.get(clazz);
        if (columnInfo != null) {
            return columnInfo;
        }

        Class<? extends RealmModel> originalClazz = Util.getOriginalModelClass(clazz);

        if (originalClazz.equals(clazz)) {
            columnInfo = columnInfoByClass.get(originalClazz);
        }

        if (columnInfo == null) {
            Table table = getTable(clazz);
            verifySchemaSet();
            columnInfo = new RealmClassAccessorImpl(realm, this, table, schema.getColumnInfo(originalClazz));
            columnInfoByClass.put(originalClazz, columnInfo);
        }

        if (originalClazz.equals(clazz)) {
            columnInfoByClass.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        Table table = tablesByClass.get(clazz);
        if (table != null) {
            return table;
        }

        Class<? extends RealmModel> originalClazz = Util.getOriginalModelClass(clazz);

        if (originalClazz.equals(clazz)) {
            table = tablesByClass.get(originalClazz);
        }

        if (table == null) {
            // The mediator's simple class name is converted into a table name, and the shared
            // Realm's table with that name is used.
            String tableName = Table.getTableNameForClass(realm.configuration.schemaMediator.getSimpleClassName(originalClazz));
            table = realm.sharedRealm.getTable(tableName);
            tablesByClass.put(originalClazz, table);
        }

        if (originalClazz.equals(clazz)) {
            tablesByClass.put(clazz, table);
        }

        return table;
    }

    public Table getTableByName(String tableName) {
        // The cache is keyed by the converted name, so two inputs that convert to the same name
        // share one Table.
        tableName = Table.getTableNameForClass(tableName);
        Table table = tablesByName.get(tableName);
        if (table == null) {
            table = realm.sharedRealm.getTable(tableName);
            tablesByName.put(tableName, table);
        }
        return table;
    }

    /**
     * Throws if the column indices are not set.
     */
    @SuppressWarnings("WeakerAccess")
    public final void verifySchemaSet() {
        if (!hasSchema()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    @SuppressWarnings("WeakerAccess")
    public final boolean hasSchema() {
        return schema != null;
    }

    @SuppressWarnings("WeakerAccess")
    public final ColumnInfo getColumnInfo(String className) {
        verifySchemaSet();
        ColumnIndices columnIndices = this.schema;
        ColumnInfo columnInfo = columnIndices.classNameToColumnInfo.get(className);
        if (columnInfo == null) {
            // Not cached yet: look up the model class with this name and cache its column info.
            for (Class<? extends RealmModel> modelClass : columnIndices.mediator.getModelClasses()) {
                if (columnIndices.mediator.getSimpleClassName(modelClass).equals(className)) {
                    columnInfo = columnIndices.getColumnInfo(modelClass);
                    columnIndices.classNameToColumnInfo.put(className, columnInfo);
                    break;
                }
            }
        }
        if (columnInfo == null) {
            throw new RealmException(String.format(Locale.US, "'%s' doesn't exist in current schema.", className));
        }
        return columnInfo;
    }
}
