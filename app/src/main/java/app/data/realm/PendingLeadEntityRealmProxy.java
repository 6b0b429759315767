/*
 * Maps the PendingLeadEntity model onto a Realm table of 19 columns, using code as the primary-key
 * column. The static block builds the object schema, and ColumnInfo resolves each field name to a
 * column index. The instance getters and setters read and write the bound row through proxyState
 * at those indices. The static insert, insertList and copyOrUpdate methods move plain or managed
 * objects into a realm, matching existing rows by code. createDetachedCopy copies a managed object
 * back into a plain one. Every accessor goes through proxyState and columnInfo, which b() fills
 * from a per-thread context object.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.solvera.data.entities.PendingLeadEntity;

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

import app.data.realm.c3;
import app.data.realm.k2;
import app.data.realm.p2;
import app.data.realm.v2;
import app.data.realm.w;
import app.data.realm.x2;

/**
 * Extends the plain model and implements o0.d.c4.n, whose a() and b() appear below. insert,
 * insertList and copyOrUpdate test incoming objects against o0.d.c4.n to tell proxies from plain
 * objects.
 */
public class PendingLeadEntityRealmProxy extends PendingLeadEntity
    implements o0.d.c4.n, PendingLeadEntityRealmProxyInterface {
  /**
   * Built once in the static block with the 19 persisted fields in order. Only "code" is added
   * with true for the first two boolean arguments, which matches its use as the primary-key column
   * in insert and copyOrUpdate.
   */
  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // The name "PendingLeadEntity" and the count 19 must stay in step with getClassName, with the
    // ColumnInfo constructor and with the number of fields added below. Adding a field means
    // updating all of them.
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("PendingLeadEntity", 19, 0);
    builder.a("eventId", RealmFieldType.STRING, false, false, true);
    builder.a("code", RealmFieldType.STRING, true, true, true);
    builder.a("rate", RealmFieldType.INTEGER, false, false, true);
    builder.a("notes", RealmFieldType.STRING, false, false, true);
    builder.a("scannedById", RealmFieldType.STRING, false, false, true);
    builder.a("scannedDate", RealmFieldType.STRING, false, false, true);
    builder.a("firstName", RealmFieldType.STRING, false, false, true);
    builder.a("lastName", RealmFieldType.STRING, false, false, true);
    builder.a("title", RealmFieldType.STRING, false, false, true);
    builder.a("company", RealmFieldType.STRING, false, false, true);
    builder.a("email", RealmFieldType.STRING, false, false, true);
    builder.a("phone", RealmFieldType.STRING, false, false, true);
    builder.a("city", RealmFieldType.STRING, false, false, true);
    builder.a("country", RealmFieldType.STRING, false, false, true);
    builder.a("imageUrl", RealmFieldType.STRING, false, false, true);
    builder.a("schedule_a_meeting", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("make_a_call", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("send_product_information", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("schedule_a_demo", RealmFieldType.BOOLEAN, false, false, true);
    schemaInfo = builder.a();
    // The field name list is built but not kept.
    ArrayList fieldNames = new ArrayList(19);
    Collections.addAll(fieldNames, "eventId", "code", "rate", "notes");
    Collections.addAll(fieldNames, "scannedById", "scannedDate", "firstName", "lastName");
    Collections.addAll(fieldNames, "title", "company", "email", "phone");
    Collections.addAll(fieldNames, "city", "country", "imageUrl", "schedule_a_meeting");
    fieldNames.add("make_a_call");
    fieldNames.add("send_product_information");
    fieldNames.add("schedule_a_demo");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indices for this proxy's table. b() sets this from the context's c, and every getter
   * and setter reads its index fields.
   */
  public ColumnInfo columnInfo;

  /**
   * Set once in b() and returned by a(). Its e is what the accessors call k() on and what insert
   * and copyOrUpdate compare by c_3. Its c is the row being read and written, and its b and f
   * flags choose the setter path.
   */
  public k2<PendingLeadEntity> proxyState;

  public PendingLeadEntityRealmProxy() {
    proxyState.b();
  }

  /**
   * Returns the same literal used in the static schema block and in the ColumnInfo constructor's
   * lookup.
   */
  public static String getClassName() {
    return "PendingLeadEntity";
  }

  // Binds this proxy to the realm, row and column info of the current thread context.
  @Override
  public void b() {
    // The early return makes binding happen once, so a later call cannot rebind the proxy to
    // another row or column info.
    if (this.proxyState != null) {
      return;
    }
    // copyOrUpdate fills the object returned by w.m_2.get() with realm, row, column info, false
    // and an empty list just before it constructs a proxy. Those values land here in proxyState.e,
    // proxyState.c, columnInfo, proxyState.f and proxyState.g.
    final w.b realmThreadContext = (w.b) w.m_2.get();
    this.columnInfo = (ColumnInfo) realmThreadContext.c;
    this.proxyState = new k2<>(this);
    proxyState.e = realmThreadContext.a;
    proxyState.c = realmThreadContext.b;
    proxyState.f = realmThreadContext.d;
    proxyState.g = realmThreadContext.e;
  }

  /**
   * Exposes proxyState. insert, insertList and copyOrUpdate call this on incoming objects to read
   * e and c and to decide whether the object is already stored in the target realm.
   */
  @Override
  public k2<?> a() {
    return proxyState;
  }

  /**
   * Every getter has this shape: call proxyState.e.k() first, then read the bound row c at the
   * index from columnInfo. Strings come from i, rate from h and the four flags from e.
   */
  @Override
  public String realmGet$eventId() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.eventIdIndex);
  }

  /**
   * Setters take one of two paths, chosen by proxyState.b. When b is set and f is false, the call
   * does nothing. When b is set and f is true, the value is written through the row's table c() at
   * the row's index d() with a trailing true. When b is clear, e.k() runs first and the value is
   * written straight to the row. In every path a null string throws IllegalArgumentException
   * before anything is written.
   */
  @Override
  public void realmSet$eventId(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
      }
      row.c().a(columnInfo.eventIdIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
    }
    this.proxyState.c.a(columnInfo.eventIdIndex, value);
  }

  /**
   * Reads the primary-key column; insert, insertList and copyOrUpdate use this value to find an
   * existing row.
   */
  @Override
  public String realmGet$code() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.codeIndex);
  }

  // The primary key can only be set while the object is under construction.
  @Override
  public void realmSet$code(String value) {
    // The passed value is never written by this proxy. With b set the call simply returns, so the
    // key the row was created with stays as it is.
    if (!proxyState.b) {
      proxyState.e.checkIfValid();
      throw new io.realm.exceptions.RealmException("Primary key field 'code' cannot be changed after object was created.");
    }
  }

  @Override
  public int realmGet$rate() {
    proxyState.e.k();
    // Narrowing back to int loses nothing for values written by realmSet$rate or by insert, since
    // both start from an int.
    return (int) proxyState.c.h(columnInfo.rateIndex);
  }

  /**
   * Same two paths as the string setters, but with no null check, because an int cannot be null.
   */
  @Override
  public void realmSet$rate(int value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      row.c().b(columnInfo.rateIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    this.proxyState.c.b(columnInfo.rateIndex, value);
  }

  @Override
  public String realmGet$notes() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.notesIndex);
  }

  /**
   * Same pattern as realmSet$eventId; a null notes value throws before any write in either path.
   */
  @Override
  public void realmSet$notes(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'notes' to null.");
      }
      row.c().a(columnInfo.notesIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'notes' to null.");
    }
    this.proxyState.c.a(columnInfo.notesIndex, value);
  }

  @Override
  public String realmGet$scannedById() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.scannedByIdIndex);
  }

  /**
   * Same two-path pattern; with b set and f false, even a null value returns quietly, because the
   * null check comes after the f test.
   */
  @Override
  public void realmSet$scannedById(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'scannedById' to null.");
      }
      row.c().a(columnInfo.scannedByIdIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'scannedById' to null.");
    }
    this.proxyState.c.a(columnInfo.scannedByIdIndex, value);
  }

  @Override
  public String realmGet$scannedDate() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.scannedDateIndex);
  }

  /**
   * The string is stored as given; this setter does not parse or check its format.
   */
  @Override
  public void realmSet$scannedDate(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'scannedDate' to null.");
      }
      row.c().a(columnInfo.scannedDateIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'scannedDate' to null.");
    }
    this.proxyState.c.a(columnInfo.scannedDateIndex, value);
  }

  @Override
  public String realmGet$firstName() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.firstNameIndex);
  }

  /**
   * Same two-path pattern as the other string setters.
   */
  @Override
  public void realmSet$firstName(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
      }
      row.c().a(columnInfo.firstNameIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'firstName' to null.");
    }
    this.proxyState.c.a(columnInfo.firstNameIndex, value);
  }

  @Override
  public String realmGet$lastName() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.lastNameIndex);
  }

  @Override
  public void realmSet$lastName(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
      }
      row.c().a(columnInfo.lastNameIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'lastName' to null.");
    }
    this.proxyState.c.a(columnInfo.lastNameIndex, value);
  }

  @Override
  public String realmGet$title() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.titleIndex);
  }

  @Override
  public void realmSet$title(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
      }
      row.c().a(columnInfo.titleIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    this.proxyState.c.a(columnInfo.titleIndex, value);
  }

  @Override
  public String realmGet$company() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.companyIndex);
  }

  /**
   * Same two-path pattern; a null company throws in both paths.
   */
  @Override
  public void realmSet$company(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
      }
      row.c().a(columnInfo.companyIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
    }
    this.proxyState.c.a(columnInfo.companyIndex, value);
  }

  @Override
  public String realmGet$email() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.emailIndex);
  }

  /**
   * Same two-path pattern; the value is stored unchecked apart from the null test.
   */
  @Override
  public void realmSet$email(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
      }
      row.c().a(columnInfo.emailIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
    }
    this.proxyState.c.a(columnInfo.emailIndex, value);
  }

  @Override
  public String realmGet$phone() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.phoneIndex);
  }

  @Override
  public void realmSet$phone(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'phone' to null.");
      }
      row.c().a(columnInfo.phoneIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'phone' to null.");
    }
    this.proxyState.c.a(columnInfo.phoneIndex, value);
  }

  @Override
  public String realmGet$city() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.cityIndex);
  }

  /**
   * Same two-path pattern as realmSet$eventId.
   */
  @Override
  public void realmSet$city(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'city' to null.");
      }
      row.c().a(columnInfo.cityIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'city' to null.");
    }
    this.proxyState.c.a(columnInfo.cityIndex, value);
  }

  @Override
  public String realmGet$country() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.countryIndex);
  }

  @Override
  public void realmSet$country(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'country' to null.");
      }
      row.c().a(columnInfo.countryIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'country' to null.");
    }
    this.proxyState.c.a(columnInfo.countryIndex, value);
  }

  @Override
  public String realmGet$imageUrl() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.imageUrlIndex);
  }

  /**
   * Same two-path pattern; the string is stored as given.
   */
  @Override
  public void realmSet$imageUrl(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'imageUrl' to null.");
      }
      row.c().a(columnInfo.imageUrlIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'imageUrl' to null.");
    }
    this.proxyState.c.a(columnInfo.imageUrlIndex, value);
  }

  /**
   * Boolean columns are read through e on the bound row.
   */
  @Override
  public boolean realmGet$schedule_a_meeting() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.scheduleAMeetingIndex);
  }

  /**
   * Flag setters, like realmSet$rate, have no null check. With b set and f false, the value is
   * dropped.
   */
  @Override
  public void realmSet$schedule_a_meeting(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      row.c().a(columnInfo.scheduleAMeetingIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    this.proxyState.c.a(columnInfo.scheduleAMeetingIndex, value);
  }

  @Override
  public boolean realmGet$make_a_call() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.makeACallIndex);
  }

  @Override
  public void realmSet$make_a_call(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      row.c().a(columnInfo.makeACallIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    this.proxyState.c.a(columnInfo.makeACallIndex, value);
  }

  @Override
  public boolean realmGet$send_product_information() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.sendProductInformationIndex);
  }

  @Override
  public void realmSet$send_product_information(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      row.c().a(columnInfo.sendProductInformationIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    this.proxyState.c.a(columnInfo.sendProductInformationIndex, value);
  }

  @Override
  public boolean realmGet$schedule_a_demo() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.scheduleADemoIndex);
  }

  @Override
  public void realmSet$schedule_a_demo(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      final o0.d.c4.p row = proxyState.c;
      row.c().a(columnInfo.scheduleADemoIndex, row.d(), value, true);
      return;
    }
    proxyState.e.k();
    this.proxyState.c.a(columnInfo.scheduleADemoIndex, value);
  }

  /**
   * Writes one object into the realm's table and returns its row index without creating a proxy.
   * If the object is already a proxy whose e has the same c_3 as the target realm, its current row
   * index is returned and nothing is written. Otherwise a row is found by code or created, and
   * every other column is overwritten. So inserting code "A1" when it already sits at row 7
   * returns 7 and rewrites the other 18 columns from the object.
   */
  public static long insert(final p2 realm, final PendingLeadEntity object,
      final Map<v2, Long> cache) {
    if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
      return ((o0.d.c4.n) object).a().c.d();
    }
    // schema.a() is called before each schema.f.a lookup, here and in insertList and copyOrUpdate;
    // keep that order when adding lookups.
    final Table table = realm.n.b(PendingLeadEntity.class);
    final long tableNativePtr = table.f;
    final c3 schema = realm.n;
    schema.a();
    final ColumnInfo columnInfo = (ColumnInfo) schema.f.a(
        PendingLeadEntity.class);
    String primaryKeyValue = ((PendingLeadEntityRealmProxyInterface) object).realmGet$code();
    // A null code skips the search and leaves -1, so a new row is created with that null key. A
    // non-null code reuses the first row whose code column matches.
    long rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, columnInfo.codeIndex, primaryKeyValue) : -1L;
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.codeIndex, primaryKeyValue);
    }
    // The mapping is recorded before the column writes, so a later insertList call that shares
    // this cache skips the object.
    cache.put(object, rowIndex);
    // Each string column uses nativeSetString when the getter returns a value and nativeSetNull
    // when it returns null. The last argument is false for every write in this method.
    String realmGet$eventId = ((PendingLeadEntityRealmProxyInterface) object).realmGet$eventId();
    if (realmGet$eventId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    // rate is widened from int to long for the native write.
    Table.nativeSetLong(tableNativePtr, columnInfo.rateIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$rate(), false);
    String realmGet$notes = ((PendingLeadEntityRealmProxyInterface) object).realmGet$notes();
    if (realmGet$notes != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
    }
    String realmGet$scannedById = ((PendingLeadEntityRealmProxyInterface) object).realmGet$scannedById();
    if (realmGet$scannedById != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.scannedByIdIndex, rowIndex, realmGet$scannedById, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.scannedByIdIndex, rowIndex, false);
    }
    String realmGet$scannedDate = ((PendingLeadEntityRealmProxyInterface) object).realmGet$scannedDate();
    if (realmGet$scannedDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.scannedDateIndex, rowIndex, realmGet$scannedDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.scannedDateIndex, rowIndex, false);
    }
    String realmGet$firstName = ((PendingLeadEntityRealmProxyInterface) object).realmGet$firstName();
    if (realmGet$firstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
    }
    String realmGet$lastName = ((PendingLeadEntityRealmProxyInterface) object).realmGet$lastName();
    if (realmGet$lastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
    }
    String realmGet$title = ((PendingLeadEntityRealmProxyInterface) object).realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }
    String realmGet$company = ((PendingLeadEntityRealmProxyInterface) object).realmGet$company();
    if (realmGet$company != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
    }
    String realmGet$email = ((PendingLeadEntityRealmProxyInterface) object).realmGet$email();
    if (realmGet$email != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
    }
    String realmGet$phone = ((PendingLeadEntityRealmProxyInterface) object).realmGet$phone();
    if (realmGet$phone != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
    }
    String realmGet$city = ((PendingLeadEntityRealmProxyInterface) object).realmGet$city();
    if (realmGet$city != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
    }
    String realmGet$country = ((PendingLeadEntityRealmProxyInterface) object).realmGet$country();
    if (realmGet$country != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
    }
    String realmGet$imageUrl = ((PendingLeadEntityRealmProxyInterface) object).realmGet$imageUrl();
    if (realmGet$imageUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
    }
    // The four flag columns come last and, as primitives, have no null branch.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleAMeetingIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$schedule_a_meeting(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.makeACallIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$make_a_call(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.sendProductInformationIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$send_product_information(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleADemoIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$schedule_a_demo(), false);
    // This is the found or newly created row, the same value stored in cache for this object.
    return rowIndex;
  }

  /**
   * Batch form of insert. The table, native pointer and column info are resolved once before the
   * loop, and each object's row index goes into cache instead of being returned. Objects already
   * in cache are skipped, so an object that appears twice in the iterator is written once. Every
   * element must be a PendingLeadEntity, or the cast throws ClassCastException.
   */
  public static void insertList(p2 realm, Iterator<? extends v2> objects,
      Map<v2, Long> cache) {
    Table table = realm.n.b(PendingLeadEntity.class);
    long tableNativePtr = table.f;
    c3 schema = realm.n;
    schema.a();
    ColumnInfo columnInfo = (ColumnInfo) schema.f.a(
        PendingLeadEntity.class);
    long rowIndex;
    PendingLeadEntity object;
    while (objects.hasNext()) {
      object = (PendingLeadEntity) objects.next();
      // A key already present means this object was handled earlier in the loop or by an earlier
      // call that shared the cache.
      if(cache.containsKey(object)) {
        continue;
      }
      // An object already stored under the same realm path is only recorded with its current row
      // index; its columns are not rewritten.
      if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
        cache.put(object, ((o0.d.c4.n) object).a().c.d());
        continue;
      }
      String primaryKeyValue = ((PendingLeadEntityRealmProxyInterface) object).realmGet$code();
      // Same lookup-or-create rule as insert: a matching code reuses that row and overwrites its
      // columns.
      rowIndex = primaryKeyValue != null ? Table.nativeFindFirstString(tableNativePtr, columnInfo.codeIndex, primaryKeyValue) : -1L;
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, columnInfo.codeIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$eventId = ((PendingLeadEntityRealmProxyInterface) object).realmGet$eventId();
      if (realmGet$eventId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
      }
      // rate is written as a long, widened from the int getter.
      Table.nativeSetLong(tableNativePtr, columnInfo.rateIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$rate(), false);
      String realmGet$notes = ((PendingLeadEntityRealmProxyInterface) object).realmGet$notes();
      if (realmGet$notes != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
      }
      String realmGet$scannedById = ((PendingLeadEntityRealmProxyInterface) object).realmGet$scannedById();
      if (realmGet$scannedById != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.scannedByIdIndex, rowIndex, realmGet$scannedById, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.scannedByIdIndex, rowIndex, false);
      }
      String realmGet$scannedDate = ((PendingLeadEntityRealmProxyInterface) object).realmGet$scannedDate();
      if (realmGet$scannedDate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.scannedDateIndex, rowIndex, realmGet$scannedDate, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.scannedDateIndex, rowIndex, false);
      }
      String realmGet$firstName = ((PendingLeadEntityRealmProxyInterface) object).realmGet$firstName();
      if (realmGet$firstName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
      }
      String realmGet$lastName = ((PendingLeadEntityRealmProxyInterface) object).realmGet$lastName();
      if (realmGet$lastName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
      }
      String realmGet$title = ((PendingLeadEntityRealmProxyInterface) object).realmGet$title();
      if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
      }
      String realmGet$company = ((PendingLeadEntityRealmProxyInterface) object).realmGet$company();
      if (realmGet$company != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
      }
      String realmGet$email = ((PendingLeadEntityRealmProxyInterface) object).realmGet$email();
      if (realmGet$email != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
      }
      String realmGet$phone = ((PendingLeadEntityRealmProxyInterface) object).realmGet$phone();
      if (realmGet$phone != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$phone, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
      }
      String realmGet$city = ((PendingLeadEntityRealmProxyInterface) object).realmGet$city();
      if (realmGet$city != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
      }
      String realmGet$country = ((PendingLeadEntityRealmProxyInterface) object).realmGet$country();
      if (realmGet$country != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
      }
      String realmGet$imageUrl = ((PendingLeadEntityRealmProxyInterface) object).realmGet$imageUrl();
      if (realmGet$imageUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
      }
      // The flags are written last, as in insert.
      Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleAMeetingIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$schedule_a_meeting(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.makeACallIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$make_a_call(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.sendProductInformationIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$send_product_information(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.scheduleADemoIndex, rowIndex, ((PendingLeadEntityRealmProxyInterface) object).realmGet$schedule_a_demo(), false);
    }
  }

  /**
   * Returns "Invalid object" when x2.isValid rejects this proxy, before any getter runs. Otherwise
   * each field appears in schema order as {name:value}, joined by commas, for example
   * PendingLeadEntity = proxy[{eventId:e1},{code:c1},{rate:3},...,{schedule_a_demo:false}].
   */
  @Override
  public String toString() {
    if (!x2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("PendingLeadEntity = proxy[").append("{eventId:");
    stringBuilder.append(realmGet$eventId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{code:");
    stringBuilder.append(realmGet$code());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rate:");
    stringBuilder.append(realmGet$rate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{notes:");
    stringBuilder.append(realmGet$notes());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{scannedById:");
    stringBuilder.append(realmGet$scannedById());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{scannedDate:");
    stringBuilder.append(realmGet$scannedDate());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{firstName:");
    stringBuilder.append(realmGet$firstName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{lastName:");
    stringBuilder.append(realmGet$lastName());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{company:");
    stringBuilder.append(realmGet$company());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{email:");
    stringBuilder.append(realmGet$email());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{phone:");
    stringBuilder.append(realmGet$phone());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{city:");
    stringBuilder.append(realmGet$city());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{country:");
    stringBuilder.append(realmGet$country());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageUrl:");
    stringBuilder.append(realmGet$imageUrl());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{schedule_a_meeting:");
    stringBuilder.append(realmGet$schedule_a_meeting());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{make_a_call:");
    stringBuilder.append(realmGet$make_a_call());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{send_product_information:");
    stringBuilder.append(realmGet$send_product_information());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{schedule_a_demo:");
    stringBuilder.append(realmGet$schedule_a_demo());
    // The last field gets its closing brace here with no trailing comma, followed by the outer
    // bracket.
    return stringBuilder.append("}").append("]").toString();
  }

  /**
   * Hashes identity, not content: the realm path c_3, the table name and the row index, combined
   * with the 17 and 31 scheme so that objects equal under equals share a hash. With both strings
   * null and row 5, the value goes 17, then 527, then 16337, then 31*16337+5 = 506452.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.e.g_4.c_3;
    String tableName = proxyState.c.c().c();
    long rowIndex = proxyState.c.d();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the high 32 bits into the low bits before narrowing. Row 2^32+1 gives (2^32+1) ^ 1 =
    // 2^32, which narrows to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they have exactly this class, the same realm path c_3 (two nulls
   * count as equal), the same table name and the same row index. Distinct proxies for one stored
   * row therefore compare equal, and field values are never compared. A plain PendingLeadEntity
   * never equals a proxy, because getClass must match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || PendingLeadEntityRealmProxy.class != o.getClass()) return false;
    PendingLeadEntityRealmProxy aPendingLeadEntity = (PendingLeadEntityRealmProxy)o;

    String path = proxyState.e.g_4.c_3;
    String otherPath = aPendingLeadEntity.proxyState.e.g_4.c_3;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.c.c().c();
    String otherTableName = aPendingLeadEntity.proxyState.c.c().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    return proxyState.c.d() == aPendingLeadEntity.proxyState.c.d();
  }

  /**
   * Builds a fresh ColumnInfo by resolving each field name in the given schema, as the ColumnInfo
   * constructor shows.
   */
  public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ColumnInfo(schemaInfo);
  }

  /**
   * Copies a managed object's fields into a plain PendingLeadEntity, using cache so that one
   * source maps to one copy. A null source, or a depth past maxDepth, returns null; currentDepth 2
   * with maxDepth 1 gives null. A source cached with an a no greater than currentDepth returns its
   * cached b untouched. One cached deeper is refilled and its a lowered: cached at 3 and met again
   * at 1, it is recopied and recorded at 1.
   */
  public static PendingLeadEntity createDetachedCopy(PendingLeadEntity realmObject,
      int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    o0.d.c4.n.a<v2> cachedObject = cache.get(realmObject);
    PendingLeadEntity unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new PendingLeadEntity();
      // The entry is stored before the fields are copied, so meeting the same source again during
      // this copy resolves to this object.
      cache.put(realmObject, new o0.d.c4.n.a<v2>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (PendingLeadEntity) cachedObject.b;
      }
      unmanagedObject = (PendingLeadEntity) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // These are PendingLeadEntity's own setters, not the proxy versions above, because the target
    // was made with new PendingLeadEntity(). So code is copied like every other field.
    unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
    unmanagedObject.realmSet$code(realmObject.realmGet$code());
    unmanagedObject.realmSet$rate(realmObject.realmGet$rate());
    unmanagedObject.realmSet$notes(realmObject.realmGet$notes());
    unmanagedObject.realmSet$scannedById(realmObject.realmGet$scannedById());
    unmanagedObject.realmSet$scannedDate(realmObject.realmGet$scannedDate());
    unmanagedObject.realmSet$firstName(realmObject.realmGet$firstName());
    unmanagedObject.realmSet$lastName(realmObject.realmGet$lastName());
    unmanagedObject.realmSet$title(realmObject.realmGet$title());
    unmanagedObject.realmSet$company(realmObject.realmGet$company());
    unmanagedObject.realmSet$email(realmObject.realmGet$email());
    unmanagedObject.realmSet$phone(realmObject.realmGet$phone());
    unmanagedObject.realmSet$city(realmObject.realmGet$city());
    unmanagedObject.realmSet$country(realmObject.realmGet$country());
    unmanagedObject.realmSet$imageUrl(realmObject.realmGet$imageUrl());
    unmanagedObject.realmSet$schedule_a_meeting(realmObject.realmGet$schedule_a_meeting());
    unmanagedObject.realmSet$make_a_call(realmObject.realmGet$make_a_call());
    unmanagedObject.realmSet$send_product_information(realmObject.realmGet$send_product_information());
    unmanagedObject.realmSet$schedule_a_demo(realmObject.realmGet$schedule_a_demo());
    return unmanagedObject;
  }

  /**
   * Returns a managed object for newObject in realm. A proxy bound to a realm with a different f
   * is rejected, and one already under the same realm path is returned as it is. With update set,
   * a row whose code matches is wrapped in a new proxy and its other 18 fields are overwritten.
   * When update is false or no row matches, a new object is created under newObject's code and
   * then filled. cache maps each input to its result, so repeated inputs share one managed object.
   */
  public static PendingLeadEntity copyOrUpdate(p2 realm, PendingLeadEntity newObject,
      boolean update, Map<v2, o0.d.c4.n> cache) {
    if (newObject instanceof o0.d.c4.n) {
      o0.d.c4.n existingProxy = (o0.d.c4.n) newObject;
      if (existingProxy.a().e != null) {
        w otherRealm = existingProxy.a().e;
        // This check runs before the path comparison, so an object from a realm with another f is
        // rejected even when the paths match.
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
          return newObject;
        }
      }
    }
    // Fetched up front because the update branch fills it before it constructs the proxy.
    w.b threadContext = (w.b) w.m_2.get();
    o0.d.c4.n cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (PendingLeadEntity) cachedRealmObject;
    }
    PendingLeadEntity realmObject = null;
    if (update) {
      Table table = realm.n.b(PendingLeadEntity.class);
      c3 schema = realm.n;
      schema.a();
      long pkColumnIndex = ((ColumnInfo) schema.f.a(PendingLeadEntity.class)).codeIndex;
      // table.a gives -1 when no row holds this code. That case is sent to the create branch by
      // clearing update.
      long rowIndex = table.a(pkColumnIndex, newObject.realmGet$code());
      if (rowIndex == -1L) {
        update = false;
      } else {
        try {
          UncheckedRow row = table.e(rowIndex);
          c3 rowSchema = realm.n;
          rowSchema.a();
          o0.d.c4.c rowColumnInfo = rowSchema.f.a(PendingLeadEntity.class);
          List<String> excludeFields = Collections.emptyList();
          // These five values are what b() copies into a proxy's state and columnInfo. The false
          // stored in d becomes proxyState.f.
          threadContext.a = realm;
          threadContext.b = row;
          threadContext.c = rowColumnInfo;
          threadContext.d = false;
          threadContext.e = excludeFields;
          // Cached at once, so a later lookup with the same cache returns this proxy for
          // newObject.
          realmObject = new PendingLeadEntityRealmProxy();
          cache.put(newObject, (o0.d.c4.n) realmObject);
        } finally {
          // Placed in finally so this call happens even if constructing the proxy throws.
          threadContext.a();
        }
      }
    }
    if (update) {
      // code is not copied, because the row was found by that same value.
      realmObject.realmSet$eventId(newObject.realmGet$eventId());
      realmObject.realmSet$rate(newObject.realmGet$rate());
      realmObject.realmSet$notes(newObject.realmGet$notes());
      realmObject.realmSet$scannedById(newObject.realmGet$scannedById());
      realmObject.realmSet$scannedDate(newObject.realmGet$scannedDate());
      realmObject.realmSet$firstName(newObject.realmGet$firstName());
      realmObject.realmSet$lastName(newObject.realmGet$lastName());
      realmObject.realmSet$title(newObject.realmGet$title());
      realmObject.realmSet$company(newObject.realmGet$company());
      realmObject.realmSet$email(newObject.realmGet$email());
      realmObject.realmSet$phone(newObject.realmGet$phone());
      realmObject.realmSet$city(newObject.realmGet$city());
      realmObject.realmSet$country(newObject.realmGet$country());
      realmObject.realmSet$imageUrl(newObject.realmGet$imageUrl());
      realmObject.realmSet$schedule_a_meeting(newObject.realmGet$schedule_a_meeting());
      realmObject.realmSet$make_a_call(newObject.realmGet$make_a_call());
      realmObject.realmSet$send_product_information(newObject.realmGet$send_product_information());
      realmObject.realmSet$schedule_a_demo(newObject.realmGet$schedule_a_demo());
    } else {
      o0.d.c4.n cachedProxy = cache.get(newObject);
      if (cachedProxy != null) {
        realmObject = (PendingLeadEntity) cachedProxy;
      } else {
        // realm.a receives the code together with false and an empty list. The key is fixed at
        // this point, so code is left out of the setter calls that follow.
        realmObject = realm.a(PendingLeadEntity.class, newObject.realmGet$code(), false, Collections.emptyList());
        // Stored before the fields are filled, in the same order as in the update branch.
        cache.put(newObject, (o0.d.c4.n) realmObject);
        realmObject.realmSet$eventId(newObject.realmGet$eventId());
        realmObject.realmSet$rate(newObject.realmGet$rate());
        realmObject.realmSet$notes(newObject.realmGet$notes());
        realmObject.realmSet$scannedById(newObject.realmGet$scannedById());
        realmObject.realmSet$scannedDate(newObject.realmGet$scannedDate());
        realmObject.realmSet$firstName(newObject.realmGet$firstName());
        realmObject.realmSet$lastName(newObject.realmGet$lastName());
        realmObject.realmSet$title(newObject.realmGet$title());
        realmObject.realmSet$company(newObject.realmGet$company());
        realmObject.realmSet$email(newObject.realmGet$email());
        realmObject.realmSet$phone(newObject.realmGet$phone());
        realmObject.realmSet$city(newObject.realmGet$city());
        realmObject.realmSet$country(newObject.realmGet$country());
        realmObject.realmSet$imageUrl(newObject.realmGet$imageUrl());
        realmObject.realmSet$schedule_a_meeting(newObject.realmGet$schedule_a_meeting());
        realmObject.realmSet$make_a_call(newObject.realmGet$make_a_call());
        realmObject.realmSet$send_product_information(newObject.realmGet$send_product_information());
        realmObject.realmSet$schedule_a_demo(newObject.realmGet$schedule_a_demo());
      }
    }
    return realmObject;
  }

  /**
   * Holds one column index per field, resolved by name from the PendingLeadEntity object schema.
   * The accessors and the static insert methods read these indices rather than looking columns up
   * by name on every access.
   */
  public static final class ColumnInfo extends o0.d.c4.c {
    public long eventIdIndex;

    public long codeIndex;

    public long rateIndex;

    public long notesIndex;

    public long scannedByIdIndex;

    public long scannedDateIndex;

    public long firstNameIndex;

    public long lastNameIndex;

    public long titleIndex;

    public long companyIndex;

    public long emailIndex;

    public long phoneIndex;

    public long cityIndex;

    public long countryIndex;

    public long imageUrlIndex;

    public long scheduleAMeetingIndex;

    public long makeACallIndex;

    public long sendProductInformationIndex;

    public long scheduleADemoIndex;

    public ColumnInfo(OsSchemaInfo schemaInfo) {
      // 19 matches the number of index fields declared above.
      super(19, true);
      // This class name must match the one in the static schema block and in getClassName, or the
      // per-field lookups below run against a different schema entry.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("PendingLeadEntity");
      this.eventIdIndex = a("eventId", objectSchemaInfo);
      this.codeIndex = a("code", objectSchemaInfo);
      this.rateIndex = a("rate", objectSchemaInfo);
      this.notesIndex = a("notes", objectSchemaInfo);
      this.scannedByIdIndex = a("scannedById", objectSchemaInfo);
      this.scannedDateIndex = a("scannedDate", objectSchemaInfo);
      this.firstNameIndex = a("firstName", objectSchemaInfo);
      this.lastNameIndex = a("lastName", objectSchemaInfo);
      this.titleIndex = a("title", objectSchemaInfo);
      this.companyIndex = a("company", objectSchemaInfo);
      this.emailIndex = a("email", objectSchemaInfo);
      this.phoneIndex = a("phone", objectSchemaInfo);
      this.cityIndex = a("city", objectSchemaInfo);
      this.countryIndex = a("country", objectSchemaInfo);
      this.imageUrlIndex = a("imageUrl", objectSchemaInfo);
      this.scheduleAMeetingIndex = a("schedule_a_meeting", objectSchemaInfo);
      this.makeACallIndex = a("make_a_call", objectSchemaInfo);
      this.sendProductInformationIndex = a("send_product_information", objectSchemaInfo);
      this.scheduleADemoIndex = a("schedule_a_demo", objectSchemaInfo);
    }

    /**
     * Overwrites every index in dst with the one in src; both must be ColumnInfo instances, or the
     * casts throw ClassCastException. A new field needs a line here as well as in the constructor,
     * or dst keeps its old index for that field.
     */
    @Override
    public final void a(o0.d.c4.c src, o0.d.c4.c dst) {
      final ColumnInfo srcInfo = (ColumnInfo) src;
      final ColumnInfo dstInfo = (ColumnInfo) dst;
      dstInfo.eventIdIndex = srcInfo.eventIdIndex;
      dstInfo.codeIndex = srcInfo.codeIndex;
      dstInfo.rateIndex = srcInfo.rateIndex;
      dstInfo.notesIndex = srcInfo.notesIndex;
      dstInfo.scannedByIdIndex = srcInfo.scannedByIdIndex;
      dstInfo.scannedDateIndex = srcInfo.scannedDateIndex;
      dstInfo.firstNameIndex = srcInfo.firstNameIndex;
      dstInfo.lastNameIndex = srcInfo.lastNameIndex;
      dstInfo.titleIndex = srcInfo.titleIndex;
      dstInfo.companyIndex = srcInfo.companyIndex;
      dstInfo.emailIndex = srcInfo.emailIndex;
      dstInfo.phoneIndex = srcInfo.phoneIndex;
      dstInfo.cityIndex = srcInfo.cityIndex;
      dstInfo.countryIndex = srcInfo.countryIndex;
      dstInfo.imageUrlIndex = srcInfo.imageUrlIndex;
      dstInfo.scheduleAMeetingIndex = srcInfo.scheduleAMeetingIndex;
      dstInfo.makeACallIndex = srcInfo.makeACallIndex;
      dstInfo.sendProductInformationIndex = srcInfo.sendProductInformationIndex;
      dstInfo.scheduleADemoIndex = srcInfo.scheduleADemoIndex;
    }
  }
}
