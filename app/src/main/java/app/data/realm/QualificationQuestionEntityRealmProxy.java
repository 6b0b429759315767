/*
 * Maps question entities onto rows of a Realm table with nine columns: a string primary key `id`,
 * seven scalar fields and a string list `options`. Instance getters and setters read and write the
 * bound row through the column indices held in `columnInfo`. Setters take a separate path while
 * the object is still under construction. Static helpers bring unmanaged objects in:
 * `copyOrUpdate` works through proxies and setters, while `insert` and `insertList` write columns
 * directly. Each matches existing rows by `id`, and `createDetachedCopy` copies a managed object
 * back out. A proxy must be bound from the thread's object context by `bindProxyState` before any
 * accessor runs.
 */
package app.data.realm;

import app.data.realm.internal.ColumnInfo;
import app.data.realm.internal.RealmObjectProxy;
import app.data.realm.internal.Row;

import com.brilatec.android.whitelabeled.solvera.leadqualifications.data.QualificationQuestionEntity;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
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

public class QualificationQuestionEntityRealmProxy extends QualificationQuestionEntity
    implements RealmObjectProxy, io.realm.com_brilatec_android_whitelabeled_solvera_leadqualifications_data_QualificationQuestionEntityRealmProxyInterface {

  /**
   * Schema description of the table (name, property types, primary key, required flags), built
   * once by the first static block.
   */
  public static final OsObjectSchemaInfo schemaInfo;
  /**
   * Resolved column indices for this object's table. Set by `bindProxyState` from the context, and
   * used by every getter and setter to address the row.
   */
  public QualificationQuestionEntityColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags for this proxy. It stays null until
   * `bindProxyState` fills it, and later calls keep the first binding.
   */
  public ProxyState<QualificationQuestionEntity> proxyState;
  /**
   * Lazily created wrapper around the native string list. `realmGet$options` reuses it, so
   * repeated calls return the same `RealmList` instance.
   */
  public RealmList<String> optionsList;

  //region [application] helpers
  public QualificationQuestionEntityRealmProxy() {
    // Ends the construction phase, so later setter calls take the checked path rather than the
    // default-value path.
    proxyState.setConstructionFinished();
  }

  public static QualificationQuestionEntityColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
    return new QualificationQuestionEntityColumnInfo(osSchemaInfo);
  }

  @SuppressWarnings("all")
  @Override
  public void bindProxyState() {
    // Returning early keeps the binding idempotent. The context read below is only meaningful
    // while a caller such as `copyOrUpdate` has populated it, i.e. before `objectContext.clear()`.
    if (proxyState != null) {
      return;
    }

    // Binds the proxy state from the current thread's object context.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // Everything is copied out of the thread-local context, because the context is cleared right
    // after the proxy is constructed.
    columnInfo = (QualificationQuestionEntityColumnInfo) context.columnInfo;
    proxyState = new ProxyState<>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Only exact proxy classes compare equal. An unmanaged entity is never equal to a proxy, even
    // with identical field values.
    if (o == null || QualificationQuestionEntityRealmProxy.class != o.getClass()) {
      return false;
    }

    QualificationQuestionEntityRealmProxy aQualificationQuestionEntity = (QualificationQuestionEntityRealmProxy) o;

    // Two proxies are equal when they point at the same row: same realm file path, same table name
    // and same row index. They need not be the same Java instance. Null paths count as equal to
    // each other.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String otherRealmName = aQualificationQuestionEntity.proxyState.realm.configuration.canonicalPath;
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
      return false;
    }

    String tableName = proxyState.row.getTable().getName();
    String otherTableName = aQualificationQuestionEntity.proxyState.row.getTable()
        .getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    // The row index is compared last, after the cheaper mismatches on realm and table have already
    // returned false.
    return proxyState.row.getIndex() == aQualificationQuestionEntity.proxyState
        .row.getIndex();
  }

  @Override
  public int hashCode() {
    // Hashes exactly the three values `equals` compares, so proxies on the same row hash alike.
    String realmName = proxyState.realm.configuration.canonicalPath;
    String tableName = proxyState.row.getTable().getName();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int by xor-ing its high half into its low half. For index
    // 5 the high half is 0, so 5 is added after multiplying `result` by 31.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$answer() {
    // Throws if the realm has been closed or is used from the wrong thread, before the native row
    // is read.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.answerIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.descriptionIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public RealmList<String> realmGet$options() {
    // Validity is checked on every call, even when the cached list is returned.
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (optionsList != null) {
      return optionsList;
    } else {
      // The first call wraps the native list for this row and column. Later changes to the row's
      // list show through the same wrapper.
      OsList osList = proxyState.row
          .getList(columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
      optionsList = new RealmList<>(java.lang.String.class, osList, proxyState.realm);
      return optionsList;
    }
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$prompt() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.promptIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$questionableType() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.questionableTypeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$type() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$weight() {
    proxyState.realm.checkIfValid();
    // The column is stored as a long and narrowed to int here. Values written through
    // `realmSet$weight` or `insert` come from an int and round-trip unchanged.
    return (int) proxyState.row.getLong(columnInfo.weightIndex);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$widget() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.widgetIndex);
  }

  @Override
  public void realmSet$answer(String value) {
    // During construction a value is written only when `acceptDefaultValue` is true.
    // `copyOrUpdate` sets it false on existing rows, so values assigned while the object is being
    // constructed do not overwrite stored data.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException(
            "Trying to set non-nullable field 'answer' to null.");
      }
      // The under-construction write goes through the table with the trailing flag true, unlike
      // the plain row setter used after construction.
      row.getTable().setString(columnInfo.answerIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    // Nulls are rejected on both paths because the column is declared required in the schema.
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'answer' to null.");
    }
    proxyState.row.setString(columnInfo.answerIndex, value);
  }

  @Override
  public void realmSet$description(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Same two-phase rule as `realmSet$answer`: silently skipped or written as a default during
      // construction, validated and written after.
      if (value == null) {
        throw new IllegalArgumentException(
            "Trying to set non-nullable field 'description' to null.");
      }
      row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
    }
    proxyState.row.setString(columnInfo.descriptionIndex, value);
  }

  @Override
  public void realmSet$id(String value) {
    // the primary key is only ignored while the object is being constructed
    if (!proxyState.underConstruction) {
      proxyState.realm.checkIfValid();
      throw new io.realm.exceptions.RealmException(
          "Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public void realmSet$options(RealmList<String> value) {
    // Besides `acceptDefaultValue`, construction also honours `excludeFields`: a listed `options`
    // field is left untouched.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("options")) {
        return;
      }
    }
    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row
        .getList(columnInfo.optionsIndex, RealmFieldType.STRING_LIST);
    // The stored list is cleared before refilling, so the result is a full replacement, not a
    // merge. A null argument therefore leaves the list empty.
    OsList.nativeRemoveAll(osList.nativePtr);
    if (value == null) {
      return;
    }

    // Null elements are kept as null entries. For example, `["a", null, "b"]` stores three entries
    // in that order.
    for (String linkedObject : value) {
      if (linkedObject == null) {
        OsList.nativeAddNull(osList.nativePtr);
      } else {
        OsList.nativeAddString(osList.nativePtr, linkedObject);
      }
    }
  }

  @Override
  public void realmSet$prompt(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'prompt' to null.");
      }
      row.getTable().setString(columnInfo.promptIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'prompt' to null.");
    }
    proxyState.row.setString(columnInfo.promptIndex, value);
  }

  @Override
  public void realmSet$questionableType(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        throw new IllegalArgumentException(
            "Trying to set non-nullable field 'questionableType' to null.");
      }
      row.getTable().setString(columnInfo.questionableTypeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException(
          "Trying to set non-nullable field 'questionableType' to null.");
    }
    proxyState.row.setString(columnInfo.questionableTypeIndex, value);
  }

  @Override
  public void realmSet$type(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Same rule as the other required string setters: null throws in both phases.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      }
      row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
    }
    proxyState.row.setString(columnInfo.typeIndex, value);
  }

  @Override
  public void realmSet$weight(int value) {
    // No null check is needed for a primitive int. Only the construction rule applies.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // The int is widened to long for storage in the integer column.
      row.getTable().setLong(columnInfo.weightIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.weightIndex, value);
  }

  @Override
  public void realmSet$widget(String value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Same required-string rule as `realmSet$prompt`.
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'widget' to null.");
      }
      row.getTable().setString(columnInfo.widgetIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      throw new IllegalArgumentException("Trying to set non-nullable field 'widget' to null.");
    }
    proxyState.row.setString(columnInfo.widgetIndex, value);
  }
//endregion

  //region [application] RealmModel infrastructure

  @Override
  public String toString() {
    // A deleted or closed object reports `"Invalid object"` instead of touching the row, where
    // every getter would throw.
    if (!RealmObjectUtils.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("QualificationQuestionEntity = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{options:");
    // Only the list length is printed. Three options show as `RealmList<String>[3]`, not their
    // contents.
    stringBuilder.append("RealmList<String>[").append(realmGet$options().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{prompt:");
    stringBuilder.append(realmGet$prompt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weight:");
    stringBuilder.append(realmGet$weight());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{widget:");
    stringBuilder.append(realmGet$widget());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{answer:");
    stringBuilder.append(realmGet$answer());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{questionableType:");
    stringBuilder.append(realmGet$questionableType());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @SuppressWarnings("cast")
  public static QualificationQuestionEntity copyOrUpdate(Realm realm, QualificationQuestionEntity object,
      boolean update, Map<RealmModel, RealmObjectProxy> cache) {
    // A managed object from another thread is rejected. One already in this realm file is returned
    // unchanged, with nothing copied.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
      if (cachedRealmObject.getProxyState().realm != null) {
        BaseRealm otherRealm = cachedRealmObject.getProxyState().realm;
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException(
              "Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // The cache maps source objects to managed copies, so an object reached twice during one copy
    // produces a single managed object.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (QualificationQuestionEntity) cachedRealmObject;
    }

    QualificationQuestionEntityRealmProxy realmObjectProxy = null;
    QualificationQuestionEntity realmObject = null;
    boolean canUpdate = update;
    // With update requested, an existing row with the same `id` is reused. When no row matches,
    // `canUpdate` drops to false and the code falls through to creating a new row.
    if (canUpdate) {
      Table table = realm.schema.getTable(QualificationQuestionEntity.class);
      RealmSchema schema = realm.schema;
      schema.checkIndices();
      long pkColumnIndex = ((QualificationQuestionEntityColumnInfo) schema.columnIndices
          .getColumnInfo(QualificationQuestionEntity.class)).idIndex;
      // The lookup relies on `id` being the primary key column. It returns `Table.NO_MATCH` when
      // the key is absent.
      long rowIndex = table.findFirstString(pkColumnIndex, object.realmGet$id());
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.getUncheckedRow(rowIndex);
          schema = realm.schema;
          schema.checkIndices();
          ColumnInfo columnInfo = schema.columnIndices.getColumnInfo(QualificationQuestionEntity.class);
          List<String> excludeFields = Collections.<String>emptyList();
          // Fills the thread-local context so the proxy constructor can bind to this row through
          // `bindProxyState`.
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          // Construction-time setters on an existing row are ignored, keeping stored values until
          // the explicit copy below.
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = excludeFields;
          realmObjectProxy = new QualificationQuestionEntityRealmProxy();
          realmObject = realmObjectProxy;
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clearing in `finally` prevents a stale row or realm from leaking into the next proxy
          // built on this thread, even if construction throws.
          objectContext.clear();
        }
      }
    }

    if (canUpdate) {
      // Every field except `id` is copied, since the primary key setter throws once construction
      // is finished.
      realmObjectProxy.realmSet$description(object.realmGet$description());
      realmObjectProxy.realmSet$options(object.realmGet$options());
      realmObjectProxy.realmSet$prompt(object.realmGet$prompt());
      realmObjectProxy.realmSet$type(object.realmGet$type());
      realmObjectProxy.realmSet$weight(object.realmGet$weight());
      realmObjectProxy.realmSet$widget(object.realmGet$widget());
      realmObjectProxy.realmSet$answer(object.realmGet$answer());
      realmObjectProxy.realmSet$questionableType(object.realmGet$questionableType());
    } else {
      // The cache is consulted again because `canUpdate` may have been set false after a lookup
      // miss.
      cachedRealmObject = cache.get(object);
      if (cachedRealmObject != null) {
        realmObject = (QualificationQuestionEntity) cachedRealmObject;
      } else {
        // Creates the row with the source's `id` as primary key and registers it in the cache
        // before the fields are filled.
        realmObject = realm.createObjectInternal(QualificationQuestionEntity.class, object.realmGet$id(), false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        // The plain setters apply here, so a null in any required string field throws partway
        // through the copy.
        realmObject.realmSet$description(object.realmGet$description());
        realmObject.realmSet$options(object.realmGet$options());
        realmObject.realmSet$prompt(object.realmGet$prompt());
        realmObject.realmSet$type(object.realmGet$type());
        realmObject.realmSet$weight(object.realmGet$weight());
        realmObject.realmSet$widget(object.realmGet$widget());
        realmObject.realmSet$answer(object.realmGet$answer());
        realmObject.realmSet$questionableType(object.realmGet$questionableType());
      }
    }
    return realmObject;
  }

  public static long insert(Realm realm, QualificationQuestionEntity object,
      Map<RealmModel, Long> cache) {
    // An object already managed by this realm file is not rewritten. Its existing row index is
    // returned.
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).getProxyState().realm != null
        && ((RealmObjectProxy) object).getProxyState().realm.configuration.canonicalPath
        .equals(realm.configuration.canonicalPath)) {
      return ((RealmObjectProxy) object).getProxyState().row.getIndex();
    }
    Table table = realm.schema.getTable(QualificationQuestionEntity.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    // Ensures the column indices are current before reading them from `schema.columnIndices`.
    schema.checkIndices();
    QualificationQuestionEntityColumnInfo columnInfo = (QualificationQuestionEntityColumnInfo) schema.columnIndices
        .getColumnInfo(QualificationQuestionEntity.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex = Table.NO_MATCH;
    // A null `id` skips the lookup, so a row is created with a null key. A non-null key that
    // already exists is overwritten in place, which makes this an upsert.
    if (primaryKeyValue != null) {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The source is cached before its fields are written, mapping it to the row index.
    cache.put(object, rowIndex);
    String realmGet$description = object.realmGet$description();
    if (realmGet$description != null) {
      // Unlike the setters, nulls here go straight to the table through `nativeSetNull` without a
      // Java-side check.
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
    }

    // The options list on the target row is emptied and refilled, so a reused row ends up with
    // exactly the source's items.
    OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
    OsList.nativeRemoveAll(optionsOsList.nativePtr);
    RealmList<java.lang.String> optionsList = object.realmGet$options();
    if (optionsList != null) {
      for (java.lang.String optionsItem : optionsList) {
        if (optionsItem == null) {
          OsList.nativeAddNull(optionsOsList.nativePtr);
        } else {
          OsList.nativeAddString(optionsOsList.nativePtr, optionsItem);
        }
      }
    }
    String realmGet$prompt = object.realmGet$prompt();
    if (realmGet$prompt != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.promptIndex, rowIndex, realmGet$prompt, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.promptIndex, rowIndex, false);
    }
    String realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }
    // The int weight is written directly. There is no null case for a primitive.
    Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, object.realmGet$weight(), false);
    String realmGet$widget = object.realmGet$widget();
    if (realmGet$widget != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.widgetIndex, rowIndex, realmGet$widget, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.widgetIndex, rowIndex, false);
    }
    // Each remaining string column repeats the same pattern: non-null values are written as
    // strings, nulls with `nativeSetNull`.
    String realmGet$answer = object.realmGet$answer();
    if (realmGet$answer != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.answerIndex, rowIndex, false);
    }
    String realmGet$questionableType = object.realmGet$questionableType();
    if (realmGet$questionableType != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.questionableTypeIndex, rowIndex, realmGet$questionableType, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.questionableTypeIndex, rowIndex, false);
    }
    // The returned index is the same value stored in the cache for this object.
    return rowIndex;
  }

  public static void insertList(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    // Table, schema check and column indices are resolved once for the whole batch rather than per
    // object.
    Table table = realm.schema.getTable(QualificationQuestionEntity.class);
    long tableNativePtr = table.nativePtr;
    RealmSchema schema = realm.schema;
    schema.checkIndices();
    QualificationQuestionEntityColumnInfo columnInfo = (QualificationQuestionEntityColumnInfo) schema.columnIndices
        .getColumnInfo(QualificationQuestionEntity.class);
    long pkColumnIndex = columnInfo.idIndex;
    QualificationQuestionEntity object;
    while (objects.hasNext()) {
      object = (QualificationQuestionEntity) objects.next();
      // Objects already written in this batch or an earlier one are skipped, so duplicates in the
      // iterator are stored once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy
          && ((RealmObjectProxy) object).getProxyState().realm != null
          && ((RealmObjectProxy) object).getProxyState().realm.configuration.canonicalPath
          .equals(realm.configuration.canonicalPath)) {
        // A managed object of the same realm is only recorded with its existing row index. Its row
        // is not rewritten.
        cache.put(object, ((RealmObjectProxy) object).getProxyState().row.getIndex());
        continue;
      }
      // Per-object work matches `insert`: find or create the row by `id`, cache it, then overwrite
      // every column.
      String primaryKeyValue = object.realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue != null) {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      cache.put(object, rowIndex);
      String realmGet$description = object.realmGet$description();
      if (realmGet$description != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
      }

      // The options list is replaced wholesale, as in `insert`.
      OsList optionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.optionsIndex);
      OsList.nativeRemoveAll(optionsOsList.nativePtr);
      RealmList<java.lang.String> optionsList = object.realmGet$options();
      if (optionsList != null) {
        for (java.lang.String optionsItem : optionsList) {
          if (optionsItem == null) {
            OsList.nativeAddNull(optionsOsList.nativePtr);
          } else {
            OsList.nativeAddString(optionsOsList.nativePtr, optionsItem);
          }
        }
      }
      String realmGet$prompt = object.realmGet$prompt();
      if (realmGet$prompt != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.promptIndex, rowIndex, realmGet$prompt, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.promptIndex, rowIndex, false);
      }
      String realmGet$type = object.realmGet$type();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, object.realmGet$weight(), false);
      String realmGet$widget = object.realmGet$widget();
      if (realmGet$widget != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.widgetIndex, rowIndex, realmGet$widget, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.widgetIndex, rowIndex, false);
      }
      String realmGet$answer = object.realmGet$answer();
      if (realmGet$answer != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.answerIndex, rowIndex, realmGet$answer, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.answerIndex, rowIndex, false);
      }
      String realmGet$questionableType = object.realmGet$questionableType();
      if (realmGet$questionableType != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.questionableTypeIndex, rowIndex, realmGet$questionableType, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.questionableTypeIndex, rowIndex, false);
      }
    }
  }

  public static QualificationQuestionEntity createDetachedCopy(QualificationQuestionEntity realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    // Check if object is already cached and use the cached object.
    QualificationQuestionEntity unmanagedObject;
    // Copying stops past `maxDepth`: with `maxDepth` 0, a call at depth 1 returns null. A null
    // source also yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // The cache maps each managed object to its detached copy and the shallowest depth at which it
    // was copied.
    RealmObjectProxy.CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
    if (cachedObject == null) {
      unmanagedObject = new QualificationQuestionEntity();
      cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (QualificationQuestionEntity) cachedObject.object;
      } else {
        unmanagedObject = (QualificationQuestionEntity) cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    QualificationQuestionEntity realmObjectSource = realmObject;
    QualificationQuestionEntity unmanagedCopy = unmanagedObject;
    // The detached copy is an unmanaged entity, so these setters act on plain fields rather than a
    // row.
    unmanagedCopy.realmSet$id(realmObjectSource.realmGet$id());
    unmanagedCopy.realmSet$description(realmObjectSource.realmGet$description());

    // A new `RealmList` is filled element by element, so the copy does not share the managed list.
    unmanagedCopy.realmSet$options(new RealmList<java.lang.String>());
    unmanagedCopy.realmGet$options().addAll(realmObjectSource.realmGet$options());

    unmanagedCopy.realmSet$prompt(realmObjectSource.realmGet$prompt());
    unmanagedCopy.realmSet$type(realmObjectSource.realmGet$type());
    unmanagedCopy.realmSet$weight(realmObjectSource.realmGet$weight());
    unmanagedCopy.realmSet$widget(realmObjectSource.realmGet$widget());
    unmanagedCopy.realmSet$answer(realmObjectSource.realmGet$answer());
    unmanagedCopy.realmSet$questionableType(realmObjectSource.realmGet$questionableType());

    // The same instance stored in the cache is returned, so repeated references resolve to one
    // copy.
    return unmanagedObject;
  }

  public static String getTableName() {
    // Must match the class name used by the schema builder and by
    // `QualificationQuestionEntityColumnInfo` when it resolves columns.
    return "QualificationQuestionEntity";
  }
//endregion

  //region [application] instance methods

  @Override
  public ProxyState<?> getProxyState() {
    // Returns null until `bindProxyState` has run.
    return proxyState;
  }
  //endregion

  static {
    // The builder takes the class name, room for nine persisted properties and no computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("QualificationQuestionEntity", 9, 0);
    // The flags are primary key, indexed and required. Only `id` is primary and indexed. Every
    // scalar column is required, which is why the setters refuse null.
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, true);
    builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, true);
    // The options list is declared with required false, so null elements may be stored in it.
    builder.addPersistedValueListProperty("options", RealmFieldType.STRING_LIST, false);
    builder.addPersistedProperty("prompt", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("weight", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("widget", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("answer", RealmFieldType.STRING, false, false, true);
    builder.addPersistedProperty("questionableType", RealmFieldType.STRING, false, false, true);
    schemaInfo = builder.build();
  }

  static {
    // Lists the nine field names in the same order as the schema builder above.
    List<String> fieldNames = new ArrayList<String>(9);
    fieldNames.add("id");
    fieldNames.add("description");
    fieldNames.add("options");
    fieldNames.add("prompt");
    fieldNames.add("type");
    fieldNames.add("weight");
    fieldNames.add("widget");
    fieldNames.add("answer");
    fieldNames.add("questionableType");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Holds the table column index for each persisted field, resolved by property name from the
   * object schema.
   */
  public static final class QualificationQuestionEntityColumnInfo extends ColumnInfo {
    public long idIndex;
    public long descriptionIndex;
    public long optionsIndex;
    public long promptIndex;
    public long typeIndex;
    public long weightIndex;
    public long widgetIndex;
    public long answerIndex;
    public long questionableTypeIndex;

    public QualificationQuestionEntityColumnInfo(OsSchemaInfo schemaInfo) {
      // The 9 matches the number of columns resolved below.
      super(9, true);
      // Indices come from the live schema by name, not by declaration order, so the accessors
      // still address the right columns even if the table's column order differs.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("QualificationQuestionEntity");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
      this.optionsIndex = addColumnDetails("options", objectSchemaInfo);
      this.promptIndex = addColumnDetails("prompt", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", objectSchemaInfo);
      this.weightIndex = addColumnDetails("weight", objectSchemaInfo);
      this.widgetIndex = addColumnDetails("widget", objectSchemaInfo);
      this.answerIndex = addColumnDetails("answer", objectSchemaInfo);
      this.questionableTypeIndex = addColumnDetails("questionableType", objectSchemaInfo);
    }

    @Override
    public final void copyColumnInfo(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be this column info type, or the casts throw `ClassCastException`.
      // Every index field is copied, leaving `dst` addressing the same columns as `src`.
      QualificationQuestionEntityColumnInfo src = (QualificationQuestionEntityColumnInfo) rawSrc;
      QualificationQuestionEntityColumnInfo dst = (QualificationQuestionEntityColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.optionsIndex = src.optionsIndex;
      dst.promptIndex = src.promptIndex;
      dst.typeIndex = src.typeIndex;
      dst.weightIndex = src.weightIndex;
      dst.widgetIndex = src.widgetIndex;
      dst.answerIndex = src.answerIndex;
      dst.questionableTypeIndex = src.questionableTypeIndex;
    }
  }
}
