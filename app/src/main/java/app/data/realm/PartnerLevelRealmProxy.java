/*
 * Binds the PartnerLevel model to a Realm table with four string columns: id, which is the indexed
 * primary key, plus name, color and eventId. PartnerLevelColumnInfo resolves the column positions,
 * and each proxy reads and writes its row through those indices after injectObjectContext copies
 * the realm, row and column info from the per-thread context. copyOrUpdate and copy turn an
 * unmanaged object into a managed row, either by finding an existing row by id or by creating one.
 * insertOrUpdate and insertOrUpdateAll write the columns directly through native table calls
 * without building proxies. createDetachedCopy builds plain PartnerLevel objects from managed
 * ones, and equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.PartnerLevel;

import app.support.ViewInflater;
import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.RowAccessor;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartnerLevelRealmProxy extends PartnerLevel
        implements RealmObjectProxy, io.realm.com_brilatec_android_whitelabeled_data_PartnerLevelRealmProxyInterface {

    /**
     * Expected layout of the PartnerLevel table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    static {
        List<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("color");
        fieldNames.add("eventId");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until injectObjectContext runs, and every getter and setter below
     * dereferences them.
     */
    public PartnerLevelColumnInfo columnInfo;
    public ProxyState<PartnerLevel> proxyState;

    /**
     * Holds one column index for each of the four fields, each looked up by field name in the
     * PartnerLevel object schema.
     */
    public static final class PartnerLevelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long colorIndex;
        public long eventIdIndex;

        public PartnerLevelColumnInfo(OsSchemaInfo schemaInfo) {
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PartnerLevel");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.colorIndex = addColumnDetails("color", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other, ColumnInfo dest) {
            // Both arguments must be PartnerLevelColumnInfo instances or these casts throw
            // ClassCastException, and every index in dest is overwritten.
            final PartnerLevelColumnInfo src = (PartnerLevelColumnInfo) other;
            final PartnerLevelColumnInfo dst = (PartnerLevelColumnInfo) dest;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.colorIndex = src.colorIndex;
            dst.eventIdIndex = src.eventIdIndex;
        }
    }

    public PartnerLevelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // A proxy that already has state keeps it, so a repeated call never rebinds it to whatever
        // the thread context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The thread context must be filled before this runs, as copyOrUpdate does before
        // constructing a proxy, and its columnInfo must be a PartnerLevelColumnInfo or the cast
        // fails.
        final BaseRealm.RealmThreadContext context = BaseRealm.threadContext.get();
        this.columnInfo = (PartnerLevelColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<PartnerLevel>(this);
        proxyState.realm = context.realm;
        // The proxy shares the row object from the context, so after binding, reads and writes go
        // straight to that table row.
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Each getter calls checkIfValid on the owning Realm first and then reads the string at
        // the cached column index.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Once construction is finished, any attempt to change id throws. During construction the
        // call does nothing, because copy supplies the id when it creates the row.
        if (!proxyState.underConstruction) {
            throw ViewInflater.illegalArgument(proxyState.realm, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // Writes made during construction are applied only when acceptDefaultValue is set;
        // copyOrUpdate sets it to false before binding an existing row, so values a constructor
        // assigns then do not overwrite the stored ones.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RowAccessor row = proxyState.row;
            // name is nullable, so null is stored as an explicit null rather than rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            // After construction, writes check that the Realm is valid and then go through the row
            // accessor instead of the table.
            proxyState.realm.checkIfValid();
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$color() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.colorIndex);
    }

    @Override
    public void realmSet$color(String value) {
        // Follows the same construction and normal write paths as realmSet$name, applied to the
        // color column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RowAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.colorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.colorIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            proxyState.realm.checkIfValid();
            proxyState.row.setNull(columnInfo.colorIndex);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.colorIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.eventIdIndex);
    }

    @Override
    public void realmSet$eventId(String value) {
        // Follows the same construction and normal write paths as realmSet$name, applied to the
        // eventId column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            RowAccessor row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);
            }
        } else if (value == null) {
            proxyState.realm.checkIfValid();
            proxyState.row.setNull(columnInfo.eventIdIndex);
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setString(columnInfo.eventIdIndex, value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for four persisted properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PartnerLevel", 4, 0);
        // id is the primary key and is indexed but not required, so a null id is a legal key; the
        // other three columns are plain nullable strings.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("color", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Called with the open Realm's schema info to resolve the column indices that every proxy of
     * this class uses.
     */
    public static PartnerLevelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PartnerLevelColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "PartnerLevel";
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (PartnerLevelRealmProxy.class != obj.getClass()) {
            return false;
        }
        PartnerLevelRealmProxy aPartnerLevel = (PartnerLevelRealmProxy)obj;

        String path = proxyState.realm.configuration.path;
        String otherPath = aPartnerLevel.proxyState.realm.configuration.path;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPartnerLevel.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aPartnerLevel.proxyState.row.getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int; for example, index 5 gives 5 ^ (5 >>> 32) = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The getters are never reached for an invalid object; a fixed text is returned instead.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PartnerLevel = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice, once for the null test and once for the value, and a null field
        // prints as the text null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{color:");
        stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns a managed PartnerLevel for object. A proxy already in a Realm with the same path is
     * returned as is, and one owned by another thread is rejected. Otherwise, if the cache holds a
     * copy made earlier in this operation, that copy is returned. When update is true, the id is
     * looked up: a matching row gets a bound proxy whose non-key fields are then overwritten, and
     * no match falls back to copy, which creates a new row.
     */
    public static PartnerLevel copyOrUpdate(Realm realm, PartnerLevel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.getProxyState().realm != null) {
                BaseRealm otherRealm = objectProxy.getProxyState().realm;
                // The thread check runs before the path check, so an object from the same file but
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmThreadContext threadContext = BaseRealm.threadContext.get();
        // The cache maps each source object to its managed copy, so an object reached twice in one
        // operation yields a single row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PartnerLevel) cachedRealmObject;
        }

        PartnerLevel realmObject = null;
        if (update) {
            Table table = realm.schema.getTable(PartnerLevel.class);
            RealmSchema schema = realm.schema;
            schema.verifySchemaSet();
            long pkColumnIndex = ((PartnerLevelColumnInfo) schema.schema.getColumnInfo(PartnerLevel.class)).idIndex;
            String value = object.realmGet$id();
            long rowIndex;
            // A null id is a valid key and matches the first row whose id is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // -1 means no row has this id, so update is switched off and the return statement
            // falls through to copy, which creates the row.
            if (rowIndex == -1L) {
                update = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema schema2 = realm.schema;
                    schema2.verifySchemaSet();
                    ColumnInfo columnInfo = schema2.schema.getColumnInfo(PartnerLevel.class);
                    List<String> excludeFields = Collections.emptyList();
                    // injectObjectContext reads these fields to bind the new proxy to the found
                    // row; acceptDefaultValue false keeps construction-time writes from touching
                    // that row.
                    threadContext.realm = realm;
                    threadContext.row = row;
                    threadContext.columnInfo = columnInfo;
                    threadContext.acceptDefaultValue = false;
                    threadContext.excludeFields = excludeFields;
                    realmObject = new PartnerLevelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so that a failure leaves no row or column info in this
                    // thread's context for the next proxy created there.
                    threadContext.clear();
                }
            }
        }
        return update ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, then copies name, color and eventId through the
     * managed proxy's setters.
     */
    private static PartnerLevel copy(Realm realm, PartnerLevel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (PartnerLevel) realmObject;
        }

        PartnerLevel realmObjectSource = newObject;

        realmObject = realm.createObjectInternal(PartnerLevel.class,
                    realmObjectSource.realmGet$id(), false, Collections.<String>emptyList());
            // The mapping is recorded before the fields are filled, so it exists as soon as the
            // row does.
            cache.put(newObject, (RealmObjectProxy) realmObject);

        PartnerLevel realmObjectCopy = (PartnerLevel) realmObject;

        // id is not copied here; it was given to createObjectInternal when the row was made and
        // cannot be changed afterwards.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());

        return realmObjectCopy;
    }

    /**
     * Writes object into the table without creating a proxy and returns its row index. A proxy
     * already in a Realm at the same path is left untouched, and its own row index is returned.
     * Otherwise the row with the same id is reused, or created when none exists, and all three
     * non-key columns are overwritten, with nulls written as explicit nulls.
     */
    public static long insertOrUpdate(Realm realm, PartnerLevel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(PartnerLevel.class);
        // Raw native pointer for the static Table calls below, which bypass the proxy accessors.
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.verifySchemaSet();
        PartnerLevelColumnInfo columnInfo = (PartnerLevelColumnInfo) schema.schema.getColumnInfo(PartnerLevel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // When no row has this id, a new row holding the key is created; an existing row keeps its
        // index and only has its other columns rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // object is recorded against its row index before its columns are written.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$color = object.realmGet$color();
        if (realmGet$color != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
        }
        String realmGet$eventId = object.realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Performs the same per-object steps as insertOrUpdate, but resolves the table, column info
     * and primary key column once for the whole iterator. Each element must be a PartnerLevel or
     * the cast throws, and an element already in the cache is skipped, so a duplicate in the
     * iterator is written only once.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(PartnerLevel.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.verifySchemaSet();
        PartnerLevelColumnInfo columnInfo = (PartnerLevelColumnInfo) schema.schema.getColumnInfo(PartnerLevel.class);
        long pkColumnIndex = columnInfo.idIndex;
        PartnerLevel object = null;
        while (objects.hasNext()) {
            object = (PartnerLevel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).getProxyState().realm != null
                        && ((RealmObjectProxy) object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                    // A managed object of this Realm is only recorded with its existing row index,
                    // never rewritten.
                    cache.put(object, ((RealmObjectProxy) object).getProxyState().row.getIndex());
                    continue;
                }
                String primaryKeyValue = object.realmGet$id();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    // Lookup by id matches insertOrUpdate: null ids find the first null key, and
                    // -1 below triggers row creation.
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$color = object.realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, realmGet$color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
                }
                String realmGet$eventId = object.realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged PartnerLevel with the same four field values, or returns null when the
     * input is null or currentDepth exceeds maxDepth. The cache keeps one copy per source together
     * with the smallest depth at which it was reached.
     */
    public static PartnerLevel createDetachedCopy(PartnerLevel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        PartnerLevel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PartnerLevel();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A visit at the same or greater depth reuses the existing copy unchanged. A shallower
            // visit refills it and lowers minDepth; for example, a copy first made at depth 2 and
            // then reached at depth 1 is refilled and gets minDepth 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (PartnerLevel) cachedObject.object;
            }
            unmanagedObject = (PartnerLevel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        PartnerLevel source = realmObject;
        PartnerLevel target = unmanagedObject;
        // target is a plain PartnerLevel, not this proxy, so setting its id does not go through
        // the primary-key guard above.
        target.realmSet$id(source.realmGet$id());
        target.realmSet$name(source.realmGet$name());
        target.realmSet$color(source.realmGet$color());
        target.realmSet$eventId(source.realmGet$eventId());
        return unmanagedObject;
    }

    @SuppressWarnings("cast")
    private static PartnerLevel update(Realm realm, PartnerLevel realmObject, PartnerLevel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        PartnerLevel realmObjectTarget = realmObject;
        PartnerLevel realmObjectSource = newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$color(realmObjectSource.realmGet$color());
        realmObjectTarget.realmSet$eventId(realmObjectSource.realmGet$eventId());
        return realmObject;
    }
}
