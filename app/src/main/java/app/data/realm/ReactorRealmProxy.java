/*
 * Backs the Reactor model with a stored row so that eleven string fields and one link to an Avatar
 * are read from and written to table columns rather than held in memory. ReactorColumnInfo
 * resolves each field name to a column index once, and every getter and setter reaches the row
 * through proxyState using those indices. The static methods move data across that boundary:
 * copyOrUpdate, copy and update turn a plain Reactor into a managed one, insertOrUpdate writes
 * fields straight into the table and returns row indices, and createDetachedCopy builds a plain
 * Reactor again. Callers pass identity maps as caches so an object reached twice, including
 * through its avatar, maps to one row or one copy. A proxy only works after injectContext has
 * filled proxyState from the shared object context, which copyOrUpdate prepares just before the
 * constructor runs.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.Reactor;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class ReactorRealmProxy extends Reactor
    implements RealmObjectProxy, ReactorRealmProxyInterface {

  /**
   * Holds one column index per persisted field of Reactor; the getters, the setters and the static
   * writers all address columns through these values, so a field added to the model needs an index
   * here, an entry in the constructor, one in copyColumnInfo, and one in
   * createExpectedObjectSchemaInfo.
   */
  public static final class ReactorColumnInfo extends ColumnInfo {
    /**
     * Column of the primary key; copyOrUpdate and insertOrUpdate search this column to decide
     * between reusing a row and creating one.
     */
    public long idIndex;
    public long nameIndex;
    public long urlIndex;
    public long unicodeIndex;
    public long createdAtIndex;
    public long createdAtTimestampIndex;
    public long typeIndex;
    public long usernameIndex;
    public long fullNameIndex;
    public long companyIndex;
    public long titleIndex;
    public long avatarIndex;

    /**
     * The 12 passed to super equals the number of index fields filled below, and that count must
     * change together with them.
     */
    public ReactorColumnInfo(OsSchemaInfo schemaInfo) {
      super(12, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Reactor");
      // The twelve names here are the same strings declared in createExpectedObjectSchemaInfo, so
      // renaming a field means changing both places.
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", objectSchemaInfo);
      this.urlIndex = addColumnDetails("url", objectSchemaInfo);
      this.unicodeIndex = addColumnDetails("unicode", objectSchemaInfo);
      this.createdAtIndex = addColumnDetails("createdAt", objectSchemaInfo);
      this.createdAtTimestampIndex = addColumnDetails("createdAtTimestamp", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", objectSchemaInfo);
      this.usernameIndex = addColumnDetails("username", objectSchemaInfo);
      this.fullNameIndex = addColumnDetails("fullName", objectSchemaInfo);
      this.companyIndex = addColumnDetails("company", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", objectSchemaInfo);
      this.avatarIndex = addColumnDetails("avatar", objectSchemaInfo);
    }

    @Override
    public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final ReactorColumnInfo srcInfo = (ReactorColumnInfo) src;
      final ReactorColumnInfo dstInfo = (ReactorColumnInfo) dst;
      dstInfo.idIndex = srcInfo.idIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.urlIndex = srcInfo.urlIndex;
      dstInfo.unicodeIndex = srcInfo.unicodeIndex;
      dstInfo.createdAtIndex = srcInfo.createdAtIndex;
      dstInfo.createdAtTimestampIndex = srcInfo.createdAtTimestampIndex;
      dstInfo.typeIndex = srcInfo.typeIndex;
      dstInfo.usernameIndex = srcInfo.usernameIndex;
      dstInfo.fullNameIndex = srcInfo.fullNameIndex;
      dstInfo.companyIndex = srcInfo.companyIndex;
      dstInfo.titleIndex = srcInfo.titleIndex;
      dstInfo.avatarIndex = srcInfo.avatarIndex;
    }
  }

  /**
   * Built once when the class loads, before any proxy exists, and describes twelve fields with
   * avatar as the only non-string one.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  static {
    // Field names in schema order; the list itself is not kept.
    List<String> fieldNames = new ArrayList<>(12);
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("url");
    fieldNames.add("unicode");
    fieldNames.add("createdAt");
    fieldNames.add("createdAtTimestamp");
    fieldNames.add("type");
    fieldNames.add("username");
    fieldNames.add("fullName");
    fieldNames.add("company");
    fieldNames.add("title");
    fieldNames.add("avatar");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Set only by injectContext; until then every getter and setter would fail with a
   * NullPointerException on the index lookup.
   */
  public ReactorColumnInfo columnInfo;
  /**
   * Carries the realm, the row, the construction flag and the default-value options that decide
   * how each setter behaves.
   */
  public ProxyState<Reactor> proxyState;

  /**
   * The body dereferences proxyState, so injectContext must already have run by the time it
   * executes; after this call the setters stop taking the construction path and write through the
   * row with a validity check.
   */
  public ReactorRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void injectContext() {
    if (this.proxyState != null) {
      return;
    }
    // Every value read here must be placed in the context before construction, as copyOrUpdate
    // does; after that, this proxy keeps its own references to the realm, row and column info.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ReactorColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<Reactor>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }
    proxyState.realm.checkIfValid();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.underConstruction) {
      // copyOrUpdate sets acceptDefaultValue to false, so assignments made while the Reactor
      // superclass is being constructed do not overwrite data already stored in an existing row.
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Null and non-null values use separate table calls; no validity check is made here because
      // the construction path runs before the object is handed out.
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    // A null value clears the column instead of storing an empty string, so a later realmGet$name
    // returns null again.
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameIndex);
      return;
    }
    proxyState.row.setString(columnInfo.nameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$url() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$url(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.urlIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.urlIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.urlIndex);
      return;
    }
    proxyState.row.setString(columnInfo.urlIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$unicode() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.unicodeIndex);
  }

  @Override
  public void realmSet$unicode(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.unicodeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.unicodeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.unicodeIndex);
      return;
    }
    proxyState.row.setString(columnInfo.unicodeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$createdAt() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.createdAtIndex);
  }

  @Override
  public void realmSet$createdAt(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.createdAtIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.createdAtIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.createdAtIndex);
      return;
    }
    proxyState.row.setString(columnInfo.createdAtIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$createdAtTimestamp() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.createdAtTimestampIndex);
  }

  @Override
  public void realmSet$createdAtTimestamp(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.createdAtTimestampIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.createdAtTimestampIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.createdAtTimestampIndex);
      return;
    }
    proxyState.row.setString(columnInfo.createdAtTimestampIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$type() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.typeIndex);
      return;
    }
    proxyState.row.setString(columnInfo.typeIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$username() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.usernameIndex);
  }

  @Override
  public void realmSet$username(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.usernameIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.usernameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.usernameIndex);
      return;
    }
    proxyState.row.setString(columnInfo.usernameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$fullName() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.fullNameIndex);
  }

  @Override
  public void realmSet$fullName(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.fullNameIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.fullNameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.fullNameIndex);
      return;
    }
    proxyState.row.setString(columnInfo.fullNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$company() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.companyIndex);
  }

  @Override
  public void realmSet$company(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.companyIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.companyIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.companyIndex);
      return;
    }
    proxyState.row.setString(columnInfo.companyIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
  }

  @Override
  public void realmSet$title(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.titleIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.titleIndex);
      return;
    }
    proxyState.row.setString(columnInfo.titleIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Avatar realmGet$avatar() {
    proxyState.realm.checkIfValid();
    // Checking for an empty link first means getLink is only read when a target row exists.
    if (proxyState.row.isNullLink(columnInfo.avatarIndex)) {
      return null;
    }
    return (Avatar) proxyState.realm.get(Avatar.class, proxyState.row.getLink(columnInfo.avatarIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$avatar(Avatar value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Fields named in excludeFields are skipped only on the construction path; a call after
      // construction always writes.
      if (proxyState.excludeFields.contains("avatar")) {
        return;
      }
      // During construction an unmanaged Avatar is first copied into this realm with update set to
      // false and a fresh cache, and the copy replaces value so the link can point at its row.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.realm;
        realm.checkNotNullObject(value);
        // The new HashMap keeps this copy apart from any cache the calling copy operation uses, so
        // an Avatar met twice this way is copied twice.
        Avatar $realmObjectCopy = realm.copyOrUpdate(value, false, new HashMap<>());
        value = $realmObjectCopy;
      }

      final Row row = proxyState.row;
      // Null clears the link and returns before checkValidObject, which therefore only ever sees a
      // non-null value.
      if (value == null) {
        row.nullifyLink(columnInfo.avatarIndex);
        return;
      }
      // The row index read next belongs to the Avatar's own proxy, so value must by now be a
      // RealmObjectProxy, either from the caller or from the copy made above.
      proxyState.checkValidObject(value);
      row.getTable().a(columnInfo.avatarIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
      return;
    }
    proxyState.realm.checkIfValid();
    // After construction there is no automatic copy: an unmanaged Avatar reaches checkValidObject
    // as is, so callers outside construction must pass a managed object.
    if (value == null) {
      proxyState.row.nullifyLink(columnInfo.avatarIndex);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.row.setLink(columnInfo.avatarIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
  }

  /**
   * Declares the twelve fields with their types in the same order as ReactorColumnInfo; the 12
   * given to the builder is that field count.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("Reactor", 12, 0);
    // id is the only field given flags different from the other strings, matching its use as the
    // primary-key column in copyOrUpdate and insertOrUpdate.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("url", RealmFieldType.STRING, false, false, false);
    builder.a("unicode", RealmFieldType.STRING, false, false, false);
    builder.a("createdAt", RealmFieldType.STRING, false, false, false);
    builder.a("createdAtTimestamp", RealmFieldType.STRING, false, false, false);
    builder.a("type", RealmFieldType.STRING, false, false, false);
    builder.a("username", RealmFieldType.STRING, false, false, false);
    builder.a("fullName", RealmFieldType.STRING, false, false, false);
    builder.a("company", RealmFieldType.STRING, false, false, false);
    builder.a("title", RealmFieldType.STRING, false, false, false);
    // Declares avatar as an object link to the Avatar table, the table realmGet$avatar and
    // realmSet$avatar reach through the link column.
    builder.a("avatar", RealmFieldType.OBJECT, "Avatar");
    return builder.a();
  }

  /**
   * Gives a fresh ReactorColumnInfo for a schema; the constructor resolves every index at once.
   */
  public static ReactorColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ReactorColumnInfo(schemaInfo);
  }

  /**
   * Returns the same table name used by the schema builder and the column lookup.
   */
  public static String getSimpleClassName() {
    return "Reactor";
  }

  /**
   * Returns a managed Reactor for object: the object itself when already in this realm, the cached
   * result when already handled, an existing row updated in place when update is true and the id
   * matches, otherwise a new row filled by copy.
   */
  public static Reactor copyOrUpdate(Realm realm, Reactor object, boolean update,
      Map<RealmModel2,RealmObjectProxy> cache) {
    // An object managed by a realm on a different thread is rejected before anything else; this
    // check has to come before the path check, or such an object would be returned unchanged.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // Same thread and same file path means the object already lives here, so it is returned with
    // no copy and no cache entry.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // A cache hit returns the proxy made earlier in this same operation, so a Reactor reached
    // twice gives one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Reactor) cachedRealmObject;
    }

    Reactor realmObject = null;
    boolean canUpdate = update;
    // Only with update set is the table searched by id; without it copy always creates a new row,
    // and createObjectInternal receives the id.
    if (canUpdate) {
      Table table = realm.schema.getTable(Reactor.class);
      RealmSchema schema = realm.schema;
      schema.checkColumnInfo();
      ReactorColumnInfo columnInfo = (ReactorColumnInfo) schema.columnIndices.getColumnInfo(Reactor.class);
      long pkColumnIndex = columnInfo.idIndex;
      long rowIndex;
      // The id is read from the incoming object, so a null id is searched for as a null key
      // through a separate table call.
      String value = ((ReactorRealmProxyInterface) object).realmGet$id();
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // A result of -1 is treated as no matching row; update is then turned off and control falls
      // through to copy, which creates one.
      if (rowIndex != -1L) {
        try {
          UncheckedRow row = table.e(rowIndex);
          RealmSchema rowSchema = realm.schema;
          rowSchema.checkColumnInfo();
          ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(Reactor.class);
          // The context is filled right before the constructor so injectContext can pick it up;
          // acceptDefaultValue is false so defaults assigned during construction leave the
          // existing row unchanged.
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = rowColumnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = Collections.<String>emptyList();
          realmObject = new ReactorRealmProxy();
          // The proxy goes into the cache before update runs, so an avatar chain that leads back
          // to this object finds it there.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clearing in finally keeps this realm, row and column info from remaining in the
          // context for the next construction, even when construction throws.
          objectContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }

    // Example: update true and a row with id "x" exists, so the stored row is overwritten; update
    // true and no such row, or update false, leads to copy and a new row.
    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a row with the source's id and copies every other field into it; the id is left out of
   * the field copies because realmSet$id would throw after construction.
   */
  private static Reactor copy(Realm realm, Reactor newObject, boolean update,
      Map<RealmModel2,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Reactor) cachedRealmObject;
    } else {
      // Passes false and an empty exclusion list, so defaults from the Reactor constructor are
      // dropped and only the values copied below end up in the row.
      Reactor realmObject = (Reactor) realm.createObjectInternal(Reactor.class, ((ReactorRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
      // Caching before the fields are copied lets a nested avatar that refers back to this source
      // resolve to this new row instead of starting another copy.
      cache.put(newObject, (RealmObjectProxy) realmObject);
      ReactorRealmProxyInterface realmObjectSource = (ReactorRealmProxyInterface) newObject;
      ReactorRealmProxyInterface realmObjectCopy = (ReactorRealmProxyInterface) realmObject;
      // Each setter now runs after construction, so a null value clears the column and a non-null
      // value is written through the row.
      realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
      realmObjectCopy.realmSet$url(realmObjectSource.realmGet$url());
      realmObjectCopy.realmSet$unicode(realmObjectSource.realmGet$unicode());
      realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
      realmObjectCopy.realmSet$createdAtTimestamp(realmObjectSource.realmGet$createdAtTimestamp());
      realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
      realmObjectCopy.realmSet$username(realmObjectSource.realmGet$username());
      realmObjectCopy.realmSet$fullName(realmObjectSource.realmGet$fullName());
      realmObjectCopy.realmSet$company(realmObjectSource.realmGet$company());
      realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());

      // A null avatar clears the link; otherwise a cached managed Avatar is reused, or one is
      // produced by AvatarRealmProxy.copyOrUpdate with the caller's update flag.
      Avatar avatarObj = realmObjectSource.realmGet$avatar();
      if (avatarObj != null) {
        Avatar cacheavatar = (Avatar) cache.get(avatarObj);
        if (cacheavatar != null) {
          realmObjectCopy.realmSet$avatar(cacheavatar);
        } else {
          realmObjectCopy.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, update, cache));
        }
      } else {
        realmObjectCopy.realmSet$avatar(null);
      }
      return realmObject;
    }
  }

  /**
   * Overwrites every field except id on the managed object found by id, using the source's values;
   * null values clear columns, so fields missing in the source end up cleared.
   */
  private static Reactor update(Realm realm, Reactor realmObject, Reactor newObject,
      Map<RealmModel2, RealmObjectProxy> cache) {
    ReactorRealmProxyInterface realmObjectTarget = (ReactorRealmProxyInterface) realmObject;
    ReactorRealmProxyInterface realmObjectSource = (ReactorRealmProxyInterface) newObject;
    realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
    realmObjectTarget.realmSet$url(realmObjectSource.realmGet$url());
    realmObjectTarget.realmSet$unicode(realmObjectSource.realmGet$unicode());
    realmObjectTarget.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
    realmObjectTarget.realmSet$createdAtTimestamp(realmObjectSource.realmGet$createdAtTimestamp());
    realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
    realmObjectTarget.realmSet$username(realmObjectSource.realmGet$username());
    realmObjectTarget.realmSet$fullName(realmObjectSource.realmGet$fullName());
    realmObjectTarget.realmSet$company(realmObjectSource.realmGet$company());
    realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
    Avatar avatarObj = realmObjectSource.realmGet$avatar();
    if (avatarObj != null) {
      Avatar cacheavatar = (Avatar) cache.get(avatarObj);
      if (cacheavatar != null) {
        realmObjectTarget.realmSet$avatar(cacheavatar);
      } else {
        // The nested copy always gets update set to true here, whereas copy passes on the caller's
        // flag.
        realmObjectTarget.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, true, cache));
      }
    } else {
      realmObjectTarget.realmSet$avatar(null);
    }
    return realmObject;
  }

  /**
   * Writes object straight into the table and returns its row index, without making a managed
   * proxy; an existing row with the same id is overwritten, otherwise one is created with that id.
   */
  public static long insertOrUpdate(Realm realm, Reactor object, Map<RealmModel2,Long> cache) {
    // An object already managed by this file is not written again; its current row index is
    // returned as is.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(Reactor.class);
    long tableNativePtr = table.f;
    RealmSchema schema = realm.schema;
    schema.checkColumnInfo();
    ReactorColumnInfo columnInfo = (ReactorColumnInfo) schema.columnIndices.getColumnInfo(Reactor.class);
    long pkColumnIndex = columnInfo.idIndex;
    long rowIndex;
    // The id selects the row: a null id is searched as a null key, any other as an exact string
    // match.
    String primaryKeyValue = ((ReactorRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // -1 from the search means no row has this id, so a new row is created holding the id before
    // the other columns are set.
    if (rowIndex == -1L) {
      rowIndex =  OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row index is cached before the avatar is processed, so a link chain that comes back to
    // this object reuses the index instead of recursing again.
    cache.put(object, rowIndex);
    String realmGet$name = ((ReactorRealmProxyInterface)object).realmGet$name();
    // Every string column is written on each call, with null cleared explicitly, so values left
    // from an earlier version of the row do not survive.
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$url = ((ReactorRealmProxyInterface)object).realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
    }
    String realmGet$unicode = ((ReactorRealmProxyInterface)object).realmGet$unicode();
    if (realmGet$unicode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unicodeIndex, rowIndex, realmGet$unicode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unicodeIndex, rowIndex, false);
    }
    String realmGet$createdAt = ((ReactorRealmProxyInterface)object).realmGet$createdAt();
    if (realmGet$createdAt != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
    }
    String realmGet$createdAtTimestamp = ((ReactorRealmProxyInterface)object).realmGet$createdAtTimestamp();
    if (realmGet$createdAtTimestamp != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.createdAtTimestampIndex, rowIndex, realmGet$createdAtTimestamp, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.createdAtTimestampIndex, rowIndex, false);
    }
    String realmGet$type = ((ReactorRealmProxyInterface)object).realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }
    String realmGet$username = ((ReactorRealmProxyInterface)object).realmGet$username();
    if (realmGet$username != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
    }
    String realmGet$fullName = ((ReactorRealmProxyInterface)object).realmGet$fullName();
    if (realmGet$fullName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
    }
    String realmGet$company = ((ReactorRealmProxyInterface)object).realmGet$company();
    if (realmGet$company != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
    }
    String realmGet$title = ((ReactorRealmProxyInterface)object).realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }

    // The link stores the Avatar's row index: taken from the cache when the Avatar was already
    // written in this pass, otherwise from a recursive insertOrUpdate that adds it to the cache.
    Avatar avatarObj = ((ReactorRealmProxyInterface) object).realmGet$avatar();
    if (avatarObj != null) {
      Long cacheavatar = cache.get(avatarObj);
      if (cacheavatar == null) {
        cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
    } else {
      // A null avatar clears any link the row had before.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Does what the single-object insertOrUpdate does for a whole iterator, but looks up the table,
   * schema and column info once; every element must be a Reactor or the cast throws
   * ClassCastException.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel2> objects,
      Map<RealmModel2, Long> cache) {
    Table table = realm.schema.getTable(Reactor.class);
    long tableNativePtr = table.f;
    RealmSchema schema = realm.schema;
    schema.checkColumnInfo();
    ReactorColumnInfo columnInfo = (ReactorColumnInfo) schema.columnIndices.getColumnInfo(Reactor.class);
    long pkColumnIndex = columnInfo.idIndex;
    Reactor object = null;
    while (objects.hasNext()) {
      object = (Reactor) objects.next();
      // Objects already in the cache are skipped, so an element repeated in the iterator, or
      // written earlier through another object's link, is written only once.
      if(!cache.containsKey(object)) {
        // A Reactor already managed by this file is recorded under its own row index and left
        // unwritten, which lets later links to it resolve from the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().realm != null && ((RealmObjectProxy)object).realmGet$proxyState().realm.configuration.path.equals(realm.configuration.path)) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().row.getIndex());
          continue;
        }
        long rowIndex;
        String primaryKeyValue = ((ReactorRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // As in the single-object version, -1 means no row holds this id, so one is created with
        // it.
        if (rowIndex == -1L) {
          rowIndex =  OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the fields are written, for the same reason as in the single-object
        // version: a link that comes back to this object finds its row index.
        cache.put(object, rowIndex);
        String realmGet$name = ((ReactorRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$url = ((ReactorRealmProxyInterface)object).realmGet$url();
        if (realmGet$url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$unicode = ((ReactorRealmProxyInterface)object).realmGet$unicode();
        if (realmGet$unicode != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.unicodeIndex, rowIndex, realmGet$unicode, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.unicodeIndex, rowIndex, false);
        }
        String realmGet$createdAt = ((ReactorRealmProxyInterface)object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$createdAtTimestamp = ((ReactorRealmProxyInterface)object).realmGet$createdAtTimestamp();
        if (realmGet$createdAtTimestamp != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.createdAtTimestampIndex, rowIndex, realmGet$createdAtTimestamp, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.createdAtTimestampIndex, rowIndex, false);
        }
        String realmGet$type = ((ReactorRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        String realmGet$username = ((ReactorRealmProxyInterface)object).realmGet$username();
        if (realmGet$username != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }
        String realmGet$fullName = ((ReactorRealmProxyInterface)object).realmGet$fullName();
        if (realmGet$fullName != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
        }
        String realmGet$company = ((ReactorRealmProxyInterface)object).realmGet$company();
        if (realmGet$company != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$title = ((ReactorRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }

        // Avatar links go through the same shared cache, so one Avatar linked from several
        // Reactors in the batch is written once.
        Avatar avatarObj = ((ReactorRealmProxyInterface) object).realmGet$avatar();
        if (avatarObj != null) {
          Long cacheavatar = cache.get(avatarObj);
          if (cacheavatar == null) {
            cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
        }
      }
    }
  }

  /**
   * Builds an unmanaged Reactor holding the values of realmObject, following the avatar link one
   * level deeper each time; a null object or currentDepth above maxDepth gives null.
   */
  public static Reactor createDetachedCopy(Reactor realmObject, int currentDepth, int maxDepth,
      Map<RealmModel2, RealmObjectProxy.CacheEntry<RealmModel2>> cache) {
    // Example: with maxDepth 1, a Reactor at depth 0 is copied and its avatar is requested at
    // depth 1, which is still within the limit; anything that avatar links to would be asked for
    // at depth 2.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    Reactor unmanagedObject;
    RealmObjectProxy.CacheEntry<RealmModel2> cachedObject = cache.get(realmObject);
    // An object first reached deeper than now is refilled and its minDepth lowered, so its own
    // links get the larger depth budget; reached at the same depth or deeper, the cached copy is
    // returned unchanged.
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (Reactor) cachedObject.object;
      } else {
        unmanagedObject = (Reactor) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    } else {
      unmanagedObject = new Reactor();
      // The cache entry is added before the fields are filled, so a cycle back to this object
      // returns the copy under construction instead of recursing forever.
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel2>(currentDepth, unmanagedObject));
    }
    ReactorRealmProxyInterface unmanagedCopy = (ReactorRealmProxyInterface) unmanagedObject;
    ReactorRealmProxyInterface realmSource = (ReactorRealmProxyInterface) realmObject;
    // Unlike copy, the id is copied here, because an unmanaged Reactor uses the model's own setter
    // rather than this proxy's locked one.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$url(realmSource.realmGet$url());
    unmanagedCopy.realmSet$unicode(realmSource.realmGet$unicode());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$createdAtTimestamp(realmSource.realmGet$createdAtTimestamp());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$username(realmSource.realmGet$username());
    unmanagedCopy.realmSet$fullName(realmSource.realmGet$fullName());
    unmanagedCopy.realmSet$company(realmSource.realmGet$company());
    unmanagedCopy.realmSet$title(realmSource.realmGet$title());

    // Deep copy of avatar
    unmanagedCopy.realmSet$avatar(AvatarRealmProxy.createDetachedCopy(realmSource.realmGet$avatar(), currentDepth + 1, maxDepth, cache));

    // The avatar set just above came from AvatarRealmProxy.createDetachedCopy at currentDepth + 1
    // with the same cache, so it gets the same limit and cycle handling.
    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Reactor = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{url:");
    stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unicode:");
    stringBuilder.append(realmGet$unicode() != null ? realmGet$unicode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAtTimestamp:");
    stringBuilder.append(realmGet$createdAtTimestamp() != null ? realmGet$createdAtTimestamp() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{username:");
    stringBuilder.append(realmGet$username() != null ? realmGet$username() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fullName:");
    stringBuilder.append(realmGet$fullName() != null ? realmGet$fullName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{company:");
    stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatar:");
    // Only whether a link exists is shown, so printing a Reactor never reads the Avatar's fields.
    stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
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
    String realmName = proxyState.realm.configuration.path;
    String tableName = proxyState.row.getTable().c();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits: for index 5 this adds 5; for 2^32 + 1, the shift gives
    // 1, the XOR gives 2^32, and the int cast gives 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass is compared exactly, so a subclass of ReactorRealmProxy is never equal to this one.
    if (o == null || ReactorRealmProxy.class != o.getClass()) return false;

    ReactorRealmProxy aReactor = (ReactorRealmProxy)o;

    String path = proxyState.realm.configuration.path;
    String otherPath = aReactor.proxyState.realm.configuration.path;
    // Paths are compared in a null-safe way: two null paths count as the same file.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().c();
    String otherTableName = aReactor.proxyState.row.getTable().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Row indices are compared last, once file and table match; the same index in another table or
    // file does not count as equal.
    if (proxyState.row.getIndex() != aReactor.proxyState.row.getIndex()) return false;

    return true;
  }
}
