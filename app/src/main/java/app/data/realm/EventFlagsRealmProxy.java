/*
 * Maps EventFlags objects onto rows of an "EventFlags" table. The static block declares the
 * expected six-property schema, EventFlagsColumnInfo resolves each property to a column index, and
 * the realmGet$/realmSet$ accessors read and write the proxy's row through those indexes. A proxy
 * takes its realm, row and column info from the per-thread BaseRealm.objectContext in
 * injectObjectContext, so copyOrUpdate fills that context just before constructing one and clears
 * it afterwards. copyOrUpdate, insertOrUpdate and insertOrUpdateAll move objects into a realm,
 * finding an existing row by eventId, while createDetachedCopy builds an unmanaged EventFlags from
 * a managed one. The identity maps passed in let a source object reached twice in one call reuse
 * the first result.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import com.brilatec.android.whitelabeled.data.EventFlags;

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

@SuppressWarnings("all")
public class EventFlagsRealmProxy extends EventFlags implements RealmObjectProxy, EventFlagsRealmProxyInterface {

    /**
     * Schema that this proxy expects the EventFlags table to have, built once when the class
     * loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The five counters are INTEGER columns registered with identical flags, while eventId is
        // a STRING with different flags; it is the key that copyOrUpdate and the insert methods
        // search on, and those searches handle a null key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EventFlags", 6, 0);
        builder.addPersistedProperty("agenda", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("exhibitors", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("speakers", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sponsors", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("partners", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, true, true, false);
        expectedObjectSchemaInfo = builder.build();

        List<String> fieldNames = new ArrayList<>(6);
        fieldNames.add("agenda");
        fieldNames.add("exhibitors");
        fieldNames.add("speakers");
        fieldNames.add("sponsors");
        fieldNames.add("partners");
        fieldNames.add("eventId");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until injectObjectContext runs; every accessor, equals and hashCode
     * dereference them.
     */
    public EventFlagsColumnInfo columnInfo;
    public ProxyState<EventFlags> proxyState;

    public EventFlagsRealmProxy() {
        // This dereferences proxyState, so the object context must already have been injected when
        // this line runs.
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectObjectContext() {
        // Injection happens once; a later call keeps the existing state instead of rebinding to
        // whatever the context holds then.
        if (this.proxyState != null) {
            return;
        }

        // Values are copied from the thread-local context. copyOrUpdate sets realm, row, column
        // info, acceptDefaultValue and excludeFields there before constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (EventFlagsColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<EventFlags>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$agenda() {
        proxyState.realm.checkIfValid();
        // Columns hold longs, but the setters only take an int, so values written through them
        // come back unchanged by this narrowing cast.
        return (int) proxyState.row.getLong(columnInfo.agendaIndex);
    }

    @Override
    public void realmSet$agenda(int value) {
        // Sets made while the proxy is still being built are dropped unless the context accepted
        // default values. Accepted ones go straight to the table by object key, with the trailing
        // flag true, instead of through the row accessor used after construction.
        if (proxyState.underConstruction) {
            // default value of the field is used.
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.agendaIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.agendaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$exhibitors() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.exhibitorsIndex);
    }

    @Override
    public void realmSet$exhibitors(int value) {
        // Same construction-time handling as realmSet$agenda; only the column index differs.
        if (proxyState.underConstruction) {
            // default value of the field is used.
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.exhibitorsIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.exhibitorsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$speakers() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.speakersIndex);
    }

    @Override
    public void realmSet$speakers(int value) {
        if (proxyState.underConstruction) {
            // default value of the field is used.
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.speakersIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.speakersIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$sponsors() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.sponsorsIndex);
    }

    @Override
    public void realmSet$sponsors(int value) {
        if (proxyState.underConstruction) {
            // default value of the field is used.
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.sponsorsIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.sponsorsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$partners() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.partnersIndex);
    }

    @Override
    public void realmSet$partners(int value) {
        if (proxyState.underConstruction) {
            // default value of the field is used.
            if (!proxyState.acceptDefaultValue) {
                return;
            }

            final Row row = proxyState.row;
            row.getTable().setLong(columnInfo.partnersIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.partnersIndex, value);
    }

    @Override
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.eventIdIndex);
    }

    @Override
    public void realmSet$eventId(String value) {
        // Primary Key
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'eventId' cannot be changed after object was created.");
        }
    }

    /**
     * Resolves all six column indexes against the schema of an open realm.
     */
    public static EventFlagsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventFlagsColumnInfo(schemaInfo);
    }

    /**
     * Same name as the one given to the schema builder and to getObjectSchemaInfo.
     */
    public static String getTableName() {
        return "EventFlags";
    }

    /**
     * Returns a managed EventFlags in realm that holds object's values. With update true and an
     * existing row whose eventId matches, that row is wrapped and its five counters are
     * overwritten. Otherwise a new row is created with object's eventId and all five counters are
     * copied. For example, update true with eventId null finds the row whose key is null, if there
     * is one.
     */
    public static EventFlags copyOrUpdate(Realm realm, EventFlags object, boolean update, Map<RealmModel2, RealmObjectProxy> cache) {
        // An object already managed on another thread is rejected. One managed by a realm with the
        // same file path is returned as is, with nothing copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null) {
            BaseRealm realm2 = ((RealmObjectProxy)object).getProxyState().realm;
            if (realm2.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (realm2.configuration.path.equals(realm.configuration.path)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies, so an object met again in the
        // same copy returns the proxy made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (EventFlags) cachedRealmObject;
        }

        EventFlags realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(EventFlags.class);
            RealmSchema schema = realm.schema;
            schema.checkNotClosed();
            long pkColumnIndex = ((EventFlagsColumnInfo)schema.columnInfos.getColumnInfo(EventFlags.class)).eventIdIndex;
            long rowIndex = Table.NO_MATCH;
            String value = ((EventFlagsRealmProxyInterface) object).realmGet$eventId();
            // A null key is looked up with findFirstNull because findFirstString needs a value. A
            // NO_MATCH result turns the update into a plain create below.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema schema1 = realm.schema;
                    schema1.checkNotClosed();
                    ColumnInfo columnInfo = schema1.columnInfos.getColumnInfo(EventFlags.class);
                    // The context is filled just before the proxy is constructed and is cleared in
                    // finally even if construction throws, because injectObjectContext copies its
                    // realm, row and column info from here.
                    objectContext.realm = realm;
                    objectContext.row = row;
                    objectContext.columnInfo = columnInfo;
                    // With acceptDefaultValue false, sets made while the proxy is being built
                    // leave the existing row untouched; the explicit copies below then overwrite
                    // the counters.
                    objectContext.acceptDefaultValue = false;
                    objectContext.excludeFields = Collections.<String> emptyList();
                    realmObject = new EventFlagsRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // eventId is not copied: it already matches because the row was found by it, and its
        // setter throws on a finished proxy.
        if (canUpdate) {
            ((EventFlagsRealmProxyInterface) realmObject).realmSet$agenda(((EventFlagsRealmProxyInterface) object).realmGet$agenda());
            ((EventFlagsRealmProxyInterface) realmObject).realmSet$exhibitors(((EventFlagsRealmProxyInterface) object).realmGet$exhibitors());
            ((EventFlagsRealmProxyInterface) realmObject).realmSet$speakers(((EventFlagsRealmProxyInterface) object).realmGet$speakers());
            ((EventFlagsRealmProxyInterface) realmObject).realmSet$sponsors(((EventFlagsRealmProxyInterface) object).realmGet$sponsors());
            ((EventFlagsRealmProxyInterface) realmObject).realmSet$partners(((EventFlagsRealmProxyInterface) object).realmGet$partners());
        } else {
            // A copy cached for this object is reused; otherwise a new row is created.
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (EventFlags) cachedCopy;
            } else {
                // The primary key goes in at creation time because realmSet$eventId refuses any
                // change once the object exists. The new proxy is cached before its counters are
                // filled.
                realmObject = realm.createObjectInternal(EventFlags.class, ((EventFlagsRealmProxyInterface) object).realmGet$eventId(), false, Collections.<String>emptyList());
                cache.put(object, (RealmObjectProxy) realmObject);

                ((EventFlagsRealmProxyInterface) realmObject).realmSet$agenda(((EventFlagsRealmProxyInterface) object).realmGet$agenda());
                ((EventFlagsRealmProxyInterface) realmObject).realmSet$exhibitors(((EventFlagsRealmProxyInterface) object).realmGet$exhibitors());
                ((EventFlagsRealmProxyInterface) realmObject).realmSet$speakers(((EventFlagsRealmProxyInterface) object).realmGet$speakers());
                ((EventFlagsRealmProxyInterface) realmObject).realmSet$sponsors(((EventFlagsRealmProxyInterface) object).realmGet$sponsors());
                ((EventFlagsRealmProxyInterface) realmObject).realmSet$partners(((EventFlagsRealmProxyInterface) object).realmGet$partners());
            }
        }
        return realmObject;
    }

    /**
     * Writes object's counters into the row with the same eventId, creating that row if none
     * exists, and returns the row index without building a proxy. All writes use the table's
     * native pointer with the trailing flag false. An object already managed by a realm at the
     * same path is left untouched, and its object key is returned.
     */
    public static long insertOrUpdate(Realm realm, EventFlags object, Map<RealmModel2, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
            return ((RealmObjectProxy)object).getProxyState().row.getObjectKey();
        }
        Table table = realm.schema.getTable(EventFlags.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkNotClosed();
        EventFlagsColumnInfo columnInfo = (EventFlagsColumnInfo) schema.columnInfos.getColumnInfo(EventFlags.class);
        long pkColumnIndex = columnInfo.eventIdIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((EventFlagsRealmProxyInterface) object).realmGet$eventId();
        // As in copyOrUpdate, a null key uses the null search. A miss creates a row keyed by
        // primaryKeyValue, which may itself be null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache records which row this object went to, for callers that need to map source
        // objects to rows.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.agendaIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$agenda(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.exhibitorsIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$exhibitors(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.speakersIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$speakers(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sponsorsIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$sponsors(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.partnersIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$partners(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. The table, native pointer and column info are looked up once
     * for the whole iterator. Objects already in the cache are skipped, so a repeated element is
     * written once: iterating a, b, a writes a and b and ignores the second a.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel2> objects, Map<RealmModel2, Long> cache) {
        Table table = realm.schema.getTable(EventFlags.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkNotClosed();
        EventFlagsColumnInfo columnInfo = (EventFlagsColumnInfo) schema.columnInfos.getColumnInfo(EventFlags.class);
        long pkColumnIndex = columnInfo.eventIdIndex;
        EventFlags object;
        while (objects.hasNext()) {
            object = (EventFlags) objects.next();
            if(!cache.containsKey(object)) {
                // An object managed by a realm with the same file gets only a cache entry holding
                // its existing key; nothing is written to its row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().row.getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((EventFlagsRealmProxyInterface) object).realmGet$eventId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // The row is created with the key value before the counters are set, so a
                    // lookup by this eventId later in the batch finds it.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.agendaIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$agenda(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.exhibitorsIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$exhibitors(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.speakersIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$speakers(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sponsorsIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$sponsors(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.partnersIndex, rowIndex, ((EventFlagsRealmProxyInterface) object).realmGet$partners(), false);
            }
        }
    }

    /**
     * Builds an unmanaged EventFlags holding all six values, including eventId. Returns null for a
     * null source or when currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1.
     */
    public static EventFlags createDetachedCopy(EventFlags realmObject, int currentDepth, int maxDepth, Map<RealmModel2, RealmObjectProxy.CacheEntry<RealmModel2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel2> cachedObject = cache.get(realmObject);
        EventFlags standaloneObject;
        // The cache entry stores the depth at which each source was first copied, so the same
        // source met again is not copied twice.
        if (cachedObject == null) {
            standaloneObject = new EventFlags();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, standaloneObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. If this visit is
            // shallower, for example depth 1 after a first copy at depth 3, the same object is
            // refilled and its minDepth lowered to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (EventFlags) cachedObject.object;
            }
            standaloneObject = (EventFlags) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$agenda(((EventFlagsRealmProxyInterface) realmObject).realmGet$agenda());
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$exhibitors(((EventFlagsRealmProxyInterface) realmObject).realmGet$exhibitors());
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$speakers(((EventFlagsRealmProxyInterface) realmObject).realmGet$speakers());
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$sponsors(((EventFlagsRealmProxyInterface) realmObject).realmGet$sponsors());
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$partners(((EventFlagsRealmProxyInterface) realmObject).realmGet$partners());
        ((EventFlagsRealmProxyInterface) standaloneObject).realmSet$eventId(((EventFlagsRealmProxyInterface) realmObject).realmGet$eventId());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is not read, because every getter goes to the row. A valid one renders
        // like EventFlags =
        // proxy[{agenda:3},{exhibitors:0},{speakers:0},{sponsors:0},{partners:0},{eventId:e1}],
        // with a null eventId printed as null.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EventFlags = proxy[");
        stringBuilder.append("{agenda:");
        stringBuilder.append(realmGet$agenda());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exhibitors:");
        stringBuilder.append(realmGet$exhibitors());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speakers:");
        stringBuilder.append(realmGet$speakers());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsors:");
        stringBuilder.append(realmGet$sponsors());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partners:");
        stringBuilder.append(realmGet$partners());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares: realm file path, table name and
        // object key. Two proxies for the same row therefore get the same hash, whatever their
        // field values.
        String realmName = proxyState.realm.configuration.path;
        String tableName = proxyState.row.getTable().getName();
        long objectKey = proxyState.row.getObjectKey();

        // Standard 17/31 combining, with a null path or table name counting as 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves. Key 5 gives 5; key 4294967297
        // (high half 1, low half 1) gives 4294967296, which the int cast truncates to 0.
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only exact EventFlagsRealmProxy instances compare, so an unmanaged EventFlags never
        // equals a proxy.
        if (o == null || EventFlagsRealmProxy.class != o.getClass()) return false;

        EventFlagsRealmProxy aEventFlags = (EventFlagsRealmProxy)o;

        String path = proxyState.realm.configuration.path;
        String otherPath = aEventFlags.proxyState.realm.configuration.path;
        // Proxies are equal when they point at the same object key in the same table of the same
        // realm file; field values are never compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aEventFlags.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aEventFlags.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the column index of each of the six properties, resolved by name from the realm's
     * schema. The accessors and the insert methods use these indexes instead of property names.
     */
    public static final class EventFlagsColumnInfo extends ColumnInfo {
        public long agendaIndex;
        public long exhibitorsIndex;
        public long speakersIndex;
        public long sponsorsIndex;
        public long partnersIndex;
        public long eventIdIndex;

        public EventFlagsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 6 matches the number of properties resolved below.
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("EventFlags");
            // Each addColumnDetails call looks up one property name in the EventFlags object
            // schema and returns the index stored in the field.
            this.agendaIndex = addColumnDetails("agenda", objectSchemaInfo);
            this.exhibitorsIndex = addColumnDetails("exhibitors", objectSchemaInfo);
            this.speakersIndex = addColumnDetails("speakers", objectSchemaInfo);
            this.sponsorsIndex = addColumnDetails("sponsors", objectSchemaInfo);
            this.partnersIndex = addColumnDetails("partners", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Every index is copied from src to dst. Both arguments must be EventFlagsColumnInfo,
            // or these casts throw ClassCastException.
            final EventFlagsColumnInfo src = (EventFlagsColumnInfo) rawSrc;
            final EventFlagsColumnInfo dst = (EventFlagsColumnInfo) rawDst;
            dst.agendaIndex = src.agendaIndex;
            dst.exhibitorsIndex = src.exhibitorsIndex;
            dst.speakersIndex = src.speakersIndex;
            dst.sponsorsIndex = src.sponsorsIndex;
            dst.partnersIndex = src.partnersIndex;
            dst.eventIdIndex = src.eventIdIndex;
        }
    }
}
