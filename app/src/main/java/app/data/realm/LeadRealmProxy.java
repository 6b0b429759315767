/*
 * Maps the Lead model onto a Realm table of twelve string columns, with phone as the column that
 * every lookup and row creation here goes by. LeadColumnInfo resolves each column's index from the
 * schema. b() binds a proxy to the row, column info and flags that copyOrUpdate leaves in the
 * w.m_2.get() context object, and the realmGet$/realmSet$ pairs then read and write that row
 * through proxyState. The static helpers move data both ways: copyOrUpdate yields a Lead tied to a
 * given realm, createDetachedCopy builds a plain Lead from a stored one, and insertOrUpdate and
 * insertOrUpdateList write columns straight into the table by row index. Every helper that needs
 * column indices calls schema.a() before reading schema.f.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.Lead;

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
 * Each setter first tests proxyState.b. While it is true, a write goes through row.c() only when
 * proxyState.f is set, and is dropped otherwise. Once it is false, proxyState.e.k() runs and the
 * value is written through proxyState.c.
 */
public class LeadRealmProxy extends Lead implements o0.d.c4.n, LeadModel2 {

    /**
     * Built once in the static block below from twelve string column declarations, and not
     * reassigned after that.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Holds the resolved position of each of the twelve columns; the a(source, target) override
     * lets one instance take over another's indices field by field.
     */
    public static final class LeadColumnInfo extends o0.d.c4.c {
        public long firstNameIndex;
        public long lastNameIndex;
        public long titleIndex;
        public long companyIndex;
        public long phoneIndex;
        public long countryIndex;
        public long cityIndex;
        public long emailIndex;
        public long linkedinIndex;
        public long facebookIndex;
        public long imageIndex;
        public long notesIndex;

        public LeadColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 here equals the count of index fields resolved below, as do the 12 given to
            // the builder and the name list in the static block.
            super(12, true);
            // Each index below is resolved by passing the column's name and this entry to a(), so
            // these names must match the ones the static block declares.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Lead");
            this.firstNameIndex = a("firstName", objectSchemaInfo);
            this.lastNameIndex = a("lastName", objectSchemaInfo);
            this.titleIndex = a("title", objectSchemaInfo);
            this.companyIndex = a("company", objectSchemaInfo);
            this.phoneIndex = a("phone", objectSchemaInfo);
            this.countryIndex = a("country", objectSchemaInfo);
            this.cityIndex = a("city", objectSchemaInfo);
            this.emailIndex = a("email", objectSchemaInfo);
            this.linkedinIndex = a("linkedin", objectSchemaInfo);
            this.facebookIndex = a("facebook", objectSchemaInfo);
            this.imageIndex = a("image", objectSchemaInfo);
            this.notesIndex = a("notes", objectSchemaInfo);
        }

        // Copies all column indices from source into target.
        @Override
        public final void a(o0.d.c4.c source, o0.d.c4.c target) {
            // Both casts throw ClassCastException if either argument is some other column-info
            // subclass, so this works only between two LeadColumnInfo instances.
            final LeadColumnInfo src = (LeadColumnInfo) source;
            final LeadColumnInfo dst = (LeadColumnInfo) target;
            dst.firstNameIndex = src.firstNameIndex;
            dst.lastNameIndex = src.lastNameIndex;
            dst.titleIndex = src.titleIndex;
            dst.companyIndex = src.companyIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.countryIndex = src.countryIndex;
            dst.cityIndex = src.cityIndex;
            dst.emailIndex = src.emailIndex;
            dst.linkedinIndex = src.linkedinIndex;
            dst.facebookIndex = src.facebookIndex;
            dst.imageIndex = src.imageIndex;
            dst.notesIndex = src.notesIndex;
        }
    }

    /**
     * Set by b() from the context's c field; every getter and setter reads its column index from
     * here.
     */
    public LeadColumnInfo columnInfo;
    /**
     * Stays null until b() runs; b() treats a non-null value as already bound, and no accessor
     * checks it for null.
     */
    public k2<Lead> proxyState;

    static {
        // The 12 matches the twelve builder.a calls that follow and the twelve names listed after
        // them.
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("Lead", 12, 0);
        builder.a("firstName", RealmFieldType.STRING, false, false, false);
        builder.a("lastName", RealmFieldType.STRING, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("company", RealmFieldType.STRING, false, false, false);
        // phone is the only column declared with true, true in these two flags, and it is the
        // column that copyOrUpdate, insertOrUpdate and insertOrUpdateList search and create rows
        // by.
        builder.a("phone", RealmFieldType.STRING, true, true, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("city", RealmFieldType.STRING, false, false, false);
        builder.a("email", RealmFieldType.STRING, false, false, false);
        builder.a("linkedin", RealmFieldType.STRING, false, false, false);
        builder.a("facebook", RealmFieldType.STRING, false, false, false);
        builder.a("image", RealmFieldType.STRING, false, false, false);
        builder.a("notes", RealmFieldType.STRING, false, false, false);
        expectedObjectSchemaInfo = builder.a();

        // A capacity of 12 fits the twelve names added below, so the list never grows.
        List<String> fieldNames = new ArrayList<>(12);
        fieldNames.add("firstName");
        fieldNames.add("lastName");
        fieldNames.add("title");
        fieldNames.add("company");
        fieldNames.add("phone");
        fieldNames.add("country");
        fieldNames.add("city");
        fieldNames.add("email");
        fieldNames.add("linkedin");
        fieldNames.add("facebook");
        fieldNames.add("image");
        fieldNames.add("notes");
        // The unmodifiable view of the field names is built but not stored.
        Collections.unmodifiableList(fieldNames);
    }

    public LeadRealmProxy() {
        // proxyState has no initializer, so it must already have been set by b() before this body
        // runs; otherwise this call throws NullPointerException.
        proxyState.b();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void b() {
        // Makes binding happen only once: after proxyState exists, later calls keep the first
        // binding and ignore whatever the context now holds.
        if (this.proxyState != null) return;
        // The context must already hold this object's values. copyOrUpdate assigns realmContext.a
        // through e just before new LeadRealmProxy() and calls realmContext.a() in a finally block
        // afterwards.
        final w.b context = (w.b) w.m_2.get();
        // Throws ClassCastException if the context carries column info of another class.
        this.columnInfo = (LeadColumnInfo) context.c;
        this.proxyState = new k2<>(this);
        // Field mapping from context to state is a→e, b→c, d→f, e→g; getters use e and c, and
        // setters also test b and f.
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public String realmGet$firstName() {
        // proxyState.e.k() runs before each read in this class, so any exception it raises comes
        // before the column is touched. The value is whatever proxyState.c.i returns at this
        // column's index.
        proxyState.e.k();
        return proxyState.c.i(columnInfo.firstNameIndex);
    }

    @Override
    public void realmSet$firstName(String value) {
        // Path taken while proxyState.b is true: writes skip e.k() and go through the object
        // returned by row.c(), at the row position row.d().
        if (proxyState.b) {
            // With f false the value is dropped silently. copyOrUpdate passes false through
            // context.d for the proxies it creates.
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            // A null takes the overload without a value argument; any other string takes the
            // four-argument one.
            if (value == null) {
                row.c().a(columnInfo.firstNameIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.firstNameIndex, row.d(), value, true);
            }
            return;
        }
        // Outside the b path, e.k() is run before writing, matching the getters.
        proxyState.e.k();
        // null is written with c.b(index), and any other value with c.a(index, value).
        if (value == null) {
            proxyState.c.b(columnInfo.firstNameIndex);
        } else {
            proxyState.c.a(columnInfo.firstNameIndex, value);
        }
    }

    @Override
    public String realmGet$lastName() {
        proxyState.e.k();
        // Same read path as realmGet$firstName, on lastNameIndex.
        return proxyState.c.i(columnInfo.lastNameIndex);
    }

    @Override
    public void realmSet$lastName(String value) {
        // Same two write paths as realmSet$firstName, on lastNameIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.lastNameIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.lastNameIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.lastNameIndex);
        } else {
            proxyState.c.a(columnInfo.lastNameIndex, value);
        }
    }

    @Override
    public String realmGet$title() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.titleIndex);
    }

    @Override
    public void realmSet$title(String value) {
        // Same two write paths as realmSet$firstName, on titleIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.titleIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.titleIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.titleIndex);
        } else {
            proxyState.c.a(columnInfo.titleIndex, value);
        }
    }

    @Override
    public String realmGet$company() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.companyIndex);
    }

    @Override
    public void realmSet$company(String value) {
        // Same two write paths as realmSet$firstName, on companyIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.companyIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.companyIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.companyIndex);
        } else {
            proxyState.c.a(columnInfo.companyIndex, value);
        }
    }

    @Override
    public String realmGet$phone() {
        // phone is read like every other column; only its setter differs.
        proxyState.e.k();
        return proxyState.c.i(columnInfo.phoneIndex);
    }

    @Override
    public void realmSet$phone(String value) {
        if (proxyState.b) {
            // This is primary key - Ignore any attempts to change its value
            return;
        }
        // Outside the b path the key cannot change. e.k() runs first, so an exception it raises
        // comes ahead of this RealmException. The RealmException is thrown for every value, even
        // one equal to the current phone.
        proxyState.e.k();
        throw new io.realm.exceptions.RealmException("Primary key field 'phone' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$country() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.countryIndex);
    }

    @Override
    public void realmSet$country(String value) {
        // Same two write paths as realmSet$firstName, on countryIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.countryIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.countryIndex, row.d(), value, true);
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
    public String realmGet$city() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.cityIndex);
    }

    @Override
    public void realmSet$city(String value) {
        // Same two write paths as realmSet$firstName, on cityIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.cityIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.cityIndex, row.d(), value, true);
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
    public String realmGet$email() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.emailIndex);
    }

    @Override
    public void realmSet$email(String value) {
        // Same two write paths as realmSet$firstName, on emailIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.emailIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.emailIndex, row.d(), value, true);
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
    public String realmGet$linkedin() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.linkedinIndex);
    }

    @Override
    public void realmSet$linkedin(String value) {
        // Same two write paths as realmSet$firstName, on linkedinIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.linkedinIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.linkedinIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.linkedinIndex);
        } else {
            proxyState.c.a(columnInfo.linkedinIndex, value);
        }
    }

    @Override
    public String realmGet$facebook() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.facebookIndex);
    }

    @Override
    public void realmSet$facebook(String value) {
        // Same two write paths as realmSet$firstName, on facebookIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.facebookIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.facebookIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.facebookIndex);
        } else {
            proxyState.c.a(columnInfo.facebookIndex, value);
        }
    }

    @Override
    public String realmGet$image() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.imageIndex);
    }

    @Override
    public void realmSet$image(String value) {
        // Same two write paths as realmSet$firstName, on imageIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.imageIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.imageIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.imageIndex);
        } else {
            proxyState.c.a(columnInfo.imageIndex, value);
        }
    }

    @Override
    public String realmGet$notes() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.notesIndex);
    }

    @Override
    public void realmSet$notes(String value) {
        // Same two write paths as realmSet$firstName, on notesIndex.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.notesIndex, row.d(), true);
            } else {
                row.c().a(columnInfo.notesIndex, row.d(), value, true);
            }
            return;
        }
        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.notesIndex);
        } else {
            proxyState.c.a(columnInfo.notesIndex, value);
        }
    }

    // Proxy state of this managed object.
    @Override
    public k2<?> a() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("unused")
    public boolean equals(Object _neo) {
        if (this == _neo) return true;
        // Uses an exact class comparison rather than instanceof, so a plain Lead or any subclass
        // of this proxy is never equal to a proxy.
        if (_neo == null || LeadRealmProxy.class != _neo.getClass()) return false;
        // do not compare primary key
        LeadRealmProxy object = (LeadRealmProxy) _neo;

        // Identity is three values: the string at e.g_4.c_3, the string from c.c().c(), and the
        // row position from c.d(). Column values are not compared, so two proxies on different
        // rows with identical columns are unequal.
        String path = proxyState.e.g_4.c_3;
        String otherPath = object.proxyState.e.g_4.c_3;
        // Two null strings count as equal; one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.c().c();
        String otherTableName = object.proxyState.c.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal strings plus the same d() position make two separate proxy objects equal.
        return proxyState.c.d() == object.proxyState.c.d();
    }

    @Override
    @SuppressWarnings("unused")
    public int hashCode() {
        // do not count primary key
        String realmName = proxyState.e.g_4.c_3;
        String tableName = proxyState.c.c().c();
        long rowIndex = proxyState.c.d();

        // Uses the same three values as equals, so equal proxies always hash alike. Example: both
        // strings null and row 5 give 17*31 = 527, then 527*31 = 16337, then 16337 + 5 = 16342.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves, as Long.hashCode
        // does. For an index below 2^32 the high half is zero, so the index itself is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // When x2.isValid(this) is false, the fixed text is returned and no column is read.
        if (!x2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Builds text like Lead = proxy[{firstName:x},{lastName:null},...,{notes:null}]. Each
        // getter runs twice per field, once for the null test and once to append, and a null
        // column prints as the word null.
        stringBuilder.append("Lead = proxy[");
        stringBuilder.append("{firstName:");
        stringBuilder.append(realmGet$firstName() != null ? realmGet$firstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastName:");
        stringBuilder.append(realmGet$lastName() != null ? realmGet$lastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{company:");
        stringBuilder.append(realmGet$company() != null ? realmGet$company() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(realmGet$phone() != null ? realmGet$phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? realmGet$city() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email() != null ? realmGet$email() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkedin:");
        stringBuilder.append(realmGet$linkedin() != null ? realmGet$linkedin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook:");
        stringBuilder.append(realmGet$facebook() != null ? realmGet$facebook() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notes:");
        stringBuilder.append(realmGet$notes() != null ? realmGet$notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns a Lead tied to realm for object, from one of three sources: object itself when it
     * already belongs to realm; a new proxy on the row with the same phone, when update is true
     * and such a row exists; or the object created by realm.a from the source's phone and filled
     * with its other columns. cache maps each source to its result, so a source already in the map
     * yields the stored result.
     */
    public static Lead copyOrUpdate(p2 realm, Lead object, boolean update, Map<v2, o0.d.c4.n> cache) {
        if (object instanceof o0.d.c4.n) {
            o0.d.c4.n realmObjectProxy = (o0.d.c4.n) object;
            // Only objects with a non-null e are checked here; a plain Lead, or a proxy whose e is
            // null, goes on to be copied.
            if (realmObjectProxy.a().e != null) {
                final w otherRealm = realmObjectProxy.a().e;
                // Differing f values make this throw before any lookup or copying starts.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same c_3 string as realm means the object is already stored there. It is
                // returned unchanged, and no cache entry is made.
                if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
                    return object;
                }
            }
        }
        final w.b realmContext = (w.b) w.m_2.get();
        // Checked before any table lookup, so a source already handled through this map returns
        // the earlier result.
        o0.d.c4.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Lead) cachedRealmObject;
        } else {
            Lead realmObject = null;
            // With update, the row carrying the source's phone is searched for first; a null phone
            // searches for a row whose key is null.
            if (update) {
                Table table = realm.n.b(Lead.class);
                c3 schema = realm.n;
                schema.a();
                long pkColumnIndex = ((LeadColumnInfo) schema.f.a(Lead.class)).phoneIndex;
                String value = object.realmGet$phone();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // -1L means no row has this phone. That turns update off, so the create path below
                // runs instead.
                if (rowIndex != -1L) {
                    try {
                        UncheckedRow row = table.e(rowIndex);
                        c3 rowSchema = realm.n;
                        rowSchema.a();
                        o0.d.c4.c columnInfo = rowSchema.f.a(Lead.class);
                        List<String> excludeFields = Collections.emptyList();
                        // b() reads these values back from the same w.m_2.get() object, so they
                        // must be in place before the proxy is created. d is false here, so the
                        // new proxy's f is false.
                        realmContext.a = realm;
                        realmContext.b = row;
                        realmContext.c = columnInfo;
                        realmContext.d = false;
                        realmContext.e = excludeFields;
                        // Cached straight after creation, so the map already points at the proxy
                        // before its fields are written.
                        realmObject = new LeadRealmProxy();
                        cache.put(object, (o0.d.c4.n) realmObject);
                    } finally {
                        // Runs whether construction succeeds or throws, so realmContext.a() is
                        // never skipped after the context fields were set.
                        realmContext.a();
                    }
                } else {
                    update = false;
                }
            }

            // The found row already carries this phone, so the eleven other columns are copied and
            // phone is not. realmSet$phone on this proxy throws while proxyState.b is false.
            if (update) {
                realmObject.realmSet$firstName(object.realmGet$firstName());
                realmObject.realmSet$lastName(object.realmGet$lastName());
                realmObject.realmSet$title(object.realmGet$title());
                realmObject.realmSet$company(object.realmGet$company());
                realmObject.realmSet$country(object.realmGet$country());
                realmObject.realmSet$city(object.realmGet$city());
                realmObject.realmSet$email(object.realmGet$email());
                realmObject.realmSet$linkedin(object.realmGet$linkedin());
                realmObject.realmSet$facebook(object.realmGet$facebook());
                realmObject.realmSet$image(object.realmGet$image());
                realmObject.realmSet$notes(object.realmGet$notes());
                return realmObject;
            } else {
                o0.d.c4.n cachedObject = cache.get(object);
                if (cachedObject != null) {
                    return (Lead) cachedObject;
                } else {
                    // phone is the only column handed to realm.a. The other eleven are set on the
                    // returned object below, and phone is not among them.
                    Lead newObject = realm.a(Lead.class, object.realmGet$phone(), false, Collections.<String>emptyList());
                    // Cached before the field copies, as in the update path.
                    cache.put(object, (o0.d.c4.n) newObject);
                    newObject.realmSet$firstName(object.realmGet$firstName());
                    newObject.realmSet$lastName(object.realmGet$lastName());
                    newObject.realmSet$title(object.realmGet$title());
                    newObject.realmSet$company(object.realmGet$company());
                    newObject.realmSet$country(object.realmGet$country());
                    newObject.realmSet$city(object.realmGet$city());
                    newObject.realmSet$email(object.realmGet$email());
                    newObject.realmSet$linkedin(object.realmGet$linkedin());
                    newObject.realmSet$facebook(object.realmGet$facebook());
                    newObject.realmSet$image(object.realmGet$image());
                    newObject.realmSet$notes(object.realmGet$notes());
                    return newObject;
                }
            }
        }
    }

    /**
     * Builds a plain Lead holding realmObject's column values. cache stores, per source, the
     * shallowest depth it was copied at (field a) and the copy itself (field b).
     */
    public static Lead createDetachedCopy(Lead realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null. A
        // null source also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        o0.d.c4.n.a<v2> cachedObject = cache.get(realmObject);
        Lead unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Lead();
            cache.put(realmObject, new o0.d.c4.n.a<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same depth or a shallower one is reused as is. Example: cached at
            // depth 1 and asked at depth 3 returns it; cached at depth 2 and asked at depth 1
            // falls through.
            if (currentDepth >= cachedObject.a) {
                return (Lead) cachedObject.b;
            }
            // Reaching here means the earlier copy was made deeper. The same object is kept, its
            // recorded depth is lowered to currentDepth, and its fields are copied again below.
            unmanagedObject = (Lead) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((LeadModel2) unmanagedObject).realmSet$firstName(((LeadModel2) realmObject).realmGet$firstName());
        ((LeadModel2) unmanagedObject).realmSet$lastName(((LeadModel2) realmObject).realmGet$lastName());
        ((LeadModel2) unmanagedObject).realmSet$title(((LeadModel2) realmObject).realmGet$title());
        ((LeadModel2) unmanagedObject).realmSet$company(((LeadModel2) realmObject).realmGet$company());
        ((LeadModel2) unmanagedObject).realmSet$phone(((LeadModel2) realmObject).realmGet$phone());
        ((LeadModel2) unmanagedObject).realmSet$country(((LeadModel2) realmObject).realmGet$country());
        ((LeadModel2) unmanagedObject).realmSet$city(((LeadModel2) realmObject).realmGet$city());
        ((LeadModel2) unmanagedObject).realmSet$email(((LeadModel2) realmObject).realmGet$email());
        ((LeadModel2) unmanagedObject).realmSet$linkedin(((LeadModel2) realmObject).realmGet$linkedin());
        ((LeadModel2) unmanagedObject).realmSet$facebook(((LeadModel2) realmObject).realmGet$facebook());
        ((LeadModel2) unmanagedObject).realmSet$image(((LeadModel2) realmObject).realmGet$image());
        ((LeadModel2) unmanagedObject).realmSet$notes(((LeadModel2) realmObject).realmGet$notes());
        // All twelve columns, phone included, have been copied onto an object created as new
        // Lead(), not as LeadRealmProxy, so the key guard in this class's realmSet$phone does not
        // apply to it.
        return unmanagedObject;
    }

    /**
     * Writes object's columns into the Lead table and returns the row index it ended on, creating
     * the row when no row has its phone. Unlike copyOrUpdate it builds no proxy and makes no f
     * comparison.
     */
    public static long insertOrUpdate(p2 realm, Lead object, Map<v2, Long> cache) {
        // An object already belonging to this realm (same c_3 string) is not rewritten: its own
        // row position from c.d() is returned, and nothing is cached.
        if (object instanceof o0.d.c4.n && ((o0.d.c4.n)object).a().e != null && ((o0.d.c4.n)object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
            return ((o0.d.c4.n)object).a().c.d();
        }
        Table table = realm.n.b(Lead.class);
        // Read once and passed to every native call below.
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        schema.a();
        LeadColumnInfo columnInfo = (LeadColumnInfo) schema.f.a(Lead.class);
        long pkColumnIndex = columnInfo.phoneIndex;
        long rowIndex = -1L;
        Object primaryKeyValue;
        primaryKeyValue = ((LeadModel2) object).realmGet$phone();
        // A null phone searches with nativeFindFirstNull, so every Lead with a null phone lands on
        // the first null-keyed row, if one exists.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Not found: a new row is created with this phone as its key, and its index is used for
        // all the writes below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the column writes, recording object → row index for the caller.
        cache.put(object, rowIndex);
        // Each column is written exactly as the object holds it. A null is stored with
        // nativeSetNull, overwriting whatever the existing row had. phone is never rewritten,
        // because the row was found or created by it.
        String realmGet$firstName = ((LeadModel2)object).realmGet$firstName();
        if (realmGet$firstName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
        }
        String realmGet$lastName = ((LeadModel2)object).realmGet$lastName();
        if (realmGet$lastName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
        }
        String realmGet$title = ((LeadModel2)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$company = ((LeadModel2)object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
        }
        String realmGet$country = ((LeadModel2)object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
        }
        String realmGet$city = ((LeadModel2)object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
        }
        String realmGet$email = ((LeadModel2)object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$linkedin = ((LeadModel2)object).realmGet$linkedin();
        if (realmGet$linkedin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkedinIndex, rowIndex, realmGet$linkedin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIndex, rowIndex, false);
        }
        String realmGet$facebook = ((LeadModel2)object).realmGet$facebook();
        if (realmGet$facebook != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
        }
        String realmGet$image = ((LeadModel2)object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        String realmGet$notes = ((LeadModel2)object).realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Does the same per-object work as insertOrUpdate, but the table, its f value and the column
     * info are resolved once for the whole iterator. An object already in cache is skipped
     * entirely.
     */
    public static void insertOrUpdateList(p2 realm, Iterator<? extends v2> objects, Map<v2, Long> cache) {
        Table table = realm.n.b(Lead.class);
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        schema.a();
        LeadColumnInfo columnInfo = (LeadColumnInfo) schema.f.a(Lead.class);
        long pkColumnIndex = columnInfo.phoneIndex;
        Lead object = null;
        while (objects.hasNext()) {
            // Every element is cast to Lead, so an iterator that yields any other v2 type stops
            // with ClassCastException. Elements before it have already been written.
            object = (Lead) objects.next();
            // Skipping cached objects means a source listed twice is written once. Two different
            // objects with the same phone both land on one row, and the later one's columns win.
            // Example: A and B both with phone p leave B's values in that row, and the map holds A
            // → r and B → r for the same r.
            if(!cache.containsKey(object)) {
                // Objects already in this realm only get their current row position recorded;
                // their columns are not rewritten.
                if (object instanceof o0.d.c4.n && ((o0.d.c4.n)object).a().e != null && ((o0.d.c4.n)object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                    cache.put(object, ((o0.d.c4.n)object).a().c.d());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue;
                primaryKeyValue = ((LeadModel2) object).realmGet$phone();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // No row has this phone yet, so one is created with it as the key, as in
                // insertOrUpdate.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // Column writes mirror insertOrUpdate: a null stores null, and phone is never
                // rewritten.
                String realmGet$firstName = ((LeadModel2)object).realmGet$firstName();
                if (realmGet$firstName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$firstName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
                }
                String realmGet$lastName = ((LeadModel2)object).realmGet$lastName();
                if (realmGet$lastName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$lastName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
                }
                String realmGet$title = ((LeadModel2)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$company = ((LeadModel2)object).realmGet$company();
                if (realmGet$company != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyIndex, rowIndex, realmGet$company, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyIndex, rowIndex, false);
                }
                String realmGet$country = ((LeadModel2)object).realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryIndex, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryIndex, rowIndex, false);
                }
                String realmGet$city = ((LeadModel2)object).realmGet$city();
                if (realmGet$city != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$city, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
                }
                String realmGet$email = ((LeadModel2)object).realmGet$email();
                if (realmGet$email != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                }
                String realmGet$linkedin = ((LeadModel2)object).realmGet$linkedin();
                if (realmGet$linkedin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkedinIndex, rowIndex, realmGet$linkedin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkedinIndex, rowIndex, false);
                }
                String realmGet$facebook = ((LeadModel2)object).realmGet$facebook();
                if (realmGet$facebook != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facebookIndex, rowIndex, realmGet$facebook, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facebookIndex, rowIndex, false);
                }
                String realmGet$image = ((LeadModel2)object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
                String realmGet$notes = ((LeadModel2)object).realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesIndex, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Resolves every index again from schemaInfo on each call; nothing is kept here between calls.
     */
    public static LeadColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LeadColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The same "Lead" name that LeadColumnInfo looks up and that the static block declares.
        return "Lead";
    }

}
