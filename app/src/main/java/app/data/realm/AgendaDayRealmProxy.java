/*
 * Binds the AgendaDay model to a Realm table with three string columns, id, date and eventId,
 * where id is the column rows are looked up by. A proxy instance reads and writes its row
 * directly: injectRealmState takes the realm, row and column indices from the current thread's
 * RealmContext, and each getter and setter then goes through proxyState and columnInfo. The static
 * helpers move plain objects into a realm (copyOrUpdate returns a managed proxy, while the two
 * insert methods write rows and deal only in row indices), and createDetachedCopy copies a managed
 * object back out. Proxies compare and hash by realm path, table name and row index, not by field
 * values.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import com.brilatec.android.whitelabeled.data.AgendaDay;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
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

public class AgendaDayRealmProxy extends AgendaDay
    implements RealmObjectProxy, AgendaDayRealmProxyInterface {

  /**
   * Holds the column index of each field, resolved by field name from the given schema info, so
   * accessors do not look columns up on every call.
   */
  public static final class AgendaDayColumnInfo extends ColumnInfo {
    public long idIndex;
    public long dateIndex;
    public long eventIdIndex;

    public AgendaDayColumnInfo(OsSchemaInfo schemaInfo) {
      super(3, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AgendaDay");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.dateIndex = addColumnDetails("date", objectSchemaInfo);
      this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
    }

    /**
     * Copies all three indices from src into dst; both must be AgendaDayColumnInfo, or the casts
     * throw ClassCastException.
     */
    @Override
    public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final AgendaDayColumnInfo srcInfo = (AgendaDayColumnInfo) src;
      final AgendaDayColumnInfo dstInfo = (AgendaDayColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.dateIndex = srcInfo.dateIndex;
      dstInfo.eventIdIndex = srcInfo.eventIdIndex;
    }
  }

  /**
   * Schema this class expects for the AgendaDay table, built once when the class loads.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  static {
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("AgendaDay", 3, 0);
    // Only id is declared with the first two flags set; date and eventId pass false for both.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("date", RealmFieldType.STRING, false, false, false);
    builder.a("eventId", RealmFieldType.STRING, false, false, false);
    expectedObjectSchemaInfo = builder.a();
    List<String> fieldNames = new ArrayList<>(3);
    fieldNames.add("id");
    fieldNames.add("date");
    fieldNames.add("eventId");
    // the unmodifiable field name list is built but not kept
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Both fields stay null until injectRealmState fills them, and every accessor dereferences both.
   */
  public AgendaDayColumnInfo columnInfo;
  public ProxyState<AgendaDay> proxyState;

  public AgendaDayRealmProxy() {
    // proxyState has no initializer, so injectRealmState must already have set it by the time this
    // line runs, or the call fails on null.
    proxyState.setConstructionFinished();
  }

  /**
   * Runs at most once per instance, since a non-null proxyState means it was already injected.
   * Otherwise it copies the realm, row, column info and the two construction options out of the
   * RealmContext held for this thread, so a caller must fill that context before constructing the
   * proxy, as copyOrUpdate does.
   */
  @Override
  public void injectRealmState() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmContext context = ((BaseRealm.RealmContext)BaseRealm.contexts.get());
    columnInfo = (AgendaDayColumnInfo)context.columnInfo;
    proxyState =
        new ProxyState<AgendaDay>(this);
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
   * Checks the realm first, then reads the id column of the bound row.
   */
  @Override
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.idIndex);
  }

  /**
   * During construction any value, including a field default, is dropped; after construction the
   * call always ends in an exception, from checkIfValid or from the RealmException, so id can only
   * be given when the row is created.
   */
  @Override
  public void realmSet$id(String value) {
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  public String realmGet$date() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.dateIndex);
  }

  /**
   * While under construction the value is written only if acceptDefaultValue is set, through the
   * table with the trailing true flag; the update path of copyOrUpdate sets that option false, so
   * model defaults do not overwrite a found row. After construction the row is written directly,
   * with a null value stored as null.
   */
  @Override
  public void realmSet$date(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.dateIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.dateIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.dateIndex);
    } else {
      proxyState.row.setString(columnInfo.dateIndex, value);
    }
  }

  @Override
  public String realmGet$eventId() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.eventIdIndex);
  }

  /**
   * Same two paths as realmSet$date, writing the eventId column instead.
   */
  @Override
  public void realmSet$eventId(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.eventIdIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.eventIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.eventIdIndex);
    } else {
      proxyState.row.setString(columnInfo.eventIdIndex, value);
    }
  }

  /**
   * Builds a fresh index cache from the given schema info.
   */
  public static AgendaDayColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AgendaDayColumnInfo(schemaInfo);
  }

  public static String getTableName() {
    return "AgendaDay";
  }

  /**
   * Returns a managed AgendaDay for object. An object already managed by a realm with the same
   * path comes back as is, one managed on another thread is rejected, and one already in cache
   * returns its earlier copy, so shared references end up on one managed instance. With update
   * true, the row whose id matches is reused and its date and eventId overwritten; otherwise, or
   * when no row matches, a new row is created with the object's id.
   */
  @SuppressWarnings("cast")
  public static AgendaDay copyOrUpdate(Realm realm, AgendaDay object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      // Unmanaged objects, and proxies with no realm, fall through to be copied.
      if (proxy.getProxyState().realm != null) {
        final BaseRealm realm$realm = proxy.getProxyState().realm;
        if (realm$realm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other"
              + " threads cannot be copied into this Realm instance.");
        }
        // Same thread and same path means the object already lives in this realm; a different path
        // means it is copied across realms.
        if (realm$realm.configuration.path.equals(realm.configuration.path)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmContext context = (BaseRealm.RealmContext) BaseRealm.contexts.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AgendaDay) cachedRealmObject;
    }

    AgendaDay realmObject = null;
    // canUpdate turns false when no row has the id, which falls back to creating one. Example:
    // update true with id "d1" absent gives rowIndex -1, and a new row keyed "d1" is created.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(AgendaDay.class);
      realm.schema.checkColumnIndices();
      long pkColumnIndex = ((AgendaDayColumnInfo) realm.schema.columnIndices.getColumnInfo(AgendaDay.class)).idIndex;
      long rowIndex;
      String value = ((AgendaDayRealmProxyInterface) object).realmGet$id();
      // A null id is looked up as a null key rather than skipped.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow uncheckedRow = table.e(rowIndex);
          realm.schema.checkColumnIndices();
          ColumnInfo rowColumnInfo = realm.schema.columnIndices.getColumnInfo(AgendaDay.class);
          List<String> excludeFields = Collections.emptyList();
          // The proxy constructor reads this thread context through injectRealmState, so it has to
          // be filled right before the proxy is built; acceptDefaultValue false keeps field
          // defaults from overwriting the found row.
          context.realm = realm;
          context.row = uncheckedRow;
          context.columnInfo = rowColumnInfo;
          context.acceptDefaultValue = false;
          context.excludeFields = excludeFields;
          realmObject = new AgendaDayRealmProxy();
          // Cached before its fields are copied, so the same source object maps to this one proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Cleared in finally so a later construction on this thread never picks up this row,
          // even when construction throws.
          context.clear();
        }
      }
    }

    // Only date and eventId are copied, since id already matches and its setter throws after
    // construction.
    if (canUpdate) {
      AgendaDayRealmProxyInterface realmObjectTarget = (AgendaDayRealmProxyInterface) realmObject;
      AgendaDayRealmProxyInterface realmObjectSource = (AgendaDayRealmProxyInterface) object;
      realmObjectTarget.realmSet$date(realmObjectSource.realmGet$date());
      realmObjectTarget.realmSet$eventId(realmObjectSource.realmGet$eventId());
    } else {
      // No existing row is updated, so a new object is created unless one is cached
      RealmObjectProxy cachedObject = cache.get(object);
      if (cachedObject != null) {
        realmObject = (AgendaDay) cachedObject;
      } else {
        // The id is passed at creation because realmSet$id cannot set it afterwards.
        realmObject = realm.createObjectInternal(AgendaDay.class, ((AgendaDayRealmProxyInterface) object).realmGet$id(), false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);

        AgendaDayRealmProxyInterface realmObjectSource = (AgendaDayRealmProxyInterface) object;
        AgendaDayRealmProxyInterface realmObjectCopy = (AgendaDayRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$date(realmObjectSource.realmGet$date());
        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
      }
    }
    return realmObject;
  }

  /**
   * Writes object into realm without building a proxy and returns its row index. An object managed
   * by a realm at the same path is not written; its own row index is returned. Otherwise the row
   * with a matching id, or a new row keyed by that id, gets both date and eventId, with nulls
   * written explicitly so an existing row keeps no old value. Unlike copyOrUpdate, no thread check
   * is made, and cache is only written here, never read.
   */
  public static long insert(Realm realm, AgendaDay object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return ((RealmObjectProxy)object).getProxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(AgendaDay.class);
    long tableNativePtr = table.f;
    realm.schema.checkColumnIndices();
    AgendaDayColumnInfo columnInfo = (AgendaDayColumnInfo) realm.schema.columnIndices.getColumnInfo(AgendaDay.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((AgendaDayRealmProxyInterface) object).realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // -1 means no row has this id yet.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$date = ((AgendaDayRealmProxyInterface)object).realmGet$date();
    if (realmGet$date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
    }
    String realmGet$eventId = ((AgendaDayRealmProxyInterface)object).realmGet$eventId();
    if (realmGet$eventId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Applies the same upsert as the single insert to each element, with the table pointer and
   * column indices resolved once before the loop. An element already in cache, such as one that
   * appears twice in the iterator, is skipped, so it is written once. Every element is cast to
   * AgendaDay, so any other model type throws ClassCastException.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.schema.getTable(AgendaDay.class);
    long tableNativePtr = table.f;
    realm.schema.checkColumnIndices();
    AgendaDayColumnInfo columnInfo = (AgendaDayColumnInfo) realm.schema.columnIndices.getColumnInfo(AgendaDay.class);
    long pkColumnIndex = columnInfo.idIndex;
    AgendaDay object = null;
    while (objects.hasNext()) {
      object = (AgendaDay) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
          // A managed object from this realm is only recorded, so a later repeat of it in the loop
          // is skipped.
          cache.put(object, ((RealmObjectProxy)object).getProxyState().row.getIndex());
          continue;
        }
        String primaryKeyValue = ((AgendaDayRealmProxyInterface) object).realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$date = ((AgendaDayRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        String realmGet$eventId = ((AgendaDayRealmProxyInterface)object).realmGet$eventId();
        if (realmGet$eventId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged AgendaDay holding the three values of realmObject, or returns null when
   * realmObject is null or currentDepth exceeds maxDepth. The cache keeps each copy with the
   * smallest depth it was made at: an object met again at the same or a deeper level gets the
   * cached copy back, and one met at a shallower level is refilled in place with minDepth lowered.
   * Example: first copied at depth 2 and met again at depth 1, it is refilled and minDepth becomes
   * 1.
   */
  public static AgendaDay createDetachedCopy(AgendaDay realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AgendaDay unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AgendaDay();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (AgendaDay)cachedObject.object;
      }
      unmanagedObject = (AgendaDay)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    AgendaDayRealmProxyInterface unmanagedCopy = (AgendaDayRealmProxyInterface) unmanagedObject;
    AgendaDayRealmProxyInterface realmSource = (AgendaDayRealmProxyInterface) realmObject;
    // The target is a new plain AgendaDay, not this proxy, so this class's throwing id setter is
    // not the one called here.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$date(realmSource.realmGet$date());
    unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());

    return unmanagedObject;
  }

  /**
   * Gives "Invalid object" when the object is no longer valid; otherwise text such as AgendaDay =
   * proxy[{id:d1},{date:null},{eventId:e7}], with null fields shown as the word null.
   */
  @Override
  public String toString() {
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AgendaDay = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{date:");
    stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventId:");
    stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Combines realm path, table name and row index with the 17 and 31 scheme, folding the long
   * index as index ^ (index >>> 32) so both halves count. It uses the same three parts as equals,
   * so equal proxies hash alike, and it is recomputed from the row on each call.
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
   * Two proxies are equal when they share exact class, realm path, table name and row index,
   * whatever their field values; a plain AgendaDay is never equal to a proxy because the class
   * check is exact.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (AgendaDayRealmProxy.class != o.getClass()) return false;

    AgendaDayRealmProxy aAgendaDay = (AgendaDayRealmProxy)o;

    String path = proxyState.realm.configuration.path;
    String otherPath = aAgendaDay.proxyState.realm.configuration.path;
    // A null path matches only another null path.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().c();
    String otherTableName = aAgendaDay.proxyState.row.getTable().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aAgendaDay.proxyState.row.getIndex()) return false;

    return true;
  }

}
