/*
 * Maps attendee records onto a Realm table of fourteen columns keyed by the string attendeeId.
 * Instances act as managed proxies: their getters and setters read and write one bound row through
 * proxyState and columnInfo. The static block declares the table schema, and
 * RecommendedAttendeeCacheColumnInfo resolves each property to a column index that the accessors
 * use to address cells. copyOrUpdate, insert and insertList move detached data into the table,
 * while createDetachedCopy builds unmanaged copies out of it. initProxyState must run before any
 * accessor, taking its state from the thread-local context that copyOrUpdate fills before
 * constructing a proxy.
 */
package app.data.realm;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import app.attendee.model.AttendeeRealm;
import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
import app.support.ViewInflater;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecommendedAttendeeCache extends AttendeeRealm
        implements RealmObjectProxy, ManagedModel {

  /**
   * Schema description for this table, built once when the class loads and shared by every
   * instance.
   */
  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // Builder for the "RecommendedAttendeeCache" object schema, sized for the fourteen persisted
    // properties added below and no computed ones; the name must match the lookup in the
    // column-info constructor.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RecommendedAttendeeCache", 14, 0);
    // The flags after the type mark attendeeId as primary key, indexed and required. Every other
    // property below passes false, false, true, so it is required but neither key nor indexed.
    builder.addPersistedProperty("attendeeId", RealmFieldType.STRING, true, true, true);
    builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("username", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("fullName", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("bio", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("avatar", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("facebook", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("linkedin", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("twitter", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("isBookmarked", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("isMessagingAllowed", RealmFieldType.BOOLEAN, false, false, true);
    // Score is the only floating-point column; the two properties before it are the only booleans,
    // and all the others are strings.
    builder.addPersistedProperty("score", RealmFieldType.DOUBLE, false, false, true);
    schemaInfo = builder.build();

    // Gathers the property names in the same order as the schema declarations above, sized for
    // fourteen entries.
    ArrayList<String> fieldNames =
        ViewInflater.newArrayList(14, "attendeeId", "userId", "username", "fullName");
    ViewInflater.addAll(fieldNames, "title", "company", "bio", "avatar");
    ViewInflater.addAll(fieldNames, "facebook", "linkedin", "twitter", "isBookmarked");
    fieldNames.add("isMessagingAllowed");
    fieldNames.add("score");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for the bound table; set by initProxyState from the construction context and
   * read by every accessor.
   */
  public RecommendedAttendeeCacheColumnInfo columnInfo;
  /**
   * Holds the realm, bound row, construction flag, acceptDefaultValue and excludeFields for this
   * proxy; it stays null until initProxyState runs.
   */
  public ProxyState<AttendeeRealm> proxyState;

  /**
   * Ends the construction phase, so setters called afterwards take the direct-write path with a
   * realm validity check instead of the acceptDefaultValue path.
   */
  public RecommendedAttendeeCache() {
    proxyState.setConstructionFinished();
  }

  /**
   * Binds this proxy to the realm and row staged in the thread-local context. Callers must stage
   * that context first, as copyOrUpdate does, and read it before the context is cleared.
   */
  @Override
  public void initProxyState() {
    // Makes the call idempotent: once state exists, a second call keeps the original binding
    // instead of rebinding to whatever the context now holds.
    if (proxyState != null) {
      return;
    }

    // The cast below requires the staged column info to be a RecommendedAttendeeCacheColumnInfo;
    // any other ColumnInfo subclass throws ClassCastException here.
    final BaseRealm.RealmContext context = BaseRealm.threadLocalContext.get();
    columnInfo = (RecommendedAttendeeCacheColumnInfo) context.columnInfo;
    proxyState = new ProxyState<AttendeeRealm>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    // When false, setters called during construction drop their value without writing;
    // copyOrUpdate stages false.
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  /**
   * Per-table column index map: one long index per persisted property, resolved by name from a
   * schema so the accessors can address cells directly.
   */
  public static final class RecommendedAttendeeCacheColumnInfo extends ColumnInfo {
    public long attendeeIdIndex;
    public long userIdIndex;
    public long usernameIndex;
    public long fullNameIndex;
    public long titleIndex;
    public long companyIndex;
    public long bioIndex;
    public long avatarIndex;
    public long facebookIndex;
    public long linkedinIndex;
    public long twitterIndex;
    public long isBookmarkedIndex;
    public long isMessagingAllowedIndex;
    public long scoreIndex;

    /**
     * Passes the property count 14 to the base class, then resolves all fourteen indexes from the
     * schema entry named "RecommendedAttendeeCache".
     */
    public RecommendedAttendeeCacheColumnInfo(OsSchemaInfo schemaInfo) {
      super(14, true);
      OsObjectSchemaInfo objectSchemaInfo =
          schemaInfo.getObjectSchemaInfo("RecommendedAttendeeCache");
      // Each index is looked up by the property name used in the schema builder, so renaming a
      // property means changing it in both places.
      this.attendeeIdIndex = getValidColumnIndex("attendeeId",
          objectSchemaInfo);
      this.userIdIndex = getValidColumnIndex("userId", objectSchemaInfo);
      this.usernameIndex = getValidColumnIndex("username", objectSchemaInfo);
      this.fullNameIndex = getValidColumnIndex("fullName", objectSchemaInfo);
      this.titleIndex = getValidColumnIndex("title", objectSchemaInfo);
      this.companyIndex = getValidColumnIndex("company", objectSchemaInfo);
      this.bioIndex = getValidColumnIndex("bio", objectSchemaInfo);
      this.avatarIndex = getValidColumnIndex("avatar", objectSchemaInfo);
      this.facebookIndex = getValidColumnIndex("facebook", objectSchemaInfo);
      this.linkedinIndex = getValidColumnIndex("linkedin", objectSchemaInfo);
      this.twitterIndex = getValidColumnIndex("twitter", objectSchemaInfo);
      this.isBookmarkedIndex = getValidColumnIndex("isBookmarked", objectSchemaInfo);
      this.isMessagingAllowedIndex = getValidColumnIndex("isMessagingAllowed", objectSchemaInfo);
      this.scoreIndex = getValidColumnIndex("score", objectSchemaInfo);
    }

    /**
     * Copies all fourteen indexes from src into dst. Both arguments must be this subclass, or the
     * casts throw ClassCastException before anything is copied.
     */
    @Override
    public final void copyColumnInfo(ColumnInfo src, ColumnInfo dst) {
      final RecommendedAttendeeCacheColumnInfo srcInfo = (RecommendedAttendeeCacheColumnInfo) src;
      final RecommendedAttendeeCacheColumnInfo dstInfo = (RecommendedAttendeeCacheColumnInfo) dst;
      dstInfo.attendeeIdIndex = srcInfo.attendeeIdIndex;
      dstInfo.userIdIndex = srcInfo.userIdIndex;
      dstInfo.usernameIndex = srcInfo.usernameIndex;
      dstInfo.fullNameIndex = srcInfo.fullNameIndex;
      dstInfo.titleIndex = srcInfo.titleIndex;
      dstInfo.companyIndex = srcInfo.companyIndex;
      dstInfo.bioIndex = srcInfo.bioIndex;
      dstInfo.avatarIndex = srcInfo.avatarIndex;
      dstInfo.facebookIndex = srcInfo.facebookIndex;
      dstInfo.linkedinIndex = srcInfo.linkedinIndex;
      dstInfo.twitterIndex = srcInfo.twitterIndex;
      dstInfo.isBookmarkedIndex = srcInfo.isBookmarkedIndex;
      dstInfo.isMessagingAllowedIndex = srcInfo.isMessagingAllowedIndex;
      dstInfo.scoreIndex = srcInfo.scoreIndex;
    }
  }

  /**
   * Returns null until initProxyState has run; copyOrUpdate and insert read realm and row through
   * this.
   */
  @Override
  public ProxyState<?> getProxyState() {
    return proxyState;
  }

  /**
   * Getter pattern shared by every accessor below: check that the realm is still usable, then read
   * the cell at this property's column in the bound row.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$username() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.usernameIndex);
  }

  /**
   * Setter pattern for required strings. During construction, a false acceptDefaultValue drops the
   * value silently; otherwise null is rejected and the cell is written through the table with the
   * row's index. After construction, the realm is checked first, then null is rejected, then the
   * row is written. For example, setting "x" on a finished proxy checks validity and stores "x".
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$username(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // During construction the cell is written through the row's table and index rather than the
      // row object, passing a trailing true flag.
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
      }
      row.getTable().setString(columnInfo.usernameIndex, row.getIndex(),
          value, true);
      return;
    }
    // This check happens before the null test, so an invalid realm fails first even for a null
    // value.
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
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
  @SuppressWarnings("cast")
  public void realmSet$fullName(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fullName' to null.");
      }
      row.getTable().setString(columnInfo.fullNameIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'fullName' to null.");
    }
    proxyState.row.setString(columnInfo.fullNameIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$title() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$title(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
      }
      row.getTable().setString(columnInfo.titleIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
    }
    proxyState.row.setString(columnInfo.titleIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$company() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.companyIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$company(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
      }
      row.getTable().setString(columnInfo.companyIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'company' to null.");
    }
    proxyState.row.setString(columnInfo.companyIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$avatar() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.avatarIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$avatar(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'avatar' to null.");
      }
      row.getTable().setString(columnInfo.avatarIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'avatar' to null.");
    }
    proxyState.row.setString(columnInfo.avatarIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$facebook() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.facebookIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$facebook(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'facebook' to null.");
      }
      row.getTable().setString(columnInfo.facebookIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'facebook' to null.");
    }
    proxyState.row.setString(columnInfo.facebookIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$linkedin() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.linkedinIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void realmSet$linkedin(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'linkedin' to null.");
      }
      row.getTable().setString(columnInfo.linkedinIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'linkedin' to null.");
    }
    proxyState.row.setString(columnInfo.linkedinIndex, value);
  }

  /**
   * Booleans come back as primitives, so no null handling is needed on read.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isBookmarked() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.isBookmarkedIndex);
  }

  /**
   * Same two-phase pattern as the string setters, without a null check because the parameter is
   * primitive.
   */
  @Override
  @SuppressWarnings("cast")
  public void realmSet$isBookmarked(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.isBookmarkedIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isBookmarkedIndex, value);
  }

  /**
   * Reads the primary-key cell; like every getter, it calls checkIfValid first.
   */
  @Override
  @SuppressWarnings("cast")
  public String getAttendeeId() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.attendeeIdIndex);
  }

  // The primary key may only be written while the object is being constructed.
  @Override
  @SuppressWarnings("cast")
  public void setAttendeeId(String value) {
    // Outside construction this throws whatever the value is. During construction it returns
    // without touching the row, because the key cell is already set when copyOrUpdate or insert
    // creates the row.
    if (!proxyState.underConstruction) {
      throw ViewInflater.createException(proxyState.realm, "Primary key field 'attendeeId' cannot be changed after object was created.");
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String getUserId() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.userIdIndex);
  }

  /**
   * Follows the same two-phase write as the other required string setters; copyOrUpdate calls it
   * first when copying fields.
   */
  @Override
  @SuppressWarnings("cast")
  public void setUserId(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
      }
      row.getTable().setString(columnInfo.userIdIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
    }
    proxyState.row.setString(columnInfo.userIdIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public boolean isMessagingAllowed() {
    proxyState.realm.checkIfValid();
    return (boolean) proxyState.row.getBoolean(columnInfo.isMessagingAllowedIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setIsMessagingAllowed(boolean value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.isMessagingAllowedIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isMessagingAllowedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public double getScore() {
    proxyState.realm.checkIfValid();
    return (double) proxyState.row.getDouble(columnInfo.scoreIndex);
  }

  /**
   * A double setter: no null path. During construction the write goes through the table,
   * afterwards through the row after a validity check.
   */
  @Override
  @SuppressWarnings("cast")
  public void setScore(double value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setDouble(columnInfo.scoreIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setDouble(columnInfo.scoreIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getTwitter() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.twitterIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setTwitter(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'twitter' to null.");
      }
      row.getTable().setString(columnInfo.twitterIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'twitter' to null.");
    }
    proxyState.row.setString(columnInfo.twitterIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String getBio() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.bioIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public void setBio(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'bio' to null.");
      }
      row.getTable().setString(columnInfo.bioIndex, row.getIndex(),
          value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'bio' to null.");
    }
    proxyState.row.setString(columnInfo.bioIndex, value);
  }

  /**
   * Factory that the surrounding schema machinery can call to build this table's column indexes
   * from a schema.
   */
  public static RecommendedAttendeeCacheColumnInfo createColumnInfo(
      OsSchemaInfo schemaInfo) {
    return new RecommendedAttendeeCacheColumnInfo(schemaInfo);
  }

  /**
   * Returns a managed object holding newObject's data. If newObject is already managed by a realm
   * with the same file path, it is returned as-is. Otherwise the cache is consulted first, so the
   * same source object maps to one result. With update set and a matching attendeeId, the existing
   * row is rebound and overwritten. If no row matches, a new row is created with that key.
   */
  public static AttendeeRealm copyOrUpdate(Realm realm, AttendeeRealm newObject,
                                           boolean update, Map<RealmModel2, RealmObjectProxy> cache) {
    if (newObject instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) newObject;
      if (realmObjectProxy.getProxyState().realm != null) {
        final BaseRealm otherRealm = realmObjectProxy.getProxyState().realm;
        // A managed object from another thread is rejected, even when the file paths match.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException(
              "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy from a different file on the same thread falls through and is copied like a
        // plain object.
        if (otherRealm.configuration.path.equals(realm.configuration.path)) {
          return newObject;
        }
      }
    }
    BaseRealm.RealmContext context = BaseRealm.threadLocalContext.get();
    // A hit here means newObject was already copied during this operation; returning the earlier
    // proxy prevents a second row or a second overwrite.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AttendeeRealm) cachedRealmObject;
    }

    RecommendedAttendeeCache realmObject = null;
    AttendeeRealm result = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(AttendeeRealm.class);
      RealmSchema schema = realm.schema;
      schema.checkColumnInfo();
      // The primary-key column index comes from the column info registered for AttendeeRealm. The
      // cast assumes that info is this table's subclass.
      final long pkColumnIndex = ((RecommendedAttendeeCacheColumnInfo) schema.columnIndices.getColumnInfo(AttendeeRealm.class)).attendeeIdIndex;
      long rowIndex = table.findFirstString(pkColumnIndex, newObject.getAttendeeId());
      // findFirstString returns -1 when no row holds the key. For example, an absent attendeeId
      // "a1" gives -1, turns off canUpdate, and sends control to the create branch.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          RealmSchema rowSchema = realm.schema;
          rowSchema.checkColumnInfo();
          ColumnInfo rowColumnInfo = rowSchema.columnIndices.getColumnInfo(AttendeeRealm.class);
          List<String> excludeFields = Collections.<String>emptyList();
          // Stages the realm, row and column info in the thread-local context for the proxy
          // constructor to pick up, with acceptDefaultValue false and no excluded fields.
          context.realm = realm;
          context.row = row;
          context.columnInfo = rowColumnInfo;
          context.acceptDefaultValue = false;
          context.excludeFields = excludeFields;
          realmObject = new RecommendedAttendeeCache();
          result = realmObject;
          // Registered before any field is copied, so a cyclic reference back to newObject would
          // resolve to this proxy.
          cache.put(newObject, realmObject);
        } finally {
          // Clears the staged context even when construction throws, so the next proxy built on
          // this thread cannot inherit this row.
          context.clear();
        }
      }
    }

    // Update path: overwrites all thirteen non-key columns through the setters. Each setter
    // validates the realm and rejects null strings with IllegalArgumentException.
    if (canUpdate) {
      realmObject.setUserId(newObject.getUserId());
      realmObject.realmSet$username(newObject.realmGet$username());
      realmObject.realmSet$fullName(newObject.realmGet$fullName());
      realmObject.realmSet$title(newObject.realmGet$title());
      realmObject.realmSet$company(newObject.realmGet$company());
      realmObject.setBio(newObject.getBio());
      realmObject.realmSet$avatar(newObject.realmGet$avatar());
      realmObject.realmSet$facebook(newObject.realmGet$facebook());
      realmObject.realmSet$linkedin(newObject.realmGet$linkedin());
      realmObject.setTwitter(newObject.getTwitter());
      realmObject.realmSet$isBookmarked(newObject.realmGet$isBookmarked());
      realmObject.setIsMessagingAllowed(newObject.isMessagingAllowed());
      realmObject.setScore(newObject.getScore());
    } else {
      RealmObjectProxy cachedProxy = cache.get(newObject);
      if (cachedProxy != null) {
        result = (AttendeeRealm) cachedProxy;
      } else {
        // Creates the row with the primary key already set and acceptDefaultValue false. This is
        // why setAttendeeId never writes, and why the key is not copied below.
        result = realm.createObjectInternal(AttendeeRealm.class, newObject.getAttendeeId(), false, Collections.<String>emptyList());
        // Cached before the field copies, matching the update path.
        cache.put(newObject, (RealmObjectProxy) result);
        result.setUserId(newObject.getUserId());
        result.realmSet$username(newObject.realmGet$username());
        result.realmSet$fullName(newObject.realmGet$fullName());
        result.realmSet$title(newObject.realmGet$title());
        result.realmSet$company(newObject.realmGet$company());
        result.setBio(newObject.getBio());
        result.realmSet$avatar(newObject.realmGet$avatar());
        result.realmSet$facebook(newObject.realmGet$facebook());
        result.realmSet$linkedin(newObject.realmGet$linkedin());
        result.setTwitter(newObject.getTwitter());
        result.realmSet$isBookmarked(newObject.realmGet$isBookmarked());
        result.setIsMessagingAllowed(newObject.isMessagingAllowed());
        result.setScore(newObject.getScore());
      }
    }
    return result;
  }

  /**
   * Returns the same name used in the schema builder and the column-info lookup.
   */
  public static String getSimpleClassName() {
    return "RecommendedAttendeeCache";
  }

  /**
   * Writes object's fields straight into the native table without building a proxy, and returns
   * the row index. An object already managed under the same file path only has its row index
   * returned, with nothing written. An existing row with the same attendeeId is overwritten;
   * otherwise a row is created.
   */
  public static long insert(Realm realm, AttendeeRealm object, Map<RealmModel2, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.getProxyState().realm != null
          && realmObjectProxy.getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
        return realmObjectProxy.getProxyState().row.getIndex();
      }
    }
    Table table = realm.schema.getTable(AttendeeRealm.class);
    // The native table pointer is read once and reused for every cell write below.
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    schema.checkColumnInfo();
    RecommendedAttendeeCacheColumnInfo columnInfo = (RecommendedAttendeeCacheColumnInfo) schema.columnIndices.getColumnInfo(AttendeeRealm.class);
    long pkColumnIndex = columnInfo.attendeeIdIndex;
    String primaryKeyValue = object.getAttendeeId();
    // -1 marks "no row found". A null key skips the lookup and goes straight to row creation with
    // a null key.
    long rowIndex = -1L;
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Records the row index for this object before its fields are written, so callers can resolve
    // it later from the cache.
    cache.put(object, rowIndex);
    // Each string column branches on null: a non-null value goes through nativeSetString, a null
    // one through nativeSetNull. The trailing false is passed on every write.
    String realmGet$userId = object.getUserId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }
    String realmGet$username = object.realmGet$username();
    if (realmGet$username != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
    }
    String realmGet$fullName = object.realmGet$fullName();
    if (realmGet$fullName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
    }
    String realmGet$title = object.realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }
    String realmGet$company = object.realmGet$company();
    if (realmGet$company != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
    }
    String realmGet$bio = object.getBio();
    if (realmGet$bio != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.bioIndex, rowIndex, false);
    }
    String realmGet$avatar = object.realmGet$avatar();
    if (realmGet$avatar != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
    }
    String realmGet$facebook = object.realmGet$facebook();
    if (realmGet$facebook != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
    }
    String realmGet$linkedin = object.realmGet$linkedin();
    if (realmGet$linkedin != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.linkedinIndex, rowIndex, realmGet$linkedin, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIndex, rowIndex, false);
    }
    String realmGet$twitter = object.getTwitter();
    if (realmGet$twitter != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.twitterIndex, rowIndex, false);
    }
    // The two booleans and the score are primitives, so they are written unconditionally.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isMessagingAllowedIndex, rowIndex, object.isMessagingAllowed(), false);
    Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, object.getScore(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insert. The table, pointer and column info are resolved once for the whole
   * iterator, not per object. Row indexes are left in the cache rather than returned. Every
   * element is cast to AttendeeRealm, so any other model type throws ClassCastException.
   */
  public static void insertList(Realm realm, Iterator<? extends RealmModel2> objects, Map<RealmModel2, Long> cache) {
    Table table = realm.schema.getTable(AttendeeRealm.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    schema.checkColumnInfo();
    RecommendedAttendeeCacheColumnInfo columnInfo = (RecommendedAttendeeCacheColumnInfo) schema.columnIndices.getColumnInfo(AttendeeRealm.class);
    long pkColumnIndex = columnInfo.attendeeIdIndex;
    AttendeeRealm object = null;
    while (objects.hasNext()) {
      object = (AttendeeRealm) objects.next();
      // Objects already in the cache are skipped, so a duplicate in the iterator, or one inserted
      // earlier in the same operation, is written only once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
        if (realmObjectProxy.getProxyState().realm != null
            && realmObjectProxy.getProxyState().realm.configuration.path.equals(realm.configuration.path)) {
          // A proxy from the same file is mapped to its existing row index with no writes, exactly
          // as insert returns early.
          cache.put(object, realmObjectProxy.getProxyState().row.getIndex());
          continue;
        }
      }
      // Same lookup-or-create sequence as insert: a null key skips the search, and -1 triggers
      // createRowWithPrimaryKey.
      long rowIndex = -1L;
      String primaryKeyValue = object.getAttendeeId();
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$userId = object.getUserId();
      if (realmGet$userId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
      }
      String realmGet$username = object.realmGet$username();
      if (realmGet$username != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
      }
      String realmGet$fullName = object.realmGet$fullName();
      if (realmGet$fullName != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.fullNameIndex, rowIndex, realmGet$fullName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.fullNameIndex, rowIndex, false);
      }
      String realmGet$title = object.realmGet$title();
      if (realmGet$title != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
      }
      String realmGet$company = object.realmGet$company();
      if (realmGet$company != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
      }
      String realmGet$bio = object.getBio();
      if (realmGet$bio != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.bioIndex, rowIndex, realmGet$bio, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.bioIndex, rowIndex, false);
      }
      String realmGet$avatar = object.realmGet$avatar();
      if (realmGet$avatar != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.avatarIndex, rowIndex, realmGet$avatar, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.avatarIndex, rowIndex, false);
      }
      String realmGet$facebook = object.realmGet$facebook();
      if (realmGet$facebook != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
      }
      String realmGet$linkedin = object.realmGet$linkedin();
      if (realmGet$linkedin != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.linkedinIndex, rowIndex, realmGet$linkedin, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIndex, rowIndex, false);
      }
      String realmGet$twitter = object.getTwitter();
      if (realmGet$twitter != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.twitterIndex, rowIndex, realmGet$twitter, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.twitterIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isMessagingAllowedIndex, rowIndex, object.isMessagingAllowed(), false);
      Table.nativeSetDouble(tableNativePtr, columnInfo.scoreIndex, rowIndex, object.getScore(), false);
    }
  }

  /**
   * Builds an unmanaged AttendeeRealm copy of realmObject. It returns null when realmObject is
   * null or currentDepth exceeds maxDepth. The cache maps each source object to its copy and the
   * shallowest depth at which that copy was filled.
   */
  public static AttendeeRealm createDetachedCopy(AttendeeRealm realmObject, int currentDepth, int maxDepth,
                                                 Map<RealmModel2, RealmObjectProxy.CacheData<RealmModel2>> cache) {
    if (currentDepth <= maxDepth && realmObject != null) {
      RealmObjectProxy.CacheData cachedObject = cache.get(realmObject);
      AttendeeRealm unmanagedObject;
      if (cachedObject == null) {
        unmanagedObject = new AttendeeRealm();
        cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
      } else {
        // A copy made at the same or a shallower depth is reused as-is. For example, a copy first
        // made at depth 1 is returned unchanged when revisited at depth 2.
        if (currentDepth >= cachedObject.minDepth) {
          return (AttendeeRealm) cachedObject.object;
        }
        // A copy first made deeper is reused but refilled, and its minDepth is lowered. For
        // example, an object seen at depth 3 and then at depth 1 is refilled, leaving minDepth 1.
        unmanagedObject = (AttendeeRealm) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
      // Copies all fourteen properties, the primary key included, from the managed source into the
      // unmanaged object.
      unmanagedObject.setAttendeeId(realmObject.getAttendeeId());
      unmanagedObject.setUserId(realmObject.getUserId());
      unmanagedObject.realmSet$username(realmObject.realmGet$username());
      unmanagedObject.realmSet$fullName(realmObject.realmGet$fullName());
      unmanagedObject.realmSet$title(realmObject.realmGet$title());
      unmanagedObject.realmSet$company(realmObject.realmGet$company());
      unmanagedObject.setBio(realmObject.getBio());
      unmanagedObject.realmSet$avatar(realmObject.realmGet$avatar());
      unmanagedObject.realmSet$facebook(realmObject.realmGet$facebook());
      unmanagedObject.realmSet$linkedin(realmObject.realmGet$linkedin());
      unmanagedObject.setTwitter(realmObject.getTwitter());
      unmanagedObject.realmSet$isBookmarked(realmObject.realmGet$isBookmarked());
      unmanagedObject.setIsMessagingAllowed(realmObject.isMessagingAllowed());
      unmanagedObject.setScore(realmObject.getScore());
      return unmanagedObject;
    }
    return null;
  }

  /**
   * Hashes the same three values equals compares: realm path, table name and row index. It starts
   * at 17 and folds each value in with a multiplier of 31, using 0 for a null string. Equal
   * proxies therefore always hash alike.
   */
  @Override
  public int hashCode() {
    BaseRealm realm = proxyState.realm;
    String realmName = realm.configuration.path;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by XORing its high and low halves; for row 5 this is
    // 5 ^ 0 = 5.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when they point at the same row of the same table in the same realm
   * file; field values are not compared.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires this exact class, so an unmanaged AttendeeRealm or any subclass never equals a
    // proxy.
    if (o == null || RecommendedAttendeeCache.class != o.getClass()) return false;

    RecommendedAttendeeCache aRecommendedAttendeeCacheRealmProxy = (RecommendedAttendeeCache)o;

    String path = proxyState.realm.configuration.path;
    String otherPath = aRecommendedAttendeeCacheRealmProxy.proxyState.realm.configuration.path;
    // Null paths match only each other; the table-name comparison below follows the same rule.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aRecommendedAttendeeCacheRealmProxy.proxyState.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aRecommendedAttendeeCacheRealmProxy.proxyState.row.getIndex()) return false;

    return true;
  }

  /**
   * Returns "Invalid object" when the proxy is not valid. Otherwise it appends every property in
   * schema order as a brace-wrapped name:value pair separated by commas, inside proxy[ ]. Each
   * value goes through its getter, which checks the realm again.
   */
  @Override
  public String toString() {
    if (!RealmObjectUtils.isValid(this)) return "Invalid object";
    StringBuilder stringBuilder = ViewInflater.newStringBuilder("RecommendedAttendeeCache = proxy[", "{attendeeId:");
    stringBuilder.append(getAttendeeId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userId:");
    stringBuilder.append(getUserId());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{username:");
    stringBuilder.append(realmGet$username());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fullName:");
    stringBuilder.append(realmGet$fullName());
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
    stringBuilder.append("{bio:");
    stringBuilder.append(getBio());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatar:");
    stringBuilder.append(realmGet$avatar());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{facebook:");
    stringBuilder.append(realmGet$facebook());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{linkedin:");
    stringBuilder.append(realmGet$linkedin());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{twitter:");
    stringBuilder.append(getTwitter());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isBookmarked:");
    stringBuilder.append(realmGet$isBookmarked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isMessagingAllowed:");
    stringBuilder.append(isMessagingAllowed());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{score:");
    stringBuilder.append(getScore());
    // The final pair has no trailing comma; its closing brace and the closing bracket go through
    // appendToString.
    return ViewInflater.appendToString(stringBuilder, "}", "]");
  }
}
