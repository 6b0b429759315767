/*
 * Binds the AgendaSession model to one Realm table row. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column indices that
 * AgendaSessionColumnInfo looks up once by property name. Static helpers move whole objects:
 * copyOrUpdate returns managed proxies, insertOrUpdate and insertOrUpdateAll write rows directly
 * through native table calls, and createDetachedCopy builds unmanaged copies down to a depth
 * limit. Each helper recurses into the three link lists and the exhibitorData link through the
 * matching helpers of the linked types, sharing one identity cache so an object reached twice is
 * handled once. A proxy is only usable after realm$injectObjectContext has taken its realm, row
 * and column info from the thread-local object context that copyOrUpdate fills just before
 * construction.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.AgendaSession;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.data.SessionSpeaker;
import com.brilatec.android.whitelabeled.data.SpeakerPreview;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AgendaSessionRealmProxy extends AgendaSession
    implements RealmObjectProxy, AgendaSessionRealmProxyInterface {

  /**
   * Holds the table column index for each of the 20 persisted AgendaSession properties, so
   * accessors can address a column by number rather than resolving a name on every read or write.
   */
  public static final class AgendaSessionColumnInfo extends ColumnInfo {
    public long speakerIdsIndex;
    public long speakersListIndex;
    public long idIndex;
    public long nameIndex;
    public long locationIndex;
    public long descriptionIndex;
    public long agenda_day_idIndex;
    public long start_dateIndex;
    public long end_dateIndex;
    public long trackIdsIndex;
    public long eventIdIndex;
    public long bookmark_countIndex;
    public long startDateIndex;
    public long endDateIndex;
    public long bookmarkedIndex;
    public long hasRecommendedIndex;
    public long extraFieldsIndex;
    public long exhibitorDataIndex;
    public long speakers_countIndex;
    public long statusIndex;

    public AgendaSessionColumnInfo(OsSchemaInfo schemaInfo) {
      // Twenty matches the number of addColumnDetails calls below and the property count declared
      // in createExpectedObjectSchemaInfo; adding or removing a property means changing all three
      // together.
      super(20, true);
      // Every lookup resolves against the "AgendaSession" object schema, the same name
      // getTableName returns and createExpectedObjectSchemaInfo declares, so that schema must be
      // present in schemaInfo.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AgendaSession");
      // Each lookup uses the stored property name, which can differ from the Java field name:
      // speakersListIndex is found under "speakers_list", while the other fields keep the
      // property's own spelling.
      this.speakerIdsIndex = addColumnDetails("speakerIds", objectSchemaInfo);
      this.speakersListIndex = addColumnDetails("speakers_list", objectSchemaInfo);
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.nameIndex = addColumnDetails("name", objectSchemaInfo);
      this.locationIndex = addColumnDetails("location", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
      this.agenda_day_idIndex = addColumnDetails("agenda_day_id", objectSchemaInfo);
      this.start_dateIndex = addColumnDetails("start_date", objectSchemaInfo);
      this.end_dateIndex = addColumnDetails("end_date", objectSchemaInfo);
      this.trackIdsIndex = addColumnDetails("trackIds", objectSchemaInfo);
      this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
      this.bookmark_countIndex = addColumnDetails("bookmark_count", objectSchemaInfo);
      this.startDateIndex = addColumnDetails("startDate", objectSchemaInfo);
      this.endDateIndex = addColumnDetails("endDate", objectSchemaInfo);
      this.bookmarkedIndex = addColumnDetails("bookmarked", objectSchemaInfo);
      this.hasRecommendedIndex = addColumnDetails("hasRecommended", objectSchemaInfo);
      this.extraFieldsIndex = addColumnDetails("extraFields", objectSchemaInfo);
      this.exhibitorDataIndex = addColumnDetails("exhibitorData", objectSchemaInfo);
      this.speakers_countIndex = addColumnDetails("speakers_count", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", objectSchemaInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final AgendaSessionColumnInfo src = (AgendaSessionColumnInfo) rawSrc;
      final AgendaSessionColumnInfo dst = (AgendaSessionColumnInfo) rawDst;
      dst.speakerIdsIndex = src.speakerIdsIndex;
      dst.speakersListIndex = src.speakersListIndex;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.locationIndex = src.locationIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.agenda_day_idIndex = src.agenda_day_idIndex;
      dst.start_dateIndex = src.start_dateIndex;
      dst.end_dateIndex = src.end_dateIndex;
      dst.trackIdsIndex = src.trackIdsIndex;
      dst.eventIdIndex = src.eventIdIndex;
      dst.bookmark_countIndex = src.bookmark_countIndex;
      dst.startDateIndex = src.startDateIndex;
      dst.endDateIndex = src.endDateIndex;
      dst.bookmarkedIndex = src.bookmarkedIndex;
      dst.hasRecommendedIndex = src.hasRecommendedIndex;
      dst.extraFieldsIndex = src.extraFieldsIndex;
      dst.exhibitorDataIndex = src.exhibitorDataIndex;
      dst.speakers_countIndex = src.speakers_countIndex;
      dst.statusIndex = src.statusIndex;
    }
  }

  /**
   * Column indices for the row's table, taken from the object context in
   * realm$injectObjectContext; every accessor reads its column number from here, so it must be set
   * before any getter or setter runs.
   */
  public AgendaSessionColumnInfo columnInfo;
  /**
   * Ties the proxy to its realm and row and carries the under-construction flags that setters
   * consult; it stays null until realm$injectObjectContext runs, and accessors dereference it
   * directly.
   */
  public ProxyState<AgendaSession> proxyState;
  /**
   * Lazily created wrappers around the row's native link lists: each getter builds its wrapper on
   * first use and returns the same instance afterwards, so callers of one proxy share one list
   * object per column.
   */
  public RealmList<SessionSpeaker> speakerIdsRealmList;
  public RealmList<SpeakerPreview> speakersListRealmList;
  public RealmList<RealmString> trackIdsRealmList;

  /**
   * Marks construction as finished on the injected state; after this, setters skip their
   * underConstruction branch and write straight to the row with the usual validity check.
   */
  public AgendaSessionRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returning early when state already exists keeps a second call from rebinding the proxy to
    // whatever row the thread-local context currently holds.
    if (this.proxyState != null) {
      return;
    }
    // The context is a per-thread slot that copyOrUpdate fills with realm, row, column info and
    // default-value settings right before constructing a proxy, and clears right after, so
    // injection must happen inside that window.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (AgendaSessionColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    // acceptDefaultValue and excludeFields decide what setters do while the object is still under
    // construction; copyOrUpdate passes false and an empty list, so a proxy built there ignores
    // its own field defaults.
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public boolean equals(Object o) {
    // Two proxies are equal when they point at the same row: same realm file path, same table name
    // and same row index. The exact-class check means a plain AgendaSession never equals a proxy,
    // even with identical values.
    if (this == o) {
      return true;
    }
    if (o == null || AgendaSessionRealmProxy.class != o.getClass()) {
      return false;
    }
    AgendaSessionRealmProxy other = (AgendaSessionRealmProxy) o;

    // A null path matches only another null path; a null on one side and a value on the other
    // makes the objects unequal.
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

    // Row indices are compared last, because an index identifies a row only within one table of
    // one realm file.
    return proxyState.row.getIndex() == other.proxyState.row.getIndex();
  }

  @Override
  public int hashCode() {
    // Uses the same three parts that equals compares, so any two equal proxies produce equal
    // hashes; the usual 17 and 31 multipliers spread the parts across the result.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XOR of its high and low halves: index 5 gives 5,
    // while index 4294967299 (high half 1, low half 3) gives 1 XOR 3 = 2.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public RealmList<SessionSpeaker> realmGet$speakerIds() {
    // Every getter runs the realm's validity check before touching the row, so a read on a proxy
    // whose realm is no longer usable fails at this check.
    proxyState.realm.checkIfValid();
    // The first call wraps the native list of SessionSpeaker links stored in the speakerIds
    // column; later calls return that same wrapper without another lookup.
    if (speakerIdsRealmList != null) {
      return speakerIdsRealmList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.speakerIdsIndex);
      speakerIdsRealmList = new RealmList<>(SessionSpeaker.class, osList, proxyState.realm);
      return speakerIdsRealmList;
    }
  }

  @Override
  public void realmSet$speakerIds(RealmList<SessionSpeaker> value) {
    // While the object is being built, a value is applied only when default values are accepted
    // and speakerIds is not in excludeFields; otherwise the call returns and the stored list keeps
    // its current links.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("speakerIds")) {
        return;
      }
      // An unmanaged list is rebuilt so every element is managed: null and already-managed items
      // are kept as they are, and each unmanaged item is first copied into this realm with
      // copyOrUpdate and update off.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.realm;
        final RealmList<SessionSpeaker> original = value;
        value = new RealmList<>();
        for (SessionSpeaker item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            realm.checkNotNullObject(item);
            // Each unmanaged item gets its own fresh copy cache, so copies of separate items share
            // no cache entries.
            value.add(realm.copyOrUpdate(item, false, new HashMap<>()));
          }
        }
      }
    }

    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.speakerIdsIndex);
    // When the new list has as many entries as the stored one, links are overwritten position by
    // position; otherwise the stored list is emptied and refilled. With 3 stored and 3 given,
    // three setRow calls run; with 3 stored and 2 given, all 3 are removed and 2 are added.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        // Each element is checked with checkValidObject before the cast to RealmObjectProxy, whose
        // row index is what the list stores as the link.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    } else {
      // Removal happens before the null check, so setting null leaves the stored list empty rather
      // than untouched.
      OsList.nativeRemoveAll(osList.nativePtr);
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    }
  }

  @Override
  public RealmList<SpeakerPreview> realmGet$speakers_list() {
    // Same lazy wrapping as speakerIds, here over SpeakerPreview links stored under the
    // "speakers_list" column.
    proxyState.realm.checkIfValid();
    if (speakersListRealmList != null) {
      return speakersListRealmList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.speakersListIndex);
      speakersListRealmList = new RealmList<>(SpeakerPreview.class, osList, proxyState.realm);
      return speakersListRealmList;
    }
  }

  @Override
  public void realmSet$speakers_list(RealmList<SpeakerPreview> value) {
    // Follows the same construction rules as realmSet$speakerIds, with "speakers_list" as the
    // excluded-field name to test.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("speakers_list")) {
        return;
      }
      // Unmanaged SpeakerPreview items are copied into this realm one by one before any link is
      // written, because a link needs a row index.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.realm;
        final RealmList<SpeakerPreview> original = value;
        value = new RealmList<>();
        for (SpeakerPreview item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            realm.checkNotNullObject(item);
            value.add(realm.copyOrUpdate(item, false, new HashMap<>()));
          }
        }
      }
    }

    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.speakersListIndex);
    // Equal lengths overwrite links in place; any other length, including a null value, clears the
    // stored list first, and a null value then stops with it empty.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    } else {
      OsList.nativeRemoveAll(osList.nativePtr);
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // The early return also skips the validity check, so building an object never fails here.
    if (proxyState.underConstruction) {
      // The default value of the primary key is ignored.
      return;
    }
    // Outside construction the primary key is read-only: after the validity check every call
    // throws, whatever the value, so a session with a different id has to be a new object.
    proxyState.realm.checkIfValid();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    // Returns null when the nullable name column holds null.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    // During construction the value is written through the table with the final flag true, marking
    // it as a default value, and the method returns before the normal validity check; without
    // acceptDefaultValue nothing is written.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    // The normal path checks the realm, then stores either null or the string directly on the row.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameIndex);
    } else {
      proxyState.row.setString(columnInfo.nameIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$location() {
    proxyState.realm.checkIfValid();
    // Nullable string column, read back exactly as stored, including null.
    return (java.lang.String) proxyState.row.getString(columnInfo.locationIndex);
  }

  @Override
  public void realmSet$location(String value) {
    // Construction and normal writes follow the same two-branch pattern as realmSet$name; a null
    // value stores null, not an empty string.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.locationIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.locationIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.locationIndex);
    } else {
      proxyState.row.setString(columnInfo.locationIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.realm.checkIfValid();
    // The description column is nullable per the schema, so callers must handle a null result.
    return (java.lang.String) proxyState.row.getString(columnInfo.descriptionIndex);
  }

  @Override
  public void realmSet$description(String value) {
    // Ignored during construction unless default values are accepted; then written as a default
    // through the table.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.descriptionIndex);
    } else {
      proxyState.row.setString(columnInfo.descriptionIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$agenda_day_id() {
    proxyState.realm.checkIfValid();
    // agenda_day_id is stored as plain text; nothing here resolves it to another object.
    return (java.lang.String) proxyState.row.getString(columnInfo.agenda_day_idIndex);
  }

  @Override
  public void realmSet$agenda_day_id(String value) {
    // Same construction handling as the other nullable string setters: skip without
    // acceptDefaultValue, otherwise write through the table and return.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.agenda_day_idIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.agenda_day_idIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.agenda_day_idIndex);
    } else {
      proxyState.row.setString(columnInfo.agenda_day_idIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$start_date() {
    proxyState.realm.checkIfValid();
    // The start_date text column is separate from the startDate date column; their setters write
    // independent columns and neither value is derived from the other here.
    return (java.lang.String) proxyState.row.getString(columnInfo.start_dateIndex);
  }

  @Override
  public void realmSet$start_date(String value) {
    // Writing start_date leaves startDate untouched, so callers that need both in step must set
    // both.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.start_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.start_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.start_dateIndex);
    } else {
      proxyState.row.setString(columnInfo.start_dateIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$end_date() {
    proxyState.realm.checkIfValid();
    // Text counterpart of endDate; both are stored and read independently.
    return (java.lang.String) proxyState.row.getString(columnInfo.end_dateIndex);
  }

  @Override
  public void realmSet$end_date(String value) {
    // Construction handling matches the other string setters; null clears the column.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.end_dateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.end_dateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.end_dateIndex);
    } else {
      proxyState.row.setString(columnInfo.end_dateIndex, value);
    }
  }

  @Override
  public RealmList<RealmString> realmGet$trackIds() {
    // Lazily wraps the list of RealmString links in the trackIds column, one linked object per
    // entry.
    proxyState.realm.checkIfValid();
    if (trackIdsRealmList != null) {
      return trackIdsRealmList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.trackIdsIndex);
      trackIdsRealmList = new RealmList<>(RealmString.class, osList, proxyState.realm);
      return trackIdsRealmList;
    }
  }

  @Override
  public void realmSet$trackIds(RealmList<RealmString> value) {
    // Same construction and replace-or-overwrite rules as the speaker lists, with "trackIds" as
    // the excluded-field name.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("trackIds")) {
        return;
      }
      // Unmanaged RealmString items are copied into this realm before linking, since only managed
      // rows have an index to store.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.realm;
        final RealmList<RealmString> original = value;
        value = new RealmList<>();
        for (RealmString item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            realm.checkNotNullObject(item);
            value.add(realm.copyOrUpdate(item, false, new HashMap<>()));
          }
        }
      }
    }

    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.trackIdsIndex);
    // With equal lengths each position is relinked; otherwise the stored list is cleared and,
    // unless the value is null, refilled in order.
    if (value != null && value.size() == osList.size()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    } else {
      OsList.nativeRemoveAll(osList.nativePtr);
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        OsList.nativeAddRow(osList.nativePtr, ((RealmObjectProxy) linkedObject).realmGet$proxyState().row.getIndex());
      }
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$eventId() {
    proxyState.realm.checkIfValid();
    // Returns the eventId text, null when the column holds null.
    return (java.lang.String) proxyState.row.getString(columnInfo.eventIdIndex);
  }

  @Override
  public void realmSet$eventId(String value) {
    // Same pattern as the other string setters; nothing here checks the value against any event.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);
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

  @Override
  public int realmGet$bookmark_count() {
    proxyState.realm.checkIfValid();
    // The column stores a long; the int setter is the only writer shown, so the narrowing cast
    // returns exactly what was written.
    return (int) proxyState.row.getLong(columnInfo.bookmark_countIndex);
  }

  @Override
  public void realmSet$bookmark_count(int value) {
    // There is no null branch because the schema declares bookmark_count required, so the column
    // holds a number.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // The construction write goes through the table with the default flag set, like the string
      // setters.
      row.getTable().setLong(columnInfo.bookmark_countIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.bookmark_countIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$startDate() {
    proxyState.realm.checkIfValid();
    // The null check comes first so an empty date column returns null instead of being read as a
    // date.
    if (proxyState.row.isNull(columnInfo.startDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.row.getDate(columnInfo.startDateIndex);
  }

  @Override
  public void realmSet$startDate(Date value) {
    // Null clears the nullable date column; otherwise the Date is stored through setDate, in the
    // construction branch as a default value.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.startDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.startDateIndex);
    } else {
      proxyState.row.setDate(columnInfo.startDateIndex, value);
    }
  }

  @Override
  @SuppressWarnings("cast")
  public Date realmGet$endDate() {
    proxyState.realm.checkIfValid();
    // Same null-first read as realmGet$startDate, for the end date column.
    if (proxyState.row.isNull(columnInfo.endDateIndex)) {
      return null;
    }
    return (java.util.Date) proxyState.row.getDate(columnInfo.endDateIndex);
  }

  @Override
  public void realmSet$endDate(Date value) {
    // Mirrors realmSet$startDate for endDate; the two date columns are written independently and
    // not compared with each other.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setDate(columnInfo.endDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.endDateIndex);
    } else {
      proxyState.row.setDate(columnInfo.endDateIndex, value);
    }
  }

  @Override
  public boolean realmGet$bookmarked() {
    proxyState.realm.checkIfValid();
    // Required boolean column, so there is no null handling on read.
    return (boolean) proxyState.row.getBoolean(columnInfo.bookmarkedIndex);
  }

  @Override
  public void realmSet$bookmarked(boolean value) {
    // During construction the flag is stored as a default only when default values are accepted.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.bookmarkedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.bookmarkedIndex, value);
  }

  @Override
  public boolean realmGet$hasRecommended() {
    proxyState.realm.checkIfValid();
    // Required boolean column read straight from the row.
    return (boolean) proxyState.row.getBoolean(columnInfo.hasRecommendedIndex);
  }

  @Override
  public void realmSet$hasRecommended(boolean value) {
    // Same two paths as realmSet$bookmarked; the two flags are independent columns.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.hasRecommendedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.hasRecommendedIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$extraFields() {
    proxyState.realm.checkIfValid();
    // extraFields is a single nullable string column; any structure inside it is not interpreted
    // here.
    return (java.lang.String) proxyState.row.getString(columnInfo.extraFieldsIndex);
  }

  @Override
  public void realmSet$extraFields(String value) {
    // Stored as given, or null, through the same construction and normal paths as the other
    // strings.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.extraFieldsIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.extraFieldsIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.extraFieldsIndex);
    } else {
      proxyState.row.setString(columnInfo.extraFieldsIndex, value);
    }
  }

  @Override
  public ExhibitorData realmGet$exhibitorData() {
    proxyState.realm.checkIfValid();
    // The column holds a link to an ExhibitorData row; an empty link returns null.
    if (proxyState.row.isNullLink(columnInfo.exhibitorDataIndex)) {
      return null;
    }
    // Otherwise a managed ExhibitorData is fetched for the linked row on each call, with no
    // excluded fields.
    return proxyState.realm.get(ExhibitorData.class, proxyState.row.getLink(columnInfo.exhibitorDataIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$exhibitorData(ExhibitorData value) {
    // During construction an unmanaged value is first copied into the realm, then the link is set
    // through the table as a default value, or cleared when the value is null.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("exhibitorData")) {
        return;
      }
      // checkNotNullObject and copyOrUpdate turn the plain object into a managed one, because only
      // a managed object has a row index to link to.
      if (value != null && !RealmObject.isManaged(value)) {
        final Realm realm = (Realm) proxyState.realm;
        realm.checkNotNullObject(value);
        value = realm.copyOrUpdate(value, false, new HashMap<>());
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.exhibitorDataIndex);
        return;
      }
      proxyState.checkValidObject(value);
      row.getTable().setLink(columnInfo.exhibitorDataIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
      return;
    }
    // After construction the value must already be managed: it is checked, then its row index is
    // stored as the link, and null clears the link.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.nullifyLink(columnInfo.exhibitorDataIndex);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.row.setLink(columnInfo.exhibitorDataIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
  }

  @Override
  public int realmGet$speakers_count() {
    proxyState.realm.checkIfValid();
    // speakers_count is stored independently of speakers_list; nothing here keeps the count equal
    // to the list size.
    return (int) proxyState.row.getLong(columnInfo.speakers_countIndex);
  }

  @Override
  public void realmSet$speakers_count(int value) {
    // Required integer column, written as a default during construction or directly on the row
    // afterwards.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.speakers_countIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.speakers_countIndex, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$status() {
    proxyState.realm.checkIfValid();
    // Returns the status text as stored, or null.
    return (java.lang.String) proxyState.row.getString(columnInfo.statusIndex);
  }

  @Override
  public void realmSet$status(String value) {
    // Same nullable string handling as the other setters; any string value is accepted.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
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

  @Override
  public String toString() {
    // A proxy whose row is no longer valid prints as "Invalid object" instead of reaching the
    // getters below.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("AgendaSession = proxy[");
    // Lists print only their element type and size, for example
    // {speakerIds:RealmList<SessionSpeaker>[3]}, not their contents.
    stringBuilder.append("{speakerIds:");
    stringBuilder.append("RealmList<SessionSpeaker>[");
    stringBuilder.append(realmGet$speakerIds().size());
    stringBuilder.append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{speakers_list:");
    stringBuilder.append("RealmList<SpeakerPreview>[");
    stringBuilder.append(realmGet$speakers_list().size());
    stringBuilder.append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    // Each getter is called twice, once for the null test and once for the value; null values
    // print as the text null.
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{location:");
    stringBuilder.append(realmGet$location() != null ? realmGet$location() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{agenda_day_id:");
    stringBuilder.append(realmGet$agenda_day_id() != null ? realmGet$agenda_day_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{start_date:");
    stringBuilder.append(realmGet$start_date() != null ? realmGet$start_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{end_date:");
    stringBuilder.append(realmGet$end_date() != null ? realmGet$end_date() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{trackIds:");
    stringBuilder.append("RealmList<RealmString>[");
    stringBuilder.append(realmGet$trackIds().size());
    stringBuilder.append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventId:");
    stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bookmark_count:");
    stringBuilder.append(realmGet$bookmark_count());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startDate:");
    // The cast to Object gives the conditional a single type, so append(Object) prints either the
    // Date's own text or null.
    stringBuilder.append(realmGet$startDate() != null ? (Object) realmGet$startDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{endDate:");
    stringBuilder.append(realmGet$endDate() != null ? (Object) realmGet$endDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{bookmarked:");
    stringBuilder.append(realmGet$bookmarked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{hasRecommended:");
    stringBuilder.append(realmGet$hasRecommended());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{extraFields:");
    stringBuilder.append(realmGet$extraFields() != null ? realmGet$extraFields() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{exhibitorData:");
    // The linked object is shown only by its type name, so printing a session does not print its
    // exhibitor.
    stringBuilder.append(realmGet$exhibitorData() != null ? "ExhibitorData" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{speakers_count:");
    stringBuilder.append(realmGet$speakers_count());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares the table this proxy expects: 20 persisted properties and no computed ones, in the
    // same order as the column lookups in AgendaSessionColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AgendaSession", 20, 0);
    // Link properties name their target class: LIST columns hold ordered links to many rows, while
    // the OBJECT column for exhibitorData holds at most one.
    builder.addPersistedLinkProperty("speakerIds", RealmFieldType.LIST, "SessionSpeaker");
    builder.addPersistedLinkProperty("speakers_list", RealmFieldType.LIST, "SpeakerPreview");
    // The three flags are primary key, indexed and required: id is an indexed primary key that may
    // be null, which is why the key lookups below also search for a null key.
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("location", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("agenda_day_id", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("start_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("end_date", RealmFieldType.STRING, false, false, false);
    builder.addPersistedLinkProperty("trackIds", RealmFieldType.LIST, "RealmString");
    builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
    // Integer and boolean columns are required, matching accessors that never store or return null
    // for them; the strings and dates are nullable.
    builder.addPersistedProperty("bookmark_count", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("startDate", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
    builder.addPersistedProperty("bookmarked", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("hasRecommended", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("extraFields", RealmFieldType.STRING, false, false, false);
    builder.addPersistedLinkProperty("exhibitorData", RealmFieldType.OBJECT, "ExhibitorData");
    builder.addPersistedProperty("speakers_count", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static AgendaSessionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Each call builds a new index holder from the given schema.
    return new AgendaSessionColumnInfo(schemaInfo);
  }

  public static String getTableName() {
    // The table name used by the schema lookups and the column info.
    return "AgendaSession";
  }

  /**
   * Returns a managed copy of the session, updating the row with the same id when
   * {@code update} is set and such a row exists.
   */
  public static AgendaSession copyOrUpdate(Realm realm, AgendaSession newObject,
      boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // An object already managed by some realm is accepted only from the same thread; if it also
    // belongs to this realm file it is returned unchanged, while one from another file on this
    // thread falls through and is copied.
    if (newObject instanceof RealmObjectProxy) {
      RealmObjectProxy otherProxy = (RealmObjectProxy) newObject;
      if (otherProxy.realmGet$proxyState().realm != null) {
        final BaseRealm otherRealm = otherProxy.realmGet$proxyState().realm;
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return newObject;
        }
      }
    }
    // The thread-local context taken here is filled just before a proxy is constructed for an
    // existing row.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed copies for this whole copy operation, so an
    // object reached twice, or through a cycle, maps to one managed object.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AgendaSession) cachedRealmObject;
    }

    AgendaSession realmObject = null;
    AgendaSessionRealmProxy proxy = null;
    // canUpdate starts as the caller's update flag and drops to false when no row has the source's
    // id, sending the object down the create path instead.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.schema.getTable(AgendaSession.class);
      RealmSchema schema = realm.schema;
      schema.checkColumnInfo();
      long pkColumnIndex = ((AgendaSessionColumnInfo) schema.columnIndices.getColumnInfo(AgendaSession.class)).idIndex;
      String value = newObject.realmGet$id();
      long rowIndex = Table.NO_MATCH;
      // A null id is matched against a row whose key column is null, since the schema allows a
      // null key.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The proxy for the found row is built by filling the context and calling the constructor,
        // whose state comes in through realm$injectObjectContext; acceptDefaultValue false keeps
        // the proxy's own field defaults from overwriting the row.
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          schema.checkColumnInfo();
          ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(AgendaSession.class);
          List<String> excludeFields = Collections.emptyList();
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = excludeFields;
          proxy = new AgendaSessionRealmProxy();
          realmObject = proxy;
          // Caching before any field is copied lets nested objects that point back at this session
          // resolve to this proxy instead of recursing again.
          cache.put(newObject, proxy);
        } finally {
          // Clearing in finally keeps the filled context from leaking into the next proxy built on
          // this thread, even if construction throws.
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      // Update path: the existing row is overwritten field by field; the id is never set, because
      // the row was found by it and realmSet$id would throw.
      RealmList<SessionSpeaker> speakerIdsList = newObject.realmGet$speakerIds();
      RealmList<SessionSpeaker> speakerIdsRealmList = proxy.realmGet$speakerIds();
      // Same-size lists are overwritten index by index; otherwise the managed list is cleared and
      // rebuilt, and a null source list leaves it empty.
      if (speakerIdsList != null && speakerIdsList.size() == speakerIdsRealmList.size()) {
        int objects = speakerIdsList.size();
        for (int i = 0; i < objects; i++) {
          SessionSpeaker speakerIdsItem = speakerIdsList.get(i);
          // An item already copied in this operation is reused; any other item goes through
          // SessionSpeakerProxy.copyOrUpdate with update true and the shared cache.
          SessionSpeaker speakerIdsChachedObj = (SessionSpeaker) cache.get(speakerIdsItem);
          if (speakerIdsChachedObj != null) {
            speakerIdsRealmList.set(i, speakerIdsChachedObj);
          } else {
            speakerIdsRealmList.set(i, SessionSpeakerProxy.copyOrUpdate(realm, speakerIdsItem, true, cache));
          }
        }
      } else {
        speakerIdsRealmList.clear();
        if (speakerIdsList != null) {
          for (int i = 0; i < speakerIdsList.size(); i++) {
            SessionSpeaker speakerIdsItem = speakerIdsList.get(i);
            SessionSpeaker speakerIdsChachedObj = (SessionSpeaker) cache.get(speakerIdsItem);
            if (speakerIdsChachedObj != null) {
              speakerIdsRealmList.add(speakerIdsChachedObj);
            } else {
              speakerIdsRealmList.add(SessionSpeakerProxy.copyOrUpdate(realm, speakerIdsItem, true, cache));
            }
          }
        }
      }
      // The speakers_list column is updated with the same overwrite-or-rebuild rule, copying items
      // through SpeakerPreviewRealmProxy.copyOrUpdate.
      RealmList<SpeakerPreview> speakersListList = newObject.realmGet$speakers_list();
      RealmList<SpeakerPreview> speakersListRealmList = proxy.realmGet$speakers_list();
      if (speakersListList != null && speakersListList.size() == speakersListRealmList.size()) {
        int objects = speakersListList.size();
        for (int i = 0; i < objects; i++) {
          SpeakerPreview speakersListItem = speakersListList.get(i);
          SpeakerPreview speakersListChachedObj = (SpeakerPreview) cache.get(speakersListItem);
          if (speakersListChachedObj != null) {
            speakersListRealmList.set(i, speakersListChachedObj);
          } else {
            speakersListRealmList.set(i, SpeakerPreviewRealmProxy.copyOrUpdate(realm, speakersListItem, true, cache));
          }
        }
      } else {
        speakersListRealmList.clear();
        if (speakersListList != null) {
          for (int i = 0; i < speakersListList.size(); i++) {
            SpeakerPreview speakersListItem = speakersListList.get(i);
            SpeakerPreview speakersListChachedObj = (SpeakerPreview) cache.get(speakersListItem);
            if (speakersListChachedObj != null) {
              speakersListRealmList.add(speakersListChachedObj);
            } else {
              speakersListRealmList.add(SpeakerPreviewRealmProxy.copyOrUpdate(realm, speakersListItem, true, cache));
            }
          }
        }
      }
      // Scalar fields go through the proxy's setters, which after construction write straight to
      // the row; null strings store null.
      proxy.realmSet$name(newObject.realmGet$name());
      proxy.realmSet$location(newObject.realmGet$location());
      proxy.realmSet$description(newObject.realmGet$description());
      proxy.realmSet$agenda_day_id(newObject.realmGet$agenda_day_id());
      proxy.realmSet$start_date(newObject.realmGet$start_date());
      proxy.realmSet$end_date(newObject.realmGet$end_date());
      // trackIds follows the same overwrite-or-rebuild rule, copying RealmString items through
      // RealmStringCopier.copyOrUpdate.
      RealmList<RealmString> trackIdsList = newObject.realmGet$trackIds();
      RealmList<RealmString> trackIdsRealmList = proxy.realmGet$trackIds();
      if (trackIdsList != null && trackIdsList.size() == trackIdsRealmList.size()) {
        int objects = trackIdsList.size();
        for (int i = 0; i < objects; i++) {
          RealmString trackIdsItem = trackIdsList.get(i);
          RealmString trackIdsChachedObj = (RealmString) cache.get(trackIdsItem);
          if (trackIdsChachedObj != null) {
            trackIdsRealmList.set(i, trackIdsChachedObj);
          } else {
            trackIdsRealmList.set(i, RealmStringCopier.copyOrUpdate(realm, trackIdsItem, true, cache));
          }
        }
      } else {
        trackIdsRealmList.clear();
        if (trackIdsList != null) {
          for (int i = 0; i < trackIdsList.size(); i++) {
            RealmString trackIdsItem = trackIdsList.get(i);
            RealmString trackIdsChachedObj = (RealmString) cache.get(trackIdsItem);
            if (trackIdsChachedObj != null) {
              trackIdsRealmList.add(trackIdsChachedObj);
            } else {
              trackIdsRealmList.add(RealmStringCopier.copyOrUpdate(realm, trackIdsItem, true, cache));
            }
          }
        }
      }
      proxy.realmSet$eventId(newObject.realmGet$eventId());
      proxy.realmSet$bookmark_count(newObject.realmGet$bookmark_count());
      proxy.realmSet$startDate(newObject.realmGet$startDate());
      proxy.realmSet$endDate(newObject.realmGet$endDate());
      proxy.realmSet$bookmarked(newObject.realmGet$bookmarked());
      proxy.realmSet$hasRecommended(newObject.realmGet$hasRecommended());
      proxy.realmSet$extraFields(newObject.realmGet$extraFields());

      // The exhibitor link is cleared for null, pointed at a copy cached earlier in this
      // operation, or pointed at the result of ExhibitorDataProxy.copyOrUpdate.
      ExhibitorData exhibitorDataObj = newObject.realmGet$exhibitorData();
      if (exhibitorDataObj == null) {
        proxy.realmSet$exhibitorData(null);
      } else {
        ExhibitorData cachedactionCardParentObj = (ExhibitorData) cache.get(exhibitorDataObj);
        if (cachedactionCardParentObj != null) {
          proxy.realmSet$exhibitorData(cachedactionCardParentObj);
        } else {
          proxy.realmSet$exhibitorData(ExhibitorDataProxy.copyOrUpdate(realm, exhibitorDataObj, true, cache));
        }
      }

      proxy.realmSet$speakers_count(newObject.realmGet$speakers_count());
      proxy.realmSet$status(newObject.realmGet$status());
    } else {
      // Create path: the cache is checked once more before a row is created, so an object cached
      // during this operation is not created twice.
      RealmObjectProxy cachedObject = cache.get(newObject);
      if (cachedObject != null) {
        realmObject = (AgendaSession) cachedObject;
      } else {
        // The id is passed up front because the key is fixed when the row is created; afterwards
        // realmSet$id would throw.
        realmObject = realm.createObjectInternal(AgendaSession.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Cached at once, for the same reason as on the update path: children that refer back find
        // this object instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        AgendaSessionRealmProxyInterface realmObjectSource = (AgendaSessionRealmProxyInterface) newObject;
        AgendaSessionRealmProxyInterface realmObjectCopy = (AgendaSessionRealmProxyInterface) realmObject;
        // Unlike the update path, a null source list is skipped here, leaving the new object's
        // list as created; a non-null list is cleared and filled in source order.
        RealmList<SessionSpeaker> speakerIdsList = realmObjectSource.realmGet$speakerIds();
        if (speakerIdsList != null) {
          RealmList<SessionSpeaker> speakerIdsRealmList = realmObjectCopy.realmGet$speakerIds();
          speakerIdsRealmList.clear();
          for (int i = 0; i < speakerIdsList.size(); i++) {
            SessionSpeaker speakerIdsItem = speakerIdsList.get(i);
            SessionSpeaker cachedactionCardParentObj = (SessionSpeaker) cache.get(speakerIdsItem);
            if (cachedactionCardParentObj != null) {
              speakerIdsRealmList.add(cachedactionCardParentObj);
            } else {
              // Nested copies here follow the caller's update flag, so with update false each
              // linked speaker goes through its own create path.
              speakerIdsRealmList.add(SessionSpeakerProxy.copyOrUpdate(realm, speakerIdsItem, update, cache));
            }
          }
        }
        // speakers_list is filled the same way, skipping the column entirely when the source list
        // is null.
        RealmList<SpeakerPreview> speakersListList = realmObjectSource.realmGet$speakers_list();
        if (speakersListList != null) {
          RealmList<SpeakerPreview> speakersListRealmList = realmObjectCopy.realmGet$speakers_list();
          speakersListRealmList.clear();
          for (int i = 0; i < speakersListList.size(); i++) {
            SpeakerPreview speakersListItem = speakersListList.get(i);
            SpeakerPreview cachedactionCardParentObj = (SpeakerPreview) cache.get(speakersListItem);
            if (cachedactionCardParentObj != null) {
              speakersListRealmList.add(cachedactionCardParentObj);
            } else {
              speakersListRealmList.add(SpeakerPreviewRealmProxy.copyOrUpdate(realm, speakersListItem, update, cache));
            }
          }
        }
        // Scalar strings are copied in the same order as on the update path; the id was already
        // set at creation.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$location(realmObjectSource.realmGet$location());
        realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectCopy.realmSet$agenda_day_id(realmObjectSource.realmGet$agenda_day_id());
        realmObjectCopy.realmSet$start_date(realmObjectSource.realmGet$start_date());
        realmObjectCopy.realmSet$end_date(realmObjectSource.realmGet$end_date());
        // trackIds items are reused from the cache or copied with the caller's update flag.
        RealmList<RealmString> trackIdsList = realmObjectSource.realmGet$trackIds();
        if (trackIdsList != null) {
          RealmList<RealmString> trackIdsRealmList = realmObjectCopy.realmGet$trackIds();
          trackIdsRealmList.clear();
          for (int i = 0; i < trackIdsList.size(); i++) {
            RealmString trackIdsItem = trackIdsList.get(i);
            RealmString cachedactionCardParentObj = (RealmString) cache.get(trackIdsItem);
            if (cachedactionCardParentObj != null) {
              trackIdsRealmList.add(cachedactionCardParentObj);
            } else {
              trackIdsRealmList.add(RealmStringCopier.copyOrUpdate(realm, trackIdsItem, update, cache));
            }
          }
        }
        realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
        realmObjectCopy.realmSet$bookmark_count(realmObjectSource.realmGet$bookmark_count());
        realmObjectCopy.realmSet$startDate(realmObjectSource.realmGet$startDate());
        realmObjectCopy.realmSet$endDate(realmObjectSource.realmGet$endDate());
        realmObjectCopy.realmSet$bookmarked(realmObjectSource.realmGet$bookmarked());
        realmObjectCopy.realmSet$hasRecommended(realmObjectSource.realmGet$hasRecommended());
        realmObjectCopy.realmSet$extraFields(realmObjectSource.realmGet$extraFields());

        // The exhibitor link is cleared, reused from the cache or copied, as on the update path
        // but with the caller's update flag.
        ExhibitorData exhibitorDataObj = realmObjectSource.realmGet$exhibitorData();
        if (exhibitorDataObj == null) {
          realmObjectCopy.realmSet$exhibitorData(null);
        } else {
          ExhibitorData cachedactionCardParentObj = (ExhibitorData) cache.get(exhibitorDataObj);
          if (cachedactionCardParentObj != null) {
            realmObjectCopy.realmSet$exhibitorData(cachedactionCardParentObj);
          } else {
            realmObjectCopy.realmSet$exhibitorData(ExhibitorDataProxy.copyOrUpdate(realm, exhibitorDataObj, update, cache));
          }
        }

        realmObjectCopy.realmSet$speakers_count(realmObjectSource.realmGet$speakers_count());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
      }
    }
    // Returns the proxy for the existing row on the update path, or the new or cached object on
    // the create path.
    return realmObject;
  }

  /**
   * Writes one session into its row without returning a managed object and gives back that row's
   * index; the cache maps each written object to its row index so linked objects are written once.
   */
  public static long insertOrUpdate(Realm realm, AgendaSession object, Map<RealmModel, Long> cache) {
    // A session already managed by this realm file needs no writing: its row index is returned at
    // once and it is not added to the cache.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
      return ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(AgendaSession.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    // Column indices are read once from the schema after checkColumnInfo and reused for every
    // column write below.
    schema.checkColumnInfo();
    AgendaSessionColumnInfo columnInfo = (AgendaSessionColumnInfo) schema.columnIndices.getColumnInfo(AgendaSession.class);
    long pkColumnIndex = columnInfo.idIndex;
    String pkValue = ((AgendaSessionRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    // As in copyOrUpdate, a null id is looked up as a row with a null key.
    if (pkValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // No row has this id yet, so a new one is created holding just the key; the writes below
      // fill the rest.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue);
    }
    // Caching before links are written lets a linked object that refers back to this session get
    // this row index instead of writing the session again.
    cache.put(object, rowIndex);

    // Each list is opened on the row and rewritten: equal lengths overwrite positions with setRow,
    // any other length removes every link and appends anew, and a null list on the object leaves
    // the stored list empty.
    OsList speakerIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakerIdsIndex);
    RealmList<SessionSpeaker> speakerIdsList = ((AgendaSessionRealmProxyInterface) object).realmGet$speakerIds();
    if (speakerIdsList != null && speakerIdsList.size() == speakerIdsOsList.size()) {
      int objectCount = speakerIdsList.size();
      for (int i = 0; i < objectCount; i++) {
        SessionSpeaker speakerIdsItem = speakerIdsList.get(i);
        // A cached row index is reused; otherwise the speaker is first written through
        // SessionSpeakerProxy.insertOrUpdate and the index it returns is linked.
        Long cacheItemIndexspeakerIds = cache.get(speakerIdsItem);
        if (cacheItemIndexspeakerIds == null) {
          cacheItemIndexspeakerIds = SessionSpeakerProxy.insertOrUpdate(realm, speakerIdsItem, cache);
        }
        speakerIdsOsList.setRow(i, cacheItemIndexspeakerIds);
      }
    } else {
      OsList.nativeRemoveAll(speakerIdsOsList.nativePtr);
      if (speakerIdsList != null) {
        for (SessionSpeaker speakerIdsItem : speakerIdsList) {
          Long cacheItemIndexspeakerIds = cache.get(speakerIdsItem);
          if (cacheItemIndexspeakerIds == null) {
            cacheItemIndexspeakerIds = SessionSpeakerProxy.insertOrUpdate(realm, speakerIdsItem, cache);
          }
          OsList.nativeAddRow(speakerIdsOsList.nativePtr, cacheItemIndexspeakerIds);
        }
      }
    }

    // speakers_list is rewritten with the same rule, writing uncached items through
    // SpeakerPreviewRealmProxy.insertOrUpdate.
    OsList speakersListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersListIndex);
    RealmList<SpeakerPreview> speakersListList = ((AgendaSessionRealmProxyInterface) object).realmGet$speakers_list();
    if (speakersListList != null && speakersListList.size() == speakersListOsList.size()) {
      int objectCount = speakersListList.size();
      for (int i = 0; i < objectCount; i++) {
        SpeakerPreview speakersListItem = speakersListList.get(i);
        Long cacheItemIndexspeakersList = cache.get(speakersListItem);
        if (cacheItemIndexspeakersList == null) {
          cacheItemIndexspeakersList = SpeakerPreviewRealmProxy.insertOrUpdate(realm, speakersListItem, cache);
        }
        speakersListOsList.setRow(i, cacheItemIndexspeakersList);
      }
    } else {
      OsList.nativeRemoveAll(speakersListOsList.nativePtr);
      if (speakersListList != null) {
        for (SpeakerPreview speakersListItem : speakersListList) {
          Long cacheItemIndexspeakersList = cache.get(speakersListItem);
          if (cacheItemIndexspeakersList == null) {
            cacheItemIndexspeakersList = SpeakerPreviewRealmProxy.insertOrUpdate(realm, speakersListItem, cache);
          }
          OsList.nativeAddRow(speakersListOsList.nativePtr, cacheItemIndexspeakersList);
        }
      }
    }

    // Nullable strings are written with nativeSetString or cleared with nativeSetNull; the
    // trailing false marks each as an ordinary write, not a default value.
    String realmGet$name = ((AgendaSessionRealmProxyInterface) object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$location = ((AgendaSessionRealmProxyInterface) object).realmGet$location();
    if (realmGet$location != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
    }
    String realmGet$description = ((AgendaSessionRealmProxyInterface) object).realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
    }
    String realmGet$agenda_day_id = ((AgendaSessionRealmProxyInterface) object).realmGet$agenda_day_id();
    if (realmGet$agenda_day_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.agenda_day_idIndex, rowIndex, realmGet$agenda_day_id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.agenda_day_idIndex, rowIndex, false);
    }
    String realmGet$start_date = ((AgendaSessionRealmProxyInterface) object).realmGet$start_date();
    if (realmGet$start_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
    }
    String realmGet$end_date = ((AgendaSessionRealmProxyInterface) object).realmGet$end_date();
    if (realmGet$end_date != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
    }

    // trackIds is rewritten with the same rule, writing uncached RealmString items through
    // RealmStringCopier.insertOrUpdate.
    OsList trackIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackIdsIndex);
    RealmList<RealmString> trackIdsList = ((AgendaSessionRealmProxyInterface) object).realmGet$trackIds();
    if (trackIdsList != null && trackIdsList.size() == trackIdsOsList.size()) {
      int objectCount = trackIdsList.size();
      for (int i = 0; i < objectCount; i++) {
        RealmString trackIdsItem = trackIdsList.get(i);
        Long cacheItemIndextrackIds = cache.get(trackIdsItem);
        if (cacheItemIndextrackIds == null) {
          cacheItemIndextrackIds = RealmStringCopier.insertOrUpdate(realm, trackIdsItem, cache);
        }
        trackIdsOsList.setRow(i, cacheItemIndextrackIds);
      }
    } else {
      OsList.nativeRemoveAll(trackIdsOsList.nativePtr);
      if (trackIdsList != null) {
        for (RealmString trackIdsItem : trackIdsList) {
          Long cacheItemIndextrackIds = cache.get(trackIdsItem);
          if (cacheItemIndextrackIds == null) {
            cacheItemIndextrackIds = RealmStringCopier.insertOrUpdate(realm, trackIdsItem, cache);
          }
          OsList.nativeAddRow(trackIdsOsList.nativePtr, cacheItemIndextrackIds);
        }
      }
    }

    String realmGet$eventId = ((AgendaSessionRealmProxyInterface) object).realmGet$eventId();
    if (realmGet$eventId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    // The int count widens to the stored long without change.
    Table.nativeSetLong(tableNativePtr, columnInfo.bookmark_countIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$bookmark_count(), false);
    java.util.Date realmGet$startDate = ((AgendaSessionRealmProxyInterface) object).realmGet$startDate();
    if (realmGet$startDate != null) {
      // Dates are stored as timestamps taken from getTime, milliseconds since the epoch; for
      // example new Date(0) stores 0 and new Date(1000) stores 1000.
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
    }
    java.util.Date realmGet$endDate = ((AgendaSessionRealmProxyInterface) object).realmGet$endDate();
    if (realmGet$endDate != null) {
      Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
    }
    // Both flags are required booleans, written directly with no null branch.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.bookmarkedIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$bookmarked(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecommendedIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$hasRecommended(), false);
    String realmGet$extraFields = ((AgendaSessionRealmProxyInterface) object).realmGet$extraFields();
    if (realmGet$extraFields != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, realmGet$extraFields, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, false);
    }

    // The exhibitor link points at a cached row or at the row returned by
    // ExhibitorDataProxy.insertOrUpdate, and is cleared when the session has no exhibitor data.
    ExhibitorData exhibitorDataObj = ((AgendaSessionRealmProxyInterface) object).realmGet$exhibitorData();
    if (exhibitorDataObj != null) {
      Long cacheexhibitorData = cache.get(exhibitorDataObj);
      if (cacheexhibitorData == null) {
        cacheexhibitorData = ExhibitorDataProxy.insertOrUpdate(realm, exhibitorDataObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorDataIndex, rowIndex, cacheexhibitorData, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorDataIndex, rowIndex);
    }

    Table.nativeSetLong(tableNativePtr, columnInfo.speakers_countIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$speakers_count(), false);
    String realmGet$status = ((AgendaSessionRealmProxyInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }
    // The returned index is also what a parent object stores when linking to this session.
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate: table, column indices and key column are resolved once, then each
   * session from the iterator is written the same way, with one cache shared across all of them.
   */
  public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> object2s, Map<RealmModel, Long> cache) {
    Table table = realm.schema.getTable(AgendaSession.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    schema.checkColumnInfo();
    AgendaSessionColumnInfo columnInfo = (AgendaSessionColumnInfo) schema.columnIndices.getColumnInfo(AgendaSession.class);
    long pkColumnIndex = columnInfo.idIndex;
    AgendaSession object = null;
    while (object2s.hasNext()) {
      // Every element must be an AgendaSession; any other model type fails this cast.
      object = (AgendaSession) object2s.next();
      // Objects already in the cache, from an earlier element or a nested write, are skipped so
      // each is written only once.
      if(!cache.containsKey(object)) {
        // Unlike insertOrUpdate, an object already managed by this realm is recorded in the cache
        // with its row index, so later elements linking to it reuse that index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().row.getIndex());
          continue;
        }
        // The key lookup and row creation match insertOrUpdate: a null id finds a null-key row,
        // and a missing row is created with the key alone.
        String pkValue = ((AgendaSessionRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (pkValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue);
        }
        // Cached before links are written, so a later or nested reference back to this session
        // reuses the row.
        cache.put(object, rowIndex);

        // The speaker link list is overwritten in place for equal lengths, or cleared and refilled
        // otherwise.
        OsList speakerIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakerIdsIndex);
        RealmList<SessionSpeaker> speakerIdsList = ((AgendaSessionRealmProxyInterface) object).realmGet$speakerIds();
        if (speakerIdsList != null && speakerIdsList.size() == speakerIdsOsList.size()) {
          int objectCount = speakerIdsList.size();
          for (int i = 0; i < objectCount; i++) {
            SessionSpeaker speakerIdsItem = speakerIdsList.get(i);
            Long cacheItemIndexspeakerIds = cache.get(speakerIdsItem);
            if (cacheItemIndexspeakerIds == null) {
              cacheItemIndexspeakerIds = SessionSpeakerProxy.insertOrUpdate(realm, speakerIdsItem, cache);
            }
            speakerIdsOsList.setRow(i, cacheItemIndexspeakerIds);
          }
        } else {
          OsList.nativeRemoveAll(speakerIdsOsList.nativePtr);
          if (speakerIdsList != null) {
            for (SessionSpeaker speakerIdsItem : speakerIdsList) {
              Long cacheItemIndexspeakerIds = cache.get(speakerIdsItem);
              if (cacheItemIndexspeakerIds == null) {
                cacheItemIndexspeakerIds = SessionSpeakerProxy.insertOrUpdate(realm, speakerIdsItem, cache);
              }
              OsList.nativeAddRow(speakerIdsOsList.nativePtr, cacheItemIndexspeakerIds);
            }
          }
        }

        // speakers_list uses the same overwrite-or-rebuild rule with
        // SpeakerPreviewRealmProxy.insertOrUpdate for uncached items.
        OsList speakersListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakersListIndex);
        RealmList<SpeakerPreview> speakersListList = ((AgendaSessionRealmProxyInterface) object).realmGet$speakers_list();
        if (speakersListList != null && speakersListList.size() == speakersListOsList.size()) {
          int objectCount = speakersListList.size();
          for (int i = 0; i < objectCount; i++) {
            SpeakerPreview speakersListItem = speakersListList.get(i);
            Long cacheItemIndexspeakersList = cache.get(speakersListItem);
            if (cacheItemIndexspeakersList == null) {
              cacheItemIndexspeakersList = SpeakerPreviewRealmProxy.insertOrUpdate(realm, speakersListItem, cache);
            }
            speakersListOsList.setRow(i, cacheItemIndexspeakersList);
          }
        } else {
          OsList.nativeRemoveAll(speakersListOsList.nativePtr);
          if (speakersListList != null) {
            for (SpeakerPreview speakersListItem : speakersListList) {
              Long cacheItemIndexspeakersList = cache.get(speakersListItem);
              if (cacheItemIndexspeakersList == null) {
                cacheItemIndexspeakersList = SpeakerPreviewRealmProxy.insertOrUpdate(realm, speakersListItem, cache);
              }
              OsList.nativeAddRow(speakersListOsList.nativePtr, cacheItemIndexspeakersList);
            }
          }
        }

        // Nullable string columns are written or cleared as in insertOrUpdate, with the default
        // flag off.
        String realmGet$name = ((AgendaSessionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$location = ((AgendaSessionRealmProxyInterface) object).realmGet$location();
        if (realmGet$location != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$location, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        String realmGet$description = ((AgendaSessionRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$agenda_day_id = ((AgendaSessionRealmProxyInterface) object).realmGet$agenda_day_id();
        if (realmGet$agenda_day_id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.agenda_day_idIndex, rowIndex, realmGet$agenda_day_id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.agenda_day_idIndex, rowIndex, false);
        }
        String realmGet$start_date = ((AgendaSessionRealmProxyInterface) object).realmGet$start_date();
        if (realmGet$start_date != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.start_dateIndex, rowIndex, realmGet$start_date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.start_dateIndex, rowIndex, false);
        }
        String realmGet$end_date = ((AgendaSessionRealmProxyInterface) object).realmGet$end_date();
        if (realmGet$end_date != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.end_dateIndex, rowIndex, realmGet$end_date, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.end_dateIndex, rowIndex, false);
        }

        // trackIds is rewritten with the same rule, writing uncached items through
        // RealmStringCopier.insertOrUpdate.
        OsList trackIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.trackIdsIndex);
        RealmList<RealmString> trackIdsList = ((AgendaSessionRealmProxyInterface) object).realmGet$trackIds();
        if (trackIdsList != null && trackIdsList.size() == trackIdsOsList.size()) {
          int objectCount = trackIdsList.size();
          for (int i = 0; i < objectCount; i++) {
            RealmString trackIdsItem = trackIdsList.get(i);
            Long cacheItemIndextrackIds = cache.get(trackIdsItem);
            if (cacheItemIndextrackIds == null) {
              cacheItemIndextrackIds = RealmStringCopier.insertOrUpdate(realm, trackIdsItem, cache);
            }
            trackIdsOsList.setRow(i, cacheItemIndextrackIds);
          }
        } else {
          OsList.nativeRemoveAll(trackIdsOsList.nativePtr);
          if (trackIdsList != null) {
            for (RealmString trackIdsItem : trackIdsList) {
              Long cacheItemIndextrackIds = cache.get(trackIdsItem);
              if (cacheItemIndextrackIds == null) {
                cacheItemIndextrackIds = RealmStringCopier.insertOrUpdate(realm, trackIdsItem, cache);
              }
              OsList.nativeAddRow(trackIdsOsList.nativePtr, cacheItemIndextrackIds);
            }
          }
        }

        String realmGet$eventId = ((AgendaSessionRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.bookmark_countIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$bookmark_count(), false);
        // Dates are stored as epoch milliseconds; null clears the column.
        java.util.Date realmGet$startDate = ((AgendaSessionRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$endDate = ((AgendaSessionRealmProxyInterface) object).realmGet$endDate();
        if (realmGet$endDate != null) {
          Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bookmarkedIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$bookmarked(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRecommendedIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$hasRecommended(), false);
        String realmGet$extraFields = ((AgendaSessionRealmProxyInterface) object).realmGet$extraFields();
        if (realmGet$extraFields != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, realmGet$extraFields, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, false);
        }

        // The exhibitor link is set from the cache or a nested insertOrUpdate, and cleared for
        // null.
        ExhibitorData exhibitorDataObj = ((AgendaSessionRealmProxyInterface) object).realmGet$exhibitorData();
        if (exhibitorDataObj != null) {
          Long cacheexhibitorData = cache.get(exhibitorDataObj);
          if (cacheexhibitorData == null) {
            cacheexhibitorData = ExhibitorDataProxy.insertOrUpdate(realm, exhibitorDataObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.exhibitorDataIndex, rowIndex, cacheexhibitorData, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.exhibitorDataIndex, rowIndex);
        }

        // Required count and nullable status end the row; each element is fully written before the
        // iterator advances.
        Table.nativeSetLong(tableNativePtr, columnInfo.speakers_countIndex, rowIndex, ((AgendaSessionRealmProxyInterface) object).realmGet$speakers_count(), false);
        String realmGet$status = ((AgendaSessionRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed session, following links down to maxDepth; the cache
   * maps each managed object to its copy and the shallowest depth at which it was copied.
   */
  public static AgendaSession createDetachedCopy(AgendaSession realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past the depth limit, or for a null source, nothing is copied; with maxDepth 1, the
    // session's speakers are copied at depth 1 but their own links would be at depth 2 and come
    // back null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AgendaSession unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AgendaSession();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at the same or a shallower depth already holds at least as much, so it is
      // returned as is.
      if (currentDepth >= cachedObject.minDepth) {
        return (AgendaSession) cachedObject.object;
      }
      // Reached now at a shallower depth, the earlier copy is reused and refilled so links cut off
      // before get copied: first met at depth 2 with maxDepth 2 its lists are null, met again at
      // depth 1 they are filled.
      unmanagedObject = (AgendaSession) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    AgendaSessionRealmProxyInterface unmanagedCopy = (AgendaSessionRealmProxyInterface) unmanagedObject;
    AgendaSessionRealmProxyInterface realmSource = (AgendaSessionRealmProxyInterface) realmObject;
    // At the limit, lists are set to null rather than emptied, so a null list on the copy marks
    // data left out by depth, not an empty list.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$speakerIds(null);
    } else {
      RealmList<SessionSpeaker> managedspeakerIdsList = realmSource.realmGet$speakerIds();
      RealmList<SessionSpeaker> unmanagedspeakerIdsList = new RealmList<SessionSpeaker>();
      // The new list is set on the copy before being filled, so the copy already holds it while
      // children are being copied.
      unmanagedCopy.realmSet$speakerIds(unmanagedspeakerIdsList);
      int nextDepth = currentDepth + 1;
      int size = managedspeakerIdsList.size();
      for (int i = 0; i < size; i++) {
        SessionSpeaker item = SessionSpeakerProxy.createDetachedCopy(managedspeakerIdsList.get(i), nextDepth, maxDepth, cache);
        unmanagedspeakerIdsList.add(item);
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$speakers_list(null);
    } else {
      RealmList<SpeakerPreview> managedspeakersListList = realmSource.realmGet$speakers_list();
      RealmList<SpeakerPreview> unmanagedspeakersListList = new RealmList<SpeakerPreview>();
      unmanagedCopy.realmSet$speakers_list(unmanagedspeakersListList);
      int nextDepth = currentDepth + 1;
      int size = managedspeakersListList.size();
      for (int i = 0; i < size; i++) {
        SpeakerPreview item = SpeakerPreviewRealmProxy.createDetachedCopy(managedspeakersListList.get(i), nextDepth, maxDepth, cache);
        unmanagedspeakersListList.add(item);
      }
    }
    // Scalar values are copied at every depth up to and including maxDepth.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$location(realmSource.realmGet$location());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$agenda_day_id(realmSource.realmGet$agenda_day_id());
    unmanagedCopy.realmSet$start_date(realmSource.realmGet$start_date());
    unmanagedCopy.realmSet$end_date(realmSource.realmGet$end_date());
    // trackIds follows the same depth rule as the speaker lists, copying each item one level
    // deeper through RealmStringCopier.createDetachedCopy.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$trackIds(null);
    } else {
      RealmList<RealmString> managedtrackIdsList = realmSource.realmGet$trackIds();
      RealmList<RealmString> unmanagedtrackIdsList = new RealmList<RealmString>();
      unmanagedCopy.realmSet$trackIds(unmanagedtrackIdsList);
      int nextDepth = currentDepth + 1;
      int size = managedtrackIdsList.size();
      for (int i = 0; i < size; i++) {
        RealmString item = RealmStringCopier.createDetachedCopy(managedtrackIdsList.get(i), nextDepth, maxDepth, cache);
        unmanagedtrackIdsList.add(item);
      }
    }
    unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
    unmanagedCopy.realmSet$bookmark_count(realmSource.realmGet$bookmark_count());
    unmanagedCopy.realmSet$startDate(realmSource.realmGet$startDate());
    unmanagedCopy.realmSet$endDate(realmSource.realmGet$endDate());
    unmanagedCopy.realmSet$bookmarked(realmSource.realmGet$bookmarked());
    unmanagedCopy.realmSet$hasRecommended(realmSource.realmGet$hasRecommended());
    unmanagedCopy.realmSet$extraFields(realmSource.realmGet$extraFields());
    // The exhibitor link is copied one level deeper; at maxDepth that level exceeds the limit and
    // the link becomes null.
    unmanagedCopy.realmSet$exhibitorData(ExhibitorDataProxy.createDetachedCopy(realmSource
        .realmGet$exhibitorData(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$speakers_count(realmSource.realmGet$speakers_count());
    unmanagedCopy.realmSet$status(realmSource.realmGet$status());
    return unmanagedObject;
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Built once when the class loads, describing the table layout this proxy expects.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  static {
    // Field names in schema order; the resulting list is not kept.
    List<String> fieldNames = new ArrayList<>(20);
    fieldNames.add("speakerIds");
    fieldNames.add("speakers_list");
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("location");
    fieldNames.add("description");
    fieldNames.add("agenda_day_id");
    fieldNames.add("start_date");
    fieldNames.add("end_date");
    fieldNames.add("trackIds");
    fieldNames.add("eventId");
    fieldNames.add("bookmark_count");
    fieldNames.add("startDate");
    fieldNames.add("endDate");
    fieldNames.add("bookmarked");
    fieldNames.add("hasRecommended");
    fieldNames.add("extraFields");
    fieldNames.add("exhibitorData");
    fieldNames.add("speakers_count");
    fieldNames.add("status");
    Collections.unmodifiableList(fieldNames);
  }
}
