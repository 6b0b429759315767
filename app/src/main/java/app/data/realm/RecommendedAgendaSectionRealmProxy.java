/*
 * Maps the RecommendedAgendaSection model onto a Realm table row that holds a string column "name"
 * and a list column "value" linking to Tag rows. A static block builds the schema this class
 * expects, and the nested column info resolves both column indexes by name. The accessors read and
 * write the live row through proxyState, which realm$injectObjectContext must fill in before any
 * getter or setter is used. copyOrUpdate, insert and insertList move unmanaged objects into a
 * Realm, pass each Tag element to TagRealmProxy and share a cache map so that each object reached
 * more than once is written only once. createDetachedCopy goes the other way and builds unmanaged
 * copies down to a depth limit.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.RecommendedAgendaSection;
import com.brilatec.android.whitelabeled.data.Tag;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendedAgendaSectionRealmProxy extends RecommendedAgendaSection
        implements RealmObjectProxy, RecommendedAgendaSectionRealmProxyInterface {

    /**
     * Holds the native column indexes for the two fields, looked up by column name in the live
     * schema so the accessors never depend on column positions.
     */
    public static final class RecommendedAgendaSectionColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long valueIndex;

        public RecommendedAgendaSectionColumnInfo(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RecommendedAgendaSection");
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", objectSchemaInfo);
        }

        /**
         * Copies both indexes from one column info into another; the casts throw
         * ClassCastException if either argument is a different ColumnInfo subclass.
         */
        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            final RecommendedAgendaSectionColumnInfo src2 = (RecommendedAgendaSectionColumnInfo) src;
            final RecommendedAgendaSectionColumnInfo dst3 = (RecommendedAgendaSectionColumnInfo) dst;
            dst3.nameIndex = src2.nameIndex;
            dst3.valueIndex = src2.valueIndex;
        }
    }
    /**
     * Built once in the static block, it describes the two persisted properties this proxy expects
     * the table to have.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    public RecommendedAgendaSectionColumnInfo columnInfo;
    public ProxyState<RecommendedAgendaSection> proxyState;
    /**
     * Caches the wrapper that realmGet$value creates on its first call, so later calls return the
     * same RealmList instance.
     */
    public RealmList<Tag> valueRealmList;
    static {
        // The arrays are sized for two persisted properties and no computed ones, and "value" is
        // declared as a list linking to the "Tag" class.
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("name", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("value", Property.convertFromRealmFieldType(RealmFieldType.LIST, false), "Tag");
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("RecommendedAgendaSection"));
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.nativePtr, persistedProperties, computedProperties);
        expectedObjectSchemaInfo = schemaInfo;
        List<String> fieldNames = new ArrayList<>(2);
        fieldNames.add("name");
        fieldNames.add("value");
        Collections.unmodifiableList(fieldNames);
    }

    public RecommendedAgendaSectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    public static RecommendedAgendaSectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RecommendedAgendaSectionColumnInfo(schemaInfo);
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps the first context, so a second call cannot swap the realm or the
        // row under an object that is already in use.
        if (proxyState != null) {
            return;
        }

        // NOTE: object context should be injected only ONCE otherwise the context object reference will be replaced.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The column info, realm, row and flags all come from the current object context, which
        // must be set up for this object before the call.
        columnInfo = (RecommendedAgendaSectionColumnInfo) context.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        // Validation comes before the row is read, so a closed or otherwise invalid Realm fails
        // here and the stale row is never touched.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Tag> realmGet$value() {
        // The cached list is a view over the row's native list and not a snapshot, so reusing it
        // still shows later changes to the links.
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (valueRealmList != null) {
            return valueRealmList;
        } else {
            Class clazz = Tag.class;
            OsList osList = proxyState.row.getModelList(columnInfo.valueIndex);
            valueRealmList = new RealmList<Tag>(clazz, osList, proxyState.realm);
            return valueRealmList;
        }
    }

    @Override
    public void realmSet$name(String value) {
        // While the object is still being built, writes go straight to the table with the trailing
        // default flag set to true. When acceptDefaultValue is false, field initializers that run
        // during construction are ignored and leave the row as it is.
        if (proxyState.underConstruction) {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction a null name clears the column through setNull, and any other value is
        // stored as given.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$value(RealmList<Tag> value) {
        if (proxyState.underConstruction) {
            // default value of the field is used
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.excludeFields.contains("value")) {
                return;
            }
            // An unmanaged list is rebuilt before it is linked. Null items and items already
            // managed are kept as they are, and each other Tag is copied into the Realm with
            // copyOrUpdate, using update false and a fresh cache for every item.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<Tag> original = value;
                value = new RealmList<>();
                for (Tag item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        realm.checkNotNullObject(item);
                        value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.valueIndex);
        // Existing links are reused in place when the lengths match. For example, 3 stored links
        // and a new list of 3 give three setRow calls, while a new list of 2 clears the list and
        // appends 2 rows. A null value clears the list and leaves it empty.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are overwritten element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                // Each element must be a valid object managed by this same Realm before it is cast
                // to RealmObjectProxy to read its row index.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Tag linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        }
    }

    @Override
    public String toString() {
        // Deleted or unreadable objects print as "Invalid object". Otherwise the output looks like
        // RecommendedAgendaSection = proxy[{name:Foo},{value:RealmList<Tag>[3]}], giving only the
        // size of the list and not its contents.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecommendedAgendaSection = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append("RealmList<Tag>[").append(realmGet$value().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three things equals compares: the Realm file path, the
        // table name and the row index. Two proxies for the same row therefore hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded to 32 bits by XORing its high half into its low half
        // before the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only an exact RecommendedAgendaSectionRealmProxy matches; an unmanaged
        // RecommendedAgendaSection is never equal to a proxy.
        if (o == null || RecommendedAgendaSectionRealmProxy.class != o.getClass()) return false;

        RecommendedAgendaSectionRealmProxy aRecommendedAgendaSection = (RecommendedAgendaSectionRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aRecommendedAgendaSection.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aRecommendedAgendaSection.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aRecommendedAgendaSection.proxyState.row.getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        return "RecommendedAgendaSection";
    }

    @SuppressWarnings("cast")
    public static RecommendedAgendaSection copyOrUpdate(Realm realm, RecommendedAgendaSection object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object already managed by a Realm on the same file is returned unchanged. One from
        // another thread throws, and one from a different file falls through and is copied.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmContext = BaseRealm.objectContext.get();
        // Looking in the cache first means an object reached twice in one copy, for example
        // through a cycle, maps to a single managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RecommendedAgendaSection) cachedRealmObject;
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            RecommendedAgendaSection realmObject;
            if (cachedCopy != null) {
                realmObject = (RecommendedAgendaSection) cachedCopy;
            } else {
                realmObject = realm.createObjectInternal(RecommendedAgendaSection.class, false, Collections.<String>emptyList());
                // The new object goes into the cache before its fields are copied, so any nested
                // reference back to the source resolves to this copy instead of creating another
                // one.
                cache.put(object, (RealmObjectProxy) realmObject);
                realmObject.realmSet$name(((RecommendedAgendaSectionRealmProxyInterface) object).realmGet$name());

                RealmList<Tag> valueList = ((RecommendedAgendaSectionRealmProxyInterface) object).realmGet$value();
                if (valueList != null) {
                    RealmList<Tag> valueRealmList = ((RecommendedAgendaSectionRealmProxyInterface) realmObject).realmGet$value();
                    // The fresh object's list is emptied before it is filled, so it ends up
                    // holding exactly the source's Tags, in the same order.
                    valueRealmList.clear();
                    for (int i = 0; i < valueList.size(); i++) {
                        Tag valueItem = valueList.get(i);
                        // A Tag already copied during this call is linked again; otherwise
                        // TagRealmProxy copies it, passes on the update flag and adds it to the
                        // shared cache.
                        Tag cacheitem = (Tag) cache.get(valueItem);
                        if (cacheitem != null) {
                            valueRealmList.add(cacheitem);
                        } else {
                            valueRealmList.add(TagRealmProxy.copyOrUpdate(realm, (Tag) valueList.get(i), update, cache));
                        }
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Returns the row index of the stored object. An object already managed by this same Realm
     * file returns its existing row with nothing written; otherwise a new row is created and
     * filled.
     */
    public static long insert(Realm realm, RecommendedAgendaSection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(RecommendedAgendaSection.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RecommendedAgendaSectionColumnInfo columnInfo = (RecommendedAgendaSectionColumnInfo) schema.columnIndices.getColumnInfo(RecommendedAgendaSection.class);
        long rowIndex = OsObject.createRow(table);
        // The cache entry is written before the links, so Tags that are being inserted can see
        // this row is already stored.
        cache.put(object, rowIndex);
        String realmGet$name = ((RecommendedAgendaSectionRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }


        // The row was just created, so its list starts empty and the equal-length branch runs only
        // when the source list is also empty. A source list of 4 Tags takes the else branch and
        // appends 4 rows.
        OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
        RealmList<Tag> valueList = ((RecommendedAgendaSectionRealmProxyInterface) object).realmGet$value();
        if (valueList != null && valueList.size() == valueOsList.size()) {
            int objectCount = valueList.size();
            for (int i = 0; i < objectCount; i++) {
                Tag valueItem = valueList.get(i);
                // A Tag inserted earlier in this call reuses its recorded row index; otherwise
                // TagRealmProxy.insert writes it and records it in the cache.
                Long l = cache.get(valueItem);
                if (l == null) {
                    l = TagRealmProxy.insert(realm, valueItem, cache);
                }
                valueOsList.setRow(i, l);
            }
        } else {
            OsList.nativeRemoveAll(valueOsList.nativePtr);
            if (valueList != null) {
                for (Tag valueItem : valueList) {
                    Long l = cache.get(valueItem);
                    if (l == null) {
                        l = TagRealmProxy.insert(realm, valueItem, cache);
                    }
                    OsList.nativeAddRow(valueOsList.nativePtr, l);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Applies the same steps as insert to every object from the iterator, and returns nothing.
     * Callers read the row indexes from the cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel,Long> cache) {
        Table table = realm.schema.getTable(RecommendedAgendaSection.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        RecommendedAgendaSectionColumnInfo columnInfo = (RecommendedAgendaSectionColumnInfo) schema.columnIndices.getColumnInfo(RecommendedAgendaSection.class);
        RecommendedAgendaSection object = null;
        while (iterator.hasNext()) {
            object = (RecommendedAgendaSection) iterator.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // Objects already managed by this Realm file are recorded under their existing
                    // row index and nothing is written for them.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$name = ((RecommendedAgendaSectionRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }

                OsList valueOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.valueIndex);
                RealmList<Tag> valueList = ((RecommendedAgendaSectionRealmProxyInterface) object).realmGet$value();
                if (valueList != null && valueList.size() == valueOsList.size()) {
                    int objectCount = valueList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Tag valueItem = valueList.get(i);
                        Long l = cache.get(valueItem);
                        if (l == null) {
                            l = TagRealmProxy.insert(realm, valueItem, cache);
                        }
                        valueOsList.setRow(i, l);
                    }
                } else {
                    OsList.nativeRemoveAll(valueOsList.nativePtr);
                    if (valueList != null) {
                        for (Tag valueItem : valueList) {
                            Long l = cache.get(valueItem);
                            if (l == null) {
                                l = TagRealmProxy.insert(realm, valueItem, cache);
                            }
                            OsList.nativeAddRow(valueOsList.nativePtr, l);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the depth passes maxDepth or the input is null. The cache maps each
     * managed object to its unmanaged copy together with the smallest depth at which it was
     * reached.
     */
    public static RecommendedAgendaSection createDetachedCopy(RecommendedAgendaSection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        RecommendedAgendaSection unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (RecommendedAgendaSection)cachedObject.object;
            } else {
                unmanagedObject = (RecommendedAgendaSection)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new RecommendedAgendaSection();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        }
        unmanagedObject.realmSet$name(((RecommendedAgendaSectionRealmProxyInterface) realmObject).realmGet$name());

        // At the depth limit the list is set to null rather than to an empty list, so links that
        // were not loaded can be told apart from an empty list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$value(null);
        } else {
            RealmList<Tag> managedvalueList = ((RecommendedAgendaSectionRealmProxyInterface) realmObject).realmGet$value();
            RealmList<Tag> unmanagedvalueList = new RealmList<Tag>();
            // The empty list is attached before it is filled, so the copy already holds its list
            // while the nested copies are being made.
            unmanagedObject.realmSet$value(unmanagedvalueList);
            int nextDepth = currentDepth + 1;
            int size = managedvalueList.size();
            for (int i = 0; i < size; i++) {
                // Each Tag is copied one level deeper and shares the same cache, so a Tag that
                // appears in several lists becomes a single unmanaged instance.
                Tag item = TagRealmProxy.createDetachedCopy(managedvalueList.get(i), nextDepth, maxDepth, cache);
                unmanagedvalueList.add(item);
            }
        }

        return unmanagedObject;
    }
}
