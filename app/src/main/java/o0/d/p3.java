/*
 * Provides Realm's managed proxy for SpeakerSession, whose only stored field is the string primary
 * key "id", read straight from the backing row through a column key held in the nested column-info
 * class. Before a proxy is built, the shared object context in w.m_2 must be filled with realm,
 * row and column info; b() copies these into the proxy state g_4 and f. The static helpers reuse
 * or add rows by primary key (copy-or-update, insert and batch insert) or make detached copies.
 * Equality and hashing use the realm path, table name and row key, not the id.
 */
package o0.d;

import com.brilatec.android.whitelabeled.data.SpeakerSession;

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

public class p3 extends SpeakerSession
    implements o0.d.c4.n, q3 {

  /**
   * Column info for the "SpeakerSession" table; c is the column key of "id" as found in the given
   * schema.
   */
  public static final class a extends o0.d.c4.c {
    public long c;

    public a(OsSchemaInfo schemaInfo) {
      super(1, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SpeakerSession");
      this.c = a("id", objectSchemaInfo);
    }

    /**
     * Copies the column key from one column-info object to another; both arguments must be p3.a or
     * the casts throw ClassCastException.
     */
    @Override
    public final void a(o0.d.c4.c rawSrc, o0.d.c4.c rawDst) {
      final p3.a src = (p3.a) rawSrc;
      final p3.a dst = (p3.a) rawDst;
      dst.c = src.c;
    }
  }

  public p3.a f;
  public k2<SpeakerSession> g_4;

  public p3() {
    g_4.b();
  }

  public static p3.a a(OsSchemaInfo schemaInfo) {
    return new p3.a(schemaInfo);
  }

  /**
   * Runs once per proxy: the early return keeps the state from the first call, so later calls
   * ignore whatever the context holds then.
   */
  @Override
  public void b() {
    if (g_4 != null) {
      return;
    }
    // Takes realm, row and column info from the object context of the current thread
    final w.b context = (w.b) w.m_2.get();
    f = (p3.a) context.c;
    g_4 = new k2<>(this);
    g_4.e = context.a;
    g_4.c = context.b;
    g_4.f = context.d;
    g_4.g = context.e;
  }

  /**
   * k() on the realm runs before the read; the string is then read from the row at the "id" column
   * key.
   */
  @Override
  public String realmGet$id() {
    g_4.e.k();
    return g_4.c.i(f.c);
  }

  /**
   * Outside construction (g_4.b false), the validity check runs first and then the exception is
   * thrown, so any call after creation fails.
   */
  @Override
  public void realmSet$id(String value) {
    if (g_4.b) {
      // The primary key is only written while the object is being constructed
      return;
    }
    g_4.e.checkIfValid();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  /**
   * Copy-or-update: an object managed by another thread's realm is rejected, and one already
   * managed by a realm with the same path is returned as is. The cache, keyed by the source
   * object, makes a source reached twice map to the same result.
   */
  @SuppressWarnings("cast")
  public static SpeakerSession a(p2 realm, SpeakerSession realmObject, boolean update,
      Map<v2, o0.d.c4.n> cache) {
    if (realmObject instanceof o0.d.c4.n && ((o0.d.c4.n) realmObject).a().e != null
        && ((o0.d.c4.n) realmObject).a().e.f != realm.f) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    if (realmObject instanceof o0.d.c4.n && ((o0.d.c4.n) realmObject).a().e != null && ((o0.d.c4.n) realmObject).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
      return realmObject;
    }
    final w.b objectContext = (w.b) w.m_2.get();
    o0.d.c4.n cachedRealmObject = cache.get(realmObject);
    if (cachedRealmObject != null) {
      return (SpeakerSession) cachedRealmObject;
    }

    SpeakerSession realmObject2 = null;
    boolean canUpdate = update;
    // With update, the row is looked up by primary key, using the null search when id is null; a
    // key of -1 means no match, so the code falls back to creating a new object.
    if (canUpdate) {
      Table table = realm.n.b(SpeakerSession.class);
      realm.n.a();
      long primaryKeyValue = ((p3.a) realm.n.f.a(SpeakerSession.class)).c;
      String value = realmObject.realmGet$id();
      long objKey = value == null ? table.a(primaryKeyValue) : table.a(primaryKeyValue, value);
      if (objKey == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.e(objKey);
          realm.n.a();
          o0.d.c4.c columnInfo = realm.n.f.a(SpeakerSession.class);
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = columnInfo;
          objectContext.d = false;
          objectContext.e = Collections.<String>emptyList();
          realmObject2 = new p3();
          cache.put(realmObject, (o0.d.c4.n) realmObject2);
        } finally {
          objectContext.a();
        }
      }
    }

    if (!canUpdate) {
      o0.d.c4.n cachedCopy = cache.get(realmObject);
      if (cachedCopy != null) {
        realmObject2 = (SpeakerSession) cachedCopy;
      } else {
        // The new managed object is created with the source's id as its primary key.
        realmObject2 = realm.a(SpeakerSession.class, realmObject.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(realmObject, (o0.d.c4.n) realmObject2);
      }
    }

    return realmObject2;
  }

  /**
   * Insert returns a row key without building a proxy: an object managed by a realm with the same
   * path gives its own row key. Otherwise the id is looked up and a row is created on a miss. For
   * example, id "s1" with no match gives -1, so a new row keyed "s1" is made and cached.
   */
  public static long a(p2 realm, SpeakerSession object, Map<v2, Long> cache) {
    if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
      return ((o0.d.c4.n) object).a().c.d();
    }
    Table table = realm.n.b(SpeakerSession.class);
    long tableNativePtr = table.f;
    realm.n.a();
    p3.a columnInfo = (p3.a) realm.n.f.a(SpeakerSession.class);
    long primaryKeyValue = columnInfo.c;
    String value = object.realmGet$id();
    long objKey;
    if (value == null) {
      objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
    } else {
      objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyValue, value);
    }
    if (objKey == -1) {
      objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, value);
    }
    cache.put(object, objKey);
    return objKey;
  }

  /**
   * Batch form of insert: the table, native pointer and column key are fetched once, and objects
   * already in the cache are skipped.
   */
  public static void a(p2 realm, Iterator<? extends v2> objects, Map<v2, Long> cache) {
    Table table = realm.n.b(SpeakerSession.class);
    long tableNativePtr = table.f;
    realm.n.a();
    p3.a columnInfo = (p3.a) realm.n.f.a(SpeakerSession.class);
    long primaryKeyValue = columnInfo.c;
    SpeakerSession object = null;
    while (objects.hasNext()) {
      object = (SpeakerSession) objects.next();
      if(!cache.containsKey(object)) {
      if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
        cache.put(object, ((o0.d.c4.n) object).a().c.d());
        continue;
      }
      String value = object.realmGet$id();
      long objKey;
      if (value == null) {
        objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyValue);
      } else {
        objKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyValue, value);
      }
      if (objKey == -1) {
        objKey = OsObject.createRowWithPrimaryKey(table, primaryKeyValue, value);
      }
      cache.put(object, objKey);
    }
    }
  }

  /**
   * Builds an unmanaged copy, returning null past maxDepth or for null input. The cache stores the
   * depth at which each copy was made. A copy made at the same or a shallower depth is reused as
   * is. For example, a copy cached at depth 2 and reached again at depth 1 has its depth set to 1
   * and its id copied again.
   */
  public static SpeakerSession a(SpeakerSession realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    o0.d.c4.n.a<v2> cachedObject = cache.get(realmObject);
    SpeakerSession standaloneObject;
    if (cachedObject == null) {
      standaloneObject = new SpeakerSession();
      cache.put(realmObject, new o0.d.c4.n.a<v2>(currentDepth, standaloneObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (SpeakerSession) cachedObject.b;
      }
      standaloneObject = (SpeakerSession) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    standaloneObject.realmSet$id(realmObject.realmGet$id());
    return standaloneObject;
  }

  /**
   * Two proxies are equal only when they share the class, the realm path, the table name and the
   * row key.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || p3.class != obj.getClass()) {
      return false;
    }

    p3 realm2actionclassproxy = (p3) obj;

    String realmName = g_4.e.g_4.c_3;
    String realmName2 = realm2actionclassproxy.g_4.e.g_4.c_3;
    if (realmName != null ? !realmName.equals(realmName2) : realmName2 != null) {
      return false;
    }

    String tableName = g_4.c.c().c();
    String tableName2 = realm2actionclassproxy.g_4.c.c().c();
    if (tableName != null ? !tableName.equals(tableName2) : tableName2 != null) {
      return false;
    }

    if (g_4.c.d() != realm2actionclassproxy.g_4.c.d()) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = g_4.e.g_4.c_3;
    String tableName = g_4.c.c().c();
    long rowIndex = g_4.c.d();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // The 64-bit row key is folded to an int by XOR of its high and low halves; for row key 5 the
    // high half is 0, so 5 is added.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  public static String e() {
    return "SpeakerSession";
  }

  /**
   * Schema for "SpeakerSession" with one persisted string property "id" and no computed
   * properties, built once when the class loads.
   */
  public static final OsObjectSchemaInfo h;

  static {
    long[] persistedProperties = new long[1];
    long[] computedProperties = new long[0];
    persistedProperties[0] = Property.nativeCreatePersistedProperty("id", Property.a(RealmFieldType.STRING, false), true, true);
    OsObjectSchemaInfo objectSchemaInfo = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("SpeakerSession"));
    OsObjectSchemaInfo.nativeAddProperties(objectSchemaInfo.f, persistedProperties, computedProperties);
    h = objectSchemaInfo;
  }

  @Override
  public k2<?> a() {
    return g_4;
  }

  @Override
  public String toString() {
      // An invalid object is reported without touching its row; otherwise the output looks like
      // "SpeakerSession = proxy[{id:s1}]", with "null" for a null id.
      if (!x2.isValid(this)) {
          return "Invalid object";
      }
      return new StringBuilder("SpeakerSession = proxy[").append("{id:")
          .append(realmGet$id() != null ? realmGet$id() : "null").append("}").append("]").toString();
  }

  static {
    List<String> fieldNames = new ArrayList<String>(1);
    fieldNames.add("id");
    Collections.unmodifiableList(fieldNames);
  }
}
