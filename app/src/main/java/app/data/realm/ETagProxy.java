/*
 * Maps the ETag model onto a Realm table named "ETag" with a nullable string primary key api and a
 * nullable string etag. The static block registers that schema, ETagColumnInfo turns it into
 * column indices, and realm$injectObjectContext gives each proxy its realm, row and those indices
 * from the shared BaseRealm object context. The accessors, equals, hashCode and toString then work
 * on that row. The static copyOrUpdate, insert and insertList write plain ETag objects into a
 * realm matched by api, and createDetachedCopy builds plain ETag objects back from managed ones.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.ETag;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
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
public class ETagProxy extends ETag
    implements RealmObjectProxy, ETagModel {

  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // Two persisted string properties and no computed ones. The two true flags make api the
    // primary key and indexed, while etag gets neither, and the false passed to
    // convertFromRealmFieldType leaves both nullable.
    long[] persistedProperties = new long[2];
    long[] computedProperties = new long[0];
    persistedProperties[0] = Property.nativeCreatePersistedProperty("api", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, true);
    persistedProperties[1] = Property.nativeCreatePersistedProperty("etag", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), false, false);
    // The schema name "ETag" is the same name used by getTableName and by the getObjectSchemaInfo
    // lookup in ETagColumnInfo.
    OsObjectSchemaInfo info = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("ETag"));
    OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, persistedProperties, computedProperties);
    schemaInfo = info;
    List<String> fieldNames = new ArrayList<String>(2);
    fieldNames.add("api");
    fieldNames.add("etag");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Holds the native column indices of api and etag, looked up by name in the schema passed in;
   * the 2 given to the super constructor matches the two columns added.
   */
  public static final class ETagColumnInfo extends ColumnInfo {
    public long apiColumnIndex;
    public long etagColumnIndex;

    public ETagColumnInfo(OsSchemaInfo schemaInfo) {
      super(2, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ETag");
      this.apiColumnIndex = addColumnDetails("api", objectSchemaInfo);
      this.etagColumnIndex = addColumnDetails("etag", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ETagColumnInfo src = (ETagColumnInfo) rawSrc;
      final ETagColumnInfo dst = (ETagColumnInfo) rawDst;
      dst.apiColumnIndex = src.apiColumnIndex;
      dst.etagColumnIndex = src.etagColumnIndex;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs. The getters, setters, equals and
   * hashCode dereference them, so they work only on a proxy that has been given a context.
   */
  public ETagColumnInfo columnInfo;
  public ProxyState<ETag> proxyState;

  public ETagProxy() {
    proxyState.setConstructionFinished();
  }

  public static ETagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ETagColumnInfo(schemaInfo);
  }

  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }

    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ETagColumnInfo) context.columnInfo;
    proxyState = new ProxyState<ETag>(this);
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
    if (o == null || ETagProxy.class != o.getClass()) {
      return false;
    }
    ETagProxy other = (ETagProxy) o;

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
  public String realmGet$api() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.apiColumnIndex);
  }

  @Override
  public String realmGet$etag() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.etagColumnIndex);
  }

  @Override
  public void realmSet$api(String value) {
    if (proxyState.underConstruction) {
      // default value of the primary key field if any was already set when we created the object, so we
      // don't populate it twice.
      return;
    }

    // Primary key fields can only be read from the Realm
    throw ViewInflater.createError(proxyState.realm, "Primary key field '"
                + "api"
                + "' cannot be changed after object was created.");
  }

  @Override
  public void realmSet$etag(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.etagColumnIndex, row.getIndex(), true);
        return;
      }
      row.getTable().setString(columnInfo.etagColumnIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.etagColumnIndex);
      return;
    }
    proxyState.row.setString(columnInfo.etagColumnIndex, value);
  }

  @Override
  @SuppressWarnings("all")
  public String toString() {
    // A valid object with api "users" and no etag yields ETag = proxy[{api:users},{etag:null}]. An
    // object that is no longer valid gives "Invalid object" without any field being read.
    if (!RealmObject.isValid(this)) { return "Invalid object"; }
    StringBuilder stringBuilder = new StringBuilder("ETag = proxy[");
    {
      stringBuilder.append("{api:");
      stringBuilder.append(realmGet$api() != null ? realmGet$api() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append(",");
    {
      stringBuilder.append("{etag:");
      stringBuilder.append(realmGet$etag() != null ? realmGet$etag() : "null");
      stringBuilder.append("}");
    }
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns a managed ETag for object. This is the object itself when it already belongs to this
   * realm file, an earlier copy from cache, the row with the same api when update is true, or a
   * new row otherwise. In the last two cases etag is copied over.
   */
  @SuppressWarnings("all")
  public static ETag copyOrUpdate(Realm realm, ETag object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
      final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().realm;
      if (otherRealm != null) {
        // An object managed on another thread is rejected before anything is written. One from a
        // realm with a different canonical path falls through and is copied like an unmanaged
        // object.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // A cache hit means this source object was already copied in the same operation, so one
    // managed object serves both.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ETag) cachedRealmObject;
    }

    ETag realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(ETag.class);
      RealmSchema realmSchema = realm.schema;
      realmSchema.a();
      long pkColumnIndex = ((ETagColumnInfo) realmSchema.columnIndices.getColumnInfo(ETag.class)).apiColumnIndex;
      String value = object.realmGet$api();
      long rowIndex = Table.NO_MATCH;
      // A null api is a usable key, so the search looks for the row whose key is null instead of
      // skipping the lookup.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      // Example: api "users" with an existing row at index 4 gives a proxy bound to row 4, whose
      // etag is then overwritten. With no such row, canUpdate drops to false and a new row is
      // created instead.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The context is filled just before new ETagProxy so that realm$injectObjectContext can
        // pick it up. It is cleared in finally, so a failure here does not leave this row in the
        // context for the next object built.
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          RealmSchema schema = realm.schema;
          schema.a();
          final ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(ETag.class);
          final List<String> excludeFields = Collections.emptyList();
          context.realm = realm;
          context.row = row;
          context.columnInfo = columnInfo;
          context.acceptDefaultValue = false;
          context.excludeFields = excludeFields;
          realmObject = new ETagProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          context.clear();
        }
      }
    }
    if (canUpdate) {
      realmObject.realmSet$etag(object.realmGet$etag());
    } else {
      RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (ETag) cachedCopy;
      } else {
        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        realmObject = realm.createObjectInternal(ETag.class, object.realmGet$api(), false, Collections.<String>emptyList());
        // The new object is cached before etag is copied, so each source object keeps a single
        // managed copy.
        cache.put(object, (RealmObjectProxy) realmObject);
        realmObject.realmSet$etag(object.realmGet$etag());
      }
    }
    return realmObject;
  }

  /**
   * Writes object straight into the table and returns its row index without building a proxy. A
   * proxy already in this realm file only returns its own row index. Otherwise the row with the
   * same api is reused or created, etag is overwritten in either case with null clearing the
   * column, and cache maps object to the row.
   */
  public static long insert(Realm realm, ETag object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
      && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
      && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
      return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(ETag.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    ETagColumnInfo columnInfo = (ETagColumnInfo) realmSchema.columnIndices.getColumnInfo(ETag.class);
    long pkColumnIndex = columnInfo.apiColumnIndex;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = object.realmGet$api();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$etag = object.realmGet$etag();
    if (realmGet$etag != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.etagColumnIndex, rowIndex, realmGet$etag, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.etagColumnIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Applies insert's steps to each element, fetching the table and column indices once before the
   * loop. Elements already in cache are skipped, so a duplicate is written once. Elements managed
   * by this realm file only have their row index recorded. Each element must be an ETag, or the
   * cast throws.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.schema.getTable(ETag.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema realmSchema = realm.schema;
    realmSchema.a();
    ETagColumnInfo columnInfo = (ETagColumnInfo) realmSchema.columnIndices.getColumnInfo(ETag.class);
    long pkColumnIndex = columnInfo.apiColumnIndex;
    ETag object = null;
    while (objects.hasNext()) {
      object = (ETag) objects.next();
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
      String primaryKeyValue = object.realmGet$api();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$etag = object.realmGet$etag();
      if (realmGet$etag != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.etagColumnIndex, rowIndex, realmGet$etag, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.etagColumnIndex, rowIndex, false);
      }
    }
  }

  /**
   * Builds an unmanaged ETag holding the same api and etag, or returns null for null input or past
   * maxDepth, e.g. currentDepth 1 with maxDepth 0. The cache keeps the shallowest depth at which
   * each source was copied. A visit at that depth or deeper returns the cached copy, while a
   * shallower visit refills it and lowers minDepth, e.g. from 2 to 1.
   */
  public static ETag createDetachedCopy(ETag realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    ETag unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ETag();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (ETag) cachedObject.object;
      }
      unmanagedObject = (ETag) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    unmanagedObject.realmSet$api(realmObject.realmGet$api());
    unmanagedObject.realmSet$etag(realmObject.realmGet$etag());
    return unmanagedObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  public static String getTableName() {
    return "ETag";
  }
}
