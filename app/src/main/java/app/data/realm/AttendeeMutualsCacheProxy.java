/*
 * Maps an AttendeeMutuals object onto one row of the "AttendeeMutualsCache" table. The row holds a
 * string primary key, attendeeId, and three link lists: interests and skills point at
 * AttendeeTagCache rows, and sessions points at AttendeeMutualSessionCache rows. Instance members
 * read and write the row through proxyState and the column indices in columnInfo, and both are
 * filled from the shared BaseRealm.objectContext by realm$injectObjectContext. The static members
 * do the graph work. copyOrUpdate, update, insert and insertList push an unmanaged object and
 * everything it links to into a realm, and a cache map keeps any source object from being written
 * twice. createDetachedCopy goes the other way and builds an unmanaged copy, limited by depth.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import app.attendee.model.AttendeeMutuals;
import app.attendee.model.AttendeeSession;
import app.attendee.model.AttendeeTag2;
import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The proxy is the managed form of AttendeeMutuals: each getter and setter goes to the bound row
 * rather than to fields inherited from the model class.
 */
public class AttendeeMutualsCacheProxy extends AttendeeMutuals
        implements RealmObjectProxy, AttendeeMutualsCacheRealmProxyInterface {

    /**
     * These are the column indices for this table in the open schema, used by every row read and
     * write below. They come from the object context, not from the constructor.
     */
    public AttendeeMutualsCacheColumnInfo columnInfo;
    /**
     * Holds the realm, row, construction flags and excluded field names for this proxy. It stays
     * null until realm$injectObjectContext runs, and every member that reads it depends on that
     * having happened.
     */
    public ProxyState<AttendeeMutuals> proxyState;
    /**
     * These are list wrappers built by the first call to the matching getter and returned
     * unchanged by later calls, so one proxy hands out a single RealmList per column.
     */
    public RealmList<AttendeeTag2> interests3;
    public RealmList<AttendeeTag2> skills3;
    public RealmList<AttendeeSession> sessions2;

    /**
     * The schema this proxy expects: four persisted properties and no computed ones, built once
     * when the class loads.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Resolves the four column indices by property name from the given schema. See
     * AttendeeMutualsCacheColumnInfo.
     */
    public static AttendeeMutualsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AttendeeMutualsCacheColumnInfo(schemaInfo);
    }

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AttendeeMutualsCache", 4, 0);
        // The three true flags make attendeeId the primary key, indexed and required. copyOrUpdate
        // and insert find existing rows by this column.
        builder.addPersistedProperty("attendeeId", RealmFieldType.STRING, true, true, true);
        // Link targets are given by table name. They must match the table names the linked proxies
        // register, or the schema check against the stored file fails.
        builder.addPersistedLinkProperty("interests", RealmFieldType.LIST, "AttendeeTagCache");
        builder.addPersistedLinkProperty("skills", RealmFieldType.LIST, "AttendeeTagCache");
        builder.addPersistedLinkProperty("sessions", RealmFieldType.LIST, "AttendeeMutualSessionCache");
        expectedObjectSchemaInfo = builder.build();
        // The property names, in the same order as the schema properties above.
        List<String> fieldNames = new ArrayList<>(4);
        fieldNames.add("attendeeId");
        fieldNames.add("interests");
        fieldNames.add("skills");
        fieldNames.add("sessions");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, so from then on realmSet$attendeeId throws and the list
     * setters write straight to the row instead of taking the during-construction branch.
     */
    public AttendeeMutualsCacheProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realmSet$attendeeId(String value) {
        // The primary key can't be reassigned. Outside construction this always throws. During
        // construction it writes nothing, because the key is given to createObjectInternal when
        // the row is made.
        if (!proxyState.underConstruction) {
            throw ViewInflater.newException(proxyState.realm, "Primary key field 'attendeeId' cannot be changed after object was created.");
        }
    }

    @Override
    public void realm$injectObjectContext() {
        // An existing state is never replaced, so a second call leaves the proxy bound to its
        // first row.
        if (proxyState != null) {
            return;
        }
        // Copies the fields that the caller filled in on the shared context just before
        // constructing the proxy, as copyOrUpdate does. That caller then clears the context.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        columnInfo = (AttendeeMutualsCacheColumnInfo) context.columnInfo;
        proxyState = new ProxyState<>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String realmGet$attendeeId() {
        // checkIfValid runs before each row access, so reading from a closed realm or from the
        // wrong thread throws instead of touching the native row.
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.attendeeIdIndex);
    }

    @Override
    public RealmList<AttendeeSession> realmGet$sessions() {
        proxyState.realm.checkIfValid();
        // The first call wraps the native link list for the sessions column, and the result is
        // kept in sessions2. The wrapper is live, so later changes to the row show through it.
        if (this.sessions2 != null) {
            return this.sessions2;
        }
        Class<AttendeeSession> clazz     = AttendeeSession.class;
        OsList                 osList    = proxyState.row.getModelList(columnInfo.sessionsIndex);
        this.sessions2 = new RealmList<>(clazz, osList, proxyState.realm);
        return this.sessions2;
    }

    @Override
    public RealmList<AttendeeTag2> realmGet$skills() {
        // Same lazy wrapping as realmGet$sessions, for the skills column. The wrapper is kept in
        // skills3.
        proxyState.realm.checkIfValid();
        if (this.skills3 != null) {
            return this.skills3;
        }
        Class<AttendeeTag2> clazz     = AttendeeTag2.class;
        OsList              osList    = proxyState.row.getModelList(columnInfo.skillsIndex);
        this.skills3 = new RealmList<>(clazz, osList, proxyState.realm);
        return this.skills3;
    }

    @Override
    public RealmList<AttendeeTag2> realmGet$interests() {
        // Same lazy wrapping, for the interests column, kept in interests3.
        proxyState.realm.checkIfValid();
        if (this.interests3 != null) {
            return this.interests3;
        }
        Class<AttendeeTag2> clazz     = AttendeeTag2.class;
        OsList              osList    = proxyState.row.getModelList(columnInfo.interestsIndex);
        this.interests3 = new RealmList<>(clazz, osList, proxyState.realm);
        return this.interests3;
    }

    @Override
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of throwing. A valid one
        // prints its key and only the size of each list, never the linked elements, so printing
        // never walks the object graph.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = ViewInflater.newStringBuilder("AttendeeMutualsCache = proxy[", "{attendeeId:");
        stringBuilder.append(realmGet$attendeeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{interests:");
        stringBuilder.append("RealmList<AttendeeTagCache>[").append(realmGet$interests().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skills:");
        stringBuilder.append("RealmList<AttendeeTagCache>[").append(realmGet$skills().size());
        ViewInflater.appendAll(stringBuilder, "]", "}", ",", "{sessions:");
        stringBuilder.append("RealmList<AttendeeMutualSessionCache>[").append(realmGet$sessions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        // Equality means "same row", not "same field values". Two proxies are equal when their
        // realm files share a canonical path, their tables share a name and their row indices
        // match. For example, two proxy instances read separately for row 7 of this table in one
        // file are equal.
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // This is an exact class match, so an unmanaged AttendeeMutuals is never equal to a proxy,
        // even when their fields hold the same values.
        if (AttendeeMutualsCacheProxy.class != o.getClass()) {
            return false;
        }

        AttendeeMutualsCacheProxy aAttendeeMutuals = (AttendeeMutualsCacheProxy) o;

        // Either path may be null, and two null paths count as a match. The same null handling
        // applies to the table names below.
        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aAttendeeMutuals.proxyState.realm.configuration.canonicalPath;
        if ((path != null) ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aAttendeeMutuals.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (proxyState.row.getIndex() != aAttendeeMutuals.proxyState.row.getIndex()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash uses the same three parts as equals, so equal proxies hash alike.
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the 64-bit row index into an int by XOR-ing its high half into its low half.
        // For example, row 5 gives 5, and row 2^32 + 5 gives 1 XOR 5 = 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public void realmSet$interests(RealmList<AttendeeTag2> value) {
        // During construction, a list value is applied only when the context allows default values
        // and this field is not excluded. Otherwise the call is ignored and the row keeps its
        // current list.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("interests")) {
                return;
            }
            // An unmanaged list can't be linked directly. It is rebuilt so that each element is a
            // managed object in this realm before any link is written.
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<AttendeeTag2> ts = new RealmList<>();
                for (Object element : value) {
                    AttendeeTag2 element0 = (AttendeeTag2) element;
                    // Null entries and elements that are already managed are kept as they are.
                    // Only unmanaged ones are copied in.
                    if (element0 == null || RealmObject.isManaged(element0)) {
                        ts.add(element0);
                    } else {
                        realm.checkNotNullObject(element0);
                        // Each copy gets a fresh cache and update set to false, so an element
                        // whose primary key already has a row is not merged into it here.
                        ts.add(realm.copyOrUpdate(element0, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
                value = ts;
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.interestsIndex);
        // When the new list is as long as the stored one, links are overwritten position by
        // position. Otherwise the stored list is emptied and refilled. For example, 3 stored links
        // and 3 new ones take three setRow calls, while 3 stored and 2 new take removeAll followed
        // by two appends.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttendeeTag2 linkedObject = value.get(i);
                // This rejects an element that is unmanaged or belongs to another realm before its
                // row index is linked.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
            }
        } else {
            OsList.nativeRemoveAll(osList.nativePtr);
            // A null value leaves the column as an empty list, because removeAll has already run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttendeeTag2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                long rowNo = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                OsList.nativeAddRow(osList.nativePtr, rowNo);
            }
        }
    }

    @Override
    public void realmSet$sessions(RealmList<AttendeeSession> value) {
        // Same steps as realmSet$interests, applied to the sessions column and to AttendeeSession
        // elements.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("sessions")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<AttendeeSession> ts = new RealmList<>();
                for (Object element : value) {
                    AttendeeSession element0 = (AttendeeSession) element;
                    if (element0 == null || RealmObject.isManaged(element0)) {
                        ts.add(element0);
                    } else {
                        realm.checkNotNullObject(element0);
                        ts.add(realm.copyOrUpdate(element0, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
                value = ts;
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.sessionsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttendeeSession linkedObject = value.get(i);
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
                AttendeeSession linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                long rowNo = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                OsList.nativeAddRow(osList.nativePtr, rowNo);
            }
        }
    }

    @Override
    public void realmSet$skills(RealmList<AttendeeTag2> value) {
        // Same steps as realmSet$interests, applied to the skills column.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("skills")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) proxyState.realm;
                RealmList<AttendeeTag2> ts = new RealmList<>();
                for (Object element : value) {
                    AttendeeTag2 element0 = (AttendeeTag2) element;
                    if (element0 == null || RealmObject.isManaged(element0)) {
                        ts.add(element0);
                    } else {
                        realm.checkNotNullObject(element0);
                        ts.add(realm.copyOrUpdate(element0, false, new HashMap<RealmModel, RealmObjectProxy>()));
                    }
                }
                value = ts;
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.skillsIndex);
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AttendeeTag2 linkedObject = value.get(i);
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
                AttendeeTag2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                long rowNo = ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex();
                OsList.nativeAddRow(osList.nativePtr, rowNo);
            }
        }
    }

    /**
     * Another entry point to createColumnInfo, with the same result.
     */
    public static AttendeeMutualsCacheColumnInfo createColumnInfoFor(OsSchemaInfo schemaInfo) {
        return createColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object for object2 that is bound to this realm. With update set, an
     * existing row with the same attendeeId is reused and overwritten through update. Otherwise a
     * new row is created, and linked elements are copied recursively with the same update flag.
     * The cache maps each source object to the proxy already made for it, so shared or cyclic
     * references produce a single row.
     */
    public static AttendeeMutuals copyOrUpdate(Realm realm, AttendeeMutuals object2, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object2 instanceof RealmObjectProxy) {
            RealmObjectProxy cacheProxy = (RealmObjectProxy) object2;
            if (cacheProxy.realmGet$proxyState().realm != null) {
                BaseRealm e = cacheProxy.realmGet$proxyState().realm;
                // A managed object from a realm on another thread is rejected even when both use
                // the same file.
                if (e.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by this same file is returned unchanged. A managed
                // object from a different file falls through and is copied like an unmanaged one.
                if (e.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object2;
                }
            }
        }

        final BaseRealm.RealmObjectContext contextObject = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source object reached earlier in the same copy, for example through a cycle, resolves
        // to the proxy already made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object2);
        if (cachedRealmObject != null) {
            return (AttendeeMutuals) cachedRealmObject;
        }

        AttendeeMutuals realmObject = null;
        boolean canUpdate = update;

        if (canUpdate) {
            Table                    table     = realm.schema.getTable(AttendeeMutuals.class);
            RealmSchema realmSchema = realm.schema;
            realmSchema.checkColumnInfo();
            AttendeeMutualsCacheColumnInfo   columnInfo2  = (AttendeeMutualsCacheColumnInfo) realmSchema.columnIndices.getColumnInfo(AttendeeMutuals.class);
            long                     pkColumnIndex    = columnInfo2.attendeeIdIndex;
            long                     rowIndex = table.findFirstString(pkColumnIndex, ((AttendeeMutualsCacheRealmProxyInterface) object2).realmGet$attendeeId());
            // -1 means no row holds this key, so the new-row branch is taken instead of an update.
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow        uncheckedRow = table.getUncheckedRow(rowIndex);
                    RealmSchema schema = realm.schema;
                    schema.checkColumnInfo();
                    ColumnInfo              columnInfo = schema.columnIndices.getColumnInfo(AttendeeMutuals.class);
                    // These are the values realm$injectObjectContext reads. acceptDefaultValue set
                    // to false makes the list setters ignore writes while the proxy is under
                    // construction.
                    contextObject.realm = realm;
                    contextObject.row = uncheckedRow;
                    contextObject.columnInfo = columnInfo;
                    contextObject.acceptDefaultValue = false;
                    contextObject.excludeFields = Collections.<String> emptyList();
                    realmObject = new AttendeeMutualsCacheProxy();
                    // The source is cached before update walks its lists, so any element that
                    // links back to object2 resolves to this row instead of recursing forever.
                    cache.put(object2, (RealmObjectProxy) realmObject);
                } finally {
                    // The shared context is cleared even if construction throws, so stale values
                    // can't leak into the next proxy built on this thread.
                    contextObject.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object2, cache);
        } else {
            // This checks the cache again before creating a row.
            RealmObjectProxy cachedRealmObject2 = cache.get(object2);
            if (cachedRealmObject2 != null) {
                return (AttendeeMutuals) cachedRealmObject2;
            } else {
                // The row is created with its primary key already set, and that is why
                // realmSet$attendeeId writes nothing during construction.
                @SuppressWarnings("cast")
                AttendeeMutuals realmObjectCopy = (AttendeeMutuals) realm.createObjectInternal(AttendeeMutuals.class, ((AttendeeMutualsCacheRealmProxyInterface) object2).realmGet$attendeeId(), false, Collections.<String> emptyList());
                // The copy is registered before its lists are filled, so cyclic links back to
                // object2 find it.
                cache.put(object2, (RealmObjectProxy) realmObjectCopy);
                AttendeeMutualsCacheRealmProxyInterface source = (AttendeeMutualsCacheRealmProxyInterface) object2;
                AttendeeMutualsCacheRealmProxyInterface target = (AttendeeMutualsCacheRealmProxyInterface) realmObjectCopy;
                RealmList<AttendeeTag2> sourceLinks_ = source.realmGet$interests();
                // A null source list leaves the new row's list empty. A non-null list is cleared
                // and rebuilt in source order.
                if (sourceLinks_ != null) {
                    RealmList<AttendeeTag2> targetLinks = target.realmGet$interests();
                    targetLinks.clear();
                    for (int i = 0; i < sourceLinks_.size(); i++) {
                        AttendeeTag2 item = sourceLinks_.get(i);
                        AttendeeTag2 cacheitem = (AttendeeTag2) cache.get(item);
                        if (cacheitem != null) {
                            targetLinks.add(cacheitem);
                        } else {
                            // An element not seen yet is copied recursively by its own proxy,
                            // which adds it to the same cache.
                            targetLinks.add(AttendeeTag2RealmProxy.copyOrUpdate(realm, item, update, cache));
                        }
                    }
                }

                // The same rebuild, for skills.
                RealmList<AttendeeTag2> sourceSpeakers = source.realmGet$skills();
                if (sourceSpeakers != null) {
                    RealmList<AttendeeTag2> targetSpeakers = target.realmGet$skills();
                    targetSpeakers.clear();
                    for (int i = 0; i < sourceSpeakers.size(); i++) {
                        AttendeeTag2 item = sourceSpeakers.get(i);
                        AttendeeTag2 cacheitem = (AttendeeTag2) cache.get(item);
                        if (cacheitem != null) {
                            targetSpeakers.add(cacheitem);
                        } else {
                            targetSpeakers.add(AttendeeTag2RealmProxy.copyOrUpdate(realm, item, update, cache));
                        }
                    }
                }

                // The same rebuild, for sessions, copied through the session proxy.
                RealmList<AttendeeSession> sourceTags = source.realmGet$sessions();
                if (sourceTags != null) {
                    RealmList<AttendeeSession> targetTags = target.realmGet$sessions();
                    targetTags.clear();
                    for (int i = 0; i < sourceTags.size(); i++) {
                        AttendeeSession item = sourceTags.get(i);
                        AttendeeSession cacheitem = (AttendeeSession) cache.get(item);
                        if (cacheitem != null) {
                            targetTags.add(cacheitem);
                        } else {
                            targetTags.add(AttendeeSessionRealmProxy.copyOrUpdate(realm, item, update, cache));
                        }
                    }
                }
                return realmObjectCopy;
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels. A null
     * object, or a depth past maxDepth, gives null. The cache maps each managed object to its copy
     * and to the smallest depth at which it was filled, so an object reached twice is copied once.
     */
    public static AttendeeMutuals createDetachedCopy(AttendeeMutuals realmObject, int currentDepth, int maxDepth,Map<RealmModel,
            RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry<RealmModel> cachedObject = (RealmObjectProxy.CacheEntry<RealmModel>) cache.get(realmObject);
        AttendeeMutuals unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AttendeeMutuals();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already goes at least as deep, so it is
            // reused. If the object is now reached at a shallower depth, the existing copy is
            // filled again with more levels. For example, with maxDepth 3, an object first filled
            // at depth 2 and then reached at depth 1 is refilled, and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (AttendeeMutuals)cachedObject.object;
            }
            unmanagedObject = (AttendeeMutuals)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AttendeeMutualsCacheRealmProxyInterface unmanagedCopy = (AttendeeMutualsCacheRealmProxyInterface) unmanagedObject;
        AttendeeMutualsCacheRealmProxyInterface realmSource = (AttendeeMutualsCacheRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$attendeeId(realmSource.realmGet$attendeeId());
// Deep copy of interests
        if (currentDepth == maxDepth) {
            // At the last allowed level the list is set to null rather than to an empty list, so a
            // copy cut off by depth differs from one with no links. The same holds for skills and
            // sessions below.
            unmanagedCopy.realmSet$interests(null);
        } else {
            RealmList<AttendeeTag2> managedlinksList = realmSource.realmGet$interests();
            RealmList<AttendeeTag2> unmanagedlinksList = new RealmList<AttendeeTag2>();
            // The list is attached first and filled afterwards. Elements are copied one level
            // deeper, and each element proxy applies the same depth rules.
            unmanagedCopy.realmSet$interests(unmanagedlinksList);
            int nextDepth = currentDepth + 1;
            int size = managedlinksList.size();
            for (int i = 0; i < size; i++) {
                AttendeeTag2 item = AttendeeTag2RealmProxy.createDetachedCopy(managedlinksList.get(i), nextDepth, maxDepth, cache);
                unmanagedlinksList.add(item);
            }
        }

// Deep copy of skills
        if (currentDepth == maxDepth) {
            // The same depth cutoff and copy, for skills.
            unmanagedCopy.realmSet$skills(null);
        } else {
            RealmList<AttendeeTag2> managedspeakersList = realmSource.realmGet$skills();
            RealmList<AttendeeTag2> unmanagedspeakersList = new RealmList<AttendeeTag2>();
            unmanagedCopy.realmSet$skills(unmanagedspeakersList);
            int nextDepth = currentDepth + 1;
            int size = managedspeakersList.size();
            for (int i = 0; i < size; i++) {
                AttendeeTag2 item = AttendeeTag2RealmProxy.createDetachedCopy(managedspeakersList.get(i), nextDepth, maxDepth, cache);
                unmanagedspeakersList.add(item);
            }
        }

// Deep copy of sessions
        if (currentDepth == maxDepth) {
            // The same depth cutoff and copy, for sessions.
            unmanagedCopy.realmSet$sessions(null);
        } else {
            RealmList<AttendeeSession> managedtagsList = realmSource.realmGet$sessions();
            RealmList<AttendeeSession> unmanagedtagsList = new RealmList<AttendeeSession>();
            unmanagedCopy.realmSet$sessions(unmanagedtagsList);
            int nextDepth = currentDepth + 1;
            int size = managedtagsList.size();
            for (int i = 0; i < size; i++) {
                AttendeeSession item = AttendeeSessionRealmProxy.createDetachedCopy(managedtagsList.get(i), nextDepth, maxDepth, cache);
                unmanagedtagsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the three link lists of the managed realmObject with those of newObject and
     * returns realmObject. Each element is resolved through the cache or copied with update set to
     * true, so elements that already have rows are merged into them as well.
     */
    static AttendeeMutuals update(Realm realm, AttendeeMutuals realmObject, AttendeeMutuals newObject, Map<RealmModel, RealmObjectProxy> cache) {
        AttendeeMutualsCacheRealmProxyInterface realmObjectTarget = (AttendeeMutualsCacheRealmProxyInterface) realmObject;
        AttendeeMutualsCacheRealmProxyInterface realmObjectSource = (AttendeeMutualsCacheRealmProxyInterface) newObject;

        RealmList<AttendeeTag2> interestsList = realmObjectSource.realmGet$interests();
        RealmList<AttendeeTag2> interestsRealmList = realmObjectTarget.realmGet$interests();
        // If the lengths match, positions are replaced in place. Otherwise the target is cleared
        // and refilled. A null source list leaves the target empty. For example, 2 stored and 4
        // new entries give clear() followed by four adds.
        if (interestsList != null && interestsList.size() == interestsRealmList.size()) {
            int objects = interestsList.size();
            for (int i = 0; i < objects; i++) {
                AttendeeTag2 interestsItem = interestsList.get(i);
                AttendeeTag2 cacheItem = (AttendeeTag2) cache.get(interestsItem);
                if (cacheItem != null) {
                    interestsRealmList.set(i, cacheItem);
                } else {
                    interestsRealmList.set(i, AttendeeTag2RealmProxy.copyOrUpdate(realm, interestsItem, true, cache));
                }
            }
        } else {
            interestsRealmList.clear();
            if (interestsList != null) {
                for (int i = 0; i < interestsList.size(); i++) {
                    AttendeeTag2 interestsItem = interestsList.get(i);
                    AttendeeTag2 cacheItem = (AttendeeTag2) cache.get(interestsItem);
                    if (cacheItem != null) {
                        interestsRealmList.add(cacheItem);
                    } else {
                        interestsRealmList.add(AttendeeTag2RealmProxy.copyOrUpdate(realm, interestsItem, true, cache));
                    }
                }
            }
        }

        // The same replace-or-rebuild rule, for skills.
        RealmList<AttendeeTag2> speakersList = realmObjectSource.realmGet$skills();
        RealmList<AttendeeTag2> speakersRealmList = realmObjectTarget.realmGet$skills();
        if (speakersList != null && speakersList.size() == speakersRealmList.size()) {
            int objects = speakersList.size();
            for (int i = 0; i < objects; i++) {
                AttendeeTag2 speakersItem = speakersList.get(i);
                AttendeeTag2 cacheItem = (AttendeeTag2) cache.get(speakersItem);
                if (cacheItem != null) {
                    speakersRealmList.set(i, cacheItem);
                } else {
                    speakersRealmList.set(i, AttendeeTag2RealmProxy.copyOrUpdate(realm, speakersItem, true, cache));
                }
            }
        } else {
            speakersRealmList.clear();
            if (speakersList != null) {
                for (int i = 0; i < speakersList.size(); i++) {
                    AttendeeTag2 speakersItem = speakersList.get(i);
                    AttendeeTag2 cacheItem = (AttendeeTag2) cache.get(speakersItem);
                    if (cacheItem != null) {
                        speakersRealmList.add(cacheItem);
                    } else {
                        speakersRealmList.add(AttendeeTag2RealmProxy.copyOrUpdate(realm, speakersItem, true, cache));
                    }
                }
            }
        }

        // The same replace-or-rebuild rule, for sessions.
        RealmList<AttendeeSession> tagsList = realmObjectSource.realmGet$sessions();
        RealmList<AttendeeSession> tagsRealmList = realmObjectTarget.realmGet$sessions();
        if (tagsList != null && tagsList.size() == tagsRealmList.size()) {
            int objects = tagsList.size();
            for (int i = 0; i < objects; i++) {
                AttendeeSession tagsItem = tagsList.get(i);
                AttendeeSession cacheItem = (AttendeeSession) cache.get(tagsItem);
                if (cacheItem != null) {
                    tagsRealmList.set(i, cacheItem);
                } else {
                    tagsRealmList.set(i, AttendeeSessionRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                }
            }
        } else {
            tagsRealmList.clear();
            if (tagsList != null) {
                for (int i = 0; i < tagsList.size(); i++) {
                    AttendeeSession tagsItem = tagsList.get(i);
                    AttendeeSession cacheItem = (AttendeeSession) cache.get(tagsItem);
                    if (cacheItem != null) {
                        tagsRealmList.add(cacheItem);
                    } else {
                        tagsRealmList.add(AttendeeSessionRealmProxy.copyOrUpdate(realm, tagsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object into the table without creating proxies and returns its row index. A row with
     * the same attendeeId is reused, and otherwise a new row is created. The cache maps each
     * written object to its row index, so objects that are linked more than once are written once.
     */
    public static long insert(Realm realm, AttendeeMutuals object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().realm != null
                && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            // An object already managed by this file is not written again. Its existing row index
            // is returned.
            return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
        }
        Table table = realm.schema.getTable(AttendeeMutuals.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema realmSchema = realm.schema;
        realmSchema.checkColumnInfo();
        AttendeeMutualsCacheColumnInfo columnInfo = (AttendeeMutualsCacheColumnInfo) realmSchema.columnIndices.getColumnInfo(AttendeeMutuals.class);
        long pkColumnIndex = columnInfo.attendeeIdIndex;
        java.lang.String primaryKeyValue = ((AttendeeMutualsCacheRealmProxyInterface) object).realmGet$attendeeId();
        long rowIndex = -1;
        // A null key skips the lookup and goes straight to creating the row.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the lists are written, so an element that links back to
        // object resolves to this row instead of being inserted again.
        cache.put(object, rowIndex);
        OsList osList0 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.interestsIndex);
        RealmList<AttendeeTag2> objectList = ((AttendeeMutualsCacheRealmProxyInterface) object).realmGet$interests();
        // If the sizes match, the link at each position is overwritten. Otherwise the stored list
        // is emptied and the source elements are appended, so a null source list leaves it empty.
        if (objectList != null && objectList.size() == osList0.size()) {
            int objectCount = objectList.size();
            for (int i = 0; i < objectCount; i++) {
                AttendeeTag2 objectItem = objectList.get(i);
                Long cacheItemIndexlinks = cache.get(objectItem);
                if (cacheItemIndexlinks == null) {
                    // An element not seen before is inserted recursively, and that call records
                    // its own row index in the same cache.
                    cacheItemIndexlinks = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                }
                osList0.setRow(i, cacheItemIndexlinks);
            }
        } else {
            OsList.nativeRemoveAll(osList0.nativePtr);
            if (objectList != null) {
                for (AttendeeTag2 objectItem : objectList) {
                    Long cacheItemIndexlinks = cache.get(objectItem);
                    if (cacheItemIndexlinks == null) {
                        cacheItemIndexlinks = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                    }
                    OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexlinks);
                }
            }
        }

        // The same list write, for skills.
        OsList osList1 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillsIndex);
        RealmList<AttendeeTag2> objectList1 = ((AttendeeMutualsCacheRealmProxyInterface) object).realmGet$skills();
        if (objectList1 != null && objectList1.size() == osList1.size()) {
            int objectCount = objectList1.size();
            for (int i = 0; i < objectCount; i++) {
                AttendeeTag2 objectItem = objectList1.get(i);
                Long cacheItemIndexspeakers = cache.get(objectItem);
                if (cacheItemIndexspeakers == null) {
                    cacheItemIndexspeakers = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                }
                osList1.setRow(i, cacheItemIndexspeakers);
            }
        } else {
            OsList.nativeRemoveAll(osList1.nativePtr);
            if (objectList1 != null) {
                for (AttendeeTag2 objectItem : objectList1) {
                    Long cacheItemIndexspeakers = cache.get(objectItem);
                    if (cacheItemIndexspeakers == null) {
                        cacheItemIndexspeakers = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                    }
                    OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexspeakers);
                }
            }
        }

        // The same list write, for sessions, through the session proxy.
        OsList osList2 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
        RealmList<AttendeeSession> objectList2 = ((AttendeeMutualsCacheRealmProxyInterface) object).realmGet$sessions();
        if (objectList2 != null && objectList2.size() == osList2.size()) {
            int objectCount = objectList2.size();
            for (int i = 0; i < objectCount; i++) {
                AttendeeSession objectItem = objectList2.get(i);
                Long cacheItemIndextags = cache.get(objectItem);
                if (cacheItemIndextags == null) {
                    cacheItemIndextags = AttendeeSessionRealmProxy.insert(realm, objectItem, cache);
                }
                osList2.setRow(i, cacheItemIndextags);
            }
        } else {
            OsList.nativeRemoveAll(osList2.nativePtr);
            if (objectList2 != null) {
                for (AttendeeSession objectItem : objectList2) {
                    Long cacheItemIndextags = cache.get(objectItem);
                    if (cacheItemIndextags == null) {
                        cacheItemIndextags = AttendeeSessionRealmProxy.insert(realm, objectItem, cache);
                    }
                    OsList.nativeAddRow(osList2.nativePtr, cacheItemIndextags);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Does what insert does for each object from the iterator, but looks up the table and column
     * indices once before the loop. Objects that are already in the cache are skipped, so
     * duplicates within the iterator, or ones reached earlier through links, are written once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(AttendeeMutuals.class);
        long tableNativePtr = table.nativePtr;
        RealmSchema realmSchema = realm.schema;
        realmSchema.checkColumnInfo();
        AttendeeMutualsCacheColumnInfo columnInfo = (AttendeeMutualsCacheColumnInfo) realmSchema.columnIndices.getColumnInfo(AttendeeMutuals.class);
        long pkColumnIndex = columnInfo.attendeeIdIndex;
        AttendeeMutualsCacheRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (AttendeeMutuals) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by this file is only recorded with its current row
                // index. Its lists are not written again.
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).realmGet$proxyState().realm != null
                        && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    ((Map) cache).put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
                    continue;
                }
                java.lang.String primaryKeyValue = object.realmGet$attendeeId();
                long rowIndex = -1;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                ((Map) cache).put(object, rowIndex);
                // From here on, the three list writes follow the same rules as in insert.
                OsList osList0 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.interestsIndex);
                RealmList<AttendeeTag2> objectList = object.realmGet$interests();
                if (objectList != null && objectList.size() == osList0.size()) {
                    int objectCount = objectList.size();
                    for (int i = 0; i < objectCount; i++) {
                        AttendeeTag2 objectItem = objectList.get(i);
                        Long cacheItemIndexlinks = cache.get(objectItem);
                        if (cacheItemIndexlinks == null) {
                            cacheItemIndexlinks = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                        }
                        osList0.setRow(i, cacheItemIndexlinks);
                    }
                } else {
                    OsList.nativeRemoveAll(osList0.nativePtr);
                    if (objectList != null) {
                        for (AttendeeTag2 objectItem : objectList) {
                            Long cacheItemIndexlinks = cache.get(objectItem);
                            if (cacheItemIndexlinks == null) {
                                cacheItemIndexlinks = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                            }
                            OsList.nativeAddRow(osList0.nativePtr, cacheItemIndexlinks);
                        }
                    }
                }

                OsList osList1 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.skillsIndex);
                RealmList<AttendeeTag2> objectList1 = object.realmGet$skills();
                if (objectList1 != null && objectList1.size() == osList1.size()) {
                    int objectCount = objectList1.size();
                    for (int i = 0; i < objectCount; i++) {
                        AttendeeTag2 objectItem = objectList1.get(i);
                        Long cacheItemIndexspeakers = cache.get(objectItem);
                        if (cacheItemIndexspeakers == null) {
                            cacheItemIndexspeakers = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                        }
                        osList1.setRow(i, cacheItemIndexspeakers);
                    }
                } else {
                    OsList.nativeRemoveAll(osList1.nativePtr);
                    if (objectList1 != null) {
                        for (AttendeeTag2 objectItem : objectList1) {
                            Long cacheItemIndexspeakers = cache.get(objectItem);
                            if (cacheItemIndexspeakers == null) {
                                cacheItemIndexspeakers = AttendeeTag2RealmProxy.insert(realm, objectItem, cache);
                            }
                            OsList.nativeAddRow(osList1.nativePtr, cacheItemIndexspeakers);
                        }
                    }
                }

                OsList osList2 =    new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionsIndex);
                RealmList<AttendeeSession> objectList2 = object.realmGet$sessions();
                if (objectList2 != null && objectList2.size() == osList2.size()) {
                    int objectCount = objectList2.size();
                    for (int i = 0; i < objectCount; i++) {
                        AttendeeSession objectItem = objectList2.get(i);
                        Long cacheItemIndextags = cache.get(objectItem);
                        if (cacheItemIndextags == null) {
                            cacheItemIndextags = AttendeeSessionRealmProxy.insert(realm, objectItem, cache);
                        }
                        osList2.setRow(i, cacheItemIndextags);
                    }
                } else {
                    OsList.nativeRemoveAll(osList2.nativePtr);
                    if (objectList2 != null) {
                        for (AttendeeSession objectItem : objectList2) {
                            Long cacheItemIndextags = cache.get(objectItem);
                            if (cacheItemIndextags == null) {
                                cacheItemIndextags = AttendeeSessionRealmProxy.insert(realm, objectItem, cache);
                            }
                            OsList.nativeAddRow(osList2.nativePtr, cacheItemIndextags);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the table name that the schema builder and the link targets of other tables use.
     */
    public static String getSimpleClassName() {
        return "AttendeeMutualsCache";
    }

    /**
     * Holds this table's column indices, looked up by property name. They are valid only for the
     * schema they were read from.
     */
    public static final class AttendeeMutualsCacheColumnInfo extends ColumnInfo {
        public long attendeeIdIndex;
        public long interestsIndex;
        public long skillsIndex;
        public long sessionsIndex;

        public AttendeeMutualsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // The count of 4 matches the number of columns added below.
            super(4, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AttendeeMutualsCache");
            attendeeIdIndex = addColumnDetails("attendeeId", objectSchemaInfo);
            interestsIndex = addColumnDetails("interests", objectSchemaInfo);
            skillsIndex = addColumnDetails("skills", objectSchemaInfo);
            sessionsIndex = addColumnDetails("sessions", objectSchemaInfo);
        }

        /**
         * Copies all four indices from src into dst. Both must be this type, or the casts throw a
         * ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            AttendeeMutualsCacheColumnInfo src = (AttendeeMutualsCacheColumnInfo) rawSrc;
            AttendeeMutualsCacheColumnInfo dst = (AttendeeMutualsCacheColumnInfo) rawDst;
            dst.attendeeIdIndex = src.attendeeIdIndex;
            dst.interestsIndex = src.interestsIndex;
            dst.skillsIndex = src.skillsIndex;
            dst.sessionsIndex = src.sessionsIndex;
        }
    }
}
