/*
 * Maps a note image record onto one row of the NoteMediaFile table, keyed by noteImageLocalId. The
 * static block declares the six columns, ColumnInfo resolves their indexes in an opened schema,
 * and each proxy reads and writes its row through those indexes via its ProxyState. Static helpers
 * copy plain records into a realm, upserting by primary key (copyOrUpdate, insert), or copy
 * managed rows back out (createDetachedCopy). A proxy gets its ProxyState from the thread-local
 * object context, which callers fill before construction and clear afterwards. Setters behave
 * differently while the proxy is still under construction.
 */
package app.data.realm;

import app.support.ViewInflater;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;
import app.notes.core.data.notetaking.model.NoteImageRecord;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoteMediaFileProxy
  extends NoteImageRecord
  implements RealmObjectProxy, NoteMediaFileProxyInterface
{
  /**
   * Schema the code expects for NoteMediaFile, built once when the class loads.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
  /**
   * Column indexes for this table, taken from the object context in initProxyState; every getter
   * and setter reads its column position from here.
   */
  public ColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags; every accessor goes through it, so it
   * must be set before any field is read or written.
   */
  public ProxyState<NoteImageRecord> proxyState;
  
  static
  {
    // The counts 6 and 0 are the six persisted properties added below and no computed ones.
    OsObjectSchemaInfo.Builder localBuilder = new OsObjectSchemaInfo.Builder("NoteMediaFile", 6, 0);
    // By Realm's builder flags this is the primary key, indexed and not required, so a null key is
    // possible; copyOrUpdate and insert find rows by it and use a null search when it is null.
    localBuilder.addPersistedProperty("noteImageLocalId", RealmFieldType.STRING, true, true, false);
    localBuilder.addPersistedProperty("noteLocalId", RealmFieldType.STRING, false, false, false);
    // isDeleted is the only property marked required, matching its primitive boolean type.
    localBuilder.addPersistedProperty("isDeleted", RealmFieldType.BOOLEAN, false, false, true);
    localBuilder.addPersistedProperty("id", RealmFieldType.STRING, false, false, false);
    localBuilder.addPersistedProperty("imageLocalPath", RealmFieldType.STRING, false, false, false);
    localBuilder.addPersistedProperty("imageCachePath", RealmFieldType.STRING, false, false, false);
    expectedObjectSchemaInfo = localBuilder.build();
    List localArrayList = ViewInflater.newList(6, "noteImageLocalId", "noteLocalId", "isDeleted", "id");
    localArrayList.add("imageLocalPath");
    localArrayList.add("imageCachePath");
    // the read-only field name list is built but not kept
    Collections.unmodifiableList(localArrayList);
  }
  
  public NoteMediaFileProxy()
  {
    // the proxy state is injected before this constructor body runs
    proxyState.setConstructionFinished();
  }
  
  /**
   * Returns a managed record for the given one. A managed proxy on the same thread and realm path
   * comes back unchanged, and one from another thread throws. Otherwise the cache map is checked,
   * so a source already copied in this pass maps to the same result. With the update flag, the row
   * whose key matches is wrapped and overwritten; with no match, or without the flag, a new row is
   * created with that key and filled. Example: update true and key "a" absent: the lookup gives
   * -1, the flag turns false, and the create branch runs.
   */
  public static NoteImageRecord copyOrUpdate(Realm paramRealm, NoteImageRecord paramNoteImageRecord, boolean paramBoolean, Map<RealmModel2, RealmObjectProxy> paramMap)
  {
    if ((paramNoteImageRecord instanceof RealmObjectProxy))
    {
      RealmObjectProxy localProxy = (RealmObjectProxy)paramNoteImageRecord;
      if (localProxy.getProxyState().realm != null)
      {
        BaseRealm localBaseRealm = localProxy.getProxyState().realm;
        if (localBaseRealm.threadId != paramRealm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same canonical path means the object already lives in this realm, so no copy is
        // made; a different path falls through to copying.
        if (localBaseRealm.configuration.canonicalPath.equals(paramRealm.configuration.canonicalPath)) {
          return paramNoteImageRecord;
        }
      }
    }
    // Thread-local context that the new proxy takes its realm, row and column info from while it
    // is constructed.
    BaseRealm.RealmObjectContext localRealmObjectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    RealmObjectProxy localRealmObjectProxy = (RealmObjectProxy)paramMap.get(paramNoteImageRecord);
    if (localRealmObjectProxy != null) {
      return (NoteImageRecord)localRealmObjectProxy;
    }
    NoteMediaFileProxy localProxyObject = null;
    NoteImageRecord localResult = null;
    if (paramBoolean)
    {
      Table localTable = paramRealm.schema.getTable(NoteImageRecord.class);
      RealmSchema localSchema = paramRealm.schema;
      localSchema.checkNotNull();
      long l1 = ((ColumnInfo)localSchema.columnIndices.getColumnInfo(NoteImageRecord.class)).noteImageLocalIdIndex;
      String localObject = paramNoteImageRecord.getNoteImageLocalId();
      long l2;
      if (localObject == null) {
        l2 = localTable.findFirstNull(l1);
      } else {
        l2 = localTable.findFirstString(l1, localObject);
      }
      // No row holds this key, so clearing the flag sends control to the create branch below.
      if (l2 == -1L)
      {
        paramBoolean = false;
      }
      else
      {
        try
        {
          UncheckedRow localRow = localTable.getUncheckedRow(l2);
          RealmSchema localRowSchema = paramRealm.schema;
          localRowSchema.checkNotNull();
          app.data.realm.internal.ColumnInfo localColumnInfo = localRowSchema.columnIndices.getColumnInfo(NoteImageRecord.class);
          List<String> localExcludeFields = Collections.emptyList();
          // These five fields must be set before the constructor runs, because the proxy's state
          // is filled from this context.
          localRealmObjectContext.realm = paramRealm;
          localRealmObjectContext.row = localRow;
          localRealmObjectContext.columnInfo = localColumnInfo;
          localRealmObjectContext.acceptDefaultValue = false;
          localRealmObjectContext.excludeFields = localExcludeFields;
          localProxyObject = new NoteMediaFileProxy();
          localResult = localProxyObject;
          ((Map)paramMap).put(paramNoteImageRecord, localResult);
        }
        finally
        {
          // Clearing in finally stops this row from leaking into the next proxy built on this
          // thread, even when construction throws.
          localRealmObjectContext.clear();
        }
      }
    }
    if (paramBoolean)
    {
      // The primary key is not copied: the found row already holds the same key, and
      // setNoteImageLocalId accepts no change after construction.
      localProxyObject.setNoteLocalId(paramNoteImageRecord.getNoteLocalId());
      localProxyObject.realmSet$isDeleted(paramNoteImageRecord.realmGet$isDeleted());
      localProxyObject.realmSet$id(paramNoteImageRecord.realmGet$id());
      localProxyObject.setImageLocalPath(paramNoteImageRecord.getImageLocalPath());
      localProxyObject.setImageCachePath(paramNoteImageRecord.getImageCachePath());
    }
    else
    {
      RealmObjectProxy localCachedProxy = (RealmObjectProxy)paramMap.get(paramNoteImageRecord);
      if (localCachedProxy != null)
      {
        localResult = (NoteImageRecord)localCachedProxy;
      }
      else
      {
        // The row is created with the source's key already set, so only the other five columns are
        // copied below.
        localResult = paramRealm.createObjectInternal(NoteImageRecord.class, paramNoteImageRecord.getNoteImageLocalId(), false, Collections.emptyList());
        // Registered before the fields are filled, so later lookups of the same source in this
        // pass return this object.
        paramMap.put(paramNoteImageRecord, (RealmObjectProxy)localResult);
        localResult.setNoteLocalId(paramNoteImageRecord.getNoteLocalId());
        localResult.realmSet$isDeleted(paramNoteImageRecord.realmGet$isDeleted());
        localResult.realmSet$id(paramNoteImageRecord.realmGet$id());
        localResult.setImageLocalPath(paramNoteImageRecord.getImageLocalPath());
        localResult.setImageCachePath(paramNoteImageRecord.getImageCachePath());
      }
    }
    return localResult;
  }
  
  /**
   * Resolves this table's column indexes from the given schema by column name.
   */
  public static ColumnInfo createColumnInfo(OsSchemaInfo paramOsSchemaInfo)
  {
    return new ColumnInfo(paramOsSchemaInfo);
  }
  
  /**
   * Copies a record into a plain, unmanaged NoteImageRecord. paramInt1 is the current depth and
   * paramInt2 the maximum; past the maximum, or for a null record, it returns null. The map keeps
   * one copy per source with the smallest depth it was reached at: a hit at the same or a greater
   * depth is returned as is, while a hit at a smaller depth refills that copy and lowers minDepth.
   * Example: reached first at depth 2 and then at depth 1, the cached copy is refilled and
   * minDepth becomes 1.
   */
  public static NoteImageRecord createDetachedCopy(NoteImageRecord paramNoteImageRecord, int paramInt1, int paramInt2, Map<RealmModel2, RealmObjectProxy.CacheData<RealmModel2>> paramMap)
  {
    if ((paramInt1 <= paramInt2) && (paramNoteImageRecord != null))
    {
      RealmObjectProxy.CacheData localObject = paramMap.get(paramNoteImageRecord);
      NoteImageRecord localNoteImageRecord;
      if (localObject == null)
      {
        localNoteImageRecord = new NoteImageRecord();
        paramMap.put(paramNoteImageRecord, new RealmObjectProxy.CacheData<>(paramInt1, localNoteImageRecord));
      }
      else
      {
        if (paramInt1 >= localObject.minDepth) {
          return (NoteImageRecord)localObject.object;
        }
        localNoteImageRecord = (NoteImageRecord)localObject.object;
        localObject.minDepth = paramInt1;
      }
      // All six fields, the key included, are copied onto the plain object.
      localNoteImageRecord.setNoteImageLocalId(paramNoteImageRecord.getNoteImageLocalId());
      localNoteImageRecord.setNoteLocalId(paramNoteImageRecord.getNoteLocalId());
      localNoteImageRecord.realmSet$isDeleted(paramNoteImageRecord.realmGet$isDeleted());
      localNoteImageRecord.realmSet$id(paramNoteImageRecord.realmGet$id());
      localNoteImageRecord.setImageLocalPath(paramNoteImageRecord.getImageLocalPath());
      localNoteImageRecord.setImageCachePath(paramNoteImageRecord.getImageCachePath());
      return localNoteImageRecord;
    }
    return null;
  }
  
  /**
   * Must match the name used by the schema builder and by ColumnInfo's lookup.
   */
  public static String getTableName()
  {
    return "NoteMediaFile";
  }
  
  /**
   * Writes one record into the table and returns its row index, recording source to index in the
   * map. A managed object already in this realm returns its own row index and nothing is written.
   * Otherwise the row is found by primary key or created with it, then the five other columns are
   * written, nulls as nulls, so an existing row is fully overwritten.
   */
  public static long insert(Realm paramRealm, NoteImageRecord paramNoteImageRecord, Map<RealmModel2, Long> paramMap)
  {
    if ((paramNoteImageRecord instanceof RealmObjectProxy))
    {
      RealmObjectProxy localProxy = (RealmObjectProxy)paramNoteImageRecord;
      if ((localProxy.getProxyState().realm != null) && (localProxy.getProxyState().realm.configuration.canonicalPath.equals(paramRealm.configuration.canonicalPath))) {
        return localProxy.getProxyState().row.getIndex();
      }
    }
    Table localTable = paramRealm.schema.getTable(NoteImageRecord.class);
    // Native table pointer handed to the static setters below.
    long l2 = localTable.nativePtr;
    RealmSchema localSchema = paramRealm.schema;
    localSchema.checkNotNull();
    ColumnInfo localColumnInfo = (ColumnInfo)localSchema.columnIndices.getColumnInfo(NoteImageRecord.class);
    long l3 = localColumnInfo.noteImageLocalIdIndex;
    String localObject = paramNoteImageRecord.getNoteImageLocalId();
    long l1;
    if (localObject == null) {
      l1 = Table.nativeFindFirstNull(l2, l3);
    } else {
      l1 = Table.nativeFindFirstString(l2, l3, localObject);
    }
    // -1 means no row holds this key, so one is created with the key already set.
    if (l1 == -1L) {
      l1 = OsObject.createRowWithPrimaryKey(localTable, l3, localObject);
    }
    paramMap.put(paramNoteImageRecord, Long.valueOf(l1));
    localObject = paramNoteImageRecord.getNoteLocalId();
    if (localObject != null) {
      Table.nativeSetString(l2, localColumnInfo.noteLocalIdIndex, l1, localObject, false);
    } else {
      Table.nativeSetNull(l2, localColumnInfo.noteLocalIdIndex, l1, false);
    }
    Table.nativeSetBoolean(l2, localColumnInfo.isDeletedIndex, l1, paramNoteImageRecord.realmGet$isDeleted(), false);
    localObject = paramNoteImageRecord.realmGet$id();
    if (localObject != null) {
      Table.nativeSetString(l2, localColumnInfo.idIndex, l1, localObject, false);
    } else {
      Table.nativeSetNull(l2, localColumnInfo.idIndex, l1, false);
    }
    localObject = paramNoteImageRecord.getImageLocalPath();
    if (localObject != null) {
      Table.nativeSetString(l2, localColumnInfo.imageLocalPathIndex, l1, localObject, false);
    } else {
      Table.nativeSetNull(l2, localColumnInfo.imageLocalPathIndex, l1, false);
    }
    localObject = paramNoteImageRecord.getImageCachePath();
    if (localObject != null) {
      Table.nativeSetString(l2, localColumnInfo.imageCachePathIndex, l1, localObject, false);
    } else {
      Table.nativeSetNull(l2, localColumnInfo.imageCachePathIndex, l1, false);
    }
    return l1;
  }
  
  /**
   * Bulk form of insert: the table pointer and column indexes are looked up once, then each record
   * is upserted the same way. Records already in the map are skipped, so a record repeated in the
   * iterator is written once, and a managed record from this realm is only mapped to its own row
   * index.
   */
  public static void insert(Realm paramRealm, Iterator<? extends RealmModel2> paramIterator, Map<RealmModel2, Long> paramMap)
  {
    Table localTable = paramRealm.schema.getTable(NoteImageRecord.class);
    long l2 = localTable.nativePtr;
    RealmSchema localSchema = paramRealm.schema;
    localSchema.checkNotNull();
    ColumnInfo localColumnInfo = (ColumnInfo)localSchema.columnIndices.getColumnInfo(NoteImageRecord.class);
    long l3 = localColumnInfo.noteImageLocalIdIndex;
    while (paramIterator.hasNext())
    {
      NoteMediaFileProxyInterface localNoteImageRecord = (NoteImageRecord)paramIterator.next();
      if (!paramMap.containsKey(localNoteImageRecord))
      {
        if ((localNoteImageRecord instanceof RealmObjectProxy))
        {
          RealmObjectProxy localProxy = (RealmObjectProxy)localNoteImageRecord;
          if ((localProxy.getProxyState().realm != null) && (localProxy.getProxyState().realm.configuration.canonicalPath.equals(paramRealm.configuration.canonicalPath)))
          {
            ((Map)paramMap).put(localNoteImageRecord, Long.valueOf(localProxy.getProxyState().row.getIndex()));
            // Skips the column writes; the map entry above is all that a same-realm object needs.
            continue;
          }
        }
        String str = localNoteImageRecord.getNoteImageLocalId();
        long l1;
        if (str == null) {
          l1 = Table.nativeFindFirstNull(l2, l3);
        } else {
          l1 = Table.nativeFindFirstString(l2, l3, str);
        }
        long l4 = l1;
        // l4 keeps the found index, or the new row's index when the lookup returned -1.
        if (l1 == -1L) {
          l4 = OsObject.createRowWithPrimaryKey(localTable, l3, str);
        }
        ((Map)paramMap).put(localNoteImageRecord, Long.valueOf(l4));
        str = localNoteImageRecord.getNoteLocalId();
        if (str != null) {
          Table.nativeSetString(l2, localColumnInfo.noteLocalIdIndex, l4, str, false);
        } else {
          Table.nativeSetNull(l2, localColumnInfo.noteLocalIdIndex, l4, false);
        }
        Table.nativeSetBoolean(l2, localColumnInfo.isDeletedIndex, l4, localNoteImageRecord.realmGet$isDeleted(), false);
        str = localNoteImageRecord.realmGet$id();
        if (str != null) {
          Table.nativeSetString(l2, localColumnInfo.idIndex, l4, str, false);
        } else {
          Table.nativeSetNull(l2, localColumnInfo.idIndex, l4, false);
        }
        str = localNoteImageRecord.getImageLocalPath();
        if (str != null) {
          Table.nativeSetString(l2, localColumnInfo.imageLocalPathIndex, l4, str, false);
        } else {
          Table.nativeSetNull(l2, localColumnInfo.imageLocalPathIndex, l4, false);
        }
        str = localNoteImageRecord.getImageCachePath();
        if (str != null) {
          Table.nativeSetString(l2, localColumnInfo.imageCachePathIndex, l4, str, false);
        } else {
          Table.nativeSetNull(l2, localColumnInfo.imageCachePathIndex, l4, false);
        }
      }
    }
  }
  
  @Override
  public ProxyState<?> getProxyState()
  {
    return proxyState;
  }
  
  /**
   * Two proxies are equal only when they share class, realm canonical path, table name and row
   * index; an object of any other class, plain records included, never equals a proxy.
   */
  @Override
  public boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (paramObject != null)
    {
      Class<?> localClass = paramObject.getClass();
      if (NoteMediaFileProxy.class == localClass)
      {
        NoteMediaFileProxy localOther = (NoteMediaFileProxy)paramObject;
        String localPath = proxyState.realm.configuration.canonicalPath;
        String localOtherPath = localOther.proxyState.realm.configuration.canonicalPath;
        if (localPath != null ? !localPath.equals(localOtherPath) : localOtherPath != null) {
          return false;
        }
        String localTableName = proxyState.row.getTable().getName();
        String localOtherTableName = localOther.proxyState.row.getTable().getName();
        if (localTableName != null ? !localTableName.equals(localOtherTableName) : localOtherTableName != null) {
          return false;
        }
        return proxyState.row.getIndex() == localOther.proxyState.row.getIndex();
      }
    }
    return false;
  }
  
  /**
   * Combines the same three parts that equals compares. Example: path hash p, table hash t and row
   * 5 give ((527 + p) * 31 + t) * 31 + 5, since folding the high and low halves of 5 gives 5.
   */
  @Override
  public int hashCode()
  {
    String localPath = proxyState.realm.configuration.canonicalPath;
    String localTableName = proxyState.row.getTable().getName();
    long l1 = proxyState.row.getIndex();
    return ((527 + (localPath != null ? localPath.hashCode() : 0)) * 31 + (localTableName != null ? localTableName.hashCode() : 0)) * 31
        + (int)(l1 >>> 32 ^ l1);
  }
  
  /**
   * Getters run the realm's validity check first, then read the column at the index held in
   * columnInfo.
   */
  @Override
  public String getImageCachePath()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.imageCachePathIndex);
  }
  
  @Override
  public String getImageLocalPath()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.imageLocalPathIndex);
  }
  
  @Override
  public String getNoteImageLocalId()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.noteImageLocalIdIndex);
  }
  
  @Override
  public String getNoteLocalId()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.noteLocalIdIndex);
  }
  
  /**
   * Runs at most once, as later calls return early. It takes column info, realm, row, the
   * default-value flag and excluded fields from the thread-local context that copyOrUpdate or the
   * realm fills before construction.
   */
  @Override
  public void initProxyState()
  {
    if (proxyState != null) {
      return;
    }
    BaseRealm.RealmObjectContext localRealmObjectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    columnInfo = ((ColumnInfo)localRealmObjectContext.columnInfo);
    proxyState = new ProxyState<>(this);
    proxyState.realm = localRealmObjectContext.realm;
    proxyState.row = localRealmObjectContext.row;
    proxyState.acceptDefaultValue = localRealmObjectContext.acceptDefaultValue;
    proxyState.excludeFields = localRealmObjectContext.excludeFields;
  }
  
  @Override
  public boolean realmGet$isDeleted()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.isDeletedIndex);
  }
  
  @Override
  public String realmGet$id()
  {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.idIndex);
  }
  
  /**
   * Under construction, a value is written only when acceptDefaultValue is set, through the table
   * with the final flag true; otherwise it is dropped. After construction the realm's validity
   * check runs and the row is written directly.
   */
  @Override
  public void realmSet$isDeleted(boolean paramBoolean)
  {
    if (proxyState.underConstruction)
    {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row localRow = proxyState.row;
      localRow.getTable().setBoolean(columnInfo.isDeletedIndex, localRow.getIndex(), paramBoolean, true);
    }
    else
    {
      proxyState.realm.checkIfValid();
      proxyState.row.setBoolean(columnInfo.isDeletedIndex, paramBoolean);
    }
  }
  
  /**
   * Follows the construction rules of realmSet$isDeleted; a null argument stores null instead of a
   * string.
   */
  @Override
  public void realmSet$id(String paramString)
  {
    if (proxyState.underConstruction)
    {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row localRow = proxyState.row;
      if (paramString == null) {
        localRow.getTable().setNull(columnInfo.idIndex, localRow.getIndex(), true);
      } else {
        localRow.getTable().setString(columnInfo.idIndex, localRow.getIndex(), paramString, true);
      }
    }
    else
    {
      proxyState.realm.checkIfValid();
      if (paramString == null) {
        proxyState.row.setNull(columnInfo.idIndex);
      } else {
        proxyState.row.setString(columnInfo.idIndex, paramString);
      }
    }
  }
  
  /**
   * Same construction and null handling as realmSet$id, for the imageCachePath column.
   */
  @Override
  public void setImageCachePath(String paramString)
  {
    if (proxyState.underConstruction)
    {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row localRow = proxyState.row;
      if (paramString == null) {
        localRow.getTable().setNull(columnInfo.imageCachePathIndex, localRow.getIndex(), true);
      } else {
        localRow.getTable().setString(columnInfo.imageCachePathIndex, localRow.getIndex(), paramString, true);
      }
    }
    else
    {
      proxyState.realm.checkIfValid();
      if (paramString == null) {
        proxyState.row.setNull(columnInfo.imageCachePathIndex);
      } else {
        proxyState.row.setString(columnInfo.imageCachePathIndex, paramString);
      }
    }
  }
  
  /**
   * Same construction and null handling as realmSet$id, for the imageLocalPath column.
   */
  @Override
  public void setImageLocalPath(String paramString)
  {
    if (proxyState.underConstruction)
    {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row localRow = proxyState.row;
      if (paramString == null) {
        localRow.getTable().setNull(columnInfo.imageLocalPathIndex, localRow.getIndex(), true);
      } else {
        localRow.getTable().setString(columnInfo.imageLocalPathIndex, localRow.getIndex(), paramString, true);
      }
    }
    else
    {
      proxyState.realm.checkIfValid();
      if (paramString == null) {
        proxyState.row.setNull(columnInfo.imageLocalPathIndex);
      } else {
        proxyState.row.setString(columnInfo.imageLocalPathIndex, paramString);
      }
    }
  }
  
  /**
   * The primary key is fixed once the row exists: after construction any call throws, and during
   * construction the call does nothing, because the key is written when the row is created.
   */
  @Override
  public void setNoteImageLocalId(String paramString)
  {
    if (!proxyState.underConstruction) {
      throw ViewInflater.realmException(proxyState.realm, "Primary key field 'noteImageLocalId' cannot be changed after object was created.");
    }
  }
  
  /**
   * Same construction and null handling as realmSet$id, for the noteLocalId column.
   */
  @Override
  public void setNoteLocalId(String paramString)
  {
    if (proxyState.underConstruction)
    {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      Row localRow = proxyState.row;
      if (paramString == null) {
        localRow.getTable().setNull(columnInfo.noteLocalIdIndex, localRow.getIndex(), true);
      } else {
        localRow.getTable().setString(columnInfo.noteLocalIdIndex, localRow.getIndex(), paramString, true);
      }
    }
    else
    {
      proxyState.realm.checkIfValid();
      if (paramString == null) {
        proxyState.row.setNull(columnInfo.noteLocalIdIndex);
      } else {
        proxyState.row.setString(columnInfo.noteLocalIdIndex, paramString);
      }
    }
  }
  
  /**
   * Returns "Invalid object" when the proxy's row is no longer valid; otherwise it lists all six
   * fields in schema order and writes "null" for absent strings. Each non-null getter runs twice,
   * each time with its own validity check.
   */
  @Override
  public String toString()
  {
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    String localObject;
    StringBuilder localStringBuilder = ViewInflater.startBuilder("NoteMediaFile = proxy[", "{noteImageLocalId:");
    if (getNoteImageLocalId() != null) {
      localObject = getNoteImageLocalId();
    } else {
      localObject = "null";
    }
    ViewInflater.appendPair(localStringBuilder, localObject, "}", ",", "{noteLocalId:");
    if (getNoteLocalId() != null) {
      localObject = getNoteLocalId();
    } else {
      localObject = "null";
    }
    ViewInflater.appendPair(localStringBuilder, localObject, "}", ",", "{isDeleted:");
    localStringBuilder.append(realmGet$isDeleted());
    localStringBuilder.append("}");
    localStringBuilder.append(",");
    localStringBuilder.append("{id:");
    if (realmGet$id() != null) {
      localObject = realmGet$id();
    } else {
      localObject = "null";
    }
    ViewInflater.appendPair(localStringBuilder, localObject, "}", ",", "{imageLocalPath:");
    if (getImageLocalPath() != null) {
      localObject = getImageLocalPath();
    } else {
      localObject = "null";
    }
    ViewInflater.appendPair(localStringBuilder, localObject, "}", ",", "{imageCachePath:");
    localObject = getImageCachePath() != null ? getImageCachePath() : "null";
    return ViewInflater.finishBuilder(localStringBuilder, localObject, "}", "]");
  }
  
  /**
   * Column indexes for the six NoteMediaFile properties, resolved by name from a schema.
   */
  public static final class ColumnInfo
    extends app.data.realm.internal.ColumnInfo
  {
    public long idIndex;
    public long imageCachePathIndex;
    public long imageLocalPathIndex;
    public long isDeletedIndex;
    public long noteImageLocalIdIndex;
    public long noteLocalIdIndex;
    
    public ColumnInfo(OsSchemaInfo paramOsSchemaInfo)
    {
      // 6 is the number of columns tracked, one for each property.
      super(6, true);
      OsObjectSchemaInfo localObjectSchemaInfo = paramOsSchemaInfo.getObjectSchemaInfo("NoteMediaFile");
      noteImageLocalIdIndex = getValidColumnIndex("noteImageLocalId", localObjectSchemaInfo);
      noteLocalIdIndex = getValidColumnIndex("noteLocalId", localObjectSchemaInfo);
      isDeletedIndex = getValidColumnIndex("isDeleted", localObjectSchemaInfo);
      idIndex = getValidColumnIndex("id", localObjectSchemaInfo);
      imageLocalPathIndex = getValidColumnIndex("imageLocalPath", localObjectSchemaInfo);
      imageCachePathIndex = getValidColumnIndex("imageCachePath", localObjectSchemaInfo);
    }
    
    /**
     * Copies all six indexes from the first argument into the second; both must be this ColumnInfo
     * type or the casts throw.
     */
    @Override
    public final void copyColumnInfoFrom(app.data.realm.internal.ColumnInfo paramColumnInfo1, app.data.realm.internal.ColumnInfo paramColumnInfo2)
    {
      ColumnInfo localSource = (ColumnInfo)paramColumnInfo1;
      ColumnInfo localTarget = (ColumnInfo)paramColumnInfo2;
      localTarget.noteImageLocalIdIndex = localSource.noteImageLocalIdIndex;
      localTarget.noteLocalIdIndex = localSource.noteLocalIdIndex;
      localTarget.isDeletedIndex = localSource.isDeletedIndex;
      localTarget.idIndex = localSource.idIndex;
      localTarget.imageLocalPathIndex = localSource.imageLocalPathIndex;
      localTarget.imageCachePathIndex = localSource.imageCachePathIndex;
    }
  }
}
