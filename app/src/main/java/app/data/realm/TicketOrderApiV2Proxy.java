/*
 * Maps a TicketOrderApiV2 object onto an eight-column row whose string primary key is id, reading
 * and writing each field through proxyState.row at the column indices held in columnInfo.
 * injectContext builds both from the thread's RealmContext, which copyOrUpdate fills in just
 * before constructing a proxy and clears afterwards. The static copyOrUpdate, insert and
 * insertList look up a row by primary key or create one, copy every field across and record each
 * source in a map the caller supplies. copyOrUpdate does the lookup only when update is true.
 * createDetachedCopy goes the other way, into a fresh unmanaged TicketOrderApiV2. Every getter,
 * and every setter once construction is over, calls checkIfValid on the realm first.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.TicketOrderApiV2;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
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

public class TicketOrderApiV2Proxy extends TicketOrderApiV2
    implements RealmObjectProxy, RealmModelInterface2 {

  /**
   * Built once by the static block from the eight property declarations there, in the same order
   * as the fields of TicketOrderApiV2ColumnInfo.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  /**
   * Column index of each field for this proxy's table; injectContext sets it from the thread
   * context, and every accessor uses it to find its column in the row.
   */
  public TicketOrderApiV2ColumnInfo columnInfo;
  /**
   * Null until injectContext runs; holds the realm, row, construction flag and default-value
   * settings that the accessors consult.
   */
  public ProxyState<TicketOrderApiV2> proxyState;

  static {
    // The last argument is true only for price and tickets_count, the two fields with primitive
    // Java types, whose setters have no null branch.
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("TicketOrderApiV2", 8, 0);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("event_id", RealmFieldType.STRING, false, false, false);
    builder.a("price", RealmFieldType.DOUBLE, false, false, true);
    builder.a("currency", RealmFieldType.STRING, false, false, false);
    builder.a("status", RealmFieldType.STRING, false, false, false);
    builder.a("expires_at", RealmFieldType.STRING, false, false, false);
    builder.a("short_code", RealmFieldType.STRING, false, false, false);
    builder.a("tickets_count", RealmFieldType.INTEGER, false, false, true);
    expectedObjectSchemaInfo = builder.a();
    List<String> fieldNames = new ArrayList<String>(8);
    fieldNames.add("id");
    fieldNames.add("event_id");
    fieldNames.add("price");
    fieldNames.add("currency");
    fieldNames.add("status");
    fieldNames.add("expires_at");
    fieldNames.add("short_code");
    fieldNames.add("tickets_count");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * In this class proxyState is assigned only by injectContext, so that must have run before this
   * dereference.
   */
  public TicketOrderApiV2Proxy() {
    proxyState.finishConstruction();
  }

  /**
   * Builds the name-to-index table for this type from the given schema; see
   * TicketOrderApiV2ColumnInfo.
   */
  public static TicketOrderApiV2ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new TicketOrderApiV2ColumnInfo(schemaInfo);
  }

  @SuppressWarnings("cast")
  @Override
  public void injectContext() {
    // Only the first call takes effect; later calls keep the existing state and column indices.
    if (proxyState != null) {
      return;
    }
    // Reads the per-thread context that copyOrUpdate fills in right before constructing a proxy;
    // the cast assumes its columnInfo was built for this type.
    final BaseRealm.RealmContext context = BaseRealm.threadContext.get();
    this.columnInfo = (TicketOrderApiV2ColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<TicketOrderApiV2>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$id() {
    // Each getter checks the realm first, then reads the row at the column index taken from
    // columnInfo.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // The key itself is supplied when the row is created, as createObjectInternal does with the
    // source id in copyOrUpdate.
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    // Primary Key cannot be changed after object was created.
    proxyState.realm.checkIfValid();
    // Outside construction every call throws, even one with the current value, so code that copies
    // into a managed object skips id, as copyOrUpdate does.
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$event_id() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.eventIdIndex);
  }

  @Override
  public void realmSet$event_id(String value) {
    // During construction a value is written only when acceptDefaultValue is set; copyOrUpdate
    // sets it false, so defaults assigned during construction are dropped there.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Writes through the row's table by column and row index instead of through the row's
      // setters; a null value uses the overload that takes no value argument.
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.eventIdIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.eventIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    // After construction, null clears the column with setNull and any other string is stored with
    // setString.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.eventIdIndex);
    } else {
      proxyState.row.setString(columnInfo.eventIdIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public double realmGet$price() {
    proxyState.realm.checkIfValid();
    return (double) proxyState.row.getDouble(columnInfo.priceIndex);
  }

  @Override
  public void realmSet$price(double value) {
    // Same construction rule as the string setters, but a double has no null case, so one table
    // call is enough.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().a(columnInfo.priceIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setDouble(columnInfo.priceIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$currency() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.currencyIndex);
  }

  /**
   * Same construction and null handling as realmSet$event_id, applied to currencyIndex.
   */
  @Override
  public void realmSet$currency(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.currencyIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.currencyIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.currencyIndex);
    } else {
      proxyState.row.setString(columnInfo.currencyIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$status() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.statusIndex);
  }

  /**
   * Same construction and null handling as realmSet$event_id, applied to statusIndex.
   */
  @Override
  public void realmSet$status(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.statusIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.statusIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.statusIndex);
    } else {
      proxyState.row.setString(columnInfo.statusIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$expires_at() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.expiresAtIndex);
  }

  /**
   * Same construction and null handling as realmSet$event_id, applied to expiresAtIndex.
   */
  @Override
  public void realmSet$expires_at(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.expiresAtIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.expiresAtIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.expiresAtIndex);
    } else {
      proxyState.row.setString(columnInfo.expiresAtIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$short_code() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.shortCodeIndex);
  }

  /**
   * Same construction and null handling as realmSet$event_id, applied to shortCodeIndex.
   */
  @Override
  public void realmSet$short_code(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.shortCodeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.shortCodeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.shortCodeIndex);
    } else {
      proxyState.row.setString(columnInfo.shortCodeIndex, value);
    }
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$tickets_count() {
    proxyState.realm.checkIfValid();
    // The stored long is narrowed to int, so a value outside int range wraps: a stored 4294967301
    // (2^32 + 5) reads back as 5.
    return (int) proxyState.row.getLong(columnInfo.ticketsCountIndex);
  }

  @Override
  public void realmSet$tickets_count(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // The int widens to long for the table call, and there is no null case.
      row.getTable().b(columnInfo.ticketsCountIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    // Widening to long keeps every int exactly, so range can be lost only on reads.
    proxyState.row.setLong(columnInfo.ticketsCountIndex, (long) value);
  }

  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The classes must match exactly, so a plain TicketOrderApiV2 never equals a proxy.
    if (o == null || TicketOrderApiV2Proxy.class != o.getClass()) return false;

    TicketOrderApiV2Proxy aTicketOrderApiV2 = (TicketOrderApiV2Proxy) o;

    // Two proxies are equal when they share the realm path, the table string from c() and the row
    // index; field values are never compared.
    String path = proxyState.realm.configuration.path;
    String otherPath = aTicketOrderApiV2.proxyState.realm.configuration.path;
    // A null path equals only another null path; the table string check below follows the same
    // rule.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().c();
    String otherTableName = aTicketOrderApiV2.proxyState.row.getTable().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aTicketOrderApiV2.proxyState.row.getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same three values that equals compares, so equal proxies hash alike. The row
    // index is folded to 32 bits by XOR of its halves: row 5 gives 5, and row 2^32 gives 1.
    String realmName = proxyState.realm.configuration.path;
    String tableName = proxyState.row.getTable().c();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // Returns a fixed marker for an invalid object, so the getters below are reached only for
    // valid ones.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("TicketOrderApiV2 = proxy[");
    // The output looks like TicketOrderApiV2 =
    // proxy[{id:a1},{event_id:null},...,{tickets_count:2}]; null strings print as the word null,
    // and each string getter runs twice when its value is non-null.
    stringBuilder.append("{id:").append(realmGet$id() != null ? realmGet$id() : "null").append("}").append(",")
        .append("{event_id:").append(realmGet$event_id() != null ? realmGet$event_id() : "null").append("}").append(",")
        .append("{price:").append(realmGet$price()).append("}").append(",")
        .append("{currency:").append(realmGet$currency() != null ? realmGet$currency() : "null").append("}").append(",")
        .append("{status:").append(realmGet$status() != null ? realmGet$status() : "null").append("}").append(",")
        .append("{expires_at:").append(realmGet$expires_at() != null ? realmGet$expires_at() : "null").append("}").append(",")
        .append("{short_code:").append(realmGet$short_code() != null ? realmGet$short_code() : "null").append("}").append(",")
        .append("{tickets_count:").append(realmGet$tickets_count()).append("}")
        .append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns the same type name that the static block and TicketOrderApiV2ColumnInfo use.
   */
  public static String getSimpleClassName() {
    return "TicketOrderApiV2";
  }

  @SuppressWarnings("cast")
  public static TicketOrderApiV2 copyOrUpdate(Realm realm, TicketOrderApiV2 object, boolean update, Map<RealmModel2, RealmObjectProxy> cache) {
    // A source that is already managed, at the same path and on the same thread, is returned as it
    // is, with no copying.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.getProxyState().realm != null) {
        final BaseRealm realm$realm = cachedRealmObject.getProxyState().realm;
        // The thread check comes before the path check, so a source from another thread throws
        // even when the paths match.
        if (realm$realm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (realm$realm.configuration.path.equals(realm.configuration.path)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmContext context = BaseRealm.threadContext.get();
    // A source already copied with this cache gets its earlier copy back, so shared sources are
    // not copied twice within one operation.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (TicketOrderApiV2) cachedRealmObject;
    }

    TicketOrderApiV2 realmObject = null;
    // canUpdate starts as update and drops to false when no row has this primary key, which sends
    // the object to the create branch.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(TicketOrderApiV2.class);
      RealmSchema schema = realm.schema;
      schema.checkColumnIndices();
      long pkColumnIndex = ((TicketOrderApiV2ColumnInfo) schema.columnIndices.getColumnInfo(TicketOrderApiV2.class)).idIndex;
      long rowIndex;
      String primaryKeyValue = object.realmGet$id();
      // A null primary key is looked up with its own overload; -1 is taken as no matching row.
      if (primaryKeyValue == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.e(rowIndex);
          RealmSchema rowSchema = realm.schema;
          rowSchema.checkColumnIndices();
          ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(TicketOrderApiV2.class);
          List<String> excludeFields = Collections.emptyList();
          // The proxy constructor works from the thread context, so the context is filled just
          // before construction; with acceptDefaultValue false, setters called during construction
          // write nothing.
          context.realm = realm;
          context.row = row;
          context.columnInfo = rowColumnInfo;
          context.acceptDefaultValue = false;
          context.excludeFields = excludeFields;
          realmObject = new TicketOrderApiV2Proxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clearing in finally keeps this row and column info out of the next proxy built on this
          // thread, even when construction throws.
          context.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    if (canUpdate) {
      // The primary key already matches, so every other field is overwritten from the source; id
      // is skipped because its setter throws outside construction.
      realmObject.realmSet$event_id(object.realmGet$event_id());
      realmObject.realmSet$price(object.realmGet$price());
      realmObject.realmSet$currency(object.realmGet$currency());
      realmObject.realmSet$status(object.realmGet$status());
      realmObject.realmSet$expires_at(object.realmGet$expires_at());
      realmObject.realmSet$short_code(object.realmGet$short_code());
      realmObject.realmSet$tickets_count(object.realmGet$tickets_count());
    } else {
      RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (TicketOrderApiV2) cachedCopy;
      } else {
        // Creates the managed row with the source object's primary key.
        realmObject =
            realm.createObjectInternal(TicketOrderApiV2.class, object.realmGet$id(), false, Collections.<String>emptyList());
        // Registered right after creation, so later calls that pass the same cache and source
        // reuse this row.
        cache.put(object, (RealmObjectProxy) realmObject);

        realmObject.realmSet$event_id(object.realmGet$event_id());
        realmObject.realmSet$price(object.realmGet$price());
        realmObject.realmSet$currency(object.realmGet$currency());
        realmObject.realmSet$status(object.realmGet$status());
        realmObject.realmSet$expires_at(object.realmGet$expires_at());
        realmObject.realmSet$short_code(object.realmGet$short_code());
        realmObject.realmSet$tickets_count(object.realmGet$tickets_count());
      }
    }
    // Returns either the updated existing proxy or the new one; the source is only read through
    // its getters.
    return realmObject;
  }

  public static long insert(Realm realm, TicketOrderApiV2 object, Map<RealmModel2, Long> cache) {
    // An object already managed at this realm path is not rewritten; its current row index is
    // returned.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null
        && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return ((RealmObjectProxy)object).getProxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(TicketOrderApiV2.class);
    long tableNativePtr = table.f;
    RealmSchema schema = realm.schema;
    schema.checkColumnIndices();
    TicketOrderApiV2ColumnInfo columnInfo = (TicketOrderApiV2ColumnInfo) schema.columnIndices.getColumnInfo(TicketOrderApiV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex;
    String primaryKeyValue = object.realmGet$id();
    // Finds the row by primary key, treating null separately, and creates a row with that key only
    // when none exists, so repeated inserts of one id update a single row.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Maps the source to its row index for the caller; insert itself never reads this map.
    cache.put(object, rowIndex);
    // Every non-key column is written, nulls included, so an existing row keeps none of its former
    // values.
    String realmGet$event_id = object.realmGet$event_id();
    if (realmGet$event_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$event_id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
    String realmGet$currency = object.realmGet$currency();
    if (realmGet$currency != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
    }
    String realmGet$status = object.realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }
    String realmGet$expires_at = object.realmGet$expires_at();
    if (realmGet$expires_at != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.expiresAtIndex, rowIndex, realmGet$expires_at, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.expiresAtIndex, rowIndex, false);
    }
    String realmGet$short_code = object.realmGet$short_code();
    if (realmGet$short_code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.shortCodeIndex, rowIndex, realmGet$short_code, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.shortCodeIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.ticketsCountIndex, rowIndex, object.realmGet$tickets_count(), false);
    // The index returned is either the found row or the newly created one.
    return rowIndex;
  }

  public static void insertList(Realm realm, Iterator<? extends RealmModel2> objects, Map<RealmModel2, Long> cache) {
    // The table, column info and key column are resolved once, outside the loop.
    Table table = realm.schema.getTable(TicketOrderApiV2.class);
    long tableNativePtr = table.f;
    RealmSchema schema = realm.schema;
    schema.checkColumnIndices();
    TicketOrderApiV2ColumnInfo columnInfo = (TicketOrderApiV2ColumnInfo) schema.columnIndices.getColumnInfo(TicketOrderApiV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex;
    TicketOrderApiV2 object = null;
    while (objects.hasNext()) {
      object = (TicketOrderApiV2) objects.next();
      // Sources already in the cache, including repeats earlier in the same iterator, are skipped
      // entirely.
      if(!cache.containsKey(object)) {
        // Managed objects at the same path are recorded with their own row index and are not
        // rewritten.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null
            && ((RealmObjectProxy)object).getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
          cache.put(object, ((RealmObjectProxy)object).getProxyState().row.getIndex());
          continue;
        }
        // From here each object is handled as insert handles it: find or create the row by primary
        // key, then write every other column.
        String primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$event_id = object.realmGet$event_id();
        if (realmGet$event_id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$event_id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
        String realmGet$currency = object.realmGet$currency();
        if (realmGet$currency != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.currencyIndex, rowIndex, realmGet$currency, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.currencyIndex, rowIndex, false);
        }
        String realmGet$status = object.realmGet$status();
        if (realmGet$status != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$expires_at = object.realmGet$expires_at();
        if (realmGet$expires_at != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.expiresAtIndex, rowIndex, realmGet$expires_at, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.expiresAtIndex, rowIndex, false);
        }
        String realmGet$short_code = object.realmGet$short_code();
        if (realmGet$short_code != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.shortCodeIndex, rowIndex, realmGet$short_code, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.shortCodeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ticketsCountIndex, rowIndex, object.realmGet$tickets_count(), false);
      }
    }
  }

  public static TicketOrderApiV2 createDetachedCopy(TicketOrderApiV2 realmObject, int currentDepth, int maxDepth, Map<RealmModel2, RealmObjectProxy.CacheEntry<RealmModel2>> cache) {
    // Depth beyond maxDepth or a null input gives null; with currentDepth 0 and maxDepth 0 the
    // object is still copied.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache keeps the shallowest depth at which each source was copied. A hit at that depth or
    // deeper returns the existing copy. A hit at a shallower depth refills the copy and lowers
    // minDepth: cached at 2 and met at 1 gives 1 < 2, so the fields are copied again and minDepth
    // becomes 1.
    RealmObjectProxy.CacheEntry<RealmModel2> cachedObject = cache.get(realmObject);
    TicketOrderApiV2 standaloneObject;
    if (cachedObject == null) {
      standaloneObject = new TicketOrderApiV2();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel2>(currentDepth, standaloneObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (TicketOrderApiV2)cachedObject.object;
      }
      standaloneObject = (TicketOrderApiV2) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Unlike copyOrUpdate, this copies id as well, since the target is a plain TicketOrderApiV2
    // and not this proxy, whose id setter throws.
    standaloneObject.realmSet$id(realmObject.realmGet$id());
    standaloneObject.realmSet$event_id(realmObject.realmGet$event_id());
    standaloneObject.realmSet$price(realmObject.realmGet$price());
    standaloneObject.realmSet$currency(realmObject.realmGet$currency());
    standaloneObject.realmSet$status(realmObject.realmGet$status());
    standaloneObject.realmSet$expires_at(realmObject.realmGet$expires_at());
    standaloneObject.realmSet$short_code(realmObject.realmGet$short_code());
    standaloneObject.realmSet$tickets_count(realmObject.realmGet$tickets_count());
    return standaloneObject;
  }

  /**
   * Holds the column index of each of the eight fields, looked up by name in the schema; the
   * accessors and the static writers read these indices.
   */
  public static final class TicketOrderApiV2ColumnInfo extends ColumnInfo {
    public long idIndex;
    public long eventIdIndex;
    public long priceIndex;
    public long currencyIndex;
    public long statusIndex;
    public long expiresAtIndex;
    public long shortCodeIndex;
    public long ticketsCountIndex;

    public TicketOrderApiV2ColumnInfo(OsSchemaInfo schemaInfo) {
      // 8 is the number of fields registered below; each addColumnDetails call returns the index
      // stored for its name.
      super(8,true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("TicketOrderApiV2");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.eventIdIndex = addColumnDetails("event_id", objectSchemaInfo);
      this.priceIndex = addColumnDetails("price", objectSchemaInfo);
      this.currencyIndex = addColumnDetails("currency", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", objectSchemaInfo);
      this.expiresAtIndex = addColumnDetails("expires_at", objectSchemaInfo);
      this.shortCodeIndex = addColumnDetails("short_code", objectSchemaInfo);
      this.ticketsCountIndex = addColumnDetails("tickets_count", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final TicketOrderApiV2ColumnInfo src = (TicketOrderApiV2ColumnInfo) rawSrc;
      final TicketOrderApiV2ColumnInfo dst = (TicketOrderApiV2ColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.eventIdIndex = src.eventIdIndex;
      dst.priceIndex = src.priceIndex;
      dst.currencyIndex = src.currencyIndex;
      dst.statusIndex = src.statusIndex;
      dst.expiresAtIndex = src.expiresAtIndex;
      dst.shortCodeIndex = src.shortCodeIndex;
      dst.ticketsCountIndex = src.ticketsCountIndex;
    }
  }
}
