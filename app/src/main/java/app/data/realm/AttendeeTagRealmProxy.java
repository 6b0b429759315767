/*
 * Binds AttendeeTag objects to rows of a six-column table of strings keyed by the string column
 * "id", and copies them between plain objects and stored rows. A proxy gets its row, column
 * indexes and flags from a per-thread context that copyOrUpdate fills just before it constructs
 * the proxy, and b() reads them back. Every getter and row-level setter calls proxyState.e.k()
 * before touching the row. copyOrUpdate and both insertOrUpdate methods find an existing row by id
 * or create one, then write the five other columns. createDetachedCopy reads a stored object back
 * into a plain AttendeeTag.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.AttendeeTag;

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
public class AttendeeTagRealmProxy extends AttendeeTag
    implements o0.d.c4.n, io.realm.com_brilatec_android_whitelabeled_data_AttendeeTagRealmProxyInterface {

  /**
   * Holds the position of each of the six named columns in the "AttendeeTag" schema, so the
   * accessors address columns by index rather than by name.
   */
  public static final class AttendeeTagColumnInfo extends o0.d.c4.c {
    public long attendee_idIndex;
    public long idIndex;
    public long colorIndex;
    public long eventIdIndex;
    public long nameIndex;
    public long groupIndex;

    public AttendeeTagColumnInfo(OsSchemaInfo schemaInfo) {
      // Six matches the number of columns looked up below.
      super(6, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AttendeeTag");
      this.attendee_idIndex = a("attendee_id", objectSchemaInfo);
      this.idIndex = a("id", objectSchemaInfo);
      this.colorIndex = a("color", objectSchemaInfo);
      this.eventIdIndex = a("eventId", objectSchemaInfo);
      this.nameIndex = a("name", objectSchemaInfo);
      this.groupIndex = a("group", objectSchemaInfo);
    }

    @Override
    public final void a(o0.d.c4.c rawSrc, o0.d.c4.c rawDst) {
      final AttendeeTagColumnInfo src = (AttendeeTagColumnInfo) rawSrc;
      final AttendeeTagColumnInfo dst = (AttendeeTagColumnInfo) rawDst;
      dst.attendee_idIndex = src.attendee_idIndex;
      dst.idIndex = src.idIndex;
      dst.colorIndex = src.colorIndex;
      dst.eventIdIndex = src.eventIdIndex;
      dst.nameIndex = src.nameIndex;
      dst.groupIndex = src.groupIndex;
    }
  }

  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  static {
    // The declared schema has six string columns; only "id" is built with its first two flags set
    // to true, and it is the column the lookups below search on.
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("AttendeeTag", 6, 0);
    builder.a("attendee_id", RealmFieldType.STRING, false, false, false);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("color", RealmFieldType.STRING, false, false, false);
    builder.a("eventId", RealmFieldType.STRING, false, false, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("group", RealmFieldType.STRING, false, false, false);
    expectedObjectSchemaInfo = builder.a();
    // The field name list is built here but its unmodifiable view is not kept.
    List<String> fieldNames = new ArrayList<String>(6);
    fieldNames.add("attendee_id");
    fieldNames.add("id");
    fieldNames.add("color");
    fieldNames.add("eventId");
    fieldNames.add("name");
    fieldNames.add("group");
    Collections.unmodifiableList(fieldNames);
  }

  public AttendeeTagColumnInfo columnInfo;
  public k2<AttendeeTag> proxyState;

  public AttendeeTagRealmProxy() {
    proxyState.b();
  }

  /**
   * Returns at once if proxyState is already set, so later calls keep the first binding. Otherwise
   * it takes the column info, row and flags from the per-thread context, which therefore has to be
   * filled before this runs; copyOrUpdate does that before it constructs a proxy.
   */
  @Override
  public void b() {
    if (proxyState != null) {
      return;
    }
    final w.b realmThreadContext = (w.b) w.m_2.get();
    this.columnInfo = (AttendeeTagColumnInfo) realmThreadContext.c;
    this.proxyState = new k2<AttendeeTag>(this);
    // The context's b (the row) becomes proxyState.c and its d becomes proxyState.f; the setters
    // read both.
    proxyState.e = realmThreadContext.a;
    proxyState.c = realmThreadContext.b;
    proxyState.f = realmThreadContext.d;
    proxyState.g = realmThreadContext.e;
  }

  @SuppressWarnings("cast")
  public String realmGet$attendee_id() {
    // The getters read the column at this object's row through proxyState.c.i and cast the result
    // to String, so a null column comes back as null.
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.attendee_idIndex);
  }

  public void realmSet$attendee_id(String value) {
    // When proxyState.b is set, the write goes to the row's table at the row's index instead of to
    // the row itself, and it is skipped entirely unless proxyState.f is set; copyOrUpdate puts
    // false in that flag. The other four string setters follow the same pattern.
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.c().a(columnInfo.attendee_idIndex, row.d(), true);
      } else {
        row.c().a(columnInfo.attendee_idIndex, row.d(), value, true);
      }
      return;
    }
    proxyState.e.k();
    // A null value clears the column through b(index) rather than storing a string.
    if (value == null) {
      proxyState.c.b(columnInfo.attendee_idIndex);
      return;
    }
    proxyState.c.a(columnInfo.attendee_idIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.idIndex);
  }

  public void realmSet$id(String value) {
    // Once the row exists, any call that gets past this check throws, even if the new id equals
    // the old one; copyOrUpdate therefore never calls this setter on a proxy.
    if (proxyState.b) {
      // default value of the primary key field is ignored.
      return;
    }

    // This is primary key field
    proxyState.e.k();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$color() {
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.colorIndex);
  }

  public void realmSet$color(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.c().a(columnInfo.colorIndex, row.d(), true);
      } else {
        row.c().a(columnInfo.colorIndex, row.d(), value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.colorIndex);
      return;
    }
    proxyState.c.a(columnInfo.colorIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$eventId() {
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.eventIdIndex);
  }

  public void realmSet$eventId(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.c().a(columnInfo.eventIdIndex, row.d(), true);
      } else {
        row.c().a(columnInfo.eventIdIndex, row.d(), value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.eventIdIndex);
      return;
    }
    proxyState.c.a(columnInfo.eventIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.nameIndex);
  }

  public void realmSet$name(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.c().a(columnInfo.nameIndex, row.d(), true);
      } else {
        row.c().a(columnInfo.nameIndex, row.d(), value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.nameIndex);
      return;
    }
    proxyState.c.a(columnInfo.nameIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$group() {
    proxyState.e.k();
    return (java.lang.String) proxyState.c.i(columnInfo.groupIndex);
  }

  public void realmSet$group(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.c().a(columnInfo.groupIndex, row.d(), true);
      } else {
        row.c().a(columnInfo.groupIndex, row.d(), value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.groupIndex);
      return;
    }
    proxyState.c.a(columnInfo.groupIndex, value);
  }

  public static AttendeeTagColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AttendeeTagColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return "AttendeeTag";
  }

  @SuppressWarnings("cast")
  public static AttendeeTag copyOrUpdate(p2 realm, AttendeeTag object, boolean update, Map<v2, o0.d.c4.n> cache) {
    if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null) {
      w otherRealm = ((o0.d.c4.n) object).a().e;
      if (otherRealm.f != realm.f) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
      }
      // This compares the same path string that equals and hashCode use.
      if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
        return object;
      }
    }
    final w.b realmThreadContext = (w.b) w.m_2.get();
    o0.d.c4.n cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AttendeeTag) cachedRealmObject;
    }

    AttendeeTag realmObject = null;
    boolean canUpdate = update;
    // With update true, the existing row is looked up by the source's id, and a null id looks up
    // the first row whose id is null. For example, if update is true and id "t1" is not in the
    // table, rowIndex is -1, canUpdate drops to false, and a new row with id "t1" is created
    // below.
    if (canUpdate) {
      Table table = realm.n.b(AttendeeTag.class);
      c3 realmSch = realm.n;
      realmSch.a();
      long pkColumnIndex = ((AttendeeTagColumnInfo) realmSch.f.a(AttendeeTag.class)).idIndex;
      long rowIndex;
      String primaryKeyValue = object.realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.e(rowIndex);
          c3 realmSch2 = realm.n;
          realmSch2.a();
          o0.d.c4.c rowColumnInfo = realmSch2.f.a(AttendeeTag.class);
          List<String> excludeFields = Collections.<String>emptyList();
          // These five context slots are what the constructor's call into b() reads. The finally
          // block calls a() on the context whether or not construction throws.
          realmThreadContext.a = realm;
          realmThreadContext.b = row;
          realmThreadContext.c = rowColumnInfo;
          realmThreadContext.d = false;
          realmThreadContext.e = excludeFields;
          realmObject = new AttendeeTagRealmProxy();
          // The cache entry is written before any field is copied, so a later call with the same
          // source and the same cache returns this proxy instead of looking the row up again.
          cache.put(object, (o0.d.c4.n) realmObject);
        } finally {
          realmThreadContext.a();
        }
      }
    }
    if (canUpdate) {
      // On this path id is not copied, because the row was found by that id and its setter would
      // throw.
      realmObject.realmSet$attendee_id(object.realmGet$attendee_id());
      realmObject.realmSet$color(object.realmGet$color());
      realmObject.realmSet$eventId(object.realmGet$eventId());
      realmObject.realmSet$name(object.realmGet$name());
      realmObject.realmSet$group(object.realmGet$group());
    } else {
      // The cache is checked again here because the update branch can reach this point with
      // canUpdate false after finding no row.
      o0.d.c4.n cachedObject = cache.get(object);
      if (cachedObject != null) {
        realmObject = (AttendeeTag) cachedObject;
      } else {
        // The id is passed when the row is created, since it cannot be set afterwards; the other
        // five fields are copied after the object is cached.
        realmObject = realm.a(AttendeeTag.class, object.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(object, (o0.d.c4.n) realmObject);
        realmObject.realmSet$attendee_id(object.realmGet$attendee_id());
        realmObject.realmSet$color(object.realmGet$color());
        realmObject.realmSet$eventId(object.realmGet$eventId());
        realmObject.realmSet$name(object.realmGet$name());
        realmObject.realmSet$group(object.realmGet$group());
      }
    }
    return realmObject;
  }

  public static long insertOrUpdate(p2 realm, AttendeeTag object, Map<v2, Long> cache) {
    // A proxy already bound to a store with this realm's path is not rewritten; only its row index
    // is returned.
    if (object instanceof o0.d.c4.n) {
      o0.d.c4.n proxy = (o0.d.c4.n) object;
      if (proxy.a().e != null && proxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
        return proxy.a().c.d();
      }
    }
    Table table = realm.n.b(AttendeeTag.class);
    long tableNativePtr = table.f;
    c3 realmSch = realm.n;
    realmSch.a();
    AttendeeTagColumnInfo columnInfo = (AttendeeTagColumnInfo) realmSch.f.a(AttendeeTag.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    // A row is matched on id with the table's native find calls, and one is created with that id
    // when none matches. An existing row has all five other columns overwritten, so a null in the
    // source clears a stored value rather than keeping it.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The source is mapped to its row index before the fields are written, so callers can resolve
    // the source to the row later.
    cache.put(object, rowIndex);
    String attendee_idValue = object.realmGet$attendee_id();
    if (attendee_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.attendee_idIndex, rowIndex, attendee_idValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.attendee_idIndex, rowIndex, false);
    }
    String colorValue = object.realmGet$color();
    if (colorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, colorValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
    }
    String eventIdValue = object.realmGet$eventId();
    if (eventIdValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, eventIdValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    String nameValue = object.realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String groupValue = object.realmGet$group();
    if (groupValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, groupValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(p2 realm, Iterator<? extends v2> objects, Map<v2, Long> cache) {
    // The table pointer and column info are fetched once for the whole batch instead of once for
    // each object as in the single-object overload.
    Table table = realm.n.b(AttendeeTag.class);
    long tableNativePtr = table.f;
    c3 realmSch = realm.n;
    realmSch.a();
    AttendeeTagColumnInfo columnInfo = (AttendeeTagColumnInfo) realmSch.f.a(AttendeeTag.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      AttendeeTag object = (AttendeeTag) objects.next();
      // An object already in the cache is skipped, so the same source appearing twice in the
      // iterator is written only once.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof o0.d.c4.n) {
        o0.d.c4.n proxy = (o0.d.c4.n) object;
        if (proxy.a().e != null && proxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
          // Proxies bound to a store with this realm's path are recorded with their own row index
          // and not written again.
          cache.put(object, proxy.a().c.d());
          continue;
        }
      }
      String primaryKeyValue = object.realmGet$id();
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
      String attendee_idValue = object.realmGet$attendee_id();
      if (attendee_idValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.attendee_idIndex, rowIndex, attendee_idValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.attendee_idIndex, rowIndex, false);
      }
      String colorValue = object.realmGet$color();
      if (colorValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.colorIndex, rowIndex, colorValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.colorIndex, rowIndex, false);
      }
      String eventIdValue = object.realmGet$eventId();
      if (eventIdValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, eventIdValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
      }
      String nameValue = object.realmGet$name();
      if (nameValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, nameValue, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
      }
      String groupValue = object.realmGet$group();
      if (groupValue != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.groupIndex, rowIndex, groupValue, false);
        // The continue skips the null write below, so it has the same effect as the else in the
        // single-object overload.
        continue;
      }
      Table.nativeSetNull(tableNativePtr, columnInfo.groupIndex, rowIndex, false);
    }
  }

  /**
   * Returns null when the depth has passed maxDepth or the object is null. The cache maps each
   * stored object to the plain copy and the smallest depth at which it has been reached.
   */
  public static AttendeeTag createDetachedCopy(AttendeeTag realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
    if (currentDepth <= maxDepth && realmObject != null) {
      o0.d.c4.n.a<v2> cachedObject = cache.get(realmObject);
      AttendeeTag unmanagedObject;
      if (cachedObject == null) {
        unmanagedObject = new AttendeeTag();
        cache.put(realmObject, new o0.d.c4.n.a<v2>(currentDepth, unmanagedObject));
      } else {
        // A copy made at the same or a shallower depth is reused as is. For example, if it was
        // cached at depth 2 and is reached again at depth 1, the copy's fields are filled again
        // and its depth is lowered to 1; if it is reached at depth 3, the cached copy is returned
        // at once.
        if (currentDepth >= cachedObject.a) {
          return (AttendeeTag) cachedObject.b;
        }
        unmanagedObject = (AttendeeTag) cachedObject.b;
        cachedObject.a = currentDepth;
      }
      unmanagedObject.realmSet$attendee_id(realmObject.realmGet$attendee_id());
      // Unlike copyOrUpdate, this copies id too, and the target is a plain AttendeeTag rather than
      // a proxy.
      unmanagedObject.realmSet$id(realmObject.realmGet$id());
      unmanagedObject.realmSet$color(realmObject.realmGet$color());
      unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
      unmanagedObject.realmSet$name(realmObject.realmGet$name());
      unmanagedObject.realmSet$group(realmObject.realmGet$group());
      return unmanagedObject;
    }
    return null;
  }

  @Override
  public String toString() {
    // If x2.isValid returns false, the text "Invalid object" is returned and no column is read.
    if (!x2.isValid(this)) {
      return "Invalid object";
    }
    // This builds text such as AttendeeTag = proxy[{attendee_id:a1},{id:t1},{color:null},...],
    // with the word null written for null columns; each getter is called twice.
    StringBuilder stringBuilder = new StringBuilder("AttendeeTag = proxy[");
    stringBuilder.append("{attendee_id:");
    stringBuilder.append(realmGet$attendee_id() != null ? realmGet$attendee_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{color:");
    stringBuilder.append(realmGet$color() != null ? realmGet$color() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventId:");
    stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{group:");
    stringBuilder.append(realmGet$group() != null ? realmGet$group() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public k2<?> a() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash is built from the path string, the table name and the row index, the same three
    // things equals compares, so equal proxies hash alike.
    String realmName = proxyState.e.g_4.c_3;
    String tableName = proxyState.c.c().c();
    long rowIndex = proxyState.c.d();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit row index is folded to an int by XOR-ing its high and low halves; a row index of
    // 5 contributes 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || AttendeeTagRealmProxy.class != o.getClass()) return false;

    AttendeeTagRealmProxy aAttendeeTag = (AttendeeTagRealmProxy)o;

    String path = proxyState.e.g_4.c_3;
    String otherPath = aAttendeeTag.proxyState.e.g_4.c_3;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.c.c().c();
    String otherTableName = aAttendeeTag.proxyState.c.c().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.c.d() != aAttendeeTag.proxyState.c.d()) return false;

    return true;
  }

}
