/*
 * Maps the OpenWeatherMap model onto a Realm table that has an integer primary key id and a list
 * of links to DayWeather rows. copyOrUpdate fills the thread-local BaseRealm.localContext and
 * builds a proxy, which picks the context up in injectContext and then reads and writes its row
 * through proxyState and the column indices in OpenWeatherMapColumnInfo. copyOrUpdate, insert and
 * insertList move objects into a Realm and recurse into DayWeatherRealmProxy for each list
 * element. They share a cache map so that an object reached twice is stored once.
 * createDetachedCopy goes the other way and builds unmanaged copies down to a depth limit.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.DayWeather;
import com.brilatec.android.whitelabeled.data.OpenWeatherMap;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.support.ViewInflater;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OpenWeatherMapRealmProxy extends OpenWeatherMap
        implements RealmObjectProxy, OpenWeatherMapRealmInterface {

    /**
     * Holds the column indices of the two persisted fields, looked up by name in the schema's
     * "OpenWeatherMap" object, so the getters and setters never rely on fixed column positions.
     */
    public static final class OpenWeatherMapColumnInfo extends ColumnInfo {
        public long idIndex;
        public long listIndex;

        public OpenWeatherMapColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 2 matches the two addColumnDetails calls below.
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("OpenWeatherMap");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.listIndex = addColumnDetails("list", objectSchemaInfo);
        }

        /**
         * Both arguments must be OpenWeatherMapColumnInfo instances, or the casts throw
         * ClassCastException.
         */
        @Override
        public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
            final OpenWeatherMapColumnInfo srcInfo = (OpenWeatherMapColumnInfo) src;
            final OpenWeatherMapColumnInfo dstInfo = (OpenWeatherMapColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.listIndex = srcInfo.listIndex;
        }
    }

    /**
     * Built once in the static block when the class loads, and shared by every proxy.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    public OpenWeatherMapColumnInfo columnInfo;
    public ProxyState<OpenWeatherMap> proxyState;
    /**
     * Filled lazily by realmGet$list and returned on later calls, so repeated reads on one proxy
     * give back the same RealmList instance.
     */
    public RealmList<DayWeather> listCache;
    static {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.a(RealmFieldType.INTEGER, true), true, true);
        // The link property names its target class as "DayWeather", so that class must be part of
        // the same schema.
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("list", Property.a(RealmFieldType.LIST, false), "DayWeather");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("OpenWeatherMap"));
        OsObjectSchemaInfo.nativeAddProperties(info.f, persistedProperties, computedProperties);
        schemaInfo = info;
        List<String> field_names = new ArrayList<String>(2);
        field_names.add("id");
        field_names.add("list");
        Collections.unmodifiableList(field_names);
    }

    /**
     * copyOrUpdate fills BaseRealm.localContext before calling this constructor and clears the
     * context afterwards.
     */
    public OpenWeatherMapRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectContext() {
        // A second call returns here, so proxy state that is already set is never replaced by
        // whatever the thread context holds now.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmContext context = BaseRealm.localContext.get();
        this.columnInfo = (OpenWeatherMapColumnInfo) context.columnInfo;
        proxyState = new ProxyState<OpenWeatherMap>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // The owning realm is validated before the row is touched.
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.h(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // The primary key may only be set while the object is under construction.
        if (!proxyState.underConstruction) {
            // Primary key fields should not be changed.
            throw ViewInflater.createException(proxyState.realm,
                "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public RealmList<DayWeather> realmGet$list() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (listCache != null) {
            return listCache;
        } else {
            // On first access, wraps the row's native link list in a RealmList typed to
            // DayWeather, bound to this proxy's realm.
            final Class clazz = DayWeather.class;
            final OsList osList = proxyState.row.j(columnInfo.listIndex);
            listCache = new RealmList<DayWeather>(clazz, osList, proxyState.realm);
            return listCache;
        }
    }

    @Override
    public void realmSet$list(RealmList<DayWeather> value) {
        // During construction, a value is applied only if defaults are accepted and the field is
        // not excluded. copyOrUpdate sets acceptDefaultValue to false for existing rows, so a
        // default list assigned by a model constructor returns here and leaves the stored links
        // alone.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) return;
            if (proxyState.excludeFields.contains("list")) {
                return;
            }
            // Copy unmanaged items into the Realm before linking them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.realm;
                final RealmList<DayWeather> original = value;
                value = new RealmList<DayWeather>();
                for (DayWeather item : original) {
                    // Null entries and already-managed items are kept as they are. Other items go
                    // through copyOrUpdate with a fresh HashMap, so each unmanaged item is copied
                    // on its own without a shared cache.
                    if (item == null || RealmObjectUtils.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        value.add(realm.copyOrUpdate(item, false, new HashMap<>()));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.j(columnInfo.listIndex);
        // When the size of value equals what osList.a() reports, each position is overwritten in
        // place. Otherwise the native list is emptied and refilled in order.
        if (value != null && value.size() == osList.a()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayWeather linkedObject = value.get(i);
                // Every element must pass checkValidObject before it is linked. The cast to
                // RealmObjectProxy then reads the element's own row.
                proxyState.checkValidObject(linkedObject);
                osList.a(i, ((RealmObjectProxy) linkedObject).getProxyState().row.d());
            }
        } else {
            OsList.nativeRemoveAll(osList.f);
            // A null value ends with an emptied link list, because nativeRemoveAll has already
            // run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DayWeather linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.f, ((RealmObjectProxy) linkedObject).getProxyState().row.d());
            }
        }
    }

    public static OpenWeatherMapColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OpenWeatherMapColumnInfo(schemaInfo);
    }

    /**
     * Must match the class name used in the static block and in OpenWeatherMapColumnInfo.
     */
    public static String getTableName() {
        return "OpenWeatherMap";
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Equality is decided by identity in storage, not by field values. Two proxies are equal when
     * their realm paths, table names and row.d() values all match. Any object of another class,
     * including a plain unmanaged OpenWeatherMap, is never equal.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || OpenWeatherMapRealmProxy.class != o.getClass()) return false;

        OpenWeatherMapRealmProxy aOpenWeatherMap = (OpenWeatherMapRealmProxy) o;

        String path = this.proxyState.realm.configuration.path;
        String otherPath = aOpenWeatherMap.proxyState.realm.configuration.path;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.proxyState.row.c().c();
        String otherTableName = aOpenWeatherMap.proxyState.row.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.row.d() != aOpenWeatherMap.proxyState.row.d()) return false;

        return true;
    }

    /**
     * Combines the same three inputs as equals with the 17/31 scheme, so proxies that are equal
     * get equal hashes. The long is folded by XOR of its high and low halves: 0x100000002 folds to
     * 1 ^ 2 = 3.
     */
    @Override
    @SuppressWarnings("cast")
    public int hashCode() {

        String path = ((BaseRealm)proxyState.realm).configuration.path;
        String tableName = proxyState.row.c().c();
        final long rowIndex = proxyState.row.d();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    @Override
    public String toString() {
        // An invalid object returns the placeholder before any getter can touch its row.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewInflater.startBuilder("OpenWeatherMap = proxy[", "{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{list:");
        // The list is printed only as its size. A list of seven links appears as
        // "RealmList<DayWeather>[7]".
        stringBuilder.append("RealmList<DayWeather>[").append(realmGet$list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns a managed copy of object. A proxy already in a realm with the same path comes back
     * unchanged, and a cached source returns its earlier copy. With update set, a row with the
     * same id is reused and its list is rewritten; otherwise a new row is created with the id and
     * the list is copied into it.
     */
    public static OpenWeatherMap copyOrUpdate(Realm realm, OpenWeatherMap object, boolean update, Map<RealmModel2, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm existingRealm = realmObjectProxy.getProxyState().realm;
            if (existingRealm != null) {
                // The thread check runs before the path comparison, so an object from another
                // thread throws even when both realms share the same file path.
                if (existingRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (existingRealm.configuration.path.equals(realm.configuration.path)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmContext context = BaseRealm.localContext.get();
        // The cache is keyed by source object. An object reached through several links maps to one
        // managed copy, and cyclic graphs stop recursing.
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (OpenWeatherMap) realmObjectProxy;
        }

        OpenWeatherMap realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(OpenWeatherMap.class);
            final RealmSchema realmSchema = realm.schema;
            realmSchema.refresh();
            long pkColumnIndex = ((OpenWeatherMapColumnInfo) realmSchema.mediator.getColumnInfo(OpenWeatherMap.class)).idIndex;
            // A result of -1 is treated as no row holding this id, which falls through to the
            // creation branch below.
            long rowIndex = table.a(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow uncheckedRow = table.e(rowIndex);
                    final RealmSchema realmSchema2 = realm.schema;
                    realmSchema2.refresh();
                    final ColumnInfo columnInfo = realmSchema2.mediator.getColumnInfo(OpenWeatherMap.class);
                    final List<String> excludeFields = Collections.emptyList();
                    // The context must be filled before the constructor so injectContext can read
                    // it. The finally clears it so a failure here cannot leave a stale row for the
                    // next proxy built on this thread.
                    context.realm = realm;
                    context.row = uncheckedRow;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = excludeFields;
                    realmObject = new OpenWeatherMapRealmProxy();
                    // Registered before the list is copied, so a DayWeather that leads back to
                    // this source resolves to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.clear();
                }
            }
        }

        if (canUpdate) {
            final RealmList<DayWeather> listList = object.realmGet$list();
            final RealmList<DayWeather> listRealmList = ((OpenWeatherMapRealmInterface) realmObject).realmGet$list();
            // Same-size lists are rewritten position by position. For other sizes, or a null
            // source, the managed list is cleared and refilled.
            if (listList != null && listList.size() == listRealmList.size()) {
                int objects = listList.size();
                for (int i = 0; i < objects; i++) {
                    DayWeather linkedItem = listList.get(i);
                    // A DayWeather already copied in this call is reused rather than copied again.
                    DayWeather cachedItem = (DayWeather) cache.get(linkedItem);
                    if(cachedItem != null) {
                        listRealmList.set(i, cachedItem);
                    } else {
                        listRealmList.set(i, DayWeatherRealmProxy.copyOrUpdate(realm, linkedItem, update, cache));
                    }
                }
            } else {
                listRealmList.clear();
                if (listList != null) {
                    for (int i = 0; i < listList.size(); i++) {
                        DayWeather linkedItem = listList.get(i);
                        DayWeather cachedItem = (DayWeather) cache.get(linkedItem);
                        if(cachedItem != null) {
                            listRealmList.add(cachedItem);
                        } else {
                            listRealmList.add(DayWeatherRealmProxy.copyOrUpdate(realm, linkedItem, update, cache));
                        }
                    }
                }
            }
        } else {
            realmObjectProxy = cache.get(object);
            if (realmObjectProxy != null) {
                return (OpenWeatherMap) realmObjectProxy;
            }
            // The id is passed at creation because realmSet$id rejects changes once construction
            // has finished.
            realmObject = realm.createObjectInternal(OpenWeatherMap.class, object.realmGet$id(), false, Collections.emptyList());
            cache.put(object, (RealmObjectProxy) realmObject);
            final RealmList<DayWeather> listList = object.realmGet$list();
            if (listList != null) {
                final RealmList<DayWeather> listRealmList = ((OpenWeatherMapRealmInterface) realmObject).realmGet$list();
                // Cleared first so the managed list ends up holding exactly the source elements,
                // in source order.
                listRealmList.clear();
                for (int i = 0; i < listList.size(); i++) {
                    DayWeather linkedItem = listList.get(i);
                    DayWeather cachedItem = (DayWeather) cache.get(linkedItem);
                    if(cachedItem != null) {
                        listRealmList.add(cachedItem);
                    } else {
                        listRealmList.add(DayWeatherRealmProxy.copyOrUpdate(realm, linkedItem, update, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object straight into the table without building proxies and returns the row value
     * stored in cache. An object already managed by a realm with the same path returns its own
     * row.d() value.
     */
    public static long insert(Realm realm, OpenWeatherMap object, Map<RealmModel2, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
            return ((RealmObjectProxy)object).getProxyState().row.d();
        }
        Table table = realm.schema.getTable(OpenWeatherMap.class);
        long tableNativePtr = table.f;
        final RealmSchema realmSchema = realm.schema;
        realmSchema.refresh();
        OpenWeatherMapColumnInfo columnInfo = (OpenWeatherMapColumnInfo) realmSchema.mediator.getColumnInfo(OpenWeatherMap.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OpenWeatherMapRealmInterface) object).realmGet$id());
        }
        // Only when no row holds the id is a new one created with it. An existing row is reused,
        // so inserting the same id twice rewrites that row's list rather than adding a second row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OpenWeatherMapRealmInterface) object).realmGet$id());
        }
        // The cache entry is set before the list is handled, so list items that refer back to this
        // object find its row.
        cache.put(object, rowIndex);
        UncheckedRow row = table.e(rowIndex);
        OsList listOsList = new OsList(row, columnInfo.listIndex);
        RealmList<DayWeather> listList = ((OpenWeatherMapRealmInterface) object).realmGet$list();
        if (listList != null && listList.size() == listOsList.a()) {
            int objectCount = listList.size();
            Long cacheItemIndexList;
            // The update step passes the resolved index, the native list and i to
            // ViewInflater.setRowAndAdvance, and its return value becomes the next i.
            for (int i = 0; i < objectCount; i = ViewInflater.setRowAndAdvance(cacheItemIndexList, listOsList, i, i, 1)) {
                DayWeather listItem = listList.get(i);
                cacheItemIndexList = cache.get(listItem);
                // Items missing from the cache are inserted first through
                // DayWeatherRealmProxy.insert, which also records them in the cache.
                if (cacheItemIndexList == null) {
                    cacheItemIndexList = DayWeatherRealmProxy.insert(realm, listItem, cache);
                }
            }
        } else {
            // For other sizes, the native list is emptied and rows are appended in order. A null
            // source list leaves it empty.
            OsList.nativeRemoveAll(listOsList.f);
            if (listList != null) {
                for (DayWeather listItem : listList) {
                    Long cacheItemIndexList = cache.get(listItem);
                    if (cacheItemIndexList == null) {
                        cacheItemIndexList = DayWeatherRealmProxy.insert(realm, listItem, cache);
                    }
                    OsList.nativeAddRow(listOsList.f, cacheItemIndexList);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Runs the insert logic for each element but resolves the table and column info once for the
     * whole run, and returns nothing. The cast assumes the iterator yields only OpenWeatherMap
     * objects.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel2> objects, Map<RealmModel2, Long> cache) {
        Table table = realm.schema.getTable(OpenWeatherMap.class);
        long tableNativePtr = table.f;
        final RealmSchema realmSchema = realm.schema;
        realmSchema.refresh();
        OpenWeatherMapColumnInfo columnInfo = (OpenWeatherMapColumnInfo) realmSchema.mediator.getColumnInfo(OpenWeatherMap.class);
        long pkColumnIndex = columnInfo.idIndex;
        OpenWeatherMap object = null;
        while (objects.hasNext()) {
            object = (OpenWeatherMap) objects.next();
            // Objects already in the cache, including duplicates earlier in the same iterator, are
            // skipped, so each one is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
                    // A proxy from a realm with the same path is only recorded with its existing
                    // row value; nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)object).getProxyState().row.d());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((OpenWeatherMapRealmInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OpenWeatherMapRealmInterface) object).realmGet$id());
                }
                // Same upsert by id as in insert: an existing row is reused, otherwise a row is
                // created with the id.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((OpenWeatherMapRealmInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                UncheckedRow row = table.e(rowIndex);
                OsList listOsList = new OsList(row, columnInfo.listIndex);
                RealmList<DayWeather> listList = ((OpenWeatherMapRealmInterface) object).realmGet$list();
                if (listList != null && listList.size() == listOsList.a()) {
                    int objectCount = listList.size();
                    Long cacheItemIndexList;
                    for (int i = 0; i < objectCount; i = ViewInflater.setRowAndAdvance(cacheItemIndexList, listOsList, i, i, 1)) {
                        DayWeather listItem = listList.get(i);
                        cacheItemIndexList = cache.get(listItem);
                        if (cacheItemIndexList == null) {
                            cacheItemIndexList = DayWeatherRealmProxy.insert(realm, listItem, cache);
                        }
                    }
                } else {
                    OsList.nativeRemoveAll(listOsList.f);
                    if (listList != null) {
                        for (DayWeather listItem : listList) {
                            Long cacheItemIndexList = cache.get(listItem);
                            if (cacheItemIndexList == null) {
                                cacheItemIndexList = DayWeatherRealmProxy.insert(realm, listItem, cache);
                            }
                            OsList.nativeAddRow(listOsList.f, cacheItemIndexList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy whose links stop at maxDepth. With maxDepth 0, only id is copied
     * and list is null. With maxDepth 1, each DayWeather is copied at depth 1. Beyond the limit,
     * or for null input, the result is null.
     */
    public static OpenWeatherMap createDetachedCopy(OpenWeatherMap realmObject, int currentDepth, int maxDepth, Map<RealmModel2, RealmObjectProxy.CacheEntry<RealmModel2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel2> cacheEntry = cache.get(realmObject);
        OpenWeatherMap unmanagedObject;
        if (cacheEntry == null) {
            unmanagedObject = new OpenWeatherMap();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel2>(currentDepth, unmanagedObject));
        } else {
            // A cached copy is reused when this visit is at the same depth or deeper. A shallower
            // visit refills the copy and lowers minDepth. Example: first reached at depth 2 with
            // maxDepth 2 gives list null; reached again at depth 1, it gets its list filled.
            if (currentDepth >= cacheEntry.minDepth) {
                return (OpenWeatherMap) cacheEntry.object;
            }
            unmanagedObject = (OpenWeatherMap) cacheEntry.object;
            cacheEntry.minDepth = currentDepth;
        }
        ((OpenWeatherMapRealmInterface) unmanagedObject).realmSet$id(((OpenWeatherMapRealmInterface) realmObject).realmGet$id());
        // At the depth limit, list is set to null instead of being copied, which bounds the
        // recursion.
        if (currentDepth == maxDepth) {
            ((OpenWeatherMapRealmInterface) unmanagedObject).realmSet$list(null);
        } else {
            RealmList<DayWeather> managedListList = ((OpenWeatherMapRealmInterface) realmObject).realmGet$list();
            // The new list is attached before it is filled. Each element is detached one level
            // deeper through DayWeatherRealmProxy with the shared cache.
            RealmList<DayWeather> unmanagedListList = new RealmList<DayWeather>();
            ((OpenWeatherMapRealmInterface) unmanagedObject).realmSet$list(unmanagedListList);
            int nextDepth = currentDepth + 1;
            int size = managedListList.size();
            for (int i = 0; i < size; i++) {
                DayWeather item = DayWeatherRealmProxy.createDetachedCopy(managedListList.get(i), nextDepth, maxDepth, cache);
                unmanagedListList.add(item);
            }
        }
        return unmanagedObject;
    }
}
