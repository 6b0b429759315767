/*
 * Maps UserAction objects onto a four-column GuestAction table: an int id used as primary key, a
 * string type, an int actionValue and a string objectId, where both strings may hold null. Static
 * helpers write into the table. copyOrUpdate returns managed proxies, either reusing the row with
 * a matching id or creating one, while insert and insertAll write columns straight into rows and
 * record row indices in a cache. createDetachedCopy goes the other way and fills a plain
 * UserAction. Instance accessors read and write the row through proxyState and the indices in
 * columnInfo, and injectObjectContext fills both from the thread's shared object context.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.RealmObjectProxy.CacheEntry;
import app.data.realm.internal.Row;
import app.guest.session.UserAction;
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

public class GuestActionRealmProxy extends UserAction implements RealmObjectProxy, GuestActionRealmProxyInterface {
    /**
     * Built once at class load, so the expected table layout exists before any proxy is made.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    static {
        List<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("id");
        fieldNames.add("type");
        fieldNames.add("actionValue");
        fieldNames.add("objectId");
        Collections.unmodifiableList(fieldNames);
    }
    /**
     * Column indices found by name in the GuestAction schema. Every accessor addresses the row
     * through these.
     */
    public app.data.realm.GuestActionRealmProxy.GuestActionColumnInfo columnInfo;
    /**
     * Holds this proxy's realm, row and construction flags. It stays null until
     * injectObjectContext assigns it.
     */
    public ProxyState<UserAction> proxyState;

    public GuestActionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context (realm, row, column info, default-value flag and
     * excluded fields) into a new ProxyState. If a state already exists it returns at once, so
     * repeated calls keep the first wiring. The context has to be filled beforehand, as
     * copyOrUpdate does before it builds a proxy.
     */
    @Override
    public void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.threadContext.get();
        this.columnInfo = (GuestActionColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        ProxyState<UserAction> state = this.proxyState;
        state.realm = context.realm;
        state.row = context.row;
        state.acceptDefaultValue = context.acceptDefaultValue;
        state.excludeFields = context.excludeFields;
    }

    /**
     * Returns a managed UserAction for newObject. An object managed by a realm on another thread
     * is rejected, and one managed by a realm with the same path is returned unchanged. The cache
     * maps each source object to the proxy already produced for it in this copy, so a repeated
     * source yields the same proxy. With update true, a row whose id matches is reused and its
     * other fields are overwritten. Otherwise, or when no row matches, a new row is created with
     * the id as its primary key.
     */
    public static UserAction copyOrUpdate(Realm realm, UserAction newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            if (proxy.getProxyState().realm != null) {
                BaseRealm otherRealm = proxy.getProxyState().realm;
                // The thread check runs before the path check, so even a realm with the same path
                // throws when it belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // Realms are compared by configuration path, so an object already stored in this
                // realm file needs no copy.
                if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                    return newObject;
                }
            }
        }

        // This shared per-thread context hands the found row to the new proxy. It is cleared in
        // the finally block so that later constructions on this thread do not pick up a stale row.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.threadContext.get();
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (UserAction) realmObjectProxy;
        }

        GuestActionRealmProxy realmObject = null;
        UserAction result = null;
        if (update) {
            Table table = realm.schema.getTable(UserAction.class);
            RealmSchema rSchema = realm.schema;
            rSchema.verifySchemaSet();
            long pkColumnKey = ((app.data.realm.GuestActionRealmProxy.GuestActionColumnInfo) rSchema.schema.getColumnInfo(UserAction.class)).idIndex;
            long rowIndex = table.a(pkColumnKey, newObject.realmGet$id());

            // Example: update is true but no row has id 7. Update flips to false, and the create
            // branch below runs instead.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    RealmSchema schema = realm.schema;
                    schema.verifySchemaSet();
                    ColumnInfo rowColumnInfo = schema.schema.getColumnInfo(UserAction.class);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = rowColumnInfo;
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = excludeFields;
                    realmObject = new GuestActionRealmProxy();
                    result = realmObject;
                    // Cached under the source object before any fields are written, so later
                    // lookups in the same copy reuse this proxy.
                    cache.put(newObject, realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Only non-key fields are written here, because the found row already holds this id. As
        // the accessors below show, setId writes the actionValue column and setType writes
        // objectId.
        if (update) {
            realmObject.realmSet$type(newObject.realmGet$type());
            realmObject.setId(newObject.getIdValue());
            realmObject.setType(newObject.getTitle());
        } else {
            // Looked up again because update may have been switched off above. On a cache hit the
            // existing proxy is returned and no row is touched.
            realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
            if (realmObjectProxy != null) {
                result = (UserAction) realmObjectProxy;
            } else {
                // The id is boxed and passed as the new row's primary key. The result is cached
                // before its other three fields are set.
                result = realm.createObjectInternal(UserAction.class, Integer.valueOf(newObject.realmGet$id()), false, Collections.emptyList());
                cache.put(newObject, (RealmObjectProxy) result);
                result.realmSet$type(newObject.realmGet$type());
                result.setId(newObject.getIdValue());
                result.setType(newObject.getTitle());
            }
        }
        return result;
    }

    /**
     * Writes object into its table without building a proxy and returns the row index. An object
     * already managed by a realm with the same path returns its own row index, and nothing is
     * written. Otherwise the row with the same id is reused or created, then type, actionValue and
     * objectId are written over any earlier values. The cache records the row for each source
     * object.
     */
    public static long insert(Realm realm, UserAction object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                return proxy.getProxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(UserAction.class);
        long tableNativePtr = table.f;
        RealmSchema rSchema = realm.schema;
        rSchema.verifySchemaSet();
        GuestActionColumnInfo columnInfo = (GuestActionColumnInfo) rSchema.schema.getColumnInfo(UserAction.class);
        long pkColumnKey = columnInfo.idIndex;
        long rowIndex;
        if (Integer.valueOf(object.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        } else {
            rowIndex = Table.NO_MATCH;
        }

        // A row is created only when no row has this id, so an existing id overwrites that row
        // instead of adding a second one.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }

        cache.put(object, rowIndex);
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        // actionValue receives getIdValue, the same column that getIdValue on a proxy reads back.
        Table.nativeSetLong(tableNativePtr, columnInfo.actionValueIndex, rowIndex, object.getIdValue(), false);
        // objectId receives getTitle. A null title is stored as a null cell, not as an empty
        // string.
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.objectIdIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.objectIdIndex, rowIndex, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and primary-key column are resolved once and
     * reused for every object. Objects already in the cache are skipped, so a duplicate in the
     * iterator is written only once. An object managed by a realm with the same path is only
     * cached with its existing row index. Nothing is returned, and the cache ends up holding each
     * object's row.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(UserAction.class);
        long tableNativePtr = table.f;
        RealmSchema rSchema = realm.schema;
        rSchema.verifySchemaSet();
        GuestActionColumnInfo columnInfo = (GuestActionColumnInfo) rSchema.schema.getColumnInfo(UserAction.class);
        long pkColumnKey = columnInfo.idIndex;

        while (objects.hasNext()) {
            UserAction object = (UserAction) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.getProxyState().realm != null && proxy.getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                        cache.put(object, proxy.getProxyState().row.getIndex());
                        // Skips the column writes, because the object already lives in this realm.
                        continue;
                    }
                }
                long rowIndex;
                if (Integer.valueOf(object.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                } else {
                    rowIndex = Table.NO_MATCH;
                }

                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }

                cache.put(object, rowIndex);
                String realmGet$type = object.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.actionValueIndex, rowIndex, object.getIdValue(), false);
                String realmGet$title = object.getTitle();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.objectIdIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.objectIdIndex, rowIndex, false);
                }
            }
        }

    }

    /**
     * Builds an unmanaged UserAction holding the four field values of action. It returns null when
     * action is null or when currentDepth exceeds maxDepth. The cache keys each source to its copy
     * and to the shallowest depth at which that copy was filled. Example: a source first copied at
     * depth 2 and met again at depth 1 has its copy refilled and minDepth lowered to 1, while
     * meeting it again at depth 3 returns the cached copy unchanged.
     */
    public static UserAction createDetachedCopy(UserAction action, int currentDepth, int maxDepth, Map<RealmModel, CacheEntry<RealmModel>> cache) {
        if (currentDepth <= maxDepth && action != null) {
            CacheEntry<RealmModel> cacheEntry = cache.get(action);
            UserAction unmanagedObject;
            if (cacheEntry == null) {
                unmanagedObject = new UserAction();
                cache.put(action, new CacheEntry<>(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cacheEntry.minDepth) {
                    return (UserAction)cacheEntry.object;
                }

                unmanagedObject = (UserAction)cacheEntry.object;
                cacheEntry.minDepth = currentDepth;
            }

            // The id is copied as well, since an unmanaged object carries its own key. The other
            // three values use the same getter and setter pairs as copyOrUpdate.
            unmanagedObject.realmSet$id(action.realmGet$id());
            unmanagedObject.realmSet$type(action.realmGet$type());
            unmanagedObject.setId(action.getIdValue());
            unmanagedObject.setType(action.getTitle());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Describes the expected GuestAction table: four columns, two INTEGER and two STRING, named as
     * GuestActionColumnInfo looks them up.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("GuestAction", 4, 0);
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("actionValue", RealmFieldType.INTEGER, false, false, true);
        builder.a("objectId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Must match the table name used in createExpectedObjectSchemaInfo and GuestActionColumnInfo.
     */
    public static String getTableName() {
        return "GuestAction";
    }

    public static app.data.realm.GuestActionRealmProxy.GuestActionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new app.data.realm.GuestActionRealmProxy.GuestActionColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> getProxyState() {
        return this.proxyState;
    }

    /**
     * Hashes the proxy's identity, not its contents: realm path, table name and row index,
     * combined from 17 with multiplier 31. The 64-bit index is folded by XOR of its halves. For
     * example, row index 2^32+5 folds to 1 XOR 5 = 4. This keeps the hash consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.realm.configuration.path;
        String tableName = this.proxyState.row.getTable().c();
        long rowIndex = this.proxyState.row.getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Two proxies are equal when they share realm path, table name and row index, so separate
     * proxies over one row are equal. A null path or table name matches only another null. Only
     * the exact class GuestActionRealmProxy matches, not a subclass.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (GuestActionRealmProxy.class != obj.getClass()) {
            return false;
        } else {
            app.data.realm.GuestActionRealmProxy aGuestAction = (app.data.realm.GuestActionRealmProxy)obj;
            String path = this.proxyState.realm.configuration.path;
            String otherPath = aGuestAction.proxyState.realm.configuration.path;
            if (path != null) {
                if (!path.equals(otherPath)) {
                    return false;
                }
            } else if (otherPath != null) {
                return false;
            }

            String tableName = this.proxyState.row.getTable().c();
            String otherTableName = aGuestAction.proxyState.row.getTable().c();
            if (tableName != null) {
                if (!tableName.equals(otherTableName)) {
                    return false;
                }
            } else if (otherTableName != null) {
                return false;
            }

            return this.proxyState.row.getIndex() == aGuestAction.proxyState.row.getIndex();
        }
    }

    @Override
    public String toString() {
        // Checked before the getters below read the row. Output looks like GuestAction =
        // proxy[{id:3},{type:null},{actionValue:0},{objectId:null}], with null strings printed as
        // null.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder sb = new StringBuilder("GuestAction = proxy[");
            sb.append("{id:");
            sb.append(this.realmGet$id());
            sb.append("}");
            sb.append(",");
            sb.append("{type:");
            sb.append(this.realmGet$type() != null ? this.realmGet$type() : "null");
            sb.append("}");
            sb.append(",");
            sb.append("{actionValue:");
            sb.append(this.getIdValue());
            sb.append("}");
            sb.append(",");
            sb.append("{objectId:");
            sb.append(this.getTitle() != null ? this.getTitle() : "null");
            sb.append("}");
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Like every getter here, it checks the realm before reading. The stored long is narrowed to
     * int, which drops high bits beyond the int range.
     */
    @Override
    public int realmGet$id() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    /**
     * During construction the call is ignored, because the row was created with its key already
     * set. Afterwards every call throws, so id cannot change once the row exists.
     */
    @Override
    public void realmSet$id(int value) {
            if (this.proxyState.underConstruction) {
                // Don't need to assign primary key in case of inserted object
                return;
            }
            this.proxyState.realm.checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$type() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.typeIndex);
    }

    /**
     * While the proxy is under construction, the value is written only when acceptDefaultValue is
     * set, and otherwise it is dropped. After construction the realm is checked and the value is
     * written through the row, with null stored as a null cell.
     */
    @Override
    public void realmSet$type(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }

            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.typeIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.typeIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.typeIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.typeIndex, value);
            }
        }
    }

    /**
     * Reads the actionValue column, not id.
     */
    @Override
    public int getIdValue() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.actionValueIndex);
    }

    /**
     * Reads the objectId column.
     */
    @Override
    public String getTitle() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.objectIdIndex);
    }

    /**
     * Follows the same construction rules as realmSet$type, but targets the objectId column.
     */
    @Override
    public void setType(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }

            Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.objectIdIndex, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.objectIdIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.objectIdIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.objectIdIndex, value);
            }
        }    }

    /**
     * Writes actionValue, not the primary key, under the same construction rules. An int cannot be
     * null, so there is no null branch.
     */
    @Override
    public void setId(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }

            Row row = this.proxyState.row;
            row.getTable().b(this.columnInfo.actionValueIndex, row
                    .getIndex(), value, true);
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.actionValueIndex, value);
        }    }

    /**
     * Holds each field's column index, found by name in the GuestAction schema.
     */
    public static final class GuestActionColumnInfo extends ColumnInfo {
        public long idIndex;
        public long typeIndex;
        public long actionValueIndex;
        public long objectIdIndex;

        public GuestActionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the number of columns registered below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("GuestAction");
            this.idIndex = this.addColumnDetails("id", objectSchemaInfo);
            this.typeIndex = this.addColumnDetails("type", objectSchemaInfo);
            this.actionValueIndex = this.addColumnDetails("actionValue", objectSchemaInfo);
            this.objectIdIndex = this.addColumnDetails("objectId", objectSchemaInfo);
        }

        /**
         * Copies all four indices field by field. Both arguments must be GuestActionColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            GuestActionColumnInfo src = (GuestActionColumnInfo)rawSrc;
            GuestActionColumnInfo dst = (GuestActionColumnInfo)rawDst;
            dst.idIndex = src.idIndex;
            dst.typeIndex = src.typeIndex;
            dst.actionValueIndex = src.actionValueIndex;
            dst.objectIdIndex = src.objectIdIndex;
        }
    }
}
