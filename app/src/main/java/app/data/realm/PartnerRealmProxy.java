/*
 * Maps the Partner model onto a Realm table through three pieces: a static schema of 20 persisted
 * properties, a per-schema table of column indices, and a proxy subclass whose getters and setters
 * read and write a bound row instead of Java fields. A proxy takes its Realm, row and column
 * indices from a thread-local context, which copyOrUpdate fills just before it builds a proxy and
 * clears right after. copyOrUpdate, the two insertOrUpdate methods and createDetachedCopy move
 * whole object graphs between unmanaged Partner objects and rows. They share identity caches, so
 * each source object is handled once and a cycle through the avatar or data link stops at its
 * cached entry. hashCode and equals identify a proxy by Realm file path, table name and row index,
 * not by field values.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.ExhibitorData;
import com.brilatec.android.whitelabeled.data.Partner;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import app.realm.internal.ColumnInfo;
import app.realm.internal.RealmObjectProxy;
import app.realm.internal.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartnerRealmProxy extends Partner
    implements RealmObjectProxy, ExhibitorRealmInterface {

    /**
     * Schema of the Partner table, built once when the class loads; the two link properties name
     * their target tables, Avatar and ExhibitorData, as strings.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO;

    static {
        // Builder arguments are the table name, 20 persisted properties and no computed ones. In
        // each addPersistedProperty call the three flags are primary key, indexed and required. So
        // id is the indexed primary key and may be null, every string column is nullable, and the
        // two booleans and weight are required.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Partner", 20, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_promoted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("about", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("telephone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("website", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("booth_number", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("weight", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("headline", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("avatar", RealmFieldType.OBJECT, "Avatar");
        builder.addPersistedProperty("type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("country", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("state", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("data", RealmFieldType.OBJECT, "ExhibitorData");
        builder.addPersistedProperty("isBookmarked", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("partner_level_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("eventId", RealmFieldType.STRING, false, false, false);
        SCHEMA_INFO = builder.build();

        // Holds the same 20 names in the same order as the schema properties registered above.
        List<String> fieldNames = new ArrayList<String>(20);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("is_promoted");
        fieldNames.add("about");
        fieldNames.add("email");
        fieldNames.add("telephone");
        fieldNames.add("website");
        fieldNames.add("booth_number");
        fieldNames.add("weight");
        fieldNames.add("headline");
        fieldNames.add("avatar");
        fieldNames.add("type");
        fieldNames.add("country");
        fieldNames.add("address");
        fieldNames.add("state");
        fieldNames.add("city");
        fieldNames.add("data");
        fieldNames.add("isBookmarked");
        fieldNames.add("partner_level_id");
        fieldNames.add("eventId");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for the Partner table in the current schema. Every accessor reads its index
     * from here, so this field must be set before any getter or setter runs.
     */
    public PartnerColumnInfo columnInfo;
    /**
     * Binds the proxy to its Realm and row, and carries the constructionFinished,
     * acceptDefaultValue and excludeFields switches that every setter consults.
     */
    public ProxyState<Partner> proxyState;

    public PartnerRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per proxy, because it returns as soon as proxyState is non-null. It copies
     * the Realm, row, column indices, default-value switch and excluded field names from the
     * thread-local context, so that context must already hold this proxy's values when the method
     * runs. copyOrUpdate does this by filling the context, building the proxy and clearing the
     * context in a finally block.
     */
    @Override
    @SuppressWarnings("cast")
    public void injectRealmContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmThreadContext realmThreadContext = BaseRealm.threadContext.get();
        this.columnInfo = (PartnerColumnInfo) realmThreadContext.columnInfo;
        this.proxyState = new ProxyState<Partner>(this);
        this.proxyState.realm = realmThreadContext.realm;
        this.proxyState.row = realmThreadContext.row;
        this.proxyState.acceptDefaultValue = realmThreadContext.acceptDefaultValue;
        this.proxyState.excludeFields = realmThreadContext.excludeFields;
    }

    /**
     * Holds one column index per Partner property, each looked up by name, so accessors address
     * columns by number rather than by string. Its index fields must stay in step with the
     * property list in SCHEMA_INFO.
     */
    public static final class PartnerColumnInfo extends ColumnInfo {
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
        public long avatarIndex;
        public long typeIndex;
        public long countryIndex;
        public long addressIndex;
        public long stateIndex;
        public long cityIndex;
        public long dataIndex;
        public long isBookmarkedIndex;
        public long partner_level_idIndex;
        public long eventIdIndex;

        public PartnerColumnInfo(OsSchemaInfo schemaInfo) {
            // The 20 matches the number of persisted properties registered in SCHEMA_INFO.
            super(20, true);
            // Each index below is whatever addColumnDetails returns for that property name in the
            // Partner object schema of the schema info passed in.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Partner");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.is_promotedIndex = addColumnDetails("is_promoted", objectSchemaInfo);
            this.aboutIndex = addColumnDetails("about", objectSchemaInfo);
            this.emailIndex = addColumnDetails("email", objectSchemaInfo);
            this.telephoneIndex = addColumnDetails("telephone", objectSchemaInfo);
            this.websiteIndex = addColumnDetails("website", objectSchemaInfo);
            this.booth_numberIndex = addColumnDetails("booth_number", objectSchemaInfo);
            this.weightIndex = addColumnDetails("weight", objectSchemaInfo);
            this.headlineIndex = addColumnDetails("headline", objectSchemaInfo);
            this.avatarIndex = addColumnDetails("avatar", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.countryIndex = addColumnDetails("country", objectSchemaInfo);
            this.addressIndex = addColumnDetails("address", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", objectSchemaInfo);
            this.cityIndex = addColumnDetails("city", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", objectSchemaInfo);
            this.isBookmarkedIndex = addColumnDetails("isBookmarked", objectSchemaInfo);
            this.partner_level_idIndex = addColumnDetails("partner_level_id", objectSchemaInfo);
            this.eventIdIndex = addColumnDetails("eventId", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one from src, field by field. Both arguments must
         * be PartnerColumnInfo or the casts throw ClassCastException. A property added to the
         * class needs a line here as well as in the constructor, or copies keep a stale index for
         * it.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            PartnerColumnInfo src = (PartnerColumnInfo) rawSrc;
            PartnerColumnInfo dst = (PartnerColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.is_promotedIndex = src.is_promotedIndex;
            dst.aboutIndex = src.aboutIndex;
            dst.emailIndex = src.emailIndex;
            dst.telephoneIndex = src.telephoneIndex;
            dst.websiteIndex = src.websiteIndex;
            dst.booth_numberIndex = src.booth_numberIndex;
            dst.weightIndex = src.weightIndex;
            dst.headlineIndex = src.headlineIndex;
            dst.avatarIndex = src.avatarIndex;
            dst.typeIndex = src.typeIndex;
            dst.countryIndex = src.countryIndex;
            dst.addressIndex = src.addressIndex;
            dst.stateIndex = src.stateIndex;
            dst.cityIndex = src.cityIndex;
            dst.dataIndex = src.dataIndex;
            dst.isBookmarkedIndex = src.isBookmarkedIndex;
            dst.partner_level_idIndex = src.partner_level_idIndex;
            dst.eventIdIndex = src.eventIdIndex;
        }
    }

    /**
     * Checks that the Realm is still valid before touching the row, then reads the primary key
     * column; every getter below follows the same check-then-read order.
     */
    @Override
    @SuppressWarnings("all")
    public String realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * This setter never writes the id column. When constructionFinished is false it checks the
     * Realm and then throws; when constructionFinished is true it returns without effect. So ids
     * reach the table only through createObjectInternal in copyOrUpdate or createRowWithPrimaryKey
     * in insertOrUpdate.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$id(String value) {
        if (!proxyState.constructionFinished) {
            // Primary Key
            proxyState.realm.checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    /**
     * Picks one of two write paths on constructionFinished. When it is set, nothing is written
     * unless acceptDefaultValue is true, and the write goes through the row's table with the row
     * index and a trailing true flag. When it is clear, the Realm is checked first and the value
     * goes straight to the row. The String setters below all share this shape, each with its own
     * column.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$name(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            // A null value is stored through setNull instead of setString, which the nullable name
            // column permits.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        // Only this direct-row path checks Realm validity before writing; the table path above
        // does not.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.nameIndex, value);
    }

    /**
     * is_promoted is a required column, so the row always holds a value to return as a primitive.
     */
    @Override
    @SuppressWarnings("all")
    public boolean realmGet$is_promoted() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.is_promotedIndex);
    }

    /**
     * Same two paths as realmSet$name, but with no null branch, since the value is a primitive and
     * the column is required.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$is_promoted(boolean value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.is_promotedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        this.proxyState.row.setBoolean(columnInfo.is_promotedIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$about() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.aboutIndex);
    }

    /**
     * Follows realmSet$name against the about column; a null value clears the column on either
     * path.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$about(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.aboutIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.aboutIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.aboutIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.aboutIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$email() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.emailIndex);
    }

    /**
     * Same structure for email; on the table path a null is written with setNull and the trailing
     * true flag.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$email(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.emailIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.emailIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.emailIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$telephone() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.telephoneIndex);
    }

    /**
     * Same structure for telephone; when acceptDefaultValue is false on the constructionFinished
     * path, the call changes nothing.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$telephone(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.telephoneIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.telephoneIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.telephoneIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.telephoneIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$website() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.websiteIndex);
    }

    /**
     * Same structure for website, storing null or the given string.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$website(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.websiteIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.websiteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.websiteIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.websiteIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$booth_number() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.booth_numberIndex);
    }

    /**
     * Same structure for booth_number, which the schema stores as a nullable string, not a number.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$booth_number(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.booth_numberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.booth_numberIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.booth_numberIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.booth_numberIndex, value);
    }

    /**
     * The column stores a long and the cast keeps its low 32 bits. A value written as an int by
     * this class reads back unchanged, but a stored 4294967297 (2^32 + 1) would read as 1.
     */
    @Override
    @SuppressWarnings("all")
    public int realmGet$weight() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.weightIndex);
    }

    /**
     * The int widens to long for the integer column. There is no null branch because weight is
     * required.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$weight(int value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            row.getTable().setLong(columnInfo.weightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(columnInfo.weightIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$headline() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.headlineIndex);
    }

    /**
     * Same structure for headline as for the other nullable strings.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$headline(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.headlineIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.headlineIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.headlineIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.headlineIndex, value);
    }

    /**
     * The link column holds a row reference. A null link yields null; otherwise the Realm builds
     * an Avatar object for the linked row index, with false and an empty excluded-field list as
     * the remaining arguments.
     */
    @Override
    @SuppressWarnings("all")
    public Avatar realmGet$avatar() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.avatarIndex)) {
            return null;
        }
        return proxyState.realm.get(Avatar.class, proxyState.row.getLink(columnInfo.avatarIndex), false, Collections.<String>emptyList());
    }

    /**
     * On the constructionFinished path, nothing is written unless acceptDefaultValue is true and
     * "avatar" is absent from excludeFields. There, an unmanaged Avatar is first copied into the
     * same Realm by copyOrUpdate with update false and a fresh cache, and the link is then pointed
     * at the copy's row. On the other path the value is used as given, with no copy. Null clears
     * the link on both paths.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$avatar(Avatar value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (!proxyState.excludeFields.contains("avatar")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    Realm realm = (Realm) proxyState.realm;
                    realm.checkNotNullObject(value);
                    value = realm.copyOrUpdate(value, false, new HashMap<RealmModel, RealmObjectProxy>());
                }
                Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.avatarIndex);
                } else {
                    proxyState.checkValidObject(value);
                    // The link stores the target's row index, read through the target's own proxy
                    // state, so the value must be a RealmObjectProxy here; an unmanaged value was
                    // swapped for its managed copy just above.
                    row.getTable().setLink(columnInfo.avatarIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.avatarIndex);
        } else {
            // Here the value is never copied, so the cast below works only for an object that is
            // already managed and passes checkValidObject.
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.avatarIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$type() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.typeIndex);
    }

    /**
     * Same structure as the other nullable string setters, for the type column.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$type(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.typeIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.typeIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$country() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.countryIndex);
    }

    /**
     * Same structure for country.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$country(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.countryIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.countryIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.countryIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$address() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.addressIndex);
    }

    /**
     * Same structure for address.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$address(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.addressIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.addressIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$state() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.stateIndex);
    }

    /**
     * Same structure for state, which here is a plain string column like the rest.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$state(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.stateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.stateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.stateIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.stateIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$city() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.cityIndex);
    }

    /**
     * Same structure for city.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$city(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.cityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.cityIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.cityIndex, value);
    }

    /**
     * Works like realmGet$avatar, but reads the data link and returns an ExhibitorData object for
     * the linked row.
     */
    @Override
    @SuppressWarnings("all")
    public ExhibitorData realmGet$data() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.dataIndex)) {
            return null;
        }
        return proxyState.realm.get(ExhibitorData.class, proxyState.row.getLink(columnInfo.dataIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$avatar: the table path is skipped when "data" is in excludeFields,
     * and an unmanaged ExhibitorData is copied into the Realm before the link is set.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$data(ExhibitorData value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (!proxyState.excludeFields.contains("data")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    Realm realm = (Realm) proxyState.realm;
                    realm.checkNotNullObject(value);
                    value = realm.copyOrUpdate(value, false, new HashMap<RealmModel, RealmObjectProxy>());
                }
                Row row = proxyState.row;
                if (value == null) {
                    row.nullifyLink(columnInfo.dataIndex);
                } else {
                    proxyState.checkValidObject(value);
                    row.getTable().setLink(columnInfo.dataIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex(), true);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.dataIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.row.setLink(columnInfo.dataIndex, ((RealmObjectProxy) value).realmGet$proxyState().row.getIndex());
        }
    }

    /**
     * A required boolean, read the same way as is_promoted.
     */
    @Override
    @SuppressWarnings("all")
    public boolean realmGet$isBookmarked() {
        proxyState.realm.checkIfValid();
        return (boolean) proxyState.row.getBoolean(columnInfo.isBookmarkedIndex);
    }

    /**
     * Like realmSet$is_promoted, only true or false can be written, so there is no null branch.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$isBookmarked(boolean value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isBookmarkedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        this.proxyState.row.setBoolean(columnInfo.isBookmarkedIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$partner_level_id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.partner_level_idIndex);
    }

    /**
     * Same structure as the other nullable string setters, for partner_level_id, which is stored
     * as text and not as a link.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$partner_level_id(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.partner_level_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.partner_level_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.partner_level_idIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.partner_level_idIndex, value);
    }

    @Override
    @SuppressWarnings("all")
    public String realmGet$eventId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.eventIdIndex);
    }

    /**
     * Same structure for eventId, the last column in schema order.
     */
    @Override
    @SuppressWarnings("all")
    public void realmSet$eventId(String value) {
        if (proxyState.constructionFinished) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
                Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.eventIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.eventIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.eventIdIndex);
            return;
        }
        this.proxyState.row.setString(columnInfo.eventIdIndex, value);
    }

    /**
     * Builds a new PartnerColumnInfo from the given schema on every call; nothing is shared
     * between calls.
     */
    public static PartnerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PartnerColumnInfo(schemaInfo);
    }

    /**
     * Must match the name given to the schema builder and the name looked up in the
     * PartnerColumnInfo constructor.
     */
    public static String getTableName() {
        return "Partner";
    }

    /**
     * Returns a managed Partner in realm holding newObject's values. The cache maps source objects
     * to their managed counterparts and is passed on to the recursive avatar and data copies, so
     * an object reached twice in one graph is copied once. With update true, an existing row with
     * the same id is overwritten in place. Otherwise, or when no row has that id, a new row is
     * created with newObject's id.
     */
    @SuppressWarnings("cast")
    public static Partner copyOrUpdate(Realm realm, Partner newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy already bound to a Realm is not copied. One on another thread is rejected with
        // IllegalArgumentException, and one whose Realm has the same canonical path is returned
        // unchanged. A proxy on the same thread but from a different file falls through and is
        // copied like an unmanaged object.
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) newObject;
            if (cachedRealmObject.realmGet$proxyState().realm != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().realm;
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmThreadContext realmThreadContext = BaseRealm.threadContext.get();
        // A cache hit means this source object was already copied earlier in the same graph walk,
        // so that copy is returned.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Partner) cachedRealmObject;
        }

        Partner realmObject = null;
        boolean canUpdate = update;
        // The id is matched against the primary key column, and a null id matches the first row
        // whose id is null. Example: update true and id "p1" with no row holding "p1" gives
        // NO_MATCH, so canUpdate becomes false and the object is created below.
        if (canUpdate) {
            Table table = realm.schema.getTable(Partner.class);
            RealmSchema schema = realm.schema;
            schema.checkColumnInfo();
            long pkColumnIndex = ((PartnerColumnInfo) schema.columnIndices.getColumnInfo(Partner.class)).idIndex;
            String value = newObject.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.getUncheckedRow(rowIndex);
                    RealmSchema rowSchema = realm.schema;
                    rowSchema.checkColumnInfo();
                    ColumnInfo partnerColumnInfo = rowSchema.columnIndices.getColumnInfo(Partner.class);
                    List<String> excludeFields = Collections.<String>emptyList();
                    // Fills the thread-local context that injectRealmContext reads, with
                    // acceptDefaultValue false and an empty exclude list, then builds the proxy
                    // for the found row.
                    realmThreadContext.realm = realm;
                    realmThreadContext.row = row;
                    realmThreadContext.columnInfo = partnerColumnInfo;
                    realmThreadContext.acceptDefaultValue = false;
                    realmThreadContext.excludeFields = excludeFields;
                    realmObject = new PartnerRealmProxy();
                    // The proxy is cached before any field is copied, so a link cycle leading back
                    // to this Partner resolves to the same proxy instead of recursing again.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    // Clears the context whether or not construction succeeds, so the values set
                    // above serve only this one construction.
                    realmThreadContext.clear();
                }
            }
        }
        // id is not copied on update because it is the primary key that found this row. Each link
        // first tries the cache, so a child already copied in this walk is reused; otherwise the
        // child is copied with update true.
        if (canUpdate) {
            realmObject.realmSet$name(newObject.realmGet$name());
            realmObject.realmSet$is_promoted(newObject.realmGet$is_promoted());
            realmObject.realmSet$about(newObject.realmGet$about());
            realmObject.realmSet$email(newObject.realmGet$email());
            realmObject.realmSet$telephone(newObject.realmGet$telephone());
            realmObject.realmSet$website(newObject.realmGet$website());
            realmObject.realmSet$booth_number(newObject.realmGet$booth_number());
            realmObject.realmSet$weight(newObject.realmGet$weight());
            realmObject.realmSet$headline(newObject.realmGet$headline());
            Avatar avatarObj = newObject.realmGet$avatar();
            if (avatarObj == null) {
                realmObject.realmSet$avatar(null);
            } else {
                Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                if (cacheavatar != null) {
                    realmObject.realmSet$avatar(cacheavatar);
                } else {
                    realmObject.realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, true, cache));
                }
            }
            realmObject.realmSet$type(newObject.realmGet$type());
            realmObject.realmSet$country(newObject.realmGet$country());
            realmObject.realmSet$address(newObject.realmGet$address());
            realmObject.realmSet$state(newObject.realmGet$state());
            realmObject.realmSet$city(newObject.realmGet$city());
            ExhibitorData dataObj = newObject.realmGet$data();
            if (dataObj == null) {
                realmObject.realmSet$data(null);
            } else {
                ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
                if (cachedata != null) {
                    realmObject.realmSet$data(cachedata);
                } else {
                    realmObject.realmSet$data(ExhibitorDataProxy.copyOrUpdate(realm, dataObj, true, cache));
                }
            }
            realmObject.realmSet$isBookmarked(newObject.realmGet$isBookmarked());
            realmObject.realmSet$partner_level_id(newObject.realmGet$partner_level_id());
            realmObject.realmSet$eventId(newObject.realmGet$eventId());
            return realmObject;
        } else {
            // We could not find the object or canUpdate is false
            // Recurse deeply into graph and copy it as if it was new.
            RealmObjectProxy cachedCopy = cache.get(newObject);
            if (cachedCopy != null) {
                return (Partner) cachedCopy;
            }
            // Creates the row with newObject's id as primary key, passing false and no excluded
            // fields, and caches it before any field is set so that link cycles back here find it.
            Partner partner = realm.createObjectInternal(Partner.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) partner);
            partner.realmSet$name(newObject.realmGet$name());
            partner.realmSet$is_promoted(newObject.realmGet$is_promoted());
            partner.realmSet$about(newObject.realmGet$about());
            partner.realmSet$email(newObject.realmGet$email());
            partner.realmSet$telephone(newObject.realmGet$telephone());
            partner.realmSet$website(newObject.realmGet$website());
            partner.realmSet$booth_number(newObject.realmGet$booth_number());
            partner.realmSet$weight(newObject.realmGet$weight());
            partner.realmSet$headline(newObject.realmGet$headline());

            Avatar avatarObj = newObject.realmGet$avatar();
            if (avatarObj == null) {
                partner.realmSet$avatar(null);
            } else {
                Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                if (cacheavatar != null) {
                    partner.realmSet$avatar(cacheavatar);
                } else {
                    // The child gets the caller's update flag. That flag can still be true here,
                    // as in the "p1" case where the id simply had no matching row.
                    partner.realmSet$avatar(AvatarCopier.copyOrUpdate(realm, avatarObj, update, cache));
                }

            }
            partner.realmSet$type(newObject.realmGet$type());
            partner.realmSet$country(newObject.realmGet$country());
            partner.realmSet$address(newObject.realmGet$address());
            partner.realmSet$state(newObject.realmGet$state());
            partner.realmSet$city(newObject.realmGet$city());

            ExhibitorData dataObj = newObject.realmGet$data();
            if (dataObj == null) {
                partner.realmSet$data(null);
            } else {
                ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
                if (cachedata != null) {
                    partner.realmSet$data(cachedata);
                } else {
                    // Same treatment as the avatar: a cached ExhibitorData copy is reused,
                    // otherwise it is copied with the caller's update flag.
                    partner.realmSet$data(ExhibitorDataProxy.copyOrUpdate(realm, dataObj, update, cache));
                }

            }
            partner.realmSet$isBookmarked(newObject.realmGet$isBookmarked());
            partner.realmSet$partner_level_id(newObject.realmGet$partner_level_id());
            partner.realmSet$eventId(newObject.realmGet$eventId());    return partner;
        }

    }

    /**
     * Writes one Partner straight into the table through native setters, without building proxies,
     * and returns its row index. The cache maps each source object to its row index and is shared
     * with the recursive calls for the linked Avatar and ExhibitorData. This method makes no
     * thread check. A proxy from a Realm with the same canonical path is not rewritten; its
     * existing row index is returned.
     */
    public static long insertOrUpdate(Realm realm, Partner object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return proxy.realmGet$proxyState().row.getIndex();
            }
        }
        Table table = realm.schema.getTable(Partner.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        PartnerColumnInfo columnInfo = (PartnerColumnInfo) schema.columnIndices.getColumnInfo(Partner.class);
        long pkColumnIndex = columnInfo.idIndex;
        // The row is found by primary key, with a null id matching the first null id. With no
        // match, a row holding this id is created, so the fields below go either over an existing
        // row or into the new one.
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before any link is followed, so a cycle leading back to this
        // object links to this row instead of recursing.
        cache.put(object, rowIndex);
        // Each nullable string is written as a value or as an explicit null, so a null field on
        // the object clears whatever that column held. Every native setter here gets a trailing
        // false flag.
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
        // A linked Avatar reuses its cached row index when one exists; otherwise it is inserted or
        // updated first and its returned row index is linked. A null avatar removes any existing
        // link from the row.
        Avatar avatarObj = object.realmGet$avatar();
        if (avatarObj != null) {
            Long cachedAvatarRow = cache.get(avatarObj);
            Long avatarRow = cachedAvatarRow == null ? Long.valueOf(AvatarCopier.insertOrUpdate(realm, avatarObj, cache)) : cachedAvatarRow;
            Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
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
        // Handled the same way as the avatar link, through ExhibitorDataProxy and the data column.
        ExhibitorData dataObj = object.realmGet$data();
        if (dataObj != null) {
            Long cachedDataRow = cache.get(dataObj);
            Long dataRow = cachedDataRow == null ? Long.valueOf(ExhibitorDataProxy.insertOrUpdate(realm, dataObj, cache)) : cachedDataRow;
            Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, dataRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
        String realmGet$partner_level_id = object.realmGet$partner_level_id();
        if (realmGet$partner_level_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.partner_level_idIndex, rowIndex, realmGet$partner_level_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.partner_level_idIndex, rowIndex, false);
        }
        String realmGet$eventId = object.realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Performs the same per-object writes as the single-object insertOrUpdate, but resolves the
     * table, native pointer and column indices once, before the loop. Each element must be a
     * Partner or the cast throws. Nothing is returned; each row index is left in the cache for the
     * caller.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.schema.getTable(Partner.class);
        long tableNativePtr = table.getNativePtr();
        RealmSchema schema = realm.schema;
        schema.checkColumnInfo();
        PartnerColumnInfo columnInfo = (PartnerColumnInfo) schema.columnIndices.getColumnInfo(Partner.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            Partner object = (Partner) objects.next();
            // An object already in the cache is skipped, so it is written only once; this covers
            // one repeated in the iterator or one reached earlier through a link.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A proxy from the same file is recorded under its existing row index and is not
                // rewritten.
                if (proxy.realmGet$proxyState().realm != null && proxy.realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                    cache.put(object, proxy.realmGet$proxyState().row.getIndex());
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
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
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
                // The link target comes from the cache first and falls back to inserting the
                // Avatar when it has no row index yet.
                Long avatarRow = cache.get(avatarObj);
                if (avatarRow == null) {
                    avatarRow = AvatarCopier.insertOrUpdate(realm, avatarObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.avatarIndex, rowIndex, avatarRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.avatarIndex, rowIndex);
            }
            String realmGet$type = object.realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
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
                Long dataRow = cache.get(dataObj);
                if (dataRow == null) {
                    dataRow = ExhibitorDataProxy.insertOrUpdate(realm, dataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, dataRow, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isBookmarkedIndex, rowIndex, object.realmGet$isBookmarked(), false);
            String realmGet$partner_level_id = object.realmGet$partner_level_id();
            if (realmGet$partner_level_id != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.partner_level_idIndex, rowIndex, realmGet$partner_level_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.partner_level_idIndex, rowIndex, false);
            }
            String realmGet$eventId = object.realmGet$eventId();
            if (realmGet$eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Partner from a managed one, following links down to maxDepth. The cache
     * maps each source object to its copy and to the shallowest depth at which that copy was
     * filled. Returns null when realmObject is null or currentDepth exceeds maxDepth; for example,
     * currentDepth 3 with maxDepth 2 returns null.
     */
    public static Partner createDetachedCopy(Partner realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            Partner unmanagedObject;
            // On a first visit the copy is created and cached at currentDepth before any field is
            // filled, so a cycle back to this object meets the cache entry.
            if (cachedObject == null) {
                unmanagedObject = new Partner();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                // Reuse the copy made at the same or a shallower depth
                if (currentDepth >= cachedObject.minDepth) {
                    // A copy filled at depth 1 and reached again at depth 2 is returned as is,
                    // because its links were already followed from a shallower depth.
                    return (Partner) cachedObject.object;
                }
                // When the object is reached at a shallower depth than before, say 0 after 1, the
                // same instance is refilled and minDepth is lowered. Its links are then followed
                // again with one more level of depth to spare.
                unmanagedObject = (Partner) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
            // Every field, id included, is copied onto the plain Partner instance, not onto a
            // proxy.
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
            Avatar avatarObj = realmObject.realmGet$avatar();
            // Both links are requested at currentDepth + 1 with the same maxDepth and the shared
            // cache.
            int nextDepth = currentDepth + 1;
            unmanagedObject.realmSet$avatar(AvatarCopier.createDetachedCopy(avatarObj, nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$type(realmObject.realmGet$type());
            unmanagedObject.realmSet$country(realmObject.realmGet$country());
            unmanagedObject.realmSet$address(realmObject.realmGet$address());
            unmanagedObject.realmSet$state(realmObject.realmGet$state());
            unmanagedObject.realmSet$city(realmObject.realmGet$city());
            unmanagedObject.realmSet$data(ExhibitorDataProxy.createDetachedCopy(realmObject.realmGet$data(), nextDepth, maxDepth, cache));
            unmanagedObject.realmSet$isBookmarked(realmObject.realmGet$isBookmarked());
            unmanagedObject.realmSet$partner_level_id(realmObject.realmGet$partner_level_id());
            unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid reports the object invalid, without
     * reading its row. Otherwise each field appears as {name:value}, joined by commas inside
     * "Partner = proxy[...]", and links show only their class name or null. Example: id "p1" with
     * no name starts "Partner = proxy[{id:p1},{name:null},". A non-null string getter runs twice,
     * once for the test and once for the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Partner = proxy[");
        stringBuilder.append("{id:");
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
        stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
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
        stringBuilder.append(",");
        stringBuilder.append("{isBookmarked:");
        stringBuilder.append(realmGet$isBookmarked());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partner_level_id:");
        stringBuilder.append(realmGet$partner_level_id() != null ? realmGet$partner_level_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eventId:");
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes this proxy's binding; the link setters and the copy methods read a target's Realm
     * and row index through this method.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the three values that equals compares (file path, table name and row index), so
     * equal proxies hash alike. The row index is folded to an int by xoring its upper and lower 32
     * bits, so index 5 contributes 5. With path hash p and table hash t, the result is 31 * (31 *
     * (31 * 17 + p) + t) + 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are exactly this class, belong to Realms with the same file
     * path, and point at the same table and row index, whatever their field values. A plain
     * Partner is never equal to a proxy, because the class check fails first.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (PartnerRealmProxy.class != o.getClass()) return false;

        PartnerRealmProxy aPartner = (PartnerRealmProxy)o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aPartner.proxyState.realm.configuration.canonicalPath;
        // A null path equals only another null path; the table name check below applies the same
        // rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPartner.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identical path and table but a different row index means a different stored object.
        if (proxyState.row.getIndex() != aPartner.proxyState.row.getIndex()) return false;

        return true;
    }

}
