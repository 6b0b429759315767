/*
 * Maps MembershipModel objects onto rows of the Realm table "MembershipModel", which holds four
 * string columns with id as the primary key. Column positions are resolved once into
 * MembershipModelColumnInfo. b() binds an instance to the realm, row and column info parked in the
 * thread's object context, and the realmGet$/realmSet$ accessors then read and write that row. The
 * static copyOrUpdate, insertOrUpdate and insertOrUpdateAll methods move plain objects into a
 * realm, matching rows by id, while createDetachedCopy builds plain copies from managed ones.
 * equals and hashCode identify an object by realm path, table name and row index, not by field
 * values.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.solvera.models.MembershipModel;

import app.data.realm.proxy.ColumnInfo;
import app.data.realm.proxy.RealmObjectProxy;
import app.data.realm.proxy.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MembershipModelProxy extends MembershipModel implements RealmObjectProxy, io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface {

    /**
     * Holds the column position of each of the four fields so that accessors and bulk writes
     * address columns by position rather than by name.
     */
    public static final class MembershipModelColumnInfo extends ColumnInfo {
        public long idIndex;
        public long eventIdIndex;
        public long roleIndex;
        public long membershipIdIndex;

        public MembershipModelColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the four columns looked up below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MembershipModel");
            this.idIndex = a("id", objectSchemaInfo);
            this.eventIdIndex = a("eventId", objectSchemaInfo);
            this.roleIndex = a("role", objectSchemaInfo);
            this.membershipIdIndex = a("membershipId", objectSchemaInfo);
        }

        /**
         * Copies every one of the four positions from src to dst; both arguments must be
         * MembershipModelColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        public final void a(ColumnInfo srcInfo, ColumnInfo dstInfo) {
            final MembershipModelColumnInfo src = (MembershipModelColumnInfo) srcInfo;
            final MembershipModelColumnInfo dst = (MembershipModelColumnInfo) dstInfo;
            dst.idIndex = src.idIndex;
            dst.eventIdIndex = src.eventIdIndex;
            dst.roleIndex = src.roleIndex;
            dst.membershipIdIndex = src.membershipIdIndex;
        }
    }

    /**
     * Both fields stay null until b() runs, and every accessor dereferences them, so using an
     * unbound instance throws NullPointerException.
     */
    public MembershipModelColumnInfo columnInfo;
    public ProxyState<MembershipModel> proxyState;

    public MembershipModelProxy() {{
                    proxyState.setConstructionFinished();
                }}

    /**
     * The schema the table is expected to match: four STRING columns in this order. id carries
     * different flags from the other three, and it is the field the setters treat as the primary
     * key.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    static {
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("MembershipModel", 4, 0);
        builder.a("id", RealmFieldType.STRING, true, true, true);
        builder.a("eventId", RealmFieldType.STRING, false, false, true);
        builder.a("role", RealmFieldType.STRING, false, false, true);
        builder.a("membershipId", RealmFieldType.STRING, false, false, true);
        expectedObjectSchemaInfo = builder.a();
        // Field names in the same order as the schema above.
        List<String> tmp = new ArrayList<String>(4);{
                tmp.add("id");
                tmp.add("eventId");
                tmp.add("role");
                tmp.add("membershipId");
            }
            Collections.unmodifiableList(tmp);
        }

    @Override
    @SuppressWarnings("cast")
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MembershipModelColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<MembershipModel>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Each getter first checks that the realm is still usable, then reads the string at this
     * field's column position in the bound row.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * While the proxy is being built, any value is ignored so that a field initializer cannot
     * overwrite the key. After construction, every call throws once the realm check passes. For
     * example, setting "m-1" on a managed object raises RealmException. Because of this, copy
     * passes the id when the row is created.
     */
    public void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key field
            return;
        }
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.eventIdIndex);
    }

    /**
     * Has two paths. After construction, it checks the realm, rejects null and writes through the
     * row. During construction, it writes only when acceptDefaultValue is true, and then it goes
     * through the table at the row's index. Null throws IllegalArgumentException on both paths.
     */
    public void realmSet$eventId(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
            }
            this.proxyState.row.setString(columnInfo.eventIdIndex, value);
            return;
        }
        // With defaults rejected, a value assigned by an initializer during construction is
        // dropped and the stored value is kept. copyOrUpdate sets this flag to false.
        if (!proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = proxyState.row;
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
        }
        // Uses the row's index because during construction the write goes through the table rather
        // than through the row's own setter.
        row.getTable().a(columnInfo.eventIdIndex, row.getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$role() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.roleIndex);
    }

    /**
     * Follows the same two-path rule as realmSet$eventId, on the role column.
     */
    public void realmSet$role(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            }
            this.proxyState.row.setString(columnInfo.roleIndex, value);
            return;
        }
        if (!proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = proxyState.row;
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
        }
        row.getTable().a(columnInfo.roleIndex, row.getIndex(), value, true);
    }

    @SuppressWarnings("cast")
    public String realmGet$membershipId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.membershipIdIndex);
    }

    /**
     * Follows the same two-path rule as realmSet$eventId, on the membershipId column.
     */
    public void realmSet$membershipId(String value) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'membershipId' to null.");
            }
            this.proxyState.row.setString(columnInfo.membershipIdIndex, value);
            return;
        }
        if (!proxyState.acceptDefaultValue) {
            return;
        }
        final Row row = proxyState.row;
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'membershipId' to null.");
        }
        row.getTable().a(columnInfo.membershipIdIndex, row.getIndex(), value, true);
    }

    /**
     * Resolves fresh column positions against the supplied schema.
     */
    public static MembershipModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MembershipModelColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        return "MembershipModel";
    }

    @SuppressWarnings("cast")
    public static MembershipModel copyOrUpdate(Realm realm, MembershipModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.a().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.a().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here because the update branch parks the found row in this context before the
        // new proxy is built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MembershipModel) cachedRealmObject;
        }

        MembershipModelProxy realmObjectCopy = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MembershipModel.class);
            final long pkColumnInfo = ((MembershipModelColumnInfo) realm.getSchema().getColumnInfo(MembershipModel.class)).idIndex;
            long rowIndex = table.a(pkColumnInfo, ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) object).realmGet$id());
            // A result of -1 means no row has this id, so control falls through to copy, which
            // creates one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Parks the realm, row and column info where b() reads them.
                    // acceptDefaultValue is false, so setter calls made while the proxy is built
                    // are dropped. The finally block clears the context so that later objects on
                    // this thread do not pick up this row.
                    context.set(realm, table.e(rowIndex), realm.getSchema().getColumnInfo(MembershipModel.class), false, Collections.<String> emptyList());
                    realmObjectCopy = new MembershipModelProxy();
                    // Caching before the field update means that the same source met again in this
                    // pass resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    context.clear();
                }
            }
        }

        // Example: with update true and id "a" already stored, the existing row is overwritten.
        // With id "b" absent, canUpdate is false and a new row is created.
        return (canUpdate) ? update(realm, realmObjectCopy, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's id set at creation, because realmSet$id throws after
     * construction. The result is cached, and then the three other fields are copied through the
     * managed setters. A null eventId, role or membershipId in the source throws
     * IllegalArgumentException after the row already exists.
     */
    private static MembershipModel copy(Realm realm, MembershipModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MembershipModel) cachedRealmObject;
        }

        // default values are rejected
        MembershipModel realmObject = realm.createObjectInternal(MembershipModel.class, ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the fields are copied so that a repeat of newObject returns this same
        // object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmObjectSource = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) newObject;
        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmObjectCopy = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
        realmObjectCopy.realmSet$role(realmObjectSource.realmGet$role());
        realmObjectCopy.realmSet$membershipId(realmObjectSource.realmGet$membershipId());
        return realmObject;
    }

    /**
     * Writes straight into the table through native calls and builds no proxy. An object already
     * managed by a realm with the same path returns its row index and nothing is written.
     * Otherwise the row with the same id is found or created, and all three other columns are
     * overwritten. Example: if id "x" sits at row 5, row 5 is rewritten and 5 is returned.
     */
    public static long insertOrUpdate(Realm realm, MembershipModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().getRealm$realm() != null && ((RealmObjectProxy) object).a().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).a().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MembershipModel.class);
        long tableNativePtr = table.f;
        MembershipModelColumnInfo columnInfo = (MembershipModelColumnInfo) realm.getSchema().getColumnInfo(MembershipModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1L;
        // A null key is never searched, so rowIndex stays -1 and a row is created with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache maps each source object to the row index it was written to.
        cache.put(object, rowIndex);
        String realmGet$eventId = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$eventId();
        // Unlike the setters, a null value here is written as null instead of throwing.
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$role = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$role();
        if (realmGet$role != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roleIndex, rowIndex, realmGet$role, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roleIndex, rowIndex, false);
        }
        String realmGet$membershipId = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$membershipId();
        if (realmGet$membershipId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.membershipIdIndex, rowIndex, realmGet$membershipId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.membershipIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the insertOrUpdate steps to each element, looking up the table and column positions
     * once for the whole batch. Objects already in cache are skipped, so a duplicate in the
     * iterator is written only once. Every element is cast to MembershipModel, and any other type
     * throws ClassCastException.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(MembershipModel.class);
        long tableNativePtr = table.f;
        MembershipModelColumnInfo columnInfo = (MembershipModelColumnInfo) realm.getSchema().getColumnInfo(MembershipModel.class);
        long pkColumnIndex = columnInfo.idIndex;
        MembershipModel object = null;
        while (objects.hasNext()) {
            object = (MembershipModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().getRealm$realm() != null && ((RealmObjectProxy) object).a().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed in this realm are recorded with their own row index
                    // and not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).a().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) object).realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$eventId = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
                }
                String realmGet$role = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$role();
                if (realmGet$role != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.roleIndex, rowIndex, realmGet$role, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.roleIndex, rowIndex, false);
                }
                String realmGet$membershipId = ((io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface)object).realmGet$membershipId();
                if (realmGet$membershipId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.membershipIdIndex, rowIndex, realmGet$membershipId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.membershipIdIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Returns null beyond maxDepth or for a null source. The cache keeps one plain copy per
     * managed object, with the smallest depth it was reached at. Example: an object first reached
     * at depth 2 and then at depth 1 is refilled and its minDepth becomes 1; reaching it again at
     * depth 3 returns the cached copy untouched.
     */
    public static MembershipModel createDetachedCopy(MembershipModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MembershipModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MembershipModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MembershipModel)cachedObject.object;
            }
            unmanagedObject = (MembershipModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface unmanagedCopy = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) unmanagedObject;
        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmSource = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) realmObject;
        // All four fields are copied, including id, since the target is a plain MembershipModel
        // rather than a managed row.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$membershipId(realmSource.realmGet$membershipId());

        return unmanagedObject;
    }

    /**
     * Overwrites the three non-key fields of the already managed object with the source values. id
     * is left alone because the row was found by that very id. The managed object itself is
     * returned.
     */
    private static MembershipModel update(Realm realm, io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmObject, io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface newObject, Map<RealmModel, RealmObjectProxy> cache) {
        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmObjectCopy = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) realmObject;
        io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface realmObjectSource = (io.realm.com_brilatec_android_whitelabeled_solvera_models_MembershipModelRealmProxyInterface) newObject;
        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
        realmObjectCopy.realmSet$role(realmObjectSource.realmGet$role());
        realmObjectCopy.realmSet$membershipId(realmObjectSource.realmGet$membershipId());
        return (MembershipModel) realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns this fixed text when the object is no longer valid, for example after deletion,
        // instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: MembershipModel = proxy[{id:a},{eventId:b},{role:c},{membershipId:d}].
        StringBuilder stringBuilder = new StringBuilder("MembershipModel = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{membershipId:");
        stringBuilder.append(realmGet$membershipId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().c();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MembershipModelProxy.class != o.getClass()) return false;

        MembershipModelProxy aMembershipModel = (MembershipModelProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMembershipModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().c();
        String otherTableName = aMembershipModel.proxyState.getRow$realm().getTable().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aMembershipModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
