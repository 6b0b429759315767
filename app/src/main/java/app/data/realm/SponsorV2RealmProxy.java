/*
 * Backs SponsorV2 objects with rows of a Realm table named SponsorV2, whose 20 properties are
 * registered in the static block and whose column keys SponsorV2ColumnInfo looks up by name. Each
 * realmGet$/realmSet$ override reads or writes through proxyState, which b() fills once from the
 * context object returned by w.m_2.get(); copyOrUpdate sets that context just before it constructs
 * a proxy. copyOrUpdate, insertOrUpdate and insertOrUpdateList move SponsorV2 objects into a
 * realm, matching rows by the id primary key and handing Avatar and ExhibitorData to their own
 * proxy classes with a shared identity cache. createDetachedCopy goes the other way and builds
 * plain objects down to a depth limit. equals and hashCode compare realm, table and row instead of
 * field values.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.data.SponsorV2;

import app.support.ViewInflater;
import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import app.data.realm.c3;
import app.data.realm.k2;
import app.data.realm.p2;
import app.data.realm.v2;
import app.data.realm.w;
import app.data.realm.x2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclass of SponsorV2 whose overrides keep every field in a table row instead of in Java fields,
 * so a managed SponsorV2 is always one of these. Its own column positions come from columnInfo and
 * its per-object state from proxyState.
 */
public class SponsorV2RealmProxy extends SponsorV2
    implements o0.d.c4.n, SponsorV2RealmProxyInterface {

  /**
   * Holds the column key of each SponsorV2 property for one opened schema. The keys are looked up
   * by property name at run time, so the getters and setters never hard-code positions in the
   * table.
   */
  public static final class SponsorV2ColumnInfo extends o0.d.c4.c {
    /**
     * Key of the primary-key column; copyOrUpdate, insertOrUpdate and insertOrUpdateList search
     * this column to decide between updating an existing row and creating a new one.
     */
    public long idIndex;
    public long nameIndex;
    public long is_promotedIndex;
    public long aboutIndex;
    public long emailIndex;
    public long telephoneIndex;
    public long websiteIndex;
    public long booth_numberIndex;
    public long weightIndex;
    public long headlineIndex;
    /**
     * Key of the link column that points to an Avatar row; the avatar getter and setter read and
     * write the linked row through it instead of a stored value.
     */
    public long avatarIndex;
    public long typeIndex;
    public long isBookmarkedIndex;
    public long sponsor_level_idIndex;
    public long eventIdIndex;
    public long countryIndex;
    public long addressIndex;
    public long stateIndex;
    public long cityIndex;
    /**
     * Key of the link column to an ExhibitorData row, handled exactly like avatarIndex in the
     * getter, setter and copy methods.
     */
    public long dataIndex;

    public SponsorV2ColumnInfo(OsSchemaInfo schemaInfo) {
      // The 20 passed here equals the number of index fields assigned below and the number of
      // properties registered in the static block; adding a property means raising all three
      // together.
      super(20, true);
      // The class name given here must match the one registered in the static block and returned
      // by getSimpleClassName, or the lookup finds a different or absent object schema.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SponsorV2");
      // Every name passed from here on must match, letter for letter, a property registered in the
      // static block; each key lands in the field that the matching getter and setter use.
      this.idIndex = a("id", objectSchemaInfo);
      this.nameIndex = a("name", objectSchemaInfo);
      this.is_promotedIndex = a("is_promoted", objectSchemaInfo);
      this.aboutIndex = a("about", objectSchemaInfo);
      this.emailIndex = a("email", objectSchemaInfo);
      this.telephoneIndex = a("telephone", objectSchemaInfo);
      this.websiteIndex = a("website", objectSchemaInfo);
      this.booth_numberIndex = a("booth_number", objectSchemaInfo);
      this.weightIndex = a("weight", objectSchemaInfo);
      this.headlineIndex = a("headline", objectSchemaInfo);
      this.avatarIndex = a("avatar", objectSchemaInfo);
      this.typeIndex = a("type", objectSchemaInfo);
      this.isBookmarkedIndex = a("isBookmarked", objectSchemaInfo);
      this.sponsor_level_idIndex = a("sponsor_level_id", objectSchemaInfo);
      this.eventIdIndex = a("eventId", objectSchemaInfo);
      this.countryIndex = a("country", objectSchemaInfo);
      this.addressIndex = a("address", objectSchemaInfo);
      this.stateIndex = a("state", objectSchemaInfo);
      this.cityIndex = a("city", objectSchemaInfo);
      this.dataIndex = a("data", objectSchemaInfo);
    }

    @Override
    public final void a(o0.d.c4.c src, o0.d.c4.c dst) {
      final SponsorV2ColumnInfo src_ = (SponsorV2ColumnInfo) src;
      final SponsorV2ColumnInfo dst_ = (SponsorV2ColumnInfo) dst;
      dst_.idIndex = src_.idIndex;
      dst_.nameIndex = src_.nameIndex;
      dst_.is_promotedIndex = src_.is_promotedIndex;
      dst_.aboutIndex = src_.aboutIndex;
      dst_.emailIndex = src_.emailIndex;
      dst_.telephoneIndex = src_.telephoneIndex;
      dst_.websiteIndex = src_.websiteIndex;
      dst_.booth_numberIndex = src_.booth_numberIndex;
      dst_.weightIndex = src_.weightIndex;
      dst_.headlineIndex = src_.headlineIndex;
      dst_.avatarIndex = src_.avatarIndex;
      dst_.typeIndex = src_.typeIndex;
      dst_.isBookmarkedIndex = src_.isBookmarkedIndex;
      dst_.sponsor_level_idIndex = src_.sponsor_level_idIndex;
      dst_.eventIdIndex = src_.eventIdIndex;
      dst_.countryIndex = src_.countryIndex;
      dst_.addressIndex = src_.addressIndex;
      dst_.stateIndex = src_.stateIndex;
      dst_.cityIndex = src_.cityIndex;
      dst_.dataIndex = src_.dataIndex;
    }
  }

  /**
   * Schema description of the SponsorV2 table, built once in the static block and then shared by
   * every instance.
   */
  public static final OsObjectSchemaInfo objectSchemaInfo;

  static {
    // The 20 here matches the 20 properties added below; SponsorV2 is the same class name used by
    // the column-info lookup.
    OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("SponsorV2", 20, 0);
    // Only id passes true for the first two flags; insertOrUpdate and copyOrUpdate rely on id
    // being the primary key when they look up or create rows.
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    // The three properties with Java primitive getters (is_promoted, weight, isBookmarked) are the
    // only ones passing true as the last flag, matching setters that have no null branch.
    builder.a("is_promoted", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("about", RealmFieldType.STRING, false, false, false);
    builder.a("email", RealmFieldType.STRING, false, false, false);
    builder.a("telephone", RealmFieldType.STRING, false, false, false);
    builder.a("website", RealmFieldType.STRING, false, false, false);
    builder.a("booth_number", RealmFieldType.STRING, false, false, false);
    builder.a("weight", RealmFieldType.INTEGER, false, false, true);
    builder.a("headline", RealmFieldType.STRING, false, false, false);
    // Link properties pass the target class name instead of flags; "Avatar" must match the name
    // the Avatar proxy registers for its own table.
    builder.a("avatar", RealmFieldType.OBJECT, "Avatar");
    builder.a("type", RealmFieldType.STRING, false, false, false);
    builder.a("isBookmarked", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("sponsor_level_id", RealmFieldType.STRING, false, false, false);
    builder.a("eventId", RealmFieldType.STRING, false, false, false);
    builder.a("country", RealmFieldType.STRING, false, false, false);
    builder.a("address", RealmFieldType.STRING, false, false, false);
    builder.a("state", RealmFieldType.STRING, false, false, false);
    builder.a("city", RealmFieldType.STRING, false, false, false);
    // Second link property; "ExhibitorData" names the target class the same way "Avatar" does
    // above.
    builder.a("data", RealmFieldType.OBJECT, "ExhibitorData");
    objectSchemaInfo = builder.a();
    // Collects the same 20 property names in the same order as the builder calls above.
    ArrayList fieldNames = ViewInflater.newList(20, "id", "name", "is_promoted", "about");
    ViewInflater.addAll(fieldNames, "email", "telephone", "website", "booth_number");
    ViewInflater.addAll(fieldNames, "weight", "headline", "avatar", "type");
    ViewInflater.addAll(fieldNames, "isBookmarked", "sponsor_level_id", "eventId", "country");
    ViewInflater.addAll(fieldNames, "address", "state", "city", "data");
    Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column keys for this object's table; set by b() from the context, and read by every getter and
   * setter.
   */
  public SponsorV2ColumnInfo columnInfo;
  /**
   * Per-object state behind every accessor; proxyState.c is the row read and written, proxyState.e
   * is what k() is called on first.
   */
  public k2<SponsorV2> proxyState;

  public SponsorV2RealmProxy() {
    proxyState.b();
  }

  /**
   * Static factory used to build the column keys for a schema; it simply wraps the constructor, so
   * keys are resolved each time it runs.
   */
  public static SponsorV2ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new SponsorV2ColumnInfo(schemaInfo);
  }

  @Override
  public void b() {
    if (this.proxyState != null) {
      return;
    }
    // The context fields map one to one: a becomes proxyState.e, b becomes proxyState.c, c becomes
    // columnInfo, d becomes proxyState.f and e becomes proxyState.g; copyOrUpdate fills all five
    // before it calls the constructor.
    final w.b objectContext = (w.b) w.m_2.get();
    this.columnInfo = (SponsorV2ColumnInfo) objectContext.c;
    // proxyState must exist before its fields are assigned below; assigning them in a different
    // order would dereference null.
    this.proxyState = new k2<SponsorV2>(this);
    proxyState.e = objectContext.a;
    proxyState.c = objectContext.b;
    proxyState.f = objectContext.d;
    proxyState.g = objectContext.e;
  }

  @Override
  public String realmGet$id() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.idIndex);
  }

  @Override
  public void realmSet$id(String value) {
    if (!proxyState.b) {
      // Primary Key
      throw ViewInflater.newError(proxyState.e, "Primary key field 'id' cannot be changed after object was created.");
    }
  }

  @Override
  public String realmGet$name() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.b) {
      // With proxyState.b true and proxyState.f false the value is dropped without any write or
      // error; copyOrUpdate sets f to false in the context it builds.
      if (!proxyState.f) {
        return;
      }
      // Null takes the overload without a value, so a null name is stored as null rather than as
      // the text "null".
      if (value == null) {
        proxyState.c.c().a(columnInfo.nameIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.nameIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    // Direct path: k() runs first, then the column is cleared with b(nameIndex) for null or
    // written with a(nameIndex, value) otherwise.
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.nameIndex);
    } else {
      proxyState.c.a(columnInfo.nameIndex, value);
    }
  }

  @Override
  public boolean realmGet$is_promoted() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.is_promotedIndex);
  }

  @Override
  public void realmSet$is_promoted(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      proxyState.c.c().a(columnInfo.is_promotedIndex, proxyState.c.d(), value, true);
      return;
    }
    proxyState.e.k();
      proxyState.c.a(columnInfo.is_promotedIndex, value);
  }

  @Override
  public String realmGet$about() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.aboutIndex);
  }

  @Override
  public void realmSet$about(String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.aboutIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.aboutIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.aboutIndex);
    } else {
      proxyState.c.a(columnInfo.aboutIndex, value);
    }
  }

  @Override
  public
  String realmGet$email() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.emailIndex);
  }

  @Override
  public
  void realmSet$email(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.emailIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.emailIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.emailIndex);
    } else {
      proxyState.c.a(columnInfo.emailIndex, value);
    }
  }

  @Override
  public
  String realmGet$telephone() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.telephoneIndex);
  }

  @Override
  public
  void realmSet$telephone(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.telephoneIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.telephoneIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.telephoneIndex);
    } else {
      proxyState.c.a(columnInfo.telephoneIndex, value);
    }
  }

  @Override
  public
  String realmGet$website() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.websiteIndex);
  }

  @Override
  public
  void realmSet$website(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.websiteIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.websiteIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.websiteIndex);
    } else {
      proxyState.c.a(columnInfo.websiteIndex, value);
    }
  }

  @Override
  public
  String realmGet$booth_number() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.booth_numberIndex);
  }

  @Override
  public
  void realmSet$booth_number(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.booth_numberIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.booth_numberIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.booth_numberIndex);
    } else {
      proxyState.c.a(columnInfo.booth_numberIndex, value);
    }
  }

  @Override
  public
  int realmGet$weight() {
    proxyState.e.k();
    return (int) proxyState.c.h(columnInfo.weightIndex);
  }

  @Override
  public
  void realmSet$weight(
      int value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      proxyState.c.c().b(columnInfo.weightIndex, proxyState.c.d(), value, true);
      return;
    }
    proxyState.e.k();
      proxyState.c.b(columnInfo.weightIndex, value);
  }

  @Override
  public
  String realmGet$headline() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.headlineIndex);
  }

  @Override
  public
  void realmSet$headline(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.headlineIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.headlineIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.headlineIndex);
    } else {
      proxyState.c.a(columnInfo.headlineIndex, value);
    }
  }

  @Override
  public
  Avatar realmGet$avatar() {
    this.proxyState.e.k();
    if (this.proxyState.c.a(columnInfo.avatarIndex)) {
      return null;
    }
    return proxyState.e.a(Avatar.class, proxyState.c.f(columnInfo.avatarIndex), false, Collections.<String>emptyList());
  }

  @Override
  public
  void realmSet$avatar(
          Avatar value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      // When "avatar" is in proxyState.g the call does nothing; copyOrUpdate puts an empty list
      // into the context, so proxies it builds never skip this way.
      if (proxyState.g.contains("avatar")) {
        return;
      }
      // A value that x2.isManaged rejects is first passed to realm.a and then replaced by the
      // result of realm.a(value, false, new HashMap()), so the link below is always made with that
      // returned object.
      if (value != null && !x2.isManaged(value)) {
        p2 realm = (p2) proxyState.e;
        realm.a(value);
        value = realm.a(value, false, new HashMap());
      }
      // Set the object or delete the link.
      o0.d.c4.p row = proxyState.c;
      // Null clears the link at avatarIndex through row.o and returns before any cast.
      if (value == null) {
        row.o(columnInfo.avatarIndex);
        return;
      }
      // proxyState.a(value) runs before the link is written on both paths; the value is then cast
      // to o0.d.c4.n, so an object that does not implement it fails with ClassCastException.
      proxyState.a(value);
      row.c().a(columnInfo.avatarIndex, row.d(), ((o0.d.c4.n) value).a().c.d(), true);
      return;
    }

    // The direct path does no conversion: an unmanaged Avatar reaches the cast unchanged.
    proxyState.e.k();
    if (value == null) {
      proxyState.c.o(columnInfo.avatarIndex);
      return;
    }
    proxyState.a(value);
    proxyState.c.a(columnInfo.avatarIndex, ((o0.d.c4.n) value).a().c.d());
  }

  @Override
  public
  String realmGet$type() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.typeIndex);
  }

  @Override
  public
  void realmSet$type(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.typeIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.typeIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.typeIndex);
    } else {
      proxyState.c.a(columnInfo.typeIndex, value);
    }
  }

  @Override
  public
  boolean realmGet$isBookmarked() {
    proxyState.e.k();
    return proxyState.c.e(columnInfo.isBookmarkedIndex);
  }

  @Override
  public
  void realmSet$isBookmarked(
      boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      proxyState.c.c().a(columnInfo.isBookmarkedIndex, proxyState.c.d(), value, true);
      return;
    }
    proxyState.e.k();
      proxyState.c.a(columnInfo.isBookmarkedIndex, value);
  }

  @Override
  public
  String realmGet$sponsor_level_id() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.sponsor_level_idIndex);
  }

  @Override
  public
  void realmSet$sponsor_level_id(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.sponsor_level_idIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.sponsor_level_idIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.sponsor_level_idIndex);
    } else {
      proxyState.c.a(columnInfo.sponsor_level_idIndex, value);
    }
  }

  @Override
  public
  String realmGet$eventId() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.eventIdIndex);
  }

  @Override
  public
  void realmSet$eventId(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.eventIdIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.eventIdIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.eventIdIndex);
    } else {
      proxyState.c.a(columnInfo.eventIdIndex, value);
    }
  }

  @Override
  public
  String realmGet$country() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.countryIndex);
  }

  @Override
  public
  void realmSet$country(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.countryIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.countryIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.countryIndex);
    } else {
      proxyState.c.a(columnInfo.countryIndex, value);
    }
  }

  @Override
  public
  String realmGet$address() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.addressIndex);
  }

  @Override
  public
  void realmSet$address(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.addressIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.addressIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.addressIndex);
    } else {
      proxyState.c.a(columnInfo.addressIndex, value);
    }
  }

  @Override
  public
  String realmGet$state() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.stateIndex);
  }

  @Override
  public
  void realmSet$state(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.stateIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.stateIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.stateIndex);
    } else {
      proxyState.c.a(columnInfo.stateIndex, value);
    }
  }

  @Override
  public
  String realmGet$city() {
    proxyState.e.k();
    return proxyState.c.i(columnInfo.cityIndex);
  }

  @Override
  public
  void realmSet$city(
      String value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (value == null) {
        proxyState.c.c().a(columnInfo.cityIndex, proxyState.c.d(),true);
      } else {
        proxyState.c.c().a(columnInfo.cityIndex, proxyState.c.d(),value, true);
      }
      return;
    }
    proxyState.e.k();
    if (value == null) {
      proxyState.c.b(columnInfo.cityIndex);
    } else {
      proxyState.c.a(columnInfo.cityIndex, value);
    }
  }

  @Override
  public
  ExhibitorData realmGet$data() {
    this.proxyState.e.k();
    if (this.proxyState.c.a(columnInfo.dataIndex)) {
      return null;
    }
    return proxyState.e.a(ExhibitorData.class, proxyState.c.f(columnInfo.dataIndex), false, Collections.<String>emptyList());
  }

  @Override
  public
  void realmSet$data(
          ExhibitorData value) {
    if (proxyState.b) {
      if (!proxyState.f) {
        return;
      }
      if (proxyState.g.contains("data")) {
        return;
      }
      if (value != null && !x2.isManaged(value)) {
        p2 realm = (p2) proxyState.e;
        realm.a(value);
        value = realm.a(value, false, new HashMap());
      }
      // Set the object or delete the link.
      o0.d.c4.p row = proxyState.c;
      if (value == null) {
        row.o(columnInfo.dataIndex);
        return;
      }
      proxyState.a(value);
      row.c().a(columnInfo.dataIndex, row.d(), ((o0.d.c4.n) value).a().c.d(), true);
      return;
    }

    proxyState.e.k();
    if (value == null) {
      proxyState.c.o(columnInfo.dataIndex);
      return;
    }
    proxyState.a(value);
    proxyState.c.a(columnInfo.dataIndex, ((o0.d.c4.n) value).a().c.d());
  }

  /**
   * Returns the same class name used for the schema and the column-info lookup.
   */
  public static String getSimpleClassName() {
    return "SponsorV2";
  }

  /**
   * Copies a SponsorV2 graph into realm and returns the managed object. With update true it reuses
   * the row whose id matches and overwrites its fields; otherwise it creates a new row. cache maps
   * each source object to its result, which stops cycles and duplicate copies of shared links.
   */
  public static SponsorV2 copyOrUpdate(p2 realm, SponsorV2 object, boolean update, Map<v2, o0.d.c4.n> cache) {
    if (object instanceof o0.d.c4.n) {
      o0.d.c4.n objectProxy = (o0.d.c4.n) object;
      // Only proxies that already carry a realm in their state reach the two checks below; plain
      // objects go straight to the cache lookup.
      if (objectProxy.a().e != null) {
        w otherRealm = objectProxy.a().e;
        // If the f values of the object's realm and of realm differ, copying is refused with
        // IllegalArgumentException instead of moving the object.
        if (otherRealm.f != realm.f) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same g_4.c_3 on both sides means the object already lives here, so it is returned as is
        // and none of its fields are written again.
        if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
          return object;
        }
      }
    }
    final w.b objectContext = (w.b) w.m_2.get();
    // A source object seen earlier in this copy returns the same result, so two sponsors linking
    // one shared object do not copy it twice.
    o0.d.c4.n cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SponsorV2) cachedRealmObject;
    }
    SponsorV2 realmObject;
    boolean canUpdate;
    SponsorV2RealmProxy realmObjectProxy;
    if (update) {
      Table table = realm.n.b(SponsorV2.class);
      c3 schema = realm.n;
      schema.a();
      long pkColumnIndex = ((SponsorV2ColumnInfo) schema.f.a(SponsorV2.class)).idIndex;
      String value = object.realmGet$id();
      long rowIndex;
      // A null id is searched with the one-argument lookup and a non-null id with the value,
      // mirroring the null and string lookups used in insertOrUpdate.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      // No matching row, -1, means nothing to update: canUpdate becomes false and control falls
      // into the create branch even though update was true.
      if (rowIndex == -1L) {
        realmObjectProxy = null;
        realmObject = null;
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.e(rowIndex);
          c3 rowSchema = realm.n;
          rowSchema.a();
          o0.d.c4.c rowColumnInfo = rowSchema.f.a(SponsorV2.class);
          List<String> excludeFields = Collections.<String> emptyList();
          // The five context fields are set just before the constructor because b() copies them
          // into proxyState; d is false and e is the empty list.
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = rowColumnInfo;
          objectContext.d = false;
          objectContext.e = excludeFields;
          realmObjectProxy = new SponsorV2RealmProxy();
          realmObject = realmObjectProxy;
          // The proxy is cached before any field is copied, so a nested Avatar or ExhibitorData
          // that leads back to this object finds it instead of recursing.
          cache.put(object, realmObjectProxy);
        } finally {
          // The finally block runs objectContext.a() even if building the proxy throws.
          objectContext.a();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
      realmObjectProxy = null;
      realmObject = null;
    }
    // Update branch: every property except id is overwritten on the existing row, including nulls,
    // so a null in the source clears the stored value.
    if (canUpdate) {
      realmObjectProxy.realmSet$name(object.realmGet$name());
      realmObjectProxy.realmSet$is_promoted(object.realmGet$is_promoted());
      realmObjectProxy.realmSet$about(object.realmGet$about());
      realmObjectProxy.realmSet$email(object.realmGet$email());
      realmObjectProxy.realmSet$telephone(object.realmGet$telephone());
      realmObjectProxy.realmSet$website(object.realmGet$website());
      realmObjectProxy.realmSet$booth_number(object.realmGet$booth_number());
      realmObjectProxy.realmSet$weight(object.realmGet$weight());
      realmObjectProxy.realmSet$headline(object.realmGet$headline());
      Avatar avatarObj = object.realmGet$avatar();
      if (avatarObj == null) {
        realmObjectProxy.realmSet$avatar(null);
      } else {
        // A linked Avatar already copied in this run is reused from cache; only an unseen one goes
        // to AvatarRealmProxy.copyOrUpdate, always with update true here.
        Avatar cacheavatar = (Avatar) cache.get(avatarObj);
        if (cacheavatar != null) {
          realmObjectProxy.realmSet$avatar(cacheavatar);
        } else {
          realmObjectProxy.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, true, cache));
        }
      }
      realmObjectProxy.realmSet$type(object.realmGet$type());
      realmObjectProxy.realmSet$isBookmarked(object.realmGet$isBookmarked());
      realmObjectProxy.realmSet$sponsor_level_id(object.realmGet$sponsor_level_id());
      realmObjectProxy.realmSet$eventId(object.realmGet$eventId());
      realmObjectProxy.realmSet$country(object.realmGet$country());
      realmObjectProxy.realmSet$address(object.realmGet$address());
      realmObjectProxy.realmSet$state(object.realmGet$state());
      realmObjectProxy.realmSet$city(object.realmGet$city());
      ExhibitorData dataObj = object.realmGet$data();
      if (dataObj == null) {
        realmObjectProxy.realmSet$data(null);
      } else {
        ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
        if (cachedata != null) {
          realmObjectProxy.realmSet$data(cachedata);
        } else {
          realmObjectProxy.realmSet$data(ExhibitorDataRealmProxy.copyOrUpdate(realm, dataObj, true, cache));
        }
      }
    } else {
      o0.d.c4.n cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (SponsorV2) cachedCopy;
      } else {
        // The new managed object is created with the source id up front, because id cannot be set
        // later through realmSet$id.
        realmObject = realm.a(SponsorV2.class, object.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before its fields are filled, for the same cycle reason as in the update branch.
        cache.put(object, (o0.d.c4.n) realmObject);
        realmObject.realmSet$name(object.realmGet$name());
        realmObject.realmSet$is_promoted(object.realmGet$is_promoted());
        realmObject.realmSet$about(object.realmGet$about());
        realmObject.realmSet$email(object.realmGet$email());
        realmObject.realmSet$telephone(object.realmGet$telephone());
        realmObject.realmSet$website(object.realmGet$website());
        realmObject.realmSet$booth_number(object.realmGet$booth_number());
        realmObject.realmSet$weight(object.realmGet$weight());
        realmObject.realmSet$headline(object.realmGet$headline());
        Avatar avatarObj = object.realmGet$avatar();
        if (avatarObj == null) {
          realmObject.realmSet$avatar(null);
        } else {
          Avatar cacheavatar = (Avatar) cache.get(avatarObj);
          if (cacheavatar != null) {
            realmObject.realmSet$avatar(cacheavatar);
          } else {
            // Here the nested copy gets the caller's update flag. Example: update true but no row
            // with id "s1" exists, so this branch creates "s1" and still asks AvatarRealmProxy to
            // update its Avatar if one matches.
            realmObject.realmSet$avatar(AvatarRealmProxy.copyOrUpdate(realm, avatarObj, update, cache));
          }
        }
        realmObject.realmSet$type(object.realmGet$type());
        realmObject.realmSet$isBookmarked(object.realmGet$isBookmarked());
        realmObject.realmSet$sponsor_level_id(object.realmGet$sponsor_level_id());
        realmObject.realmSet$eventId(object.realmGet$eventId());
        realmObject.realmSet$country(object.realmGet$country());
        realmObject.realmSet$address(object.realmGet$address());
        realmObject.realmSet$state(object.realmGet$state());
        realmObject.realmSet$city(object.realmGet$city());
        ExhibitorData dataObj = object.realmGet$data();
        if (dataObj == null) {
          realmObject.realmSet$data(null);
        } else {
          ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
          if (cachedata != null) {
            realmObject.realmSet$data(cachedata);
          } else {
            realmObject.realmSet$data(ExhibitorDataRealmProxy.copyOrUpdate(realm, dataObj, update, cache));
          }
        }
      }
    }
    return realmObject;
  }

  /**
   * Writes one SponsorV2 straight into the table with static Table calls and returns its row
   * index. The row is found by id or created, then every property except id is written and links
   * are resolved to row indices, recursing into the linked proxy classes when needed.
   */
  public static long insertOrUpdate(p2 realm, SponsorV2 object, Map<v2, Long> cache) {
    if (object instanceof o0.d.c4.n) {
      o0.d.c4.n objectProxy = (o0.d.c4.n) object;
      // An object already in a realm whose g_4.c_3 equals the target's is not written again; its
      // own row index from proxyState is returned.
      if (objectProxy.a().e != null && objectProxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
        return objectProxy.a().c.d();
      }
    }
    Table table = realm.n.b(SponsorV2.class);
    long tableNativePtr = table.f;
    c3 schema = realm.n;
    schema.a();
    SponsorV2ColumnInfo columnInfo = (SponsorV2ColumnInfo) schema.f.a(SponsorV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    // A null id is looked up with nativeFindFirstNull, any other with nativeFindFirstString on the
    // primary-key column.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // -1 means no row has this id, so a new row keyed by the id is created; otherwise the existing
    // row is overwritten in place.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    // The row index is cached before the fields are written so that a linked object pointing back
    // to this sponsor resolves to this row instead of recursing.
    cache.put(object, rowIndex);
    // Each String property is written with nativeSetString when non-null and nativeSetNull
    // otherwise, so nulls in the source overwrite stored values.
    String realmGet$name = object.realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    // Primitive properties are always written, with no null case.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.is_promotedIndex, rowIndex, object.realmGet$is_promoted(), false);
    String realmGet$about = object.realmGet$about();
    if (realmGet$about != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.aboutIndex, rowIndex, false);
    }
    String realmGet$email = object.realmGet$email();
    if (realmGet$email != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
    }
    String realmGet$telephone = object.realmGet$telephone();
    if (realmGet$telephone != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
    }
    String realmGet$website = object.realmGet$website();
    if (realmGet$website != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
    }
    String realmGet$booth_number = object.realmGet$booth_number();
    if (realmGet$booth_number != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.booth_numberIndex, rowIndex, realmGet$booth_number, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.booth_numberIndex, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, object.realmGet$weight(), false);
    String realmGet$headline = object.realmGet$headline();
    if (realmGet$headline != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.headlineIndex, rowIndex, realmGet$headline, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.headlineIndex, rowIndex, false);
    }
    // A linked Avatar is written first when the cache has no row for it; its returned row index
    // becomes the link target. A null Avatar clears the link with nativeNullifyLink.
    Avatar avatarObj = object.realmGet$avatar();
    if (avatarObj != null) {
      Long cacheavatar = cache.get(avatarObj);
      if (cacheavatar == null) {
        cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
    }
    String realmGet$type = object.realmGet$type();
    if (realmGet$type != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
    String realmGet$sponsor_level_id = object.realmGet$sponsor_level_id();
    if (realmGet$sponsor_level_id != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sponsor_level_idIndex, rowIndex, realmGet$sponsor_level_id, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sponsor_level_idIndex, rowIndex, false);
    }
    String realmGet$eventId = object.realmGet$eventId();
    if (realmGet$eventId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
    }
    String realmGet$country = object.realmGet$country();
    if (realmGet$country != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
    }
    String realmGet$address = object.realmGet$address();
    if (realmGet$address != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
    }
    String realmGet$state = object.realmGet$state();
    if (realmGet$state != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
    }
    String realmGet$city = object.realmGet$city();
    if (realmGet$city != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
    }
    // Same link handling as avatar, using ExhibitorDataRealmProxy for unseen objects.
    ExhibitorData dataObj = object.realmGet$data();
    if (dataObj != null) {
      Long cachedata = cache.get(dataObj);
      if (cachedata == null) {
        cachedata = ExhibitorDataRealmProxy.insertOrUpdate(realm, dataObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, cachedata, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate: the table, its native pointer and the column keys are fetched
   * once before the loop, then each element is written the same way.
   */
  public static void insertOrUpdateList(p2 realm, Iterator<? extends v2> objects, Map<v2, Long> cache) {
    Table table = realm.n.b(SponsorV2.class);
    long tableNativePtr = table.f;
    c3 schema = realm.n;
    schema.a();
    SponsorV2ColumnInfo columnInfo = (SponsorV2ColumnInfo) schema.f.a(SponsorV2.class);
    long pkColumnIndex = columnInfo.idIndex;
    while (objects.hasNext()) {
      // Each element is cast to SponsorV2, so an iterator yielding any other v2 type fails with
      // ClassCastException on that element.
      SponsorV2RealmProxyInterface object = (SponsorV2) objects.next();
      // Elements already in cache are skipped, including ones written earlier in this loop or
      // reached as a nested object of an earlier element.
      if(cache.containsKey(object)) {
          continue;
      }
      if (object instanceof o0.d.c4.n) {
        o0.d.c4.n objectProxy = (o0.d.c4.n) object;
        // Already stored in a realm with the same g_4.c_3: only its row index is recorded so later
        // links can point to it.
        if (objectProxy.a().e != null && objectProxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
          ((Map) cache).put(object, objectProxy.a().c.d());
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
      // Missing id creates a new row keyed by that id, exactly as in insertOrUpdate.
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
      }
      ((Map) cache).put(object, rowIndex);
      String realmGet$name = object.realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.is_promotedIndex, rowIndex, object.realmGet$is_promoted(), false);
      String realmGet$about = object.realmGet$about();
      if (realmGet$about != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.aboutIndex, rowIndex, realmGet$about, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.aboutIndex, rowIndex, false);
      }
      String realmGet$email = object.realmGet$email();
      if (realmGet$email != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
      }
      String realmGet$telephone = object.realmGet$telephone();
      if (realmGet$telephone != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.telephoneIndex, rowIndex, realmGet$telephone, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.telephoneIndex, rowIndex, false);
      }
      String realmGet$website = object.realmGet$website();
      if (realmGet$website != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
      }
      String realmGet$booth_number = object.realmGet$booth_number();
      if (realmGet$booth_number != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.booth_numberIndex, rowIndex, realmGet$booth_number, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.booth_numberIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.weightIndex, rowIndex, object.realmGet$weight(), false);
      String realmGet$headline = object.realmGet$headline();
      if (realmGet$headline != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.headlineIndex, rowIndex, realmGet$headline, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.headlineIndex, rowIndex, false);
      }
      Avatar avatarObj = object.realmGet$avatar();
      if (avatarObj != null) {
        Long cacheavatar = cache.get(avatarObj);
        if (cacheavatar == null) {
          cacheavatar = AvatarRealmProxy.insertOrUpdate(realm, avatarObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
      }
      String realmGet$type = object.realmGet$type();
      if (realmGet$type != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
      String realmGet$sponsor_level_id = object.realmGet$sponsor_level_id();
      if (realmGet$sponsor_level_id != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.sponsor_level_idIndex, rowIndex, realmGet$sponsor_level_id, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.sponsor_level_idIndex, rowIndex, false);
      }
      String realmGet$eventId = object.realmGet$eventId();
      if (realmGet$eventId != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
      }
      String realmGet$country = object.realmGet$country();
      if (realmGet$country != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
      }
      String realmGet$address = object.realmGet$address();
      if (realmGet$address != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
      }
      String realmGet$state = object.realmGet$state();
      if (realmGet$state != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.stateIndex, rowIndex, realmGet$state, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.stateIndex, rowIndex, false);
      }
      String realmGet$city = object.realmGet$city();
      if (realmGet$city != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
      }
      ExhibitorData dataObj = object.realmGet$data();
      if (dataObj != null) {
        Long cachedata = cache.get(dataObj);
        if (cachedata == null) {
          cachedata = ExhibitorDataRealmProxy.insertOrUpdate(realm, dataObj, cache);
        }
        Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, cachedata, false);
      } else {
        Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
      }
    }
  }

  /**
   * Builds a plain SponsorV2 copy of realmObject; linked objects are copied at currentDepth + 1
   * and become null once the depth passes maxDepth. Example: maxDepth 1 from depth 0 copies the
   * sponsor and its avatar and data, but their own links come back null.
   */
  public static SponsorV2 createDetachedCopy(SponsorV2 realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
    // Past the depth limit, or given null, the result is null; this is what ends the recursion
    // into the links.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    o0.d.c4.n.a cachedObject = cache.get(realmObject);
    SponsorV2 unmanagedObject;
    // First visit: a new plain object is cached with the depth it was reached at.
    if (cachedObject == null) {
      unmanagedObject = new SponsorV2();
      cache.put(realmObject, new o0.d.c4.n.a<v2>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        // Reached again at the same or a greater depth: the earlier copy already goes at least as
        // deep, so it is returned unchanged.
        return (SponsorV2) cachedObject.b;
      } else {
        // Reached again closer to the root: the same instance is kept, its recorded depth is
        // lowered and its fields are copied again so links now within range get filled. Example:
        // first seen at depth 2, seen again at depth 1, so its links are recopied at depth 2.
        unmanagedObject = (SponsorV2) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    // Unlike the managed setters, id is copied here, since the target is a new SponsorV2 instance.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$is_promoted(realmObject.realmGet$is_promoted());
    unmanagedObject.realmSet$about(realmObject.realmGet$about());
    unmanagedObject.realmSet$email(realmObject.realmGet$email());
    unmanagedObject.realmSet$telephone(realmObject.realmGet$telephone());
    unmanagedObject.realmSet$website(realmObject.realmGet$website());
    unmanagedObject.realmSet$booth_number(realmObject.realmGet$booth_number());
    unmanagedObject.realmSet$weight(realmObject.realmGet$weight());
    unmanagedObject.realmSet$headline(realmObject.realmGet$headline());

    // Deep copy of avatar
    unmanagedObject.realmSet$avatar(AvatarRealmProxy.createDetachedCopy(realmObject.realmGet$avatar(), currentDepth + 1, maxDepth, cache));
    // The plain properties after each link are copied as plain values; only avatar and data go
    // through the recursive, depth-limited copy.
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    unmanagedObject.realmSet$isBookmarked(realmObject.realmGet$isBookmarked());
    unmanagedObject.realmSet$sponsor_level_id(realmObject.realmGet$sponsor_level_id());
    unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
    unmanagedObject.realmSet$country(realmObject.realmGet$country());
    unmanagedObject.realmSet$address(realmObject.realmGet$address());
    unmanagedObject.realmSet$state(realmObject.realmGet$state());
    unmanagedObject.realmSet$city(realmObject.realmGet$city());
    // Deep copy of data
    unmanagedObject.realmSet$data(ExhibitorDataRealmProxy.createDetachedCopy(realmObject.realmGet$data(), currentDepth + 1, maxDepth, cache));
    // The same instance is both cached and returned, so every path that reached realmObject shares
    // one copy.
    return unmanagedObject;
  }

  @Override
  public k2<?> a() {
    return proxyState;
  }

  @Override
  public String toString() {
    // Checked first, so nothing is read from an object that x2.isValid rejects.
    if (!x2.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = ViewInflater.newBuilder("SponsorV2 = proxy[", "{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{is_promoted:");
    stringBuilder.append(realmGet$is_promoted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{about:");
    stringBuilder.append(realmGet$about() != null ? realmGet$about() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{email:");
    stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{telephone:");
    stringBuilder.append(realmGet$telephone() != null ? realmGet$telephone() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{website:");
    stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{booth_number:");
    stringBuilder.append(realmGet$booth_number() != null ? realmGet$booth_number() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{weight:");
    stringBuilder.append(realmGet$weight());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{headline:");
    stringBuilder.append(realmGet$headline() != null ? realmGet$headline() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{avatar:");
    // Links print only the type name, never the linked object's contents, so a cycle through links
    // cannot recurse here.
    stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isBookmarked:");
    stringBuilder.append(realmGet$isBookmarked());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sponsor_level_id:");
    stringBuilder.append(realmGet$sponsor_level_id() != null ? realmGet$sponsor_level_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{eventId:");
    stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{country:");
    stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{address:");
    stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{state:");
    stringBuilder.append(realmGet$state() != null ? realmGet$state() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{city:");
    stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{data:");
    stringBuilder.append(realmGet$data() != null ? "ExhibitorData" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.e.g_4.c_3;
    String tableName = proxyState.c.c().c();
    long rowIndex = proxyState.c.d();

    // Classic 17/31 combination; a null realmName or tableName contributes 0.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by xoring its high and low halves. Example: rowIndex 5
    // gives 5; rowIndex 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact class is compared with getClass, so any other class, including a subclass or a
    // plain SponsorV2, is never equal.
    if (o == null || SponsorV2RealmProxy.class != o.getClass()) return false;

    SponsorV2RealmProxy aSponsorV2 = (SponsorV2RealmProxy)o;

    String path = proxyState.e.g_4.c_3;
    String otherPath = aSponsorV2.proxyState.e.g_4.c_3;
    // Null-tolerant comparison: two null paths count as equal, and a null against a non-null path
    // does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;


    String tableName = proxyState.c.c().c();
    String otherTableName = aSponsorV2.proxyState.c.c().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Last check: only the row index is left to tell apart two proxies in the same realm and
    // table.
    if (proxyState.c.d() != aSponsorV2.proxyState.c.d()) return false;

    return true;
  }
}
