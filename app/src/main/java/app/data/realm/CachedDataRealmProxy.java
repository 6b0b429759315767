/*
 * Binds the CachedData model to a Realm table of three nullable string columns, name, value and
 * updatedAt, with no column to look rows up by. Proxies get their realm, row and column indices
 * from the current thread's RealmContext through injectRealmState, then read and write that row
 * directly in each getter and setter. Because nothing identifies an existing row, copyOrUpdate and
 * both inserts add a new row for an object that is neither managed in the same realm nor already
 * in cache, instead of updating one. createDetachedCopy copies a managed object back out, and
 * equality and hashing use realm path, table name and row index.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import com.brilatec.android.whitelabeled.data.CachedData;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CachedDataRealmProxy extends CachedData
    implements RealmObjectProxy, CachedDataRealmProxyInterface {

  /**
   * Caches the column index of name, value and updatedAt, resolved by field name from the given
   * schema info.
   */
  public static final class CachedDataColumnInfo extends ColumnInfo {
    public long nameIndex;
    public long valueIndex;
    public long updatedAtIndex;

    public CachedDataColumnInfo(OsSchemaInfo schemaInfo) {
      super(3, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("CachedData");
      this.nameIndex = addColumnDetails("name", objectSchemaInfo);
      this.valueIndex = addColumnDetails("value", objectSchemaInfo);
      this.updatedAtIndex = addColumnDetails("updatedAt", objectSchemaInfo);
    }

    /**
     * Copies the three indices between two CachedDataColumnInfo instances; any other ColumnInfo
     * type makes the casts throw.
     */
    @Override
    public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final CachedDataColumnInfo srcInfo = (CachedDataColumnInfo) src;
      final CachedDataColumnInfo dstInfo = (CachedDataColumnInfo) dst;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.valueIndex = srcInfo.valueIndex;
      dstInfo.updatedAtIndex = srcInfo.updatedAtIndex;
    }
  }

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  static {
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("CachedData", 3, 0);
    // All three fields are declared with the same flags, so none is set apart the way id is in
    // AgendaDay.
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("value", RealmFieldType.STRING, false, false, false);
    builder.a("updatedAt", RealmFieldType.STRING, false, false, false);
    expectedObjectSchemaInfo = builder.a();
    List<String> fieldNames = new ArrayList<>(3);
    fieldNames.add("name");
    fieldNames.add("value");
    fieldNames.add("updatedAt");
    // the unmodifiable field name list is built but not kept
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Both stay null until injectRealmState fills them, and every accessor dereferences both.
   */
  public CachedDataColumnInfo columnInfo;
  public ProxyState<CachedData> proxyState;

  public CachedDataRealmProxy() {
    // proxyState has no initializer, so injectRealmState must already have set it when this line
    // runs, or the call fails on null.
    proxyState.setConstructionFinished();
  }

  /**
   * Sets state only once per instance; the caller must have filled this thread's RealmContext with
   * realm, row, column info and the construction options before the proxy is built.
   */
  @Override
  public void injectRealmState() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmContext context = ((BaseRealm.RealmContext)BaseRealm.contexts.get());
    columnInfo = (CachedDataColumnInfo)context.columnInfo;
    proxyState =
        new ProxyState<CachedData>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  /**
   * Checks the realm first, then reads the name column of the bound row.
   */
  @Override
  public String realmGet$name() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.nameIndex);
  }

  /**
   * Unlike a key field, name stays writable after construction. While under construction the value
   * is stored only if acceptDefaultValue is set; afterwards a null is stored as null and any other
   * value as a string.
   */
  @Override
  public void realmSet$name(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameIndex);
    } else {
      proxyState.row.setString(columnInfo.nameIndex, value);
    }
  }

  @Override
  public String realmGet$value() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.valueIndex);
  }

  /**
   * Same write rules as realmSet$name, for the value column.
   */
  @Override
  public void realmSet$value(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.valueIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.valueIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.valueIndex);
    } else {
      proxyState.row.setString(columnInfo.valueIndex, value);
    }
  }

  @Override
  public String realmGet$updatedAt() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.updatedAtIndex);
  }

  /**
   * Same write rules as realmSet$name, for the updatedAt column.
   */
  @Override
  public void realmSet$updatedAt(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.updatedAtIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.updatedAtIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.updatedAtIndex);
    } else {
      proxyState.row.setString(columnInfo.updatedAtIndex, value);
    }
  }

  /**
   * Builds a fresh index cache from the given schema info.
   */
  public static CachedDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new CachedDataColumnInfo(schemaInfo);
  }

  public static String getTableName() {
    return "CachedData";
  }

  /**
   * Returns a managed CachedData for object; the update flag is not read. An object already
   * managed at the same path comes back as is, one managed on another thread is rejected, and a
   * cached source returns its earlier copy. Anything else gets a new row with all three fields
   * copied into it.
   */
  @SuppressWarnings("cast")
  public static CachedData copyOrUpdate(Realm realm, CachedData object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.getProxyState().realm != null) {
        final BaseRealm realm$realm = proxy.getProxyState().realm;
        if (realm$realm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        if (realm$realm.configuration.path.equals(realm.configuration.path)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmContext context = (BaseRealm.RealmContext) BaseRealm.contexts.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (CachedData) cachedRealmObject;
    }

    RealmObjectProxy cachedObject = cache.get(object);
    CachedData realmObject;
    if (cachedObject != null) {
      realmObject = (CachedData) cachedObject;
    } else {
      // No key is passed, so each object reaching this point adds a new row, even if an equal row
      // exists.
      realmObject = realm.createObjectInternal(CachedData.class, false, Collections.<String>emptyList());
      // Cached before copying, so the same source object maps to this one managed copy.
      cache.put(object, (RealmObjectProxy) realmObject);

      CachedDataRealmProxyInterface realmObjectSource = (CachedDataRealmProxyInterface) object;
      CachedDataRealmProxyInterface realmObjectCopy = (CachedDataRealmProxyInterface) realmObject;

      realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
      realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
      realmObjectCopy.realmSet$updatedAt(realmObjectSource.realmGet$updatedAt());
    }
    return realmObject;
  }

  /**
   * Returns the row index of object in realm. An object already managed at the same path keeps its
   * row; any other object gets a fresh row from OsObject.createRow, so calling this twice for one
   * unmanaged object adds two rows. Null fields are written as explicit nulls.
   */
  public static long insert(Realm realm, CachedData object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return ((RealmObjectProxy)object).getProxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(CachedData.class);
    long tableNativePtr = table.f;
    realm.schema.checkColumnIndices();
    CachedDataColumnInfo columnInfo = (CachedDataColumnInfo) realm.schema.columnIndices.getColumnInfo(CachedData.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmGet$name = ((CachedDataRealmProxyInterface)object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$value = ((CachedDataRealmProxyInterface)object).realmGet$value();
    if (realmGet$value != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    String realmGet$updatedAt = ((CachedDataRealmProxyInterface)object).realmGet$updatedAt();
    if (realmGet$updatedAt != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Adds one row per element not yet in cache, with the table pointer and column indices resolved
   * once before the loop. Each element is recorded in cache as it is handled, so a repeat of it in
   * the same iterator is skipped. Every element is cast to CachedData, so any other model type
   * throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.schema.getTable(CachedData.class);
    long tableNativePtr = table.f;
    realm.schema.checkColumnIndices();
    CachedDataColumnInfo columnInfo = (CachedDataColumnInfo) realm.schema.columnIndices.getColumnInfo(CachedData.class);
    CachedData object = null;
    while (objects.hasNext()) {
      object = (CachedData) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
          // A managed object from this realm is only recorded, not copied, and its row index is
          // kept.
          cache.put(object, ((RealmObjectProxy)object).getProxyState().row.getIndex());
          continue;
        }
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$name = ((CachedDataRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$value = ((CachedDataRealmProxyInterface)object).realmGet$value();
        if (realmGet$value != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        String realmGet$updatedAt = ((CachedDataRealmProxyInterface)object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged CachedData with the three values of realmObject, or returns null when
   * realmObject is null or currentDepth exceeds maxDepth. A cached copy made at the same or a
   * shallower depth is returned as is; one met now at a shallower depth is refilled in place and
   * its minDepth lowered, for example from 3 to 1.
   */
  public static CachedData createDetachedCopy(CachedData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    CachedData unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new CachedData();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (CachedData)cachedObject.object;
      }
      unmanagedObject = (CachedData)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    CachedDataRealmProxyInterface unmanagedCopy = (CachedDataRealmProxyInterface) unmanagedObject;
    CachedDataRealmProxyInterface realmSource = (CachedDataRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$value(realmSource.realmGet$value());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

    return unmanagedObject;
  }

  /**
   * Gives "Invalid object" when the object is no longer valid; otherwise text such as CachedData =
   * proxy[{name:n},{value:null},{updatedAt:u}], with null fields shown as the word null.
   */
  @Override
  public String toString() {
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("CachedData = proxy[");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value:");
    stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Uses realm path, table name and row index, the same parts as equals, folding the long index as
   * index ^ (index >>> 32) before mixing it in.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.realm.configuration.path;
    String tableName = proxyState.row.getTable().c();
    long index = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (index ^ (index >>> 32));
    return result;
  }

  /**
   * Proxies are equal only with exact class, realm path, table name and row index all matching;
   * field values play no part, and a null path matches only another null path.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (CachedDataRealmProxy.class != o.getClass()) return false;

    CachedDataRealmProxy aCachedData = (CachedDataRealmProxy)o;

    String path = proxyState.realm.configuration.path;
    String otherPath = aCachedData.proxyState.realm.configuration.path;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().c();
    String otherTableName = aCachedData.proxyState.row.getTable().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aCachedData.proxyState.row.getIndex()) return false;

    return true;
  }

}
