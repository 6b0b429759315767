/*
 * Maps the SessionSpeaker model onto a Realm table named "SessionSpeaker" whose only column is a
 * nullable string primary key id. The static block registers that schema, SessionSpeakerColumnInfo
 * resolves the id column index, and realm$injectObjectContext gives each proxy its realm, row and
 * index from the shared BaseRealm object context. Because id is the only field, writing an
 * unmanaged object into a realm comes down to finding or creating the row for its id, which
 * copyOrUpdate, insert and insertList do. createDetachedCopy builds plain objects back from
 * managed ones.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.SessionSpeaker;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.support.ViewInflater;

@SuppressWarnings("all")
public class SessionSpeakerProxy extends SessionSpeaker
    implements RealmObjectProxy, io.realm.com_brilatec_android_whitelabeled_data_SessionSpeakerRealmProxyInterface {

  public static final OsObjectSchemaInfo schemaInfo;

  static {
    long[] persistedProperties = new long[1];
    long[] computedProperties = new long[0];
    // One persisted string property and no computed ones. The two true flags make id the primary
    // key and indexed, and the false passed to convertFromRealmFieldType leaves it nullable.
    persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, true);
    OsObjectSchemaInfo info = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("SessionSpeaker"));
    OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
    schemaInfo = info;
    List<String> fieldNames = new ArrayList<String>(1);
    fieldNames.add("id");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Keeps the native index of the id column, looked up by name in the "SessionSpeaker" schema; the
   * 1 given to the super constructor matches that single column.
   */
  public static final class SessionSpeakerColumnInfo extends ColumnInfo {
    public long idColumnIndex;

    public SessionSpeakerColumnInfo(OsSchemaInfo schemaInfo) {
      super(1, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SessionSpeaker");
      this.idColumnIndex = addColumnDetails("id", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SessionSpeakerColumnInfo src = (SessionSpeakerColumnInfo) rawSrc;
      final SessionSpeakerColumnInfo dst = (SessionSpeakerColumnInfo) rawDst;
      dst.idColumnIndex = src.idColumnIndex;
    }
  }

  /**
   * Null until realm$injectObjectContext runs. The getter, setter, equals and hashCode dereference
   * them, so they work only on a proxy that has been given a context.
   */
  public SessionSpeakerColumnInfo columnInfo;
  public ProxyState<SessionSpeaker> proxyState;

  public SessionSpeakerProxy() {
    proxyState.setConstructionFinished();
  }

  public static SessionSpeakerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SessionSpeakerColumnInfo(schemaInfo);
  }

  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (SessionSpeakerColumnInfo) context.columnInfo;
    proxyState = new ProxyState<SessionSpeaker>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SessionSpeakerProxy.class != o.getClass()) {
      return false;
    }
    SessionSpeakerProxy other = (SessionSpeakerProxy) o;

    String path = proxyState.realm.configuration.canonicalPath;
    String otherPath = other.proxyState.realm.configuration.canonicalPath;
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = other.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    return proxyState.row.getIndex() == other.proxyState.row.getIndex();
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.idColumnIndex);
  }

  @Override
  public void realmSet$id(String value) {
    if (proxyState.underConstruction) {
      // default value of the primary key field if any was already set when we created the object, so we
      // don't populate it twice.
      return;
    }

    // Primary key fields can only be read from the Realm
    throw ViewInflater.createError(proxyState.realm, "Primary key field '"
                + "id"
                + "' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("all")
  public String toString() {
    // A valid speaker with id "s1" prints as SessionSpeaker = proxy[{id:s1}], and a null id shows
    // as {id:null}.
    if (!RealmObject.isValid(this)) { return "Invalid object"; }
    StringBuilder stringBuilder = new StringBuilder("SessionSpeaker = proxy[");
    {
      stringBuilder.append("{id:");
      stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns a managed SessionSpeaker for object. This is the object itself when managed by this
   * realm file, a cached earlier copy, the row with the same id when update is true, or a newly
   * created row. An object managed on another thread is rejected with IllegalArgumentException.
   */
  @SuppressWarnings("all")
  public static SessionSpeaker copyOrUpdate(Realm realm, SessionSpeaker object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
      if (otherRealm != null) {
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // A different canonical path means another realm file, so the object falls through and is
        // copied by its id.
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SessionSpeaker) cachedRealmObject;
    }

    SessionSpeaker realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(SessionSpeaker.class);
      RealmSchema realmSchema = realm.schema;
      realmSchema.a();
      long pkColumnIndex = ((SessionSpeakerColumnInfo) realmSchema.columnIndices.getColumnInfo(SessionSpeaker.class)).idColumnIndex;
      String value = object.realmGet$id();
      long rowIndex = Table.NO_MATCH;
      // A null id is searched for as a null key rather than skipped. An id of "s1" finds the row
      // whose key is "s1".
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The context carries acceptDefaultValue false and an empty excluded list to the new
        // proxy. Clearing it in finally keeps this row from lingering there if construction fails.
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          RealmSchema schema = realm.schema;
          schema.a();
          final ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(SessionSpeaker.class);
          final List<String> excludeFields = Collections.emptyList();
          context.realm = realm;
          context.row = row;
          context.columnInfo = columnInfo;
          context.acceptDefaultValue = false;
          context.excludeFields = excludeFields;
          realmObject = new SessionSpeakerProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          context.clear();
        }
      }
    }
    // With only the key column there is nothing left to copy, so a found row is returned as its
    // proxy. Otherwise a new row is created with the object's id and cached.
    if (!canUpdate) {
      RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (SessionSpeaker) cachedCopy;
      } else {
        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        realmObject = realm.createObjectInternal(SessionSpeaker.class, object.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
      }
    }
    return realmObject;
  }

  /**
   * Returns the row index for object's id. An object already managed by this realm file returns
   * its own index. Otherwise the row is looked up by id, created when absent, and recorded in
   * cache.
   */
  public static long insert(Realm realm, SessionSpeaker object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
      && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
      && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
      return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(SessionSpeaker.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    SessionSpeakerColumnInfo columnInfo = (SessionSpeakerColumnInfo) realmSchema.columnIndices.getColumnInfo(SessionSpeaker.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = object.realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    return rowIndex;
  }

  /**
   * Repeats insert for each element, with the table and column index fetched once. Elements
   * already in cache are skipped, so duplicates are handled once, and each element must be a
   * SessionSpeaker or the cast throws.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.schema.getTable(SessionSpeaker.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    SessionSpeakerColumnInfo columnInfo = (SessionSpeakerColumnInfo) realmSchema.columnIndices.getColumnInfo(SessionSpeaker.class);
    long pkColumnIndex = columnInfo.idColumnIndex;
    SessionSpeaker object = null;
    while (objects.hasNext()) {
      object = (SessionSpeaker) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
        && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex());
        continue;
      }
      long rowIndex = Table.NO_MATCH;
      String primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      // createRowWithPrimaryKey stores the id while making the row, so no separate write follows.
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
    }
  }

  /**
   * Returns null for null input or past maxDepth, and otherwise an unmanaged SessionSpeaker with
   * the same id. The cache keeps the shallowest depth at which each source was copied. A visit at
   * that depth or deeper returns the cached object, while a shallower one, e.g. depth 1 after 3,
   * copies the id again and sets minDepth to 1.
   */
  public static SessionSpeaker createDetachedCopy(SessionSpeaker realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    SessionSpeaker unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SessionSpeaker();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (SessionSpeaker) cachedObject.object;
      }
      unmanagedObject = (SessionSpeaker) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    return unmanagedObject;
  }


  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Matches the schema name used in the static block and in SessionSpeakerColumnInfo.
   */
  public static String getTableName() {
    return "SessionSpeaker";
  }
}
