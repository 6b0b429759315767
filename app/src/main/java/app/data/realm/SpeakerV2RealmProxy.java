/*
 * Binds the SpeakerV2 model to a Realm table. The static block describes the table's twenty
 * columns, and SpeakerV2ColumnInfo resolves each column's index. Each realmGet$/realmSet$ pair
 * reads or writes one column of the row the proxy is bound to. The static helpers move data the
 * other way: copyOrUpdate, copy and update turn a plain object into a managed proxy,
 * insertOrUpdate and insertOrUpdateList write straight to the native table and return row indexes,
 * and createDetachedCopy builds an unmanaged copy limited by depth. Every helper that crosses into
 * other objects passes an identity cache down, so shared or cyclic links are handled once.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExtraFields;
import com.brilatec.android.whitelabeled.data.SpeakerSession;
import com.brilatec.android.whitelabeled.data.SpeakerV2;
import com.brilatec.android.whitelabeled.data.Tag;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A managed SpeakerV2 whose accessors go to a Realm row instead of Java fields. The realm, row and
 * column info come from the thread-local object context, so that context must be filled before a
 * proxy is created, as copyOrUpdate does.
 */
public class SpeakerV2RealmProxy extends SpeakerV2
    implements RealmObjectProxy, SpeakerV2RealmInterface {

  /**
   * Schema of the SpeakerV2 table, built once when the class loads. Its property names and types
   * must match the names SpeakerV2ColumnInfo looks up, or index resolution fails.
   */
  public static final OsObjectSchemaInfo schemaInfo;

  static {
    // Reserves room for 20 persisted properties and no computed ones, one for each addPersisted
    // call below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SpeakerV2", 20, 0);
    // The flags after the type are primary key, indexed and required. So id is the indexed primary
    // key and may be null, which is why every lookup below has a findFirstNull branch.
    builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("company", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("biography", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("website_url", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("twitter_username", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("facebook_url", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("linkedin_url", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("user_id", RealmFieldType.STRING, false, false, false);
    // A link property holds a nullable reference to one row of the Avatar table. The LIST
    // properties below hold ordered references to rows of Tag and SpeakerSession.
    builder.addPersistedLinkProperty("avatar", RealmFieldType.OBJECT, "Avatar");
    builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
    // Only weight, isSearched and bookmarked are required, matching their int and boolean
    // accessors, which have no null branch.
    builder.addPersistedProperty("weight", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isSearched", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("bookmarked", RealmFieldType.BOOLEAN, false, false, true);
    builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedLinkProperty("speaker_tags", RealmFieldType.LIST, "Tag");
    builder.addPersistedLinkProperty("sessionIds", RealmFieldType.LIST, "SpeakerSession");
    builder.addPersistedLinkProperty("extra_fields", RealmFieldType.OBJECT, "ExtraFields");
    schemaInfo = builder.build();

    // The same twenty property names, in schema order.
    List<String> fieldNames = new ArrayList<String>(20);
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("title");
    fieldNames.add("company");
    fieldNames.add("biography");
    fieldNames.add("website_url");
    fieldNames.add("twitter_username");
    fieldNames.add("facebook_url");
    fieldNames.add("linkedin_url");
    fieldNames.add("user_id");
    fieldNames.add("avatar");
    fieldNames.add("type");
    fieldNames.add("weight");
    fieldNames.add("isSearched");
    fieldNames.add("bookmarked");
    fieldNames.add("eventId");
    fieldNames.add("status");
    fieldNames.add("speaker_tags");
    fieldNames.add("sessionIds");
    fieldNames.add("extra_fields");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for this proxy's table, set by realm$injectObjectContext from the object
   * context and read by every accessor.
   */
  public SpeakerV2ColumnInfo columnInfo;
  /**
   * Holds the realm, the row and the construction flags of this proxy. It stays null until
   * realm$injectObjectContext runs, and every accessor dereferences it.
   */
  public ProxyState<SpeakerV2> proxyState;
  /**
   * Lazily created wrapper around the native speaker_tags list. realmGet$speaker_tags reuses it
   * after the first call.
   */
  public RealmList<Tag> speakerTagsList;
  /**
   * Lazily created wrapper around the native sessionIds list, with the same reuse as
   * speakerTagsList.
   */
  public RealmList<SpeakerSession> sessionIdsList;

  /**
   * Ends the construction phase. From here on the setters write through the row directly and
   * realmSet$id throws.
   */
  public SpeakerV2RealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the per-thread context into this proxy. The early return makes the call idempotent, so
   * a proxy that is already bound cannot be moved to another row.
   */
  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    // The context that copyOrUpdate fills with realmContext.set right before it creates a proxy.
    // All five values below are taken from it.
    final BaseRealm.RealmObjectContext realmContext = BaseRealm.objectContext.get();
    this.columnInfo = (SpeakerV2ColumnInfo) realmContext.getColumnInfo();
    proxyState = new ProxyState<SpeakerV2>(this);
    proxyState.realm = realmContext.getRealm();
    proxyState.row = realmContext.getRow();
    // acceptDefaultValue decides whether setter calls made during construction are stored.
    // excludeFields lists the link and list fields whose construction-time writes are dropped.
    proxyState.acceptDefaultValue = realmContext.getAcceptDefaultValue();
    proxyState.excludeFields = realmContext.getExcludeFields();
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$id() {
    // Throws if the realm is closed or used from the wrong thread, before the row is touched.
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    // During construction the primary key was already set when the row was created, so this write
    // is ignored. After construction any change is refused.
    if (proxyState.underConstruction) {
      return;
    }

    proxyState.realm.checkIfValid();
    // The id locates rows in copyOrUpdate and insertOrUpdate, so it stays fixed once the object
    // exists.
    throw new RealmException(
        "Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$name() {
    proxyState.realm.checkIfValid();
    // Returns null when the nullable name column holds null.
    return proxyState.row.getString(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    // Construction path: nothing is stored unless the context accepts default values. When it
    // does, the write goes through the Table with a trailing true flag that marks the value as a
    // default.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // Null and non-null values take separate calls. The column is nullable, so null is stored as
      // it is rather than as an empty string.
      if (value == null) {
        row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Normal path for a finished proxy: validate the realm, then write the row in place.
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.nameIndex);
    } else {
      proxyState.row.setString(columnInfo.nameIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$title() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.titleIndex);
  }

  @Override
  public void realmSet$title(String value) {
    // Same two paths as realmSet$name, applied to the title column.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        // In the construction path a null title is stored as null with the default flag set.
        row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.titleIndex);
    } else {
      proxyState.row.setString(columnInfo.titleIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$company() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.companyIndex);
  }

  @Override
  public void realmSet$company(String value) {
    // Same construction and normal paths as the other nullable string setters, on the company
    // column.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.companyIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.companyIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.companyIndex);
    } else {
      proxyState.row.setString(columnInfo.companyIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$biography() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.biographyIndex);
  }

  @Override
  public void realmSet$biography(String value) {
    // Biography follows the nullable-string pattern. During construction it is written only when
    // acceptDefaultValue is set.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.biographyIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.biographyIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.biographyIndex);
    } else {
      proxyState.row.setString(columnInfo.biographyIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$website_url() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.websiteUrlIndex);
  }

  @Override
  public void realmSet$website_url(String value) {
    // website_url setter: skipped during construction unless default values are accepted,
    // otherwise written or nulled.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.websiteUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.websiteUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.websiteUrlIndex);
    } else {
      proxyState.row.setString(columnInfo.websiteUrlIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$twitter_username() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.twitterUsernameIndex);
  }

  @Override
  public void realmSet$twitter_username(String value) {
    // twitter_username setter, with the same construction gate and null handling as name.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.twitterUsernameIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.twitterUsernameIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.twitterUsernameIndex);
    } else {
      proxyState.row.setString(columnInfo.twitterUsernameIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$facebook_url() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.facebookUrlIndex);
  }

  @Override
  public void realmSet$facebook_url(String value) {
    // facebook_url setter. A null value clears the column instead of being skipped.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.facebookUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.facebookUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.facebookUrlIndex);
    } else {
      proxyState.row.setString(columnInfo.facebookUrlIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$linkedin_url() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.linkedinUrlIndex);
  }

  @Override
  public void realmSet$linkedin_url(String value) {
    // linkedin_url setter, following the same pattern as the other optional strings.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.linkedinUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.linkedinUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.linkedinUrlIndex);
    } else {
      proxyState.row.setString(columnInfo.linkedinUrlIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$user_id() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.userIdIndex);
  }

  @Override
  public void realmSet$user_id(String value) {
    // user_id setter. user_id is a plain optional string column, separate from the id primary key,
    // so it may change freely after construction.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.userIdIndex);
    } else {
      proxyState.row.setString(columnInfo.userIdIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public Avatar realmGet$avatar() {
    proxyState.realm.checkIfValid();
    // An empty link returns null without a lookup. Otherwise the linked row index is wrapped as a
    // managed Avatar.
    if (proxyState.row.isNullLink(columnInfo.avatarIndex)) {
      return null;
    }
    // The false and the empty list request a proxy with no default values and no excluded fields.
    return proxyState.realm.get(Avatar.class, proxyState.row.getLink(columnInfo.avatarIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$avatar(Avatar value) {
    // Besides the acceptDefaultValue gate, link setters also honour excludeFields during
    // construction.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // A field named in excludeFields is left untouched during construction, so a proxy can be
      // built without overwriting this link.
      if (proxyState.excludeFields.contains("avatar")) {
        return;
      }
      // A link can only point at a managed row. An unmanaged Avatar is therefore first copied into
      // this realm with a fresh cache, while a managed one is used as it is.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.realm;
        realm.checkNotNullObject(value);
        value = realm.copyOrUpdate(value, false, new HashMap<RealmModel, RealmObjectProxy>());
      }

      final Row row = proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.avatarIndex);
      } else {
        // Checks the linked object before its row index is read and stored as the link target.
        proxyState.checkValidObject(value);
        row.getTable().setLink(
            columnInfo.avatarIndex, row.getIndex(),
            ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    // A null value clears the link. The Avatar row it pointed to stays in its table.
    if (value == null) {
      proxyState.row.nullifyLink(columnInfo.avatarIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.avatarIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  @Override
  @SuppressWarnings("all")
  public String realmGet$type() {
    proxyState.realm.checkIfValid();
    // Same nullable-string getter shape as name.
    return proxyState.row.getString(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(String value) {
    // type setter, with the same construction gate and null handling as the other optional
    // strings.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.typeIndex);
    } else {
      proxyState.row.setString(columnInfo.typeIndex, value);
    }
  }

  @Override
  @SuppressWarnings("all")
  public int realmGet$weight() {
    proxyState.realm.checkIfValid();
    // The column stores 64-bit integers and the value is narrowed to int. A stored value of 2^32 +
    // 7 would read back as 7. All writes in this class pass an int, so the values they store
    // round-trip unchanged.
    return (int) proxyState.row.getLong(columnInfo.weightIndex);
  }

  @Override
  public void realmSet$weight(int value) {
    // There is no null branch because weight is required and primitive, so every accepted call
    // writes a number.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setLong(columnInfo.weightIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.weightIndex, value);
  }

  @Override
  @SuppressWarnings("all")
  public boolean realmGet$isSearched() {
    proxyState.realm.checkIfValid();
    // Required boolean column, so there is never a null to handle.
    return proxyState.row.getBoolean(columnInfo.isSearchedIndex);
  }

  @Override
  public void realmSet$isSearched(boolean value) {
    // isSearched setter: gated by acceptDefaultValue during construction, written directly
    // afterwards.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      row.getTable().setBoolean(columnInfo.isSearchedIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.realm.checkIfValid();
    proxyState.row.setBoolean(columnInfo.isSearchedIndex, value);
  }

  @Override
  @SuppressWarnings("all")
  public boolean realmGet$bookmarked() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getBoolean(columnInfo.bookmarkedIndex);
  }

  @Override
  public void realmSet$bookmarked(boolean value) {
    // bookmarked setter, with the same construction gate as isSearched.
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
  @SuppressWarnings("all")
  public String realmGet$eventId() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.eventIdIndex);
  }

  @Override
  public void realmSet$eventId(String value) {
    // eventId setter, following the optional-string pattern. A null value clears the column.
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
  @SuppressWarnings("all")
  public String realmGet$status() {
    proxyState.realm.checkIfValid();
    return proxyState.row.getString(columnInfo.statusIndex);
  }

  @Override
  public void realmSet$status(String value) {
    // status setter, following the optional-string pattern.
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
  @SuppressWarnings("all")
  public RealmList<Tag> realmGet$speaker_tags() {
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (speakerTagsList != null) {
      return speakerTagsList;
    } else {
      // getModelList gives the native list for this column. The RealmList wraps it and resolves
      // Tag rows through proxyState.realm.
      OsList osList = proxyState.row.getModelList(columnInfo.speakerTagsIndex);
      speakerTagsList = new RealmList<Tag>(Tag.class, osList, proxyState.realm);
      return speakerTagsList;
    }
  }

  @Override
  public void realmSet$speaker_tags(RealmList<Tag> value) {
    // Construction path: it can be dropped by the two gates below. Unlike the link setters, it has
    // no return of its own and falls through to the shared write after the block.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Construction-time writes to an excluded list are dropped.
      if (proxyState.excludeFields.contains("speaker_tags")) {
        return;
      }
      // An unmanaged list is rebuilt so that every element is managed. Null and already-managed
      // items are kept as they are, and unmanaged ones are copied into this realm, each with its
      // own new cache.
      if (value != null && !value.isManaged()) {
        Realm realm = (Realm) this.proxyState.realm;
        RealmList<Tag> original = value;
        value = new RealmList<Tag>();
        for (Tag item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            realm.checkNotNullObject(item);
            value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
          }
        }
      }
    }

    // Both paths end here and replace the native list contents with the row indexes of value's
    // items.
    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.speakerTagsIndex);
    // A null value counts as zero items. Against an empty native list it takes the equal-size
    // branch and writes nothing; against three stored entries it clears them and returns.
    int objects = (value == null) ? 0 : value.size();
    // Equal sizes are overwritten slot by slot with setRow instead of clearing. Different sizes
    // are cleared and re-appended in order: 2 items over 2 entries update slots 0 and 1, while 3
    // items over 2 entries clear the list and add 3.
    if (objects == osList.size()) {
      for (int i = 0; i < objects; i++) {
        Tag linkedObject = value.get(i);
        // Each element's row index is stored in the list, so every element must be a valid managed
        // object.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Clearing removes only the references; the Tag rows themselves stay in their table.
      osList.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        Tag linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @Override
  @SuppressWarnings("all")
  public RealmList<SpeakerSession> realmGet$sessionIds() {
    proxyState.realm.checkIfValid();
    // use the cached value if available
    if (sessionIdsList != null) {
      return sessionIdsList;
    } else {
      OsList osList = proxyState.row.getModelList(columnInfo.sessionIdsIndex);
      sessionIdsList = new RealmList<SpeakerSession>(SpeakerSession.class, osList, proxyState.realm);
      return sessionIdsList;
    }
  }

  @Override
  public void realmSet$sessionIds(RealmList<SpeakerSession> value) {
    // Same construction handling as realmSet$speaker_tags: gated, optionally excluded, unmanaged
    // items copied in, then a fall-through to the common write.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("sessionIds")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        Realm realm = (Realm) this.proxyState.realm;
        RealmList<SpeakerSession> original = value;
        value = new RealmList<SpeakerSession>();
        for (SpeakerSession item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            realm.checkNotNullObject(item);
            value.add(realm.copyOrUpdate(item, false, new HashMap<RealmModel, RealmObjectProxy>()));
          }
        }
      }
    }

    proxyState.realm.checkIfValid();
    OsList osList = proxyState.row.getModelList(columnInfo.sessionIdsIndex);
    int objects = (value == null) ? 0 : value.size();
    // Same size-based choice as the tag list: overwrite by position when the counts match,
    // otherwise clear and append.
    if (objects == osList.size()) {
      for (int i = 0; i < objects; i++) {
        SpeakerSession linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      for (int i = 0; i < objects; i++) {
        SpeakerSession linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @Override
  @SuppressWarnings("all")
  public ExtraFields realmGet$extra_fields() {
    proxyState.realm.checkIfValid();
    // An empty link yields null. Otherwise the linked ExtraFields row is returned as a managed
    // object.
    if (proxyState.row.isNullLink(columnInfo.extraFieldsIndex)) {
      return null;
    }
    return proxyState.realm.get(ExtraFields.class, proxyState.row.getLink(columnInfo.extraFieldsIndex), false, Collections.<String>emptyList());
  }

  @Override
  public void realmSet$extra_fields(ExtraFields value) {
    // Construction path for the extra_fields link, mirroring realmSet$avatar: gate, exclusion
    // check, copy of an unmanaged value, then link or clear.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      if (proxyState.excludeFields.contains("extra_fields")) {
        return;
      }
      // An unmanaged ExtraFields is copied into this realm first, because the link must store a
      // managed row index.
      if (value != null && !RealmObject.isManaged(value)) {
        Realm realm = (Realm) proxyState.realm;
        realm.checkNotNullObject(value);
        value = realm.copyOrUpdate(value, false, new HashMap<RealmModel, RealmObjectProxy>());
      }

      final Row row = proxyState.row;
      if (value == null) {
        row.nullifyLink(columnInfo.extraFieldsIndex);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(
            columnInfo.extraFieldsIndex, row.getIndex(),
            ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
      }
      return;
    }

    proxyState.realm.checkIfValid();
    // Outside construction a null clears the link and a managed value is linked by its row index.
    if (value == null) {
      proxyState.row.nullifyLink(columnInfo.extraFieldsIndex);
    } else {
      proxyState.checkValidObject(value);
      proxyState.row.setLink(columnInfo.extraFieldsIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }
  }

  /**
   * Gives the static helpers access to any proxy's realm and row, for path comparisons and row
   * indexes.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash is built from the realm file path, the table name and the row index, the same three
    // values equals compares, so equal proxies hash alike.
    final String realmName = proxyState.realm.getConfiguration().getPath();
    final String tableName = proxyState.row.getTable().getName();
    final long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits. For rowIndex 0x100000002 the high word 1 xor the
    // low word 2 gives 3, and an index below 2^32 contributes itself.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Builds the column-index map for this table from the realm's schema. The constructor of
   * SpeakerV2ColumnInfo resolves each name.
   */
  public static SpeakerV2RealmProxy.SpeakerV2ColumnInfo createColumnInfo(
      io.realm.internal.OsSchemaInfo osSchemaInfo) {
    return new SpeakerV2RealmProxy.SpeakerV2ColumnInfo(osSchemaInfo);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Only another SpeakerV2RealmProxy can be equal. A plain SpeakerV2 with identical values never
    // is.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SpeakerV2RealmProxy aSpeakerV2 = (SpeakerV2RealmProxy) o;

    final String path = proxyState.realm.getConfiguration().getPath();
    final String otherPath = aSpeakerV2.proxyState.realm.getConfiguration().getPath();
    // Null-safe comparison of realm paths. Proxies from different realm files differ even when
    // their row indexes match.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    final String tableName = proxyState.row.getTable().getName();
    final String otherTableName = aSpeakerV2.proxyState.row.getTable().getName();
    // Table names are compared the same null-safe way before the row index.
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Same file, same table and same row means the same stored object, whatever the field values.
    return proxyState.row.getIndex() == aSpeakerV2.proxyState.row.getIndex();
  }

  @Override
  public String toString() {
    // Checked first, so a deleted object or a closed realm yields a fixed string instead of reads
    // from an unusable row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("SpeakerV2 = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{company:");
    stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{biography:");
    stringBuilder.append(realmGet$biography() != null ? realmGet$biography() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{website_url:");
    stringBuilder.append(realmGet$website_url() != null ? realmGet$website_url() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{twitter_username:");
    stringBuilder.append(realmGet$twitter_username() != null ? realmGet$twitter_username() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{facebook_url:");
    stringBuilder.append(realmGet$facebook_url() != null ? realmGet$facebook_url() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{linkedin_url:");
    stringBuilder.append(realmGet$linkedin_url() != null ? realmGet$linkedin_url() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{avatar:");
    // Links print only their type name or null, so printing never walks into other objects.
    stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{weight:");
    stringBuilder.append(realmGet$weight());
    stringBuilder.append("}").append(",");
    stringBuilder.append("{isSearched:");
    stringBuilder.append(realmGet$isSearched());
    stringBuilder.append("}").append(",");
    stringBuilder.append("{bookmarked:");
    stringBuilder.append(realmGet$bookmarked());
    stringBuilder.append("}").append(",");
    stringBuilder.append("{eventId:");
    stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{status:");
    stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{speaker_tags:");
    // Lists print as their element count, for example RealmList<Tag>[3].
    stringBuilder.append("RealmList<Tag>[").append(realmGet$speaker_tags().size()).append("]");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{sessionIds:");
    stringBuilder.append("RealmList<SpeakerSession>[").append(realmGet$sessionIds().size()).append("]");
    stringBuilder.append("}").append(",");
    stringBuilder.append("{extra_fields:");
    stringBuilder.append(realmGet$extra_fields() != null ? "ExtraFields" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns a managed SpeakerV2 for newObject. That is newObject itself if it already lives in
   * this realm file, or an object cached earlier in the same operation. If update is true and a
   * row with the same id exists, that row is updated. Otherwise a new row is filled by copy.
   */
  public static SpeakerV2 copyOrUpdate(Realm realm, SpeakerV2 newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (newObject instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) newObject;
      // Only a proxy that is bound to some realm takes this shortcut. An unmanaged object falls
      // through to the cache and copy logic.
      if (proxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
        // A managed object belongs to its realm's thread, so one from another thread is refused
        // with IllegalArgumentException.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // The same file path means newObject is already stored here and needs no copy. A managed
        // object from another file on the same thread is copied like an unmanaged one.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return newObject;
        }
      }
    }
    final BaseRealm.RealmObjectContext realmContext = BaseRealm.objectContext.get();
    // Within one operation the cache maps each source object to its managed counterpart, so an
    // object reached twice, for example through a cycle, maps to a single row.
    RealmObjectProxy cacheObject = cache.get(newObject);
    if (cacheObject != null) {
      return (SpeakerV2) cacheObject;
    } else {
      SpeakerV2 realmObject = null;
      boolean canUpdate = update;
      // Update mode looks up the row whose primary key equals newObject's id. A null id matches
      // the row with a null key.
      if (canUpdate) {
        Table table = realm.getTable(SpeakerV2.class);
        long pkColumnIndex = ((SpeakerV2ColumnInfo) realm.getSchema().getColumnInfo(SpeakerV2.class)).idIndex;
        String value = ((SpeakerV2RealmInterface) newObject).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
          rowIndex = table.findFirstNull(pkColumnIndex);
        } else {
          rowIndex = table.findFirstString(pkColumnIndex, value);
        }
        if (rowIndex != Table.NO_MATCH) {
          try {
            final Row row = table.getUncheckedRow(rowIndex);
            final ColumnInfo columnInfo = realm.getSchema().getColumnInfo(SpeakerV2.class);
            final List<String> excludeFields = Collections.<String> emptyList();
            // Fills the thread-local context for the proxy created next. acceptDefaultValue is
            // false, so no construction-time writes reach the stored row before update overwrites
            // it.
            realmContext.set(realm, row, columnInfo, false, excludeFields);
            realmObject = new SpeakerV2RealmProxy();
            // Cached before update runs, so nested references back to newObject resolve to this
            // proxy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
          } finally {
            // The finally block clears the context even if construction throws, so a later proxy
            // cannot pick up this row.
            realmContext.clear();
          }
        } else {
          // No row has this id, so the object is inserted instead of updated.
          canUpdate = false;
        }
      }

      if (canUpdate) {
        return update(realm, realmObject, newObject, cache);
      } else {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
          return (SpeakerV2) cachedRealmObject;
        } else {
          return copy(realm, newObject, update, cache);
        }
      }
    }
  }

  /**
   * Creates a new row keyed by newObject's id and copies every other field. It recurses into
   * linked objects through their own helpers, passing the same cache and update flag.
   */
  private static SpeakerV2 copy(Realm realm, SpeakerV2 newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (SpeakerV2) cachedRealmObject;
    } else {
      // The row is created with its primary key already set, which is why copy never calls
      // realmSet$id.
      SpeakerV2 realmObject = realm.createObjectInternal(SpeakerV2.class, ((SpeakerV2RealmInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
      // Cached before any field is copied, so links that lead back to newObject reuse this proxy
      // instead of recursing without end.
      cache.put(newObject, (RealmObjectProxy) realmObject);

      SpeakerV2RealmInterface realmObjectSource = (SpeakerV2RealmInterface) newObject;
      SpeakerV2RealmInterface realmObjectCopy = (SpeakerV2RealmInterface) realmObject;

      // The new proxy has finished construction, so these setters take the normal write path.
      realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
      realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
      realmObjectCopy.realmSet$company(realmObjectSource.realmGet$company());
      realmObjectCopy.realmSet$biography(realmObjectSource.realmGet$biography());
      realmObjectCopy.realmSet$website_url(realmObjectSource.realmGet$website_url());
      realmObjectCopy.realmSet$twitter_username(realmObjectSource.realmGet$twitter_username());
      realmObjectCopy.realmSet$facebook_url(realmObjectSource.realmGet$facebook_url());
      realmObjectCopy.realmSet$linkedin_url(realmObjectSource.realmGet$linkedin_url());
      realmObjectCopy.realmSet$user_id(realmObjectSource.realmGet$user_id());

      // A link reuses an object already copied in this operation. Otherwise
      // AvatarCopier.copyOrUpdate supplies the managed target.
      Avatar avatarObj = realmObjectSource.realmGet$avatar();
      if (avatarObj == null) {
        realmObjectCopy.realmSet$avatar(null);
      } else {
        Avatar cacheavatar = (Avatar) cache.get(avatarObj);
        if (cacheavatar != null) {
          realmObjectCopy.realmSet$avatar(cacheavatar);
        } else {
          realmObjectCopy.realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, update, cache));
        }
      }
      realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
      realmObjectCopy.realmSet$weight(realmObjectSource.realmGet$weight());
      realmObjectCopy.realmSet$isSearched(realmObjectSource.realmGet$isSearched());
      realmObjectCopy.realmSet$bookmarked(realmObjectSource.realmGet$bookmarked());
      realmObjectCopy.realmSet$eventId(realmObjectSource.realmGet$eventId());
      realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());

      RealmList<Tag> speaker_tagsList = realmObjectSource.realmGet$speaker_tags();
      // A null source list leaves the new row's list untouched. A non-null one is cleared and
      // refilled in source order.
      if (speaker_tagsList != null) {
        RealmList<Tag> speaker_tagsRealmList = realmObjectCopy.realmGet$speaker_tags();
        speaker_tagsRealmList.clear();
        for (int i = 0; i < speaker_tagsList.size(); i++) {
          Tag speaker_tagsItem = speaker_tagsList.get(i);
          // Each element is looked up in the cache first, so a Tag shared by several speakers in
          // one operation is copied once.
          Tag cachespeaker_tags = (Tag) cache.get(speaker_tagsItem);
          if (cachespeaker_tags != null) {
            speaker_tagsRealmList.add(cachespeaker_tags);
          } else {
            speaker_tagsRealmList.add(TagRealmProxy.copyOrUpdate(realm, speaker_tagsItem, update, cache));
          }
        }
      }

      RealmList<SpeakerSession> sessionIdsList = realmObjectSource.realmGet$sessionIds();
      if (sessionIdsList != null) {
        // Session list: same clear-and-refill as the tags, with the elements copied through
        // SpeakerSessionProxy.copyOrUpdate.
        RealmList<SpeakerSession> sessionIdsRealmList = realmObjectCopy.realmGet$sessionIds();
        sessionIdsRealmList.clear();
        for (int i = 0; i < sessionIdsList.size(); i++) {
          SpeakerSession sessionIdsItem = sessionIdsList.get(i);
          SpeakerSession cachesessionIds = (SpeakerSession) cache.get(sessionIdsItem);
          if (cachesessionIds != null) {
            sessionIdsRealmList.add(cachesessionIds);
          } else {
            sessionIdsRealmList.add(SpeakerSessionProxy.copyOrUpdate(realm, sessionIdsItem, update, cache));
          }
        }
      }

      // The extra_fields link is handled like avatar: null clears it, a cached copy is reused, and
      // anything else goes through ExtraFieldsMapper.copyOrUpdate.
      ExtraFields extra_fieldsObj = realmObjectSource.realmGet$extra_fields();
      if (extra_fieldsObj == null) {
        realmObjectCopy.realmSet$extra_fields(null);
      } else {
        ExtraFields cacheextra_fields = (ExtraFields) cache.get(extra_fieldsObj);
        if (cacheextra_fields != null) {
          realmObjectCopy.realmSet$extra_fields(cacheextra_fields);
        } else {
          realmObjectCopy.realmSet$extra_fields(ExtraFieldsMapper.copyOrUpdate(realm, extra_fieldsObj, update, cache));
        }
      }
      return realmObject;
    }
  }

  /**
   * Writes object straight to the native table without building proxies and returns its row index.
   * An object already stored in this realm returns its own row. Otherwise the row with the same id
   * is reused or created, and every column is overwritten.
   */
  public static long insertOrUpdate(Realm realm, SpeakerV2 object,
      Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      // Managed in this same realm file, so nothing is written.
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(SpeakerV2.class);
    long tableNativePtr = table.getNativePtr();
    SpeakerV2ColumnInfo columnInfo = (SpeakerV2ColumnInfo) realm.getSchema().getColumnInfo(SpeakerV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = ((SpeakerV2RealmInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      // A null id finds the row whose key is null, matching copyOrUpdate's lookup.
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // With no match, a row is created with the key already set, so the id column is never
      // written below.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // Recorded before the linked objects are written, so a link that leads back here gets this row
    // index instead of recursing.
    cache.put(object, rowIndex);
    String realmGet$name = ((SpeakerV2RealmInterface) object).realmGet$name();
    if (realmGet$name != null) {
      // The false flag marks these as ordinary writes, not defaults. Null values clear the column
      // instead of keeping an old value.
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$title = ((SpeakerV2RealmInterface) object).realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }
    String realmGet$company = ((SpeakerV2RealmInterface) object).realmGet$company();
    if (realmGet$company != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
    }
    String realmGet$biography = ((SpeakerV2RealmInterface) object).realmGet$biography();
    if (realmGet$biography != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.biographyIndex, rowIndex, realmGet$biography, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.biographyIndex, rowIndex, false);
    }
    String realmGet$website_url = ((SpeakerV2RealmInterface) object).realmGet$website_url();
    if (realmGet$website_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, realmGet$website_url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, false);
    }
    String realmGet$twitter_username = ((SpeakerV2RealmInterface) object).realmGet$twitter_username();
    if (realmGet$twitter_username != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
    }
    String realmGet$facebook_url = ((SpeakerV2RealmInterface) object).realmGet$facebook_url();
    if (realmGet$facebook_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
    }
    String realmGet$linkedin_url = ((SpeakerV2RealmInterface) object).realmGet$linkedin_url();
    if (realmGet$linkedin_url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, realmGet$linkedin_url, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, false);
    }
    String realmGet$user_id = ((SpeakerV2RealmInterface) object).realmGet$user_id();
    if (realmGet$user_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }

    Avatar avatarObj = ((SpeakerV2RealmInterface) object).realmGet$avatar();
    if (avatarObj != null) {
      // A cache hit reuses the linked row index. Otherwise AvatarCopier.insertOrUpdate writes the
      // Avatar and returns its row index.
      Long cacheavatar = cache.get(avatarObj);
      if (cacheavatar == null) {
        cacheavatar = AvatarCopier.insertOrUpdate(realm, avatarObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
    } else {
      // A null avatar removes any link left from an earlier write of this row.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
    }
    String realmGet$type = ((SpeakerV2RealmInterface) object).realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }
    // Primitive columns are written unconditionally. weight is widened from int to long.
    Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$weight(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSearchedIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$isSearched(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.bookmarkedIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$bookmarked(), false);
    String realmGet$eventId = ((SpeakerV2RealmInterface) object).realmGet$eventId();
    if (realmGet$eventId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    String realmGet$status = ((SpeakerV2RealmInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }

    // A fresh native list on the row just found or created. It is rebuilt from the source list
    // below.
    OsList osList_speaker_tags = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakerTagsIndex);
    RealmList<Tag> speaker_tagsList = ((SpeakerV2RealmInterface) object).realmGet$speaker_tags();
    // A null source list never takes this branch; it falls to the else branch, which empties the
    // stored list.
    if (speaker_tagsList != null && speaker_tagsList.size() == osList_speaker_tags.size()) {
      int objectCount = speaker_tagsList.size();
      for (int i = 0; i < objectCount; i++) {
        Tag speaker_tagsItem = speaker_tagsList.get(i);
        Long cachespeaker_tags = cache.get(speaker_tagsItem);
        if (cachespeaker_tags == null) {
          cachespeaker_tags = TagRealmProxy.insertOrUpdate(realm, speaker_tagsItem, cache);
        }
        // setRow replaces the reference at position i with the tag's row index.
        osList_speaker_tags.setRow((int)i, cachespeaker_tags);
      }
    } else {
      // Different sizes, or a null source, clear the stored references and append the source items
      // in order.
      osList_speaker_tags.removeAll();
      if (speaker_tagsList != null) {
        for (Tag speaker_tagsItem : speaker_tagsList) {
          Long cachespeaker_tags = cache.get(speaker_tagsItem);
          if (cachespeaker_tags == null) {
            cachespeaker_tags = TagRealmProxy.insertOrUpdate(realm, speaker_tagsItem, cache);
          }
          osList_speaker_tags.addRow(cachespeaker_tags);
        }
      }
    }

    OsList osList_sessionIds = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsIndex);
    RealmList<SpeakerSession> sessionIdsList = ((SpeakerV2RealmInterface) object).realmGet$sessionIds();
    // sessionIds uses the same size-based overwrite-or-rebuild rule as speaker_tags.
    if (sessionIdsList != null && sessionIdsList.size() == osList_sessionIds.size()) {
      int objectCount = sessionIdsList.size();
      for (int i = 0; i < objectCount; i++) {
        SpeakerSession sessionIdsItem = sessionIdsList.get(i);
        Long cachesessionIds = cache.get(sessionIdsItem);
        if (cachesessionIds == null) {
          cachesessionIds = SpeakerSessionProxy.insertOrUpdate(realm, sessionIdsItem, cache);
        }
        osList_sessionIds.setRow((int)i, cachesessionIds);
      }
    } else {
      osList_sessionIds.removeAll();
      if (sessionIdsList != null) {
        for (SpeakerSession sessionIdsItem : sessionIdsList) {
          Long cachesessionIds = cache.get(sessionIdsItem);
          if (cachesessionIds == null) {
            cachesessionIds = SpeakerSessionProxy.insertOrUpdate(realm, sessionIdsItem, cache);
          }
          osList_sessionIds.addRow(cachesessionIds);
        }
      }
    }

    ExtraFields extra_fieldsObj = ((SpeakerV2RealmInterface) object).realmGet$extra_fields();
    if (extra_fieldsObj != null) {
      // extra_fields resolves to a row index through the cache or
      // ExtraFieldsMapper.insertOrUpdate, then is linked; a null value clears the link.
      Long cacheextra_fields = cache.get(extra_fieldsObj);
      if (cacheextra_fields == null) {
        cacheextra_fields = ExtraFieldsMapper.insertOrUpdate(realm, extra_fieldsObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, cacheextra_fields, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Applies the insertOrUpdate logic to each SpeakerV2 from the iterator. The table, column info
   * and primary key column are looked up once for the whole batch. It returns nothing, and each
   * object's row index is left in cache.
   */
  public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(SpeakerV2.class);
    long tableNativePtr = table.getNativePtr();
    SpeakerV2ColumnInfo columnInfo = (SpeakerV2ColumnInfo) realm.getSchema().getColumnInfo(SpeakerV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    SpeakerV2 object = null;
    while (objects.hasNext()) {
      // Every element is cast to SpeakerV2, so any other RealmModel in the iterator throws
      // ClassCastException.
      object = (SpeakerV2) objects.next();
      // Objects already handled in this batch, or written earlier as links, are skipped, so a
      // duplicate in the iterator is written once.
      if(cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
          && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
        // An object already in this realm is recorded with its row index so later links to it
        // resolve, but nothing is written.
        cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        continue;
      }
      String primaryKeyValue = ((SpeakerV2RealmInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      // The primary-key lookup and row creation match insertOrUpdate.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      // Cached before the columns and links are written, as in insertOrUpdate.
      cache.put(object, rowIndex);
        // From here the column writes repeat insertOrUpdate field for field.
        String realmGet$name = ((SpeakerV2RealmInterface) object).realmGet$name();
        if (realmGet$name != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$title = ((SpeakerV2RealmInterface) object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$company = ((SpeakerV2RealmInterface) object).realmGet$company();
        if (realmGet$company != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$biography = ((SpeakerV2RealmInterface) object).realmGet$biography();
        if (realmGet$biography != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.biographyIndex, rowIndex, realmGet$biography, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.biographyIndex, rowIndex, false);
        }
        String realmGet$website_url = ((SpeakerV2RealmInterface) object).realmGet$website_url();
        if (realmGet$website_url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, realmGet$website_url, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.websiteUrlIndex, rowIndex, false);
        }
        String realmGet$twitter_username = ((SpeakerV2RealmInterface) object).realmGet$twitter_username();
        if (realmGet$twitter_username != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
        }
        String realmGet$facebook_url = ((SpeakerV2RealmInterface) object).realmGet$facebook_url();
        if (realmGet$facebook_url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
        }
        String realmGet$linkedin_url = ((SpeakerV2RealmInterface) object).realmGet$linkedin_url();
        if (realmGet$linkedin_url != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, realmGet$linkedin_url, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.linkedinUrlIndex, rowIndex, false);
        }
        String realmGet$user_id = ((SpeakerV2RealmInterface) object).realmGet$user_id();
        if (realmGet$user_id != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$user_id, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }

        // Avatar link: a cached row index is reused, otherwise the Avatar is written first, and a
        // null value clears the link.
        Avatar avatarObj = ((SpeakerV2RealmInterface) object).realmGet$avatar();
        if (avatarObj != null) {
          Long cacheavatar = cache.get(avatarObj);
          if (cacheavatar == null) {
            cacheavatar = AvatarCopier.insertOrUpdate(realm, avatarObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
        }
        String realmGet$type = ((SpeakerV2RealmInterface) object).realmGet$type();
        if (realmGet$type != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        // Required primitives are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$weight(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSearchedIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$isSearched(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bookmarkedIndex, rowIndex, ((SpeakerV2RealmInterface) object).realmGet$bookmarked(), false);
        String realmGet$eventId = ((SpeakerV2RealmInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$status = ((SpeakerV2RealmInterface) object).realmGet$status();
        if (realmGet$status != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }

        // Same overwrite-by-position or clear-and-append rule for the tag list of each object.
        OsList osList_speaker_tags = new OsList(table.getUncheckedRow(rowIndex), columnInfo.speakerTagsIndex);
        RealmList<Tag> speaker_tagsList = ((SpeakerV2RealmInterface) object).realmGet$speaker_tags();
        if (speaker_tagsList != null && speaker_tagsList.size() == osList_speaker_tags.size()) {
          int objectCount = speaker_tagsList.size();
          for (int i = 0; i < objectCount; i++) {
            Tag speaker_tagsItem = speaker_tagsList.get(i);
            Long cachespeaker_tags = cache.get(speaker_tagsItem);
            if (cachespeaker_tags == null) {
              cachespeaker_tags = TagRealmProxy.insertOrUpdate(realm, speaker_tagsItem, cache);
            }
            osList_speaker_tags.setRow((int)i, cachespeaker_tags);
          }
        } else {
          osList_speaker_tags.removeAll();
          if (speaker_tagsList != null) {
            for (Tag speaker_tagsItem : speaker_tagsList) {
              Long cachespeaker_tags = cache.get(speaker_tagsItem);
              if (cachespeaker_tags == null) {
                cachespeaker_tags = TagRealmProxy.insertOrUpdate(realm, speaker_tagsItem, cache);
              }
              osList_speaker_tags.addRow(cachespeaker_tags);
            }
          }
        }

        // Session references are rebuilt by the same rule.
        OsList osList_sessionIds = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sessionIdsIndex);
        RealmList<SpeakerSession> sessionIdsList = ((SpeakerV2RealmInterface) object).realmGet$sessionIds();
        if (sessionIdsList != null && sessionIdsList.size() == osList_sessionIds.size()) {
          int objectCount = sessionIdsList.size();
          for (int i = 0; i < objectCount; i++) {
            SpeakerSession sessionIdsItem = sessionIdsList.get(i);
            Long cachesessionIds = cache.get(sessionIdsItem);
            if (cachesessionIds == null) {
              cachesessionIds = SpeakerSessionProxy.insertOrUpdate(realm, sessionIdsItem, cache);
            }
            osList_sessionIds.setRow((int)i, cachesessionIds);
          }
        } else {
          osList_sessionIds.removeAll();
          if (sessionIdsList != null) {
            for (SpeakerSession sessionIdsItem : sessionIdsList) {
              Long cachesessionIds = cache.get(sessionIdsItem);
              if (cachesessionIds == null) {
                cachesessionIds = SpeakerSessionProxy.insertOrUpdate(realm, sessionIdsItem, cache);
              }
              osList_sessionIds.addRow(cachesessionIds);
            }
          }
        }

        // extra_fields link, resolved through the cache or ExtraFieldsMapper.insertOrUpdate.
        ExtraFields extra_fieldsObj = ((SpeakerV2RealmInterface) object).realmGet$extra_fields();
        if (extra_fieldsObj != null) {
          Long cacheextra_fields = cache.get(extra_fieldsObj);
          if (cacheextra_fields == null) {
            cacheextra_fields = ExtraFieldsMapper.insertOrUpdate(realm, extra_fieldsObj, cache);
          }
          Table.nativeSetLink(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex, cacheextra_fields, false);
        } else {
          Table.nativeNullifyLink(tableNativePtr, columnInfo.extraFieldsIndex, rowIndex);
        }
    }
  }

  /**
   * Builds an unmanaged SpeakerV2 with the values of a managed one, following links and lists to
   * at most maxDepth levels. The cache maps each managed object to its copy and to the shallowest
   * depth it was copied at.
   */
  public static SpeakerV2 createDetachedCopy(SpeakerV2 realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Beyond maxDepth the link is cut to null. With maxDepth 1, the speaker at depth 0 copies its
    // avatar at depth 1, but anything that avatar links to, at depth 2, becomes null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SpeakerV2 unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SpeakerV2();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // A copy made at this depth or a shallower one is returned as it is. A copy first made at
      // depth 2 and now reached at depth 1 is refilled, so its deeper links are included.
      if (currentDepth >= cachedObject.minDepth) {
        return (SpeakerV2) cachedObject.object;
      }
      unmanagedObject = (SpeakerV2) cachedObject.object;
      // Records the shallower depth, so later visits at depth 1 or deeper return this copy without
      // refilling it.
      cachedObject.minDepth = currentDepth;
    }
    SpeakerV2RealmInterface unmanagedCopy = (SpeakerV2RealmInterface) unmanagedObject;
    SpeakerV2RealmInterface realmSource = (SpeakerV2RealmInterface) realmObject;
    // Unlike copy and update, the id is copied here, because the target is a new unmanaged object
    // rather than an existing row.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$title(realmSource.realmGet$title());
    unmanagedCopy.realmSet$company(realmSource.realmGet$company());
    unmanagedCopy.realmSet$biography(realmSource.realmGet$biography());
    unmanagedCopy.realmSet$website_url(realmSource.realmGet$website_url());
    unmanagedCopy.realmSet$twitter_username(realmSource.realmGet$twitter_username());
    unmanagedCopy.realmSet$facebook_url(realmSource.realmGet$facebook_url());
    unmanagedCopy.realmSet$linkedin_url(realmSource.realmGet$linkedin_url());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());

    // Deep copy of avatar
    unmanagedCopy.realmSet$avatar(AvatarCopier.createDetachedCopy(realmSource.realmGet$avatar(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$weight(realmSource.realmGet$weight());
    unmanagedCopy.realmSet$isSearched(realmSource.realmGet$isSearched());
    unmanagedCopy.realmSet$bookmarked(realmSource.realmGet$bookmarked());
    unmanagedCopy.realmSet$eventId(realmSource.realmGet$eventId());
    unmanagedCopy.realmSet$status(realmSource.realmGet$status());
    // At the depth limit the list is set to null, not to an empty list. Below the limit a new
    // unmanaged list is filled with detached copies at the next depth.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$speaker_tags(null);
    } else {
      RealmList<Tag> managedspeaker_tagsList = realmSource.realmGet$speaker_tags();
      RealmList<Tag> unmanagedspeaker_tagsList = new RealmList<Tag>();
      // The list is attached to the copy first and then filled in place. Each item is copied at
      // nextDepth and may come from the cache if it was reached elsewhere.
      unmanagedCopy.realmSet$speaker_tags(unmanagedspeaker_tagsList);
      int nextDepth = currentDepth + 1;
      int size = managedspeaker_tagsList.size();
      for (int i = 0; i < size; i++) {
        Tag item = TagRealmProxy.createDetachedCopy(managedspeaker_tagsList.get(i), nextDepth, maxDepth, cache);
        unmanagedspeaker_tagsList.add(item);
      }
    }

    // Session list, limited by depth the same way as the tag list.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$sessionIds(null);
    } else {
      RealmList<SpeakerSession> managedsessionIdsList = realmSource.realmGet$sessionIds();
      RealmList<SpeakerSession> unmanagedsessionIdsList = new RealmList<SpeakerSession>();
      unmanagedCopy.realmSet$sessionIds(unmanagedsessionIdsList);
      int nextDepth = currentDepth + 1;
      int size = managedsessionIdsList.size();
      for (int i = 0; i < size; i++) {
        SpeakerSession item = SpeakerSessionProxy.createDetachedCopy(managedsessionIdsList.get(i), nextDepth, maxDepth, cache);
        unmanagedsessionIdsList.add(item);
      }
    }

    // Deep copy of extra_fields
    unmanagedCopy.realmSet$extra_fields(ExtraFieldsMapper.createDetachedCopy(realmSource.realmGet$extra_fields(), currentDepth + 1, maxDepth, cache));

    // Returns the cached instance, so every path that reaches this object shares one copy.
    return unmanagedObject;
  }

  /**
   * Overwrites every field of the managed realmObject except id with newObject's values, then
   * returns realmObject. Linked objects are passed on with update set to true, so they are matched
   * by primary key as well.
   */
  @SuppressWarnings("all")
  private static SpeakerV2 update(Realm realm, SpeakerV2 realmObject, SpeakerV2 newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    SpeakerV2RealmInterface realmObjectTarget = (SpeakerV2RealmInterface) realmObject;
    SpeakerV2RealmInterface realmObjectSource = (SpeakerV2RealmInterface) newObject;
    realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
    realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
    realmObjectTarget.realmSet$company(realmObjectSource.realmGet$company());
    realmObjectTarget.realmSet$biography(realmObjectSource.realmGet$biography());
    realmObjectTarget.realmSet$website_url(realmObjectSource.realmGet$website_url());
    realmObjectTarget.realmSet$twitter_username(realmObjectSource.realmGet$twitter_username());
    realmObjectTarget.realmSet$facebook_url(realmObjectSource.realmGet$facebook_url());
    realmObjectTarget.realmSet$linkedin_url(realmObjectSource.realmGet$linkedin_url());
    realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());

    // A null avatar clears the link. A cached counterpart is reused, and anything else is upserted
    // through AvatarCopier.copyOrUpdate.
    Avatar avatarObj = realmObjectSource.realmGet$avatar();
    if (avatarObj == null) {
      realmObjectTarget.realmSet$avatar(null);
    } else {
      Avatar cacheavatar = (Avatar) cache.get(avatarObj);
      if (cacheavatar != null) {
        realmObjectTarget.realmSet$avatar(cacheavatar);
      } else {
        realmObjectTarget.realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, true, cache));
      }
    }
    realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
    realmObjectTarget.realmSet$weight(realmObjectSource.realmGet$weight());
    realmObjectTarget.realmSet$isSearched(realmObjectSource.realmGet$isSearched());
    realmObjectTarget.realmSet$bookmarked(realmObjectSource.realmGet$bookmarked());
    realmObjectTarget.realmSet$eventId(realmObjectSource.realmGet$eventId());
    realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
    RealmList<Tag> speaker_tagsList = realmObjectSource.realmGet$speaker_tags();
    RealmList<Tag> speaker_tagsRealmList = realmObjectTarget.realmGet$speaker_tags();
    // Same rule as the list setter: equal sizes replace by position with set, otherwise clear and
    // append. A null source list empties the target.
    if (speaker_tagsList != null && speaker_tagsList.size() == speaker_tagsRealmList.size()) {
      int objectCount = speaker_tagsList.size();
      for (int i = 0; i < objectCount; i++) {
        Tag speaker_tagsItem = speaker_tagsList.get(i);
        Tag cachespeaker_tags = (Tag) cache.get(speaker_tagsItem);
        if (cachespeaker_tags != null) {
          speaker_tagsRealmList.set(i, cachespeaker_tags);
        } else {
          // Items not yet handled are upserted by primary key and placed at position i.
          speaker_tagsRealmList.set(i, TagRealmProxy.copyOrUpdate(realm, speaker_tagsItem, true, cache));
        }
      }
    } else {
      speaker_tagsRealmList.clear();
      if (speaker_tagsList != null) {
        for (int i = 0; i < speaker_tagsList.size(); i++) {
          Tag speaker_tagsItem = speaker_tagsList.get(i);
          Tag cachespeaker_tags = (Tag) cache.get(speaker_tagsItem);
          if (cachespeaker_tags != null) {
            speaker_tagsRealmList.add(cachespeaker_tags);
          } else {
            speaker_tagsRealmList.add(TagRealmProxy.copyOrUpdate(realm, speaker_tagsItem, true, cache));
          }
        }
      }
    }

    RealmList<SpeakerSession> sessionIdsList = realmObjectSource.realmGet$sessionIds();
    RealmList<SpeakerSession> sessionIdsRealmList = realmObjectTarget.realmGet$sessionIds();
    // Session list, reconciled by the same size rule.
    if (sessionIdsList != null && sessionIdsList.size() == sessionIdsRealmList.size()) {
      int objectCount = sessionIdsList.size();
      for (int i = 0; i < objectCount; i++) {
        SpeakerSession sessionIdsItem = sessionIdsList.get(i);
        SpeakerSession cachesessionIds = (SpeakerSession) cache.get(sessionIdsItem);
        if (cachesessionIds != null) {
          sessionIdsRealmList.set(i, cachesessionIds);
        } else {
          sessionIdsRealmList.set(i, SpeakerSessionProxy.copyOrUpdate(realm, sessionIdsItem, true, cache));
        }
      }
    } else {
      sessionIdsRealmList.clear();
      if (sessionIdsList != null) {
        for (int i = 0; i < sessionIdsList.size(); i++) {
          SpeakerSession sessionIdsItem = sessionIdsList.get(i);
          SpeakerSession cachesessionIds = (SpeakerSession) cache.get(sessionIdsItem);
          if (cachesessionIds != null) {
            sessionIdsRealmList.add(cachesessionIds);
          } else {
            sessionIdsRealmList.add(SpeakerSessionProxy.copyOrUpdate(realm, sessionIdsItem, true, cache));
          }
        }
      }
    }

    // extra_fields is handled like avatar, with update set to true.
    ExtraFields extra_fieldsObj = realmObjectSource.realmGet$extra_fields();
    if (extra_fieldsObj == null) {
      realmObjectTarget.realmSet$extra_fields(null);
    } else {
      ExtraFields cacheextra_fields = (ExtraFields) cache.get(extra_fieldsObj);
      if (cacheextra_fields != null) {
        realmObjectTarget.realmSet$extra_fields(cacheextra_fields);
      } else {
        realmObjectTarget.realmSet$extra_fields(ExtraFieldsMapper.copyOrUpdate(realm, extra_fieldsObj, true, cache));
      }
    }
    return realmObject;
  }

  /**
   * Returns the same table name that the schema builder and SpeakerV2ColumnInfo use.
   */
  public static String getTableName() {
    return "SpeakerV2";
  }

  /**
   * Maps each SpeakerV2 property to its column index in the open realm. Every accessor and native
   * write above indexes the row through these fields.
   */
  public static final class SpeakerV2ColumnInfo extends ColumnInfo {
    public long idIndex;
    public long nameIndex;
    public long titleIndex;
    public long companyIndex;
    public long biographyIndex;
    public long websiteUrlIndex;
    public long twitterUsernameIndex;
    public long facebookUrlIndex;
    public long linkedinUrlIndex;
    public long userIdIndex;
    public long avatarIndex;
    public long typeIndex;
    public long weightIndex;
    public long isSearchedIndex;
    public long bookmarkedIndex;
    public long eventIdIndex;
    public long statusIndex;
    public long speakerTagsIndex;
    public long sessionIdsIndex;
    public long extraFieldsIndex;

    public SpeakerV2ColumnInfo(OsSchemaInfo schemaInfo) {
      // Twenty entries, one for each property. The true flag makes the info mutable so copy can
      // overwrite it.
      super(20, true);
      // Indexes are resolved by name from the realm's schema, so they follow the actual table
      // layout rather than declaration order.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SpeakerV2");
      this.idIndex = this.addColumnDetails("id", objectSchemaInfo);
      this.nameIndex = this.addColumnDetails("name", objectSchemaInfo);
      this.titleIndex = this.addColumnDetails("title", objectSchemaInfo);
      this.companyIndex = this.addColumnDetails("company", objectSchemaInfo);
      this.biographyIndex = this.addColumnDetails("biography", objectSchemaInfo);
      this.websiteUrlIndex = this.addColumnDetails("website_url", objectSchemaInfo);
      this.twitterUsernameIndex = this.addColumnDetails("twitter_username", objectSchemaInfo);
      this.facebookUrlIndex = this.addColumnDetails("facebook_url", objectSchemaInfo);
      this.linkedinUrlIndex = this.addColumnDetails("linkedin_url", objectSchemaInfo);
      this.userIdIndex = this.addColumnDetails("user_id", objectSchemaInfo);
      this.avatarIndex = this.addColumnDetails("avatar", objectSchemaInfo);
      this.typeIndex = this.addColumnDetails("type", objectSchemaInfo);
      this.weightIndex = this.addColumnDetails("weight", objectSchemaInfo);
      this.isSearchedIndex = this.addColumnDetails("isSearched", objectSchemaInfo);
      this.bookmarkedIndex = this.addColumnDetails("bookmarked", objectSchemaInfo);
      this.eventIdIndex = this.addColumnDetails("eventId", objectSchemaInfo);
      this.statusIndex = this.addColumnDetails("status", objectSchemaInfo);
      this.speakerTagsIndex = this.addColumnDetails("speaker_tags", objectSchemaInfo);
      this.sessionIdsIndex = this.addColumnDetails("sessionIds", objectSchemaInfo);
      this.extraFieldsIndex = this.addColumnDetails("extra_fields", objectSchemaInfo);
    }

    /**
     * Copies every index from src into dst. Both must be SpeakerV2ColumnInfo, or the casts throw.
     */
    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final SpeakerV2ColumnInfo src = (SpeakerV2ColumnInfo) rawSrc;
      SpeakerV2ColumnInfo dst = (SpeakerV2ColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.nameIndex = src.nameIndex;
      dst.titleIndex = src.titleIndex;
      dst.companyIndex = src.companyIndex;
      dst.biographyIndex = src.biographyIndex;
      dst.websiteUrlIndex = src.websiteUrlIndex;
      dst.twitterUsernameIndex = src.twitterUsernameIndex;
      dst.facebookUrlIndex = src.facebookUrlIndex;
      dst.linkedinUrlIndex = src.linkedinUrlIndex;
      dst.userIdIndex = src.userIdIndex;
      dst.avatarIndex = src.avatarIndex;
      dst.typeIndex = src.typeIndex;
      dst.weightIndex = src.weightIndex;
      dst.isSearchedIndex = src.isSearchedIndex;
      dst.bookmarkedIndex = src.bookmarkedIndex;
      dst.eventIdIndex = src.eventIdIndex;
      dst.statusIndex = src.statusIndex;
      dst.speakerTagsIndex = src.speakerTagsIndex;
      dst.sessionIdsIndex = src.sessionIdsIndex;
      dst.extraFieldsIndex = src.extraFieldsIndex;
    }
  }
}
