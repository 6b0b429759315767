/*
 * Maps the EventApiV2 model onto a Realm table of 23 columns. A static schema description and a
 * per-schema holder of column indices describe that table, and each instance wraps one stored row,
 * routing every realmGet$/realmSet$ accessor through it. A proxy gets its realm, row, column
 * indices and construction flags in b() from the thread-local BaseRealm.objectContext, which
 * copyOrUpdate fills just before it constructs one. copyOrUpdate, copy and update bring an object
 * into a realm through the accessors, insert and insertList write rows directly with native Table
 * calls keyed by the string id, and createDetachedCopy builds a plain object back out up to a
 * depth limit. The avatar and cover links both point into the Avatar type and are handed to
 * AvatarCopier.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.EventApiV2;

import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import app.data.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements RealmObjectProxy, whose a() gives other code this object's ProxyState, and
 * RealmEventApi, the interface every copier method here casts to when it reads or writes fields,
 * so any object those methods receive must implement it.
 */
public class EventApiV2RealmProxy extends EventApiV2 implements RealmObjectProxy, RealmEventApi {
    /**
     * Holds, for one opened schema, the column index of each of the 23 persisted fields, so that
     * accessors address columns by number rather than by name. Adding a field means adding an
     * index here, resolving it in the constructor, copying it in a(source, target) and raising the
     * count of 23 both here and in the static schema builder.
     */
    public static final class EventApiV2ColumnInfo extends ColumnInfo {
        public long idIndex;
        public long nameIndex;
        public long descriptionIndex;
        public long avatarIndex;
        public long coverIndex;
        public long videoUrlIndex;
        public long facebookUrlIndex;
        public long twitterUsernameIndex;
        public long hashtagIndex;
        public long websiteIndex;
        public long cityIndex;
        public long timeStateIndex;
        public long addressIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        public long starts_atIndex;
        public long ends_atIndex;
        public long countryIndex;
        public long created_atIndex;
        public long startDateIndex;
        public long endDateIndex;
        public long timezone_offsetIndex;
        public long privacyNumberIndex;

        public EventApiV2ColumnInfo(OsSchemaInfo schemaInfo) {
            // The 23 given here is the number of columns resolved below and matches the count
            // passed to the schema builder.
            super(23, true);
            // Every lookup reads the object schema named "EventApiV2", the same name the builder
            // and getTableName use, so all three must stay the same string.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("EventApiV2");
            this.idIndex = a("id", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.avatarIndex = a("avatar", objectSchemaInfo);
            this.coverIndex = a("cover", objectSchemaInfo);
            // From here on, storage names and Java names differ for three columns: video_url,
            // facebook_url and twitter_username land in videoUrlIndex, facebookUrlIndex and
            // twitterUsernameIndex, and each lookup must use the storage name given to the
            // builder.
            this.videoUrlIndex = a("video_url", objectSchemaInfo);
            this.facebookUrlIndex = a("facebook_url", objectSchemaInfo);
            this.twitterUsernameIndex = a("twitter_username", objectSchemaInfo);
            this.hashtagIndex = a("hashtag", objectSchemaInfo);
            this.websiteIndex = a("website", objectSchemaInfo);
            this.cityIndex = a("city", objectSchemaInfo);
            this.timeStateIndex = a("timeState", objectSchemaInfo);
            this.addressIndex = a("address", objectSchemaInfo);
            this.latitudeIndex = a("latitude", objectSchemaInfo);
            this.longitudeIndex = a("longitude", objectSchemaInfo);
            this.starts_atIndex = a("starts_at", objectSchemaInfo);
            this.ends_atIndex = a("ends_at", objectSchemaInfo);
            this.countryIndex = a("country", objectSchemaInfo);
            this.created_atIndex = a("created_at", objectSchemaInfo);
            this.startDateIndex = a("startDate", objectSchemaInfo);
            this.endDateIndex = a("endDate", objectSchemaInfo);
            this.timezone_offsetIndex = a("timezone_offset", objectSchemaInfo);
            this.privacyNumberIndex = a("privacyNumber", objectSchemaInfo);
        }

        /**
         * Copies every index from source to target, so an existing holder can be refreshed in
         * place. Both arguments are cast to EventApiV2ColumnInfo, so passing any other ColumnInfo
         * subclass throws ClassCastException before anything is copied.
         */
        @Override
        public final void a(ColumnInfo source, ColumnInfo target) {
            final EventApiV2ColumnInfo src = (EventApiV2ColumnInfo) source;
            final EventApiV2ColumnInfo dst = (EventApiV2ColumnInfo) target;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.avatarIndex = src.avatarIndex;
            dst.coverIndex = src.coverIndex;
            dst.videoUrlIndex = src.videoUrlIndex;
            dst.facebookUrlIndex = src.facebookUrlIndex;
            dst.twitterUsernameIndex = src.twitterUsernameIndex;
            dst.hashtagIndex = src.hashtagIndex;
            dst.websiteIndex = src.websiteIndex;
            dst.cityIndex = src.cityIndex;
            dst.timeStateIndex = src.timeStateIndex;
            dst.addressIndex = src.addressIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.starts_atIndex = src.starts_atIndex;
            dst.ends_atIndex = src.ends_atIndex;
            dst.countryIndex = src.countryIndex;
            dst.created_atIndex = src.created_atIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.timezone_offsetIndex = src.timezone_offsetIndex;
            dst.privacyNumberIndex = src.privacyNumberIndex;
        }
    }

    /**
     * Describes the table this proxy expects and is built once, when the class loads. Its field
     * names and types must stay in step with the columns resolved in EventApiV2ColumnInfo.
     */
    public static final OsObjectSchemaInfo expectedSchemaInfo;

    static {
        // Declares all 23 properties. Only the id column gets true for its first two flags, and id
        // is the column that every copier and insert path treats as the primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("EventApiV2", 23, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        // avatar and cover are both declared as links to the Avatar type by name, with no flags.
        // Their accessors and copiers link by the target row's index and delegate the Avatar
        // itself to AvatarCopier.
        builder.a("avatar", RealmFieldType.OBJECT, "Avatar");
        builder.a("cover", RealmFieldType.OBJECT, "Avatar");
        builder.a("video_url", RealmFieldType.STRING, false, false, false);
        builder.a("facebook_url", RealmFieldType.STRING, false, false, false);
        builder.a("twitter_username", RealmFieldType.STRING, false, false, false);
        builder.a("hashtag", RealmFieldType.STRING, false, false, false);
        builder.a("website", RealmFieldType.STRING, false, false, false);
        builder.a("city", RealmFieldType.STRING, false, false, false);
        builder.a("timeState", RealmFieldType.STRING, false, false, false);
        builder.a("address", RealmFieldType.STRING, false, false, false);
        // The last flag is true only for latitude, longitude and privacyNumber, the three
        // primitive-typed fields. Their setters have no null branch, whereas every other scalar
        // field is written as an explicit null when its value is null.
        builder.a("latitude", RealmFieldType.DOUBLE, false, false, true);
        builder.a("longitude", RealmFieldType.DOUBLE, false, false, true);
        builder.a("starts_at", RealmFieldType.STRING, false, false, false);
        builder.a("ends_at", RealmFieldType.STRING, false, false, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("created_at", RealmFieldType.STRING, false, false, false);
        builder.a("startDate", RealmFieldType.DATE, false, false, false);
        builder.a("endDate", RealmFieldType.DATE, false, false, false);
        builder.a("timezone_offset", RealmFieldType.STRING, false, false, false);
        builder.a("privacyNumber", RealmFieldType.INTEGER, false, false, true);
        expectedSchemaInfo = builder.a();
        // Repeats the 23 storage names in declaration order, with the first twenty added in one
        // call and the last three added one at a time.
        ArrayList<String> fieldNames = new ArrayList<>(23);
        Collections.addAll(fieldNames, "id", "name", "description", "avatar",
                "cover", "video_url", "facebook_url", "twitter_username",
                "hashtag", "website", "city", "timeState",
                "address", "latitude", "longitude", "starts_at",
                "ends_at", "country", "created_at", "startDate");
        fieldNames.add("endDate");
        fieldNames.add("timezone_offset");
        fieldNames.add("privacyNumber");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the schema this proxy's realm opened. It is assigned only in b(), from
     * the object context's c field.
     */
    public EventApiV2ColumnInfo columnInfo;
    /**
     * Holds the realm, row and construction flags for this instance. It stays null until b() runs,
     * and b() uses that null as its test for not yet being initialised.
     */
    public ProxyState<EventApiV2> proxyState;

    public EventApiV2RealmProxy() {
        proxyState.b();
    }

    /**
     * Builds a fresh index holder by resolving every column name against schemaInfo. Nothing is
     * cached, so each call repeats all 23 lookups.
     */
    public static EventApiV2ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new EventApiV2ColumnInfo(schemaInfo);
    }

    /**
     * Initialises the proxy once: a non-null proxyState means this has already run. The values are
     * taken from the thread-local object context, which must be filled before the call, as
     * copyOrUpdate does before constructing a proxy. The context fields map as a to realm, b to
     * row, c to column info, d to acceptDefaultValue and e to excludeFields.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled for EventApiV2; column info prepared for another
        // model class would throw ClassCastException here.
        columnInfo = (EventApiV2ColumnInfo) context.c;
        proxyState = new ProxyState<EventApiV2>(this);
        proxyState.realm = context.a;
        proxyState.row = context.b;
        proxyState.acceptDefaultValue = context.d;
        proxyState.excludeFields = context.e;
    }

    /**
     * Like every accessor in this class, this calls k() on the realm before touching the row, then
     * reads the id column as a string. Null is a possible value, since copy and insert both handle
     * a null id.
     */
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.idIndex);
    }

    /**
     * The primary key can only be given when the row is created: copy passes it to realm.a, and
     * insert and insertList pass it to createRowWithPrimaryKey.
     */
    public void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            // The primary key is set when the row is created.
            return;
        }

        // Outside construction, every call throws RealmException after the k() call, even one that
        // passes the current value. update never calls this setter, so overwriting an existing row
        // leaves its id as it was.
        proxyState.realm.k();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the name column through nameIndex; the string setters below write the same column.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.nameIndex);
    }

    /**
     * Every nullable setter follows this two-mode shape. While the proxy is under construction,
     * the write goes to the table through row.c(), addressed by the row's d() index with a
     * trailing true, and only if acceptDefaultValue is set. After construction, the write goes
     * through the row itself, after the k() call.
     */
    public void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            // copyOrUpdate builds the proxies it uses for updating with acceptDefaultValue set to
            // false, so writes made while such a proxy is still under construction are dropped
            // rather than stored.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            // Null takes its own table call with no value argument; the value-taking call is used
            // only for non-null strings.
            if (value == null) {
                row.c().a(columnInfo.nameIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.nameIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        // A null value clears the column through row.b, and any other string goes through row.a.
        // An empty string counts as a value, not as null, and takes the row.a path.
        if (value == null) {
            proxyState.row.b(columnInfo.nameIndex);
            return;
        }
        proxyState.row.a(columnInfo.nameIndex, value);
    }

    /**
     * Reads the description column; like name, it may come back null.
     */
    @SuppressWarnings("cast")
    public String realmGet$description() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.descriptionIndex);
    }

    /**
     * Follows the two-mode path described for the name setter, writing the description column.
     */
    public void realmSet$description(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.descriptionIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.descriptionIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.descriptionIndex);
            return;
        }
        proxyState.row.a(columnInfo.descriptionIndex, value);
    }

    /**
     * Returns null when the row's a() test on the avatar column is true. Otherwise it asks the
     * realm for an Avatar built on the target row index read with row.f, with an empty
     * excluded-field list. No Avatar is kept in a field, so each call asks the realm again.
     */
    @SuppressWarnings("cast")
    public Avatar realmGet$avatar() {
        proxyState.realm.k();
        if (proxyState.row.a(columnInfo.avatarIndex)) {
            return null;
        }
        return proxyState.realm.a(Avatar.class, proxyState.row.f(columnInfo.avatarIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to an Avatar row, or clears the link when the value is null.
     */
    public void realmSet$avatar(Avatar value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // excludeFields comes from the object context. copyOrUpdate passes an empty list
            // there, so this skip happens only when some other caller builds the proxy with
            // "avatar" in the list.
            if (proxyState.excludeFields.contains("avatar")) {
                return;
            }
            // During construction, an Avatar that no realm manages yet is first passed to realm.a
            // and then replaced by what realm.a(value, false, new HashMap()) returns, so that the
            // cast below can read a row. The fresh HashMap means this nested copy shares no cache
            // with any outer copy in progress.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.realm;
                realm.a(value);
                value = realm.a(value, false, new HashMap());
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.o(columnInfo.avatarIndex);
            } else {
                // proxyState.a(value) runs before the cast and the link. The link stores the
                // target's row index, taken from the target's own ProxyState through a().
                proxyState.a(value);
                row.c().a(columnInfo.avatarIndex, row.d(), ((RealmObjectProxy)value).a().row.d(), true);
            }
            return;
        }

        // Outside construction no conversion is done: the value is cast to RealmObjectProxy
        // directly to read its row index.
        proxyState.realm.k();
        if (value == null) {
            proxyState.row.o(columnInfo.avatarIndex);
            return;
        }
        proxyState.a(value);
        proxyState.row.a(columnInfo.avatarIndex, ((RealmObjectProxy)value).a().row.d());
    }

    /**
     * Reads the second Avatar link the same way avatar does; both links may point at one Avatar
     * row.
     */
    @SuppressWarnings("cast")
    public Avatar realmGet$cover() {
        proxyState.realm.k();
        if (proxyState.row.a(columnInfo.coverIndex)) {
            return null;
        }
        return proxyState.realm.a(Avatar.class, proxyState.row.f(columnInfo.coverIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors the avatar setter, using the "cover" exclusion key and the cover column. The two
     * links are separate columns, so setting one never changes the other.
     */
    public void realmSet$cover(Avatar value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // The exclusion key is the storage name "cover" and must match the name given to the
            // schema builder.
            if (proxyState.excludeFields.contains("cover")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.realm;
                realm.a(value);
                value = realm.a(value, false, new HashMap());
            }

            final Row row = proxyState.row;
            if (value == null) {
                row.o(columnInfo.coverIndex);
            } else {
                proxyState.a(value);
                row.c().a(columnInfo.coverIndex, row.d(), ((RealmObjectProxy)value).a().row.d(), true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.o(columnInfo.coverIndex);
            return;
        }
        proxyState.a(value);
        proxyState.row.a(columnInfo.coverIndex, ((RealmObjectProxy)value).a().row.d());
    }

    /**
     * Reads the column stored as video_url, through videoUrlIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$video_url() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.videoUrlIndex);
    }

    /**
     * Writes the video_url column. Apart from the index it uses, the path is the one described at
     * the name setter.
     */
    public void realmSet$video_url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.videoUrlIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.videoUrlIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.videoUrlIndex);
            return;
        }
        proxyState.row.a(columnInfo.videoUrlIndex, value);
    }

    /**
     * Reads the column stored as facebook_url, through facebookUrlIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$facebook_url() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.facebookUrlIndex);
    }

    /**
     * Writes facebook_url with the same null and construction handling as name. No format check is
     * made on the string.
     */
    public void realmSet$facebook_url(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.facebookUrlIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.facebookUrlIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.facebookUrlIndex);
            return;
        }
        proxyState.row.a(columnInfo.facebookUrlIndex, value);
    }

    /**
     * Reads the column stored as twitter_username, through twitterUsernameIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$twitter_username() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.twitterUsernameIndex);
    }

    /**
     * Writes twitter_username; the string is stored exactly as passed, with nothing added or
     * removed.
     */
    public void realmSet$twitter_username(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.twitterUsernameIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.twitterUsernameIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.twitterUsernameIndex);
            return;
        }
        proxyState.row.a(columnInfo.twitterUsernameIndex, value);
    }

    /**
     * Reads the hashtag column as a string, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$hashtag() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.hashtagIndex);
    }

    /**
     * Writes hashtag with the standard two-mode handling; null clears the column after
     * construction.
     */
    public void realmSet$hashtag(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.hashtagIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.hashtagIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.hashtagIndex);
            return;
        }
        proxyState.row.a(columnInfo.hashtagIndex, value);
    }

    /**
     * Reads the website column as a string, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$website() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.websiteIndex);
    }

    /**
     * Writes website; during construction the value is dropped unless acceptDefaultValue is set.
     */
    public void realmSet$website(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.websiteIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.websiteIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.websiteIndex);
            return;
        }
        proxyState.row.a(columnInfo.websiteIndex, value);
    }

    /**
     * Reads the city column as a string, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$city() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.cityIndex);
    }

    /**
     * Writes city using the same table-level and row-level calls as the other string setters.
     */
    public void realmSet$city(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.cityIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.cityIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.cityIndex);
            return;
        }
        proxyState.row.a(columnInfo.cityIndex, value);
    }

    /**
     * Reads the timeState column. It is stored as free text and nothing here restricts it to a
     * fixed set of values.
     */
    @SuppressWarnings("cast")
    public String realmGet$timeState() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.timeStateIndex);
    }

    /**
     * Writes timeState with no check on its value. Callers decide what the string holds.
     */
    public void realmSet$timeState(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.timeStateIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.timeStateIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.timeStateIndex);
            return;
        }
        proxyState.row.a(columnInfo.timeStateIndex, value);
    }

    /**
     * Reads the address column as a string, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$address() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.addressIndex);
    }

    /**
     * Writes address. It is kept apart from the latitude and longitude columns, and nothing here
     * keeps them consistent.
     */
    public void realmSet$address(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.addressIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.addressIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.addressIndex);
            return;
        }
        proxyState.row.a(columnInfo.addressIndex, value);
    }

    /**
     * Returns a primitive double, so this field has no null state; the copiers and toString handle
     * it without a null test.
     */
    @SuppressWarnings("cast")
    public double realmGet$latitude() {
        proxyState.realm.k();
        return proxyState.row.d(columnInfo.latitudeIndex);
    }

    /**
     * Primitive setter with no null branch. During construction, the table-level write uses the
     * same row index and trailing true as the string setters; afterwards row.a takes the double
     * directly.
     */
    public void realmSet$latitude(double value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.c().a(columnInfo.latitudeIndex, row.d(), value, true);
            return;
        }

        proxyState.realm.k();
        proxyState.row.a(columnInfo.latitudeIndex, value);
    }

    /**
     * Reads longitude as a primitive double, in the same way as latitude.
     */
    @SuppressWarnings("cast")
    public double realmGet$longitude() {
        proxyState.realm.k();
        return proxyState.row.d(columnInfo.longitudeIndex);
    }

    /**
     * Same as latitude but on the longitude column. This method checks neither the range nor
     * whether the value is NaN, so any double is passed on.
     */
    public void realmSet$longitude(double value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.c().a(columnInfo.longitudeIndex, row.d(), value, true);
            return;
        }

        proxyState.realm.k();
        proxyState.row.a(columnInfo.longitudeIndex, value);
    }

    /**
     * starts_at is a string column, separate from the startDate Date column; each is read and
     * written on its own.
     */
    @SuppressWarnings("cast")
    public String realmGet$starts_at() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.starts_atIndex);
    }

    /**
     * Writes starts_at. Nothing here keeps it consistent with startDate, and update copies the two
     * as separate fields.
     */
    public void realmSet$starts_at(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.starts_atIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.starts_atIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.starts_atIndex);
            return;
        }
        proxyState.row.a(columnInfo.starts_atIndex, value);
    }

    /**
     * Reads the ends_at string column, which is independent of endDate.
     */
    @SuppressWarnings("cast")
    public String realmGet$ends_at() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.ends_atIndex);
    }

    /**
     * Writes ends_at with the standard two-mode string handling.
     */
    public void realmSet$ends_at(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.ends_atIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.ends_atIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.ends_atIndex);
            return;
        }
        proxyState.row.a(columnInfo.ends_atIndex, value);
    }

    /**
     * Reads the country column as a string, which may be null.
     */
    @SuppressWarnings("cast")
    public String realmGet$country() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.countryIndex);
    }

    /**
     * Writes country; null is stored as an explicit null, not as an empty string.
     */
    public void realmSet$country(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.countryIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.countryIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.countryIndex);
            return;
        }
        proxyState.row.a(columnInfo.countryIndex, value);
    }

    /**
     * Reads created_at, a plain string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$created_at() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.created_atIndex);
    }

    /**
     * Writes created_at. It is not filled in automatically: the copiers write whatever the source
     * holds, including null.
     */
    public void realmSet$created_at(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.created_atIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.created_atIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.created_atIndex);
            return;
        }
        proxyState.row.a(columnInfo.created_atIndex, value);
    }

    /**
     * Date columns take their own null test, row.l, before reading. A non-null value from row.k is
     * cast to java.util.Date.
     */
    @SuppressWarnings("cast")
    public Date realmGet$startDate() {
        proxyState.realm.k();
        if (proxyState.row.l(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.row.k(columnInfo.startDateIndex);
    }

    /**
     * Same two modes as the string setters, but taking a Date. insert instead stores getTime(), in
     * milliseconds since 1970 UTC, so new Date(1500) is written as 1500.
     */
    public void realmSet$startDate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.startDateIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.startDateIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.startDateIndex);
            return;
        }
        proxyState.row.a(columnInfo.startDateIndex, value);
    }

    /**
     * Reads endDate with the same null test and cast as startDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$endDate() {
        proxyState.realm.k();
        if (proxyState.row.l(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.row.k(columnInfo.endDateIndex);
    }

    /**
     * Writes endDate. No ordering between startDate and endDate is checked here.
     */
    public void realmSet$endDate(Date value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.endDateIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.endDateIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.endDateIndex);
            return;
        }
        proxyState.row.a(columnInfo.endDateIndex, value);
    }

    /**
     * Reads timezone_offset, which is kept as a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$timezone_offset() {
        proxyState.realm.k();
        return proxyState.row.i(columnInfo.timezone_offsetIndex);
    }

    /**
     * Writes timezone_offset. Nothing in this class parses it or applies it to the Date columns.
     */
    public void realmSet$timezone_offset(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.c().a(columnInfo.timezone_offsetIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.timezone_offsetIndex, row.d(), value, true);
            }
            return;
        }

        proxyState.realm.k();
        if (value == null) {
            proxyState.row.b(columnInfo.timezone_offsetIndex);
            return;
        }
        proxyState.row.a(columnInfo.timezone_offsetIndex, value);
    }

    /**
     * The column is read as a long by row.h and narrowed to int, which keeps the low 32 bits: a
     * stored 4294967297 comes back as 1, and 2147483648 as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$privacyNumber() {
        proxyState.realm.k();
        return (int) proxyState.row.h(columnInfo.privacyNumberIndex);
    }

    /**
     * The int widens to long for both the table-level b call during construction and row.b
     * afterwards, so any int written here reads back unchanged.
     */
    public void realmSet$privacyNumber(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            row.c().b(columnInfo.privacyNumberIndex, row.d(), value, true);
            return;
        }

        proxyState.realm.k();
        proxyState.row.b(columnInfo.privacyNumberIndex, value);
    }

    /**
     * Brings object into realm and returns the managed instance. cache maps each source object to
     * its managed result for one whole copy, so a source met twice yields one row. With update
     * true and an existing row for the same id, that row is wrapped and overwritten through
     * update; otherwise copy creates a new row.
     */
    public static EventApiV2 copyOrUpdate(Realm realm, EventApiV2 object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only proxies that are bound to a realm take this branch; an unbound proxy or a plain
            // object goes on to the cache and copy steps.
            if (proxy.a().realm != null) {
                BaseRealm otherRealm = proxy.a().realm;
                // Thread ids are compared before paths, so a proxy from another thread throws
                // IllegalArgumentException even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // On the same thread and in the same file, the object is already in this realm and
                // is returned without a copy. A proxy from another file on this thread falls
                // through and is copied like an unmanaged object.
                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this call, for example as a link of another object,
        // returns the same managed result.
        RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
        if (cachedObject != null) {
            return (EventApiV2) cachedObject;
        }

        EventApiV2 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // Looks up the row whose id equals the source's id: a null id uses the one-argument
            // search and a non-null id the value search. NO_MATCH turns the update into a plain
            // copy.
            Table table = realm.schema.b(EventApiV2.class);
            RealmSchema schema = realm.schema;
            schema.a();
            long pkColumnIndex = ((EventApiV2ColumnInfo) schema.f.a(EventApiV2.class)).idIndex;
            String value = ((RealmEventApi) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The row is wrapped by filling the thread-local object context and then
                // constructing a proxy, whose b() takes those values. acceptDefaultValue false
                // drops writes made during construction, and the empty exclusion list means no
                // link is skipped.
                try {
                    UncheckedRow row = table.e(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.a();
                    ColumnInfo rowColumnInfo = rowSchema.f.a(EventApiV2.class);
                    List<String> excludeFields = Collections.emptyList();
                    realmObjectContext.a = realm;
                    realmObjectContext.b = row;
                    realmObjectContext.c = rowColumnInfo;
                    realmObjectContext.d = false;
                    realmObjectContext.e = excludeFields;
                    realmObject = new EventApiV2RealmProxy();
                    // Cached under the source before update runs, so any later lookup for this
                    // source in the same call gets this wrapper.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // The context's a() runs in finally, so it is reached after a normal
                    // construction and also when constructing or caching throws.
                    realmObjectContext.a();
                }
            }
        }
        // update rewrites every field except id; the copy path instead creates a new row that
        // takes the source's id.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // The cache is checked again here, and copy checks it a third time before creating
            // anything.
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return (EventApiV2) cachedRealmObject;
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row through realm.a with the source's id as its key and caches it under the
     * source at once, then copies each field from source to target through the accessors. Caching
     * before the links are copied means that if the source is reached again while its Avatars are
     * copied, it maps to this row rather than creating a second one.
     */
    private static EventApiV2 copy(Realm realm, EventApiV2 newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (EventApiV2) realmObject;
        } else {
            EventApiV2 realmSource = newObject;
            realmObject = (RealmObjectProxy) realm.a(EventApiV2.class, ((RealmEventApi) realmSource).realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmEventApi) realmObject).realmSet$name(((RealmEventApi) realmSource).realmGet$name());
            ((RealmEventApi) realmObject).realmSet$description(((RealmEventApi) realmSource).realmGet$description());

            // A null link is written as null and a cached Avatar is reused. Otherwise
            // AvatarCopier.copyOrUpdate copies it, with the caller's update flag and the shared
            // cache.
            Avatar avatarObj = ((RealmEventApi) realmSource).realmGet$avatar();
            if (avatarObj == null) {
                ((RealmEventApi) realmObject).realmSet$avatar(null);
            } else {
                Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                if (cacheavatar != null) {
                    ((RealmEventApi) realmObject).realmSet$avatar(cacheavatar);
                } else {
                    ((RealmEventApi) realmObject).realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, update, cache));
                }
            }

            // The cover repeats the avatar steps. Because the cache is looked up again here, a
            // cover that is the same instance as the avatar finds the entry made for the avatar if
            // AvatarCopier cached it, and both links then reach one row.
            Avatar coverObj = ((RealmEventApi) realmSource).realmGet$cover();
            if (coverObj == null) {
                ((RealmEventApi) realmObject).realmSet$cover(null);
            } else {
                Avatar cachecover = (Avatar) cache.get(coverObj);
                if (cachecover != null) {
                    ((RealmEventApi) realmObject).realmSet$cover(cachecover);
                } else {
                    ((RealmEventApi) realmObject).realmSet$cover(AvatarCopier.copyOrUpdate(realm, coverObj, update, cache));
                }
            }
            ((RealmEventApi) realmObject).realmSet$video_url(((RealmEventApi) realmSource).realmGet$video_url());
            ((RealmEventApi) realmObject).realmSet$facebook_url(((RealmEventApi) realmSource).realmGet$facebook_url());
            ((RealmEventApi) realmObject).realmSet$twitter_username(((RealmEventApi) realmSource).realmGet$twitter_username());
            ((RealmEventApi) realmObject).realmSet$hashtag(((RealmEventApi) realmSource).realmGet$hashtag());
            ((RealmEventApi) realmObject).realmSet$website(((RealmEventApi) realmSource).realmGet$website());
            ((RealmEventApi) realmObject).realmSet$city(((RealmEventApi) realmSource).realmGet$city());
            ((RealmEventApi) realmObject).realmSet$timeState(((RealmEventApi) realmSource).realmGet$timeState());
            ((RealmEventApi) realmObject).realmSet$address(((RealmEventApi) realmSource).realmGet$address());
            ((RealmEventApi) realmObject).realmSet$latitude(((RealmEventApi) realmSource).realmGet$latitude());
            ((RealmEventApi) realmObject).realmSet$longitude(((RealmEventApi) realmSource).realmGet$longitude());
            ((RealmEventApi) realmObject).realmSet$starts_at(((RealmEventApi) realmSource).realmGet$starts_at());
            ((RealmEventApi) realmObject).realmSet$ends_at(((RealmEventApi) realmSource).realmGet$ends_at());
            ((RealmEventApi) realmObject).realmSet$country(((RealmEventApi) realmSource).realmGet$country());
            ((RealmEventApi) realmObject).realmSet$created_at(((RealmEventApi) realmSource).realmGet$created_at());
            ((RealmEventApi) realmObject).realmSet$startDate(((RealmEventApi) realmSource).realmGet$startDate());
            ((RealmEventApi) realmObject).realmSet$endDate(((RealmEventApi) realmSource).realmGet$endDate());
            ((RealmEventApi) realmObject).realmSet$timezone_offset(((RealmEventApi) realmSource).realmGet$timezone_offset());
            ((RealmEventApi) realmObject).realmSet$privacyNumber(((RealmEventApi) realmSource).realmGet$privacyNumber());
            // Returns the managed proxy, not newObject; later managed reads and writes must go
            // through this returned object.
            return (EventApiV2)realmObject;
        }
    }

    /**
     * Overwrites every field of the already-managed realmObject with the values of newObject, in
     * declaration order. The id is left as found. This method adds no entries to the cache.
     */
    private static EventApiV2 update(Realm realm, EventApiV2 realmObject, EventApiV2 newObject, Map<RealmModel, RealmObjectProxy> cache) {
        EventApiV2 realmSource = newObject;

        ((RealmEventApi) realmObject).realmSet$name(((RealmEventApi) realmSource).realmGet$name());
        ((RealmEventApi) realmObject).realmSet$description(((RealmEventApi) realmSource).realmGet$description());
        // Avatars go to AvatarCopier.copyOrUpdate with update true whatever flag the original
        // caller gave, whereas copy passes the caller's flag on.
        Avatar avatarObj = ((RealmEventApi) realmSource).realmGet$avatar();
        if (avatarObj == null) {
            ((RealmEventApi) realmObject).realmSet$avatar(null);
        } else {
            Avatar cacheavatar = (Avatar) cache.get(avatarObj);
            if (cacheavatar != null) {
                ((RealmEventApi) realmObject).realmSet$avatar(cacheavatar);
            } else {
                ((RealmEventApi) realmObject).realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, true, cache));
            }
        }
        // A null cover in the source clears the stored cover link instead of keeping the old one.
        Avatar coverObj = ((RealmEventApi) realmSource).realmGet$cover();
        if (coverObj == null) {
            ((RealmEventApi) realmObject).realmSet$cover(null);
        } else {
            Avatar cachecover = (Avatar) cache.get(coverObj);
            if (cachecover != null) {
                ((RealmEventApi) realmObject).realmSet$cover(cachecover);
            } else {
                ((RealmEventApi) realmObject).realmSet$cover(AvatarCopier.copyOrUpdate(realm, coverObj, true, cache));
            }
        }
        ((RealmEventApi) realmObject).realmSet$video_url(((RealmEventApi) realmSource).realmGet$video_url());
        ((RealmEventApi) realmObject).realmSet$facebook_url(((RealmEventApi) realmSource).realmGet$facebook_url());
        ((RealmEventApi) realmObject).realmSet$twitter_username(((RealmEventApi) realmSource).realmGet$twitter_username());
        ((RealmEventApi) realmObject).realmSet$hashtag(((RealmEventApi) realmSource).realmGet$hashtag());
        ((RealmEventApi) realmObject).realmSet$website(((RealmEventApi) realmSource).realmGet$website());
        ((RealmEventApi) realmObject).realmSet$city(((RealmEventApi) realmSource).realmGet$city());
        ((RealmEventApi) realmObject).realmSet$timeState(((RealmEventApi) realmSource).realmGet$timeState());
        ((RealmEventApi) realmObject).realmSet$address(((RealmEventApi) realmSource).realmGet$address());
        ((RealmEventApi) realmObject).realmSet$latitude(((RealmEventApi) realmSource).realmGet$latitude());
        ((RealmEventApi) realmObject).realmSet$longitude(((RealmEventApi) realmSource).realmGet$longitude());
        ((RealmEventApi) realmObject).realmSet$starts_at(((RealmEventApi) realmSource).realmGet$starts_at());
        ((RealmEventApi) realmObject).realmSet$ends_at(((RealmEventApi) realmSource).realmGet$ends_at());
        ((RealmEventApi) realmObject).realmSet$country(((RealmEventApi) realmSource).realmGet$country());
        ((RealmEventApi) realmObject).realmSet$created_at(((RealmEventApi) realmSource).realmGet$created_at());
        ((RealmEventApi) realmObject).realmSet$startDate(((RealmEventApi) realmSource).realmGet$startDate());
        ((RealmEventApi) realmObject).realmSet$endDate(((RealmEventApi) realmSource).realmGet$endDate());
        ((RealmEventApi) realmObject).realmSet$timezone_offset(((RealmEventApi) realmSource).realmGet$timezone_offset());
        ((RealmEventApi) realmObject).realmSet$privacyNumber(((RealmEventApi) realmSource).realmGet$privacyNumber());
        // Returns the instance it was given, which now holds newObject's values.
        return realmObject;
    }

    /**
     * Writes one object straight into the table with native calls and returns its row index. The
     * row is found by id, or created with that id when none exists, so an existing row with the
     * same id has all its other columns overwritten. cache maps models, including linked Avatars,
     * to row indices, so each source is written once.
     */
    public static long insert(Realm realm, EventApiV2 object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().realm != null && ((RealmObjectProxy)object).a().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            // Already stored in this realm file: its current row index is returned and no column
            // is written.
            return ((RealmObjectProxy)object).a().row.d();
        }
        Table table = realm.schema.b(EventApiV2.class);
        // table.f is the handle passed to every static native call below.
        long tableNativePtr = table.f;
        RealmSchema schema = realm.schema;
        schema.a();
        EventApiV2ColumnInfo columnInfo = (EventApiV2ColumnInfo) schema.f.a(EventApiV2.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((RealmEventApi) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is searched with nativeFindFirstNull, so the first row with a null id is the
        // one reused. A non-null id is searched with nativeFindFirstString.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // NO_MATCH means no row has this id, so one is created with the id already set; the id
            // column is not written again after this.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the links are written, so if inserting an Avatar reaches this object
        // again, it gets this row index instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$name = ((RealmEventApi) object).realmGet$name();
        if (realmGet$name != null) {
            // Every nullable column gets either a value or an explicit null, so a reused row keeps
            // no old value in a column the source leaves empty.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$description = ((RealmEventApi) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }

        Avatar avatarObj = ((RealmEventApi) object).realmGet$avatar();
        if (avatarObj != null) {
            // The cache holds Long row indices for both tables. A cached Avatar index is linked
            // directly; otherwise AvatarCopier.insert writes the Avatar and returns its index.
            Long cacheavatar = (Long) cache.get(avatarObj);
            if (cacheavatar == null) {
                cacheavatar = AvatarCopier.insert(realm, avatarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
        } else {
            // A null avatar clears any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
        }

        Avatar coverObj = ((RealmEventApi) object).realmGet$cover();
        if (coverObj != null) {
            Long cachecover = (Long) cache.get(coverObj);
            if (cachecover == null) {
                // If the cover is the same instance as the avatar and AvatarCopier.insert cached
                // it, this lookup finds the avatar's index and both columns link to one Avatar
                // row.
                cachecover = AvatarCopier.insert(realm, coverObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.coverIndex, rowIndex, cachecover, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.coverIndex, rowIndex);
        }
        String realmGet$video_url = ((RealmEventApi) object).realmGet$video_url();
        if (realmGet$video_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$video_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
        }
        String realmGet$facebook_url = ((RealmEventApi) object).realmGet$facebook_url();
        if (realmGet$facebook_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
        }
        String realmGet$twitter_username = ((RealmEventApi) object).realmGet$twitter_username();
        if (realmGet$twitter_username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
        }
        String realmGet$hashtag = ((RealmEventApi) object).realmGet$hashtag();
        if (realmGet$hashtag != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hashtagIndex, rowIndex, realmGet$hashtag, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hashtagIndex, rowIndex, false);
        }
        String realmGet$website = ((RealmEventApi) object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$city = ((RealmEventApi) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$timeState = ((RealmEventApi) object).realmGet$timeState();
        if (realmGet$timeState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timeStateIndex, rowIndex, realmGet$timeState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeStateIndex, rowIndex, false);
        }
        String realmGet$address = ((RealmEventApi) object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        // The primitive doubles are written unconditionally, since they have no null case.
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((RealmEventApi) object).realmGet$latitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((RealmEventApi) object).realmGet$longitude(), false);
        String realmGet$starts_at = ((RealmEventApi) object).realmGet$starts_at();
        if (realmGet$starts_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.starts_atIndex, rowIndex, realmGet$starts_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.starts_atIndex, rowIndex, false);
        }
        String realmGet$ends_at = ((RealmEventApi) object).realmGet$ends_at();
        if (realmGet$ends_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ends_atIndex, rowIndex, realmGet$ends_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ends_atIndex, rowIndex, false);
        }
        String realmGet$country = ((RealmEventApi) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        String realmGet$created_at = ((RealmEventApi) object).realmGet$created_at();
        if (realmGet$created_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.created_atIndex, rowIndex, realmGet$created_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.created_atIndex, rowIndex, false);
        }
        java.util.Date realmGet$startDate = ((RealmEventApi) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as getTime() milliseconds, so a Date 86400000 ms after the epoch is
            // written as 86400000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$endDate = ((RealmEventApi) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        String realmGet$timezone_offset = ((RealmEventApi) object).realmGet$timezone_offset();
        if (realmGet$timezone_offset != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezone_offsetIndex, rowIndex, realmGet$timezone_offset, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezone_offsetIndex, rowIndex, false);
        }
        // The int widens to long for nativeSetLong. This is the last column written before the row
        // index is returned.
        Table.nativeSetLong(tableNativePtr, columnInfo.privacyNumberIndex, rowIndex, ((RealmEventApi) object).realmGet$privacyNumber(), false);
        return rowIndex;
    }

    /**
     * Does what insert does for each object the iterator yields, but looks up the table, the
     * column info and the primary-key column only once, before the loop. Unlike insert, it first
     * skips any object already in the cache, so an object that appears twice, or that was already
     * written as a link, is written once and its first write stands.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.schema.b(EventApiV2.class);
        long tableNativePtr = table.f;
        RealmSchema schema = realm.schema;
        schema.a();
        EventApiV2ColumnInfo columnInfo = (EventApiV2ColumnInfo) schema.f.a(EventApiV2.class);
        long pkColumnIndex = columnInfo.idIndex;
        EventApiV2 object = null;
        while (objects.hasNext()) {
            // Each element is cast to EventApiV2. An element of another model type throws
            // ClassCastException and ends the loop, and the rows written before it remain.
            object = (EventApiV2) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().realm != null && ((RealmObjectProxy)object).a().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    // An object already stored in this file is recorded with its row index so that
                    // later links to it resolve, but its columns are not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).a().row.d());
                    continue;
                }
                String primaryKeyValue = ((RealmEventApi) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // Recorded before the links, as in insert, so a link back to this object while
                // Avatars are inserted uses this row.
                cache.put(object, rowIndex);
                String realmGet$name = ((RealmEventApi) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$description = ((RealmEventApi) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }

                Avatar avatarObj = ((RealmEventApi) object).realmGet$avatar();
                if (avatarObj != null) {
                    Long cacheavatar = (Long) cache.get(avatarObj);
                    if (cacheavatar == null) {
                        cacheavatar = AvatarCopier.insert(realm, avatarObj, cache);
                    }
                    // Links share the cache with the event rows, so an Avatar shared by several
                    // events in the list is inserted once and linked from each of them.
                    Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, cacheavatar, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
                }

                Avatar coverObj = ((RealmEventApi) object).realmGet$cover();
                if (coverObj != null) {
                    Long cachecover = (Long) cache.get(coverObj);
                    if (cachecover == null) {
                        cachecover = AvatarCopier.insert(realm, coverObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.coverIndex, rowIndex, cachecover, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.coverIndex, rowIndex);
                }
                String realmGet$video_url = ((RealmEventApi) object).realmGet$video_url();
                if (realmGet$video_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, realmGet$video_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.videoUrlIndex, rowIndex, false);
                }
                String realmGet$facebook_url = ((RealmEventApi) object).realmGet$facebook_url();
                if (realmGet$facebook_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, realmGet$facebook_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookUrlIndex, rowIndex, false);
                }
                String realmGet$twitter_username = ((RealmEventApi) object).realmGet$twitter_username();
                if (realmGet$twitter_username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, realmGet$twitter_username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.twitterUsernameIndex, rowIndex, false);
                }
                String realmGet$hashtag = ((RealmEventApi) object).realmGet$hashtag();
                if (realmGet$hashtag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hashtagIndex, rowIndex, realmGet$hashtag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hashtagIndex, rowIndex, false);
                }
                String realmGet$website = ((RealmEventApi) object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
                }
                String realmGet$city = ((RealmEventApi) object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$timeState = ((RealmEventApi) object).realmGet$timeState();
                if (realmGet$timeState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timeStateIndex, rowIndex, realmGet$timeState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeStateIndex, rowIndex, false);
                }
                String realmGet$address = ((RealmEventApi) object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                // Primitive columns are written without a null test, as in insert.
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((RealmEventApi) object).realmGet$latitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((RealmEventApi) object).realmGet$longitude(), false);
                String realmGet$starts_at = ((RealmEventApi) object).realmGet$starts_at();
                if (realmGet$starts_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.starts_atIndex, rowIndex, realmGet$starts_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.starts_atIndex, rowIndex, false);
                }
                String realmGet$ends_at = ((RealmEventApi) object).realmGet$ends_at();
                if (realmGet$ends_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.ends_atIndex, rowIndex, realmGet$ends_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.ends_atIndex, rowIndex, false);
                }
                String realmGet$country = ((RealmEventApi) object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                String realmGet$created_at = ((RealmEventApi) object).realmGet$created_at();
                if (realmGet$created_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.created_atIndex, rowIndex, realmGet$created_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.created_atIndex, rowIndex, false);
                }
                java.util.Date realmGet$startDate = ((RealmEventApi) object).realmGet$startDate();
                if (realmGet$startDate != null) {
                    // The Date is stored as getTime() milliseconds, matching insert.
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                java.util.Date realmGet$endDate = ((RealmEventApi) object).realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                String realmGet$timezone_offset = ((RealmEventApi) object).realmGet$timezone_offset();
                if (realmGet$timezone_offset != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezone_offsetIndex, rowIndex, realmGet$timezone_offset, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timezone_offsetIndex, rowIndex, false);
                }
                // privacyNumber widens from int to long, as in insert.
                Table.nativeSetLong(tableNativePtr, columnInfo.privacyNumberIndex, rowIndex, ((RealmEventApi) object).realmGet$privacyNumber(), false);
            }
        }
    }

    /**
     * Builds an unmanaged EventApiV2 holding a managed object's values, following the Avatar links
     * one level deeper each time up to maxDepth. cache maps each managed source to the depth at
     * which it was copied and to its copy, so a shared or repeated object yields a single copy.
     */
    public static EventApiV2 createDetachedCopy(EventApiV2 realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheEntry<RealmModel>> cache) {
        // A depth past the limit, or a null source, gives null; a link cut off this way shows up
        // as a null field in its parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        } 
        CacheEntry<RealmModel> cachedObject = cache.get(realmObject);
        EventApiV2 unmanagedObject;
        if (cachedObject == null) {
            // The copy is a plain EventApiV2, so the setters called on it are the base class's,
            // not this proxy's, and the id setter here does not throw.
            unmanagedObject = new EventApiV2();
            // The entry is stored before any field is copied, so a cycle that leads back to this
            // source finds it at a greater depth and stops there.
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at this depth or a shallower one already has at least as much of
            // its graph filled in, so it is returned unchanged.
            if (currentDepth >= cachedObject.a) {
                return (EventApiV2) cachedObject.b;
            } else {
                // The cached copy was made deeper, where links may have been cut off, so it is
                // reused with its recorded depth lowered and all fields written again. With
                // maxDepth 1: reached first at depth 1, its avatar at depth 2 is null; reached
                // later at depth 0, its avatar at depth 1 is copied.
                unmanagedObject = (EventApiV2) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        // realmGet$id();
        unmanagedObject.realmSet$id(((RealmEventApi) realmObject).realmGet$id());

        // realmGet$name();
        unmanagedObject.realmSet$name(((RealmEventApi) realmObject).realmGet$name());

        // realmGet$description();
        unmanagedObject.realmSet$description(((RealmEventApi) realmObject).realmGet$description());

        // realmGet$avatar();
        unmanagedObject.realmSet$avatar(AvatarCopier.createDetachedCopy(((RealmEventApi) realmObject).realmGet$avatar(), currentDepth + 1, maxDepth, cache));

        // realmGet$cover();
        unmanagedObject.realmSet$cover(AvatarCopier.createDetachedCopy(((RealmEventApi) realmObject).realmGet$cover(), currentDepth + 1, maxDepth, cache));

        // realmGet$video_url();
        unmanagedObject.realmSet$video_url(((RealmEventApi) realmObject).realmGet$video_url());

        // realmGet$facebook_url();
        unmanagedObject.realmSet$facebook_url(((RealmEventApi) realmObject).realmGet$facebook_url());

        // realmGet$twitter_username();
        unmanagedObject.realmSet$twitter_username(((RealmEventApi) realmObject).realmGet$twitter_username());

        // realmGet$hashtag();
        unmanagedObject.realmSet$hashtag(((RealmEventApi) realmObject).realmGet$hashtag());

        // realmGet$website();
        unmanagedObject.realmSet$website(((RealmEventApi) realmObject).realmGet$website());

        // realmGet$city();
        unmanagedObject.realmSet$city(((RealmEventApi) realmObject).realmGet$city());

        // realmGet$timeState();
        unmanagedObject.realmSet$timeState(((RealmEventApi) realmObject).realmGet$timeState());

        // realmGet$address();
        unmanagedObject.realmSet$address(((RealmEventApi) realmObject).realmGet$address());

        // realmGet$latitude();
        unmanagedObject.realmSet$latitude(((RealmEventApi) realmObject).realmGet$latitude());

        // realmGet$longitude();
        unmanagedObject.realmSet$longitude(((RealmEventApi) realmObject).realmGet$longitude());

        // realmGet$starts_at();
        unmanagedObject.realmSet$starts_at(((RealmEventApi) realmObject).realmGet$starts_at());

        // realmGet$ends_at();
        unmanagedObject.realmSet$ends_at(((RealmEventApi) realmObject).realmGet$ends_at());

        // realmGet$country();
        unmanagedObject.realmSet$country(((RealmEventApi) realmObject).realmGet$country());

        // realmGet$created_at();
        unmanagedObject.realmSet$created_at(((RealmEventApi) realmObject).realmGet$created_at());

        // realmGet$startDate();
        unmanagedObject.realmSet$startDate(((RealmEventApi) realmObject).realmGet$startDate());

        // realmGet$endDate();
        unmanagedObject.realmSet$endDate(((RealmEventApi) realmObject).realmGet$endDate());

        // realmGet$timezone_offset();
        unmanagedObject.realmSet$timezone_offset(((RealmEventApi) realmObject).realmGet$timezone_offset());

        // realmGet$privacyNumber();
        unmanagedObject.realmSet$privacyNumber(((RealmEventApi) realmObject).realmGet$privacyNumber());

        // Returns the shared copy; any later path that reaches this source through the same cache
        // gets this same instance.
        return unmanagedObject;
    }

    /**
     * Prints every field as {name:value} inside "EventApiV2 = proxy[...]", in schema order, for
     * example {id:e1},{name:null}. Links show only as "Avatar" or "null", never their contents, so
     * printing does not recurse into linked objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that RealmObject.isValid rejects prints "Invalid object" without reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EventApiV2 = proxy[");
        stringBuilder.append("{id:");
        // Each string getter is called twice when its value is non-null, once for the test and
        // once for the value, so the column is read from the row twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cover:");
        stringBuilder.append(realmGet$cover() != null ? "Avatar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video_url:");
        stringBuilder.append(realmGet$video_url() != null ? realmGet$video_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook_url:");
        stringBuilder.append(realmGet$facebook_url() != null ? realmGet$facebook_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{twitter_username:");
        stringBuilder.append(realmGet$twitter_username() != null ? realmGet$twitter_username() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hashtag:");
        stringBuilder.append(realmGet$hashtag() != null ? realmGet$hashtag() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeState:");
        stringBuilder.append(realmGet$timeState() != null ? realmGet$timeState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        // Primitives are appended directly, so a latitude of 0.0 prints as 0.0 and never as null.
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{starts_at:");
        stringBuilder.append(realmGet$starts_at() != null ? realmGet$starts_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ends_at:");
        stringBuilder.append(realmGet$ends_at() != null ? realmGet$ends_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{created_at:");
        stringBuilder.append(realmGet$created_at() != null ? realmGet$created_at() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        // Dates print with Date.toString, not as stored milliseconds.
        stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate() != null ? realmGet$endDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timezone_offset:");
        stringBuilder.append(realmGet$timezone_offset() != null ? realmGet$timezone_offset() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privacyNumber:");
        stringBuilder.append(realmGet$privacyNumber());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's ProxyState. copyOrUpdate, insert, insertList and the link setters call
     * a() on other proxies to reach their realm and row.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Hashes by location rather than content: realm path, table name and row index. Two proxies
     * for the same row therefore hash alike, and changing a field leaves the hash as it was. The
     * high half of the long index is folded into the low half: index 5 gives 5, and index
     * 4294967296 gives 4294967296 ^ 1, which narrows to 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.c().c();
        long rowIndex = proxyState.row.d();

        int result = 17;
        // A null path or table name adds 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Agrees with hashCode: true only for another proxy of exactly this class with the same realm
     * path, table name and row index. A plain EventApiV2 never equals a proxy, even when every
     * field value matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is used rather than instanceof, so an instance of any subclass is not equal
        // either.
        if (o == null || EventApiV2RealmProxy.class != o.getClass()) return false;

        EventApiV2RealmProxy aEventApiV2 = (EventApiV2RealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aEventApiV2.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.c().c();
        String otherTableName = aEventApiV2.proxyState.row.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after both string checks pass.
        if (proxyState.row.d() != aEventApiV2.proxyState.row.d()) return false;

        return true;
    }

    /**
     * Returns the name also used by the schema builder and the column-info lookup; all three must
     * stay the same string.
     */
    public static String getTableName() {
        return "EventApiV2";
    }
}
