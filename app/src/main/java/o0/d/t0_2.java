/*
 * Stores an Exhibitor in a Realm table row instead of in Java fields: each realmGet$ and realmSet$
 * accessor reads or writes one of 19 columns of the "Exhibitor" table through the row held in g_4,
 * using the column numbers kept in the nested class a. b() fills g_4 and f once from the
 * per-thread context in w.m_2, so that context must be set before a proxy is built, as the copy
 * method does around new t0_2(). The static a methods move data into and out of the realm: one
 * copies or updates an object and returns a managed instance, two write rows straight into the
 * table by the id column and return or record row indexes, and the last builds a detached
 * Exhibitor down to a given depth. Each of these four methods threads a cache or map keyed by
 * source object, so an object reached more than once is handled only once.
 */
package o0.d;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.Exhibitor;
import com.brilatec.android.whitelabeled.data.ExhibitorData;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Subclass of Exhibitor whose state lives in the row referenced by g_4 rather than in inherited
 * fields; a() from o0.d.c4.n exposes g_4 so the static copy and insert methods can read another
 * object's realm (e) and row (c).
 */
public class t0_2 extends Exhibitor implements o0.d.c4.n, u0_2 {

    /**
     * Holds one long column index per persisted field, c through u in the same order as the schema
     * builder declares them, 19 in all, matching the count passed to super.
     */
    public static final class a extends o0.d.c4.c {
        public long c;
        public long d;
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;
        public long n;
        public long o;
        public long p;
        public long q;
        public long r;
        public long s;
        public long t;
        public long u;

        /**
         * Looks up each column by its stored field name in the "Exhibitor" object schema, so every
         * string here must match the name used in the static builder exactly, or the lookup cannot
         * find the column.
         */
        public a(OsSchemaInfo schemaInfo) {
            // 19 is the number of column lookups below; adding or removing a persisted field means
            // changing this count, the builder and the copy method together.
            super(19, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Exhibitor");
            this.c = a("eventId", objectSchemaInfo);
            this.d = a("id", objectSchemaInfo);
            this.e = a("name", objectSchemaInfo);
            this.f = a("industry_name", objectSchemaInfo);
            this.g = a("avatar", objectSchemaInfo);
            this.h = a("cover", objectSchemaInfo);
            this.i = a("booth_number", objectSchemaInfo);
            this.j = a("country", objectSchemaInfo);
            this.k = a("city", objectSchemaInfo);
            this.l = a("state", objectSchemaInfo);
            this.m = a("data", objectSchemaInfo);
            this.n = a("about", objectSchemaInfo);
            this.o = a("website", objectSchemaInfo);
            this.p = a("email", objectSchemaInfo);
            this.q = a("telephone", objectSchemaInfo);
            this.r = a("address", objectSchemaInfo);
            this.s = a("tags", objectSchemaInfo);
            this.t = a("is_promoted", objectSchemaInfo);
            this.u = a("weight", objectSchemaInfo);
        }

        @Override
        public final void a(o0.d.c4.c rawSrc, o0.d.c4.c rawDst) {
            t0_2.a src = (t0_2.a) rawSrc;
            t0_2.a dst = (t0_2.a) rawDst;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
        }
    }

    /**
     * Schema description of the "Exhibitor" table, built once in the static initializer below.
     */
    public static final OsObjectSchemaInfo i;
    /**
     * Column indices for this object, taken from context.c in b(); every accessor reads its column
     * number from here, so it must be set before any getter or setter runs.
     */
    public t0_2.a f;
    /**
     * Per-object state filled in b(): e holds the realm, c the row, f and g the flag and field
     * list read by setters during construction, and b the flag that picks the construction path in
     * each setter.
     */
    public k2<Exhibitor> g_4;
    /**
     * Lazily created tags list, cached by realmGet$tags so later calls return the same list
     * object.
     */
    public u2<RealmString> h;

    /**
     * Returns the class name "Exhibitor", the same name used for the table in the schema builder
     * and in the column-info lookup.
     */
    public static String e() {
        return "Exhibitor";
    }

    static {
        // Declares the 19 persisted properties in the same order class a reads them; the name,
        // type and flags given here define the columns that the accessors and the insert methods
        // write.
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("Exhibitor", 19, 0);
        builder.a("eventId", RealmFieldType.STRING, false, false, false);
        // id is the only property declared with the two middle flags true; the copy and insert
        // methods find existing rows by this column and realmSet$id refuses changes on a created
        // object, so it serves as the primary key.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("industry_name", RealmFieldType.STRING, false, false, false);
        // avatar and cover both link to rows of "Avatar", data links to "ExhibitorData" and tags
        // is a list of "RealmString" rows; these four are the only non-scalar properties.
        builder.a("avatar", RealmFieldType.OBJECT, "Avatar");
        builder.a("cover", RealmFieldType.OBJECT, "Avatar");
        builder.a("booth_number", RealmFieldType.STRING, false, false, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("city", RealmFieldType.STRING, false, false, false);
        builder.a("state", RealmFieldType.STRING, false, false, false);
        builder.a("data", RealmFieldType.OBJECT, "ExhibitorData");
        builder.a("about", RealmFieldType.STRING, false, false, false);
        builder.a("website", RealmFieldType.STRING, false, false, false);
        builder.a("email", RealmFieldType.STRING, false, false, false);
        builder.a("telephone", RealmFieldType.STRING, false, false, false);
        builder.a("address", RealmFieldType.STRING, false, false, false);
        builder.a("tags", RealmFieldType.LIST, "RealmString");
        // is_promoted and weight are the only properties whose last flag is true; their getters
        // return the primitives boolean and float, so they never yield null.
        builder.a("is_promoted", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("weight", RealmFieldType.FLOAT, false, false, true);
        i = builder.a();
        // Collects the 19 field names in schema order, four per addAll call plus three single
        // adds.
        ArrayList fieldNames = new ArrayList(19);
        Collections.addAll(fieldNames, "eventId", "id", "name", "industry_name");
        Collections.addAll(fieldNames, "avatar", "cover", "booth_number", "country");
        Collections.addAll(fieldNames, "city", "state", "data", "about");
        Collections.addAll(fieldNames, "website", "email", "telephone", "address");
        fieldNames.add("tags");
        fieldNames.add("is_promoted");
        fieldNames.add("weight");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Relies on g_4 already being set when the constructor body runs, because the field has no
     * initializer and is only assigned in b().
     */
    public t0_2() {
        this.g_4.b();
    }

    /**
     * Factory for the column-index holder of this type, built from the given schema.
     */
    public static t0_2.a a(OsSchemaInfo schemaInfo) {
        return new t0_2.a(schemaInfo);
    }

    @Override
    public void b() {
        if (this.g_4 != null) {
            return;
        }
        // The context fields a through e must be filled before this runs; in the copy method they
        // are set to the realm, the found row, the column info, false and an empty exclude list,
        // then reset in a finally block.
        w.b context = (w.b) w.m_2.get();
        this.f = (t0_2.a) context.c;
        this.g_4 = new k2<>(this);
        k2<Exhibitor> proxyState = this.g_4;
        // Maps context.a to e (realm), context.b to c (row), context.d to f and context.e to g;
        // with the copy method's values, f is false and g is an empty list.
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public String realmGet$eventId() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.c);
    }

    @Override
    public void realmSet$eventId(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            // while the object is being created only default values are written
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            // A null value uses the overload without a value argument; a non-null one passes the
            // string, so both the construction path and the normal path split on null.
            if (value == null) {
                row.c().a(this.f.c, row.d(), true);
                return;
            }
            row.c().a(this.f.c, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        // Outside construction a null value goes through the row's b(column) call, while a
        // non-null value goes through a(column, value).
        if (value == null) {
            this.g_4.c.b(this.f.c);
            return;
        }
        this.g_4.c.a(this.f.c, value);
    }

    @Override
    public String realmGet$id() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.d);
    }

    @Override
    public void realmSet$id(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (!proxyState.b) {
            proxyState.e.checkIfValid();
            throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.e);
    }

    @Override
    public void realmSet$name(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.e, row.d(), true);
                return;
            }
            row.c().a(this.f.e, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.e);
            return;
        }
        this.g_4.c.a(this.f.e, value);
    }

    @Override
    public String realmGet$industry_name() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.f);
    }

    @Override
    public void realmSet$industry_name(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.f, row.d(), true);
                return;
            }
            row.c().a(this.f.f, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.f);
            return;
        }
        this.g_4.c.a(this.f.f, value);
    }

    @Override
    public Avatar realmGet$avatar() {
        this.g_4.e.k();
        if (this.g_4.c.a(this.f.g)) {
            return null;
        }
        k2<Exhibitor> proxyState = this.g_4;
        return proxyState.e.a(Avatar.class, proxyState.c.f(this.f.g), false, Collections.emptyList());
    }

    @Override
    public void realmSet$avatar(Avatar value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // g is the field list taken from context.e; a field named there is left untouched
            // during construction.
            if (proxyState.g.contains("avatar")) {
                return;
            }
            // An Avatar not managed according to x2.isManaged is first passed to realm.a(value),
            // then copied with realm.a(value, false, new HashMap()), and the returned object
            // replaces value before the link is written.
            if (value != null && !x2.isManaged(value)) {
                p2 realm = (p2) this.g_4.e;
                realm.a(value);
                value = realm.a(value, false, new HashMap());
            }
            k2<Exhibitor> currentState = this.g_4;
            o0.d.c4.p row = currentState.c;
            if (value == null) {
                // A null value clears the link with row.o(column g) rather than writing an index.
                row.o(this.f.g);
                return;
            }
            // currentState.a(value) runs before the row index is read from value's own g_4, and
            // the index is then written as the link with a trailing true.
            currentState.a(value);
            row.c().a(this.f.g, row.d(), ((o0.d.c4.n) value).a().c.d(), true);
            return;
        }
        proxyState.e.k();
        // Outside construction the value is not copied; g_4.a(value) is called and the link is set
        // to the row index read from value's g_4.c, so the value must already be a proxy or the
        // cast to o0.d.c4.n throws.
        if (value == null) {
            this.g_4.c.o(this.f.g);
            return;
        }
        this.g_4.a(value);
        this.g_4.c.a(this.f.g, ((o0.d.c4.n) value).a().c.d());
    }

    @Override
    public Avatar realmGet$cover() {
        this.g_4.e.k();
        if (this.g_4.c.a(this.f.h)) {
            return null;
        }
        k2<Exhibitor> proxyState = this.g_4;
        return proxyState.e.a(Avatar.class, proxyState.c.f(this.f.h), false, Collections.emptyList());
    }

    @Override
    public void realmSet$cover(Avatar value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("cover")) {
                return;
            }
            if (value != null && !x2.isManaged(value)) {
                p2 realm = (p2) this.g_4.e;
                realm.a(value);
                value = realm.a(value, false, new HashMap());
            }
            k2<Exhibitor> currentState = this.g_4;
            o0.d.c4.p row = currentState.c;
            if (value == null) {
                row.o(this.f.h);
                return;
            }
            currentState.a(value);
            row.c().a(this.f.h, row.d(), ((o0.d.c4.n) value).a().c.d(), true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.o(this.f.h);
            return;
        }
        this.g_4.a(value);
        this.g_4.c.a(this.f.h, ((o0.d.c4.n) value).a().c.d());
    }

    @Override
    public String realmGet$booth_number() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.i);
    }

    @Override
    public void realmSet$booth_number(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.i, row.d(), true);
                return;
            }
            row.c().a(this.f.i, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.i);
            return;
        }
        this.g_4.c.a(this.f.i, value);
    }

    @Override
    public String realmGet$country() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.j);
    }

    @Override
    public void realmSet$country(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.j, row.d(), true);
                return;
            }
            row.c().a(this.f.j, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.j);
            return;
        }
        this.g_4.c.a(this.f.j, value);
    }

    @Override
    public String realmGet$city() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.k);
    }

    @Override
    public void realmSet$city(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.k, row.d(), true);
                return;
            }
            row.c().a(this.f.k, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.k);
            return;
        }
        this.g_4.c.a(this.f.k, value);
    }

    @Override
    public String realmGet$state() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.l);
    }

    @Override
    public void realmSet$state(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.l, row.d(), true);
                return;
            }
            row.c().a(this.f.l, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.l);
            return;
        }
        this.g_4.c.a(this.f.l, value);
    }

    @Override
    public ExhibitorData realmGet$data() {
        this.g_4.e.k();
        if (this.g_4.c.a(this.f.m)) {
            return null;
        }
        k2<Exhibitor> proxyState = this.g_4;
        return proxyState.e.a(ExhibitorData.class, proxyState.c.f(this.f.m), false, Collections.emptyList());
    }

    @Override
    public void realmSet$data(ExhibitorData value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("data")) {
                return;
            }
            if (value != null && !x2.isManaged(value)) {
                p2 realm = (p2) this.g_4.e;
                realm.a(value);
                value = realm.a(value, false, new HashMap());
            }
            k2<Exhibitor> currentState = this.g_4;
            o0.d.c4.p row = currentState.c;
            if (value == null) {
                row.o(this.f.m);
                return;
            }
            currentState.a(value);
            row.c().a(this.f.m, row.d(), ((o0.d.c4.n) value).a().c.d(), true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.o(this.f.m);
            return;
        }
        this.g_4.a(value);
        this.g_4.c.a(this.f.m, ((o0.d.c4.n) value).a().c.d());
    }

    @Override
    public String realmGet$about() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.n);
    }

    @Override
    public void realmSet$about(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.n, row.d(), true);
                return;
            }
            row.c().a(this.f.n, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.n);
            return;
        }
        this.g_4.c.a(this.f.n, value);
    }

    @Override
    public String realmGet$website() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.o);
    }

    @Override
    public void realmSet$website(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.o, row.d(), true);
                return;
            }
            row.c().a(this.f.o, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.o);
            return;
        }
        this.g_4.c.a(this.f.o, value);
    }

    @Override
    public String realmGet$email() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.p);
    }

    @Override
    public void realmSet$email(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.p, row.d(), true);
                return;
            }
            row.c().a(this.f.p, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.p);
            return;
        }
        this.g_4.c.a(this.f.p, value);
    }

    @Override
    public String realmGet$telephone() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.q);
    }

    @Override
    public void realmSet$telephone(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.q, row.d(), true);
                return;
            }
            row.c().a(this.f.q, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.q);
            return;
        }
        this.g_4.c.a(this.f.q, value);
    }

    @Override
    public String realmGet$address() {
        this.g_4.e.k();
        return this.g_4.c.i(this.f.r);
    }

    @Override
    public void realmSet$address(String value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            if (value == null) {
                row.c().a(this.f.r, row.d(), true);
                return;
            }
            row.c().a(this.f.r, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        if (value == null) {
            this.g_4.c.b(this.f.r);
            return;
        }
        this.g_4.c.a(this.f.r, value);
    }

    @Override
    public u2<RealmString> realmGet$tags() {
        this.g_4.e.k();
        u2<RealmString> tagsList = this.h;
        if (tagsList != null) {
            return tagsList;
        }
        this.h = new u2<>(RealmString.class, this.g_4.c.j(this.f.s), this.g_4.e);
        return this.h;
    }

    @Override
    public void realmSet$tags(u2<RealmString> value) {
        k2<Exhibitor> proxyState = this.g_4;
        boolean underConstruction = proxyState.b;
        int i = 0;
        if (underConstruction) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("tags")) {
                return;
            }
            // value.a() returning false sends the list through item-by-item copying; items already
            // managed according to x2.isManaged are kept as they are.
            if (value != null && !value.a()) {
                // copy unmanaged items into the realm before linking them
                p2 realm = (p2) this.g_4.e;
                u2 managedList = new u2<>();
                for (RealmString item : value) {
                    if (item != null && !x2.isManaged(item)) {
                        realm.a(item);
                        managedList.add(realm.a(item, false, new HashMap()));
                        continue;
                    }
                    managedList.add(item);
                }
                value = managedList;
            }
        }
        this.g_4.e.k();
        OsList items = this.g_4.c.j(this.f.s);
        // When the new list has as many items as the stored one, each position is overwritten in
        // place with items.a(i, row); for example three stored tags and three new ones give three
        // overwrites and no removals.
        if (value != null && value.size() == items.a()) {
            int objCount = value.size();
            for (; i < objCount; i++) {
                RealmString item = value.get(i);
                this.g_4.a(item);
                items.a(i, ((o0.d.c4.n) item).a().c.d());
            }
        } else {
            // Otherwise the stored list is emptied first; a null value stops here, leaving an
            // empty list, and a list of two items after three stored ones ends with exactly those
            // two rows appended in order.
            OsList.nativeRemoveAll(items.f);
            if (value == null) {
                return;
            }
            int objCount = value.size();
            for (; i < objCount; i++) {
                RealmString item = value.get(i);
                // g_4.a(item) runs before each item's row index is read, the same order used by
                // the link setters.
                this.g_4.a(item);
                long rowIndex = ((o0.d.c4.n) item).a().c.d();
                OsList.nativeAddRow(items.f, rowIndex);
            }
        }
    }

    @Override
    public boolean realmGet$is_promoted() {
        // Reads the boolean column t; it is declared required, so no null case exists.
        this.g_4.e.k();
        return this.g_4.c.e(this.f.t);
    }

    @Override
    public void realmSet$is_promoted(boolean value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            row.c().a(this.f.t, row.d(), value, true);
            return;
        }
        proxyState.e.k();
        this.g_4.c.a(this.f.t, value);
    }

    @Override
    public float realmGet$weight() {
        // Reads the float column u through g(column).
        this.g_4.e.k();
        return this.g_4.c.g(this.f.u);
    }

    @Override
    public void realmSet$weight(float value) {
        k2<Exhibitor> proxyState = this.g_4;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            Table table = row.c();
            long columnIndex = this.f.u;
            long rowIndex = row.d();
            table.a();
            Table.nativeSetFloat(table.f, columnIndex, rowIndex, value, true);
            return;
        }
        proxyState.e.k();
        this.g_4.c.a(this.f.u, value);
    }

    @Override
    public k2<?> a() {
        return this.g_4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || t0_2.class != o.getClass()) {
            return false;
        }
        t0_2 aExhibitor = (t0_2) o;
        String path = this.g_4.e.g_4.c_3;
        String otherPath = aExhibitor.g_4.e.g_4.c_3;
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        String tableName = this.g_4.c.c().c();
        String otherTableName = aExhibitor.g_4.c.c().c();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        return this.g_4.c.d() == aExhibitor.g_4.c.d();
    }

    @Override
    public int hashCode() {
        String path = this.g_4.e.g_4.c_3;
        String tableName = this.g_4.c.c().c();
        long rowIndex = this.g_4.c.d();
        return ((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31 + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override
    public String toString() {
        if (!x2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder builder = new StringBuilder("Exhibitor = proxy[").append("{eventId:");
        builder.append(realmGet$eventId() != null ? realmGet$eventId() : "null").append("}").append(",").append("{id:");
        builder.append(realmGet$id() != null ? realmGet$id() : "null").append("}").append(",").append("{name:");
        builder.append(realmGet$name() != null ? realmGet$name() : "null").append("}").append(",").append("{industry_name:");
        builder.append(realmGet$industry_name() != null ? realmGet$industry_name() : "null").append("}").append(",").append("{avatar:");
        builder.append(realmGet$avatar() != null ? "Avatar" : "null").append("}").append(",").append("{cover:");
        builder.append(realmGet$cover() != null ? "Avatar" : "null").append("}").append(",").append("{booth_number:");
        builder.append(realmGet$booth_number() != null ? realmGet$booth_number() : "null").append("}").append(",").append("{country:");
        builder.append(realmGet$country() != null ? realmGet$country() : "null").append("}").append(",").append("{city:");
        builder.append(realmGet$city() != null ? realmGet$city() : "null").append("}").append(",").append("{state:");
        builder.append(realmGet$state() != null ? realmGet$state() : "null").append("}").append(",").append("{data:");
        builder.append(realmGet$data() != null ? "ExhibitorData" : "null").append("}").append(",").append("{about:");
        builder.append(realmGet$about() != null ? realmGet$about() : "null").append("}").append(",").append("{website:");
        builder.append(realmGet$website() != null ? realmGet$website() : "null").append("}").append(",").append("{email:");
        builder.append(realmGet$email() != null ? realmGet$email() : "null").append("}").append(",").append("{telephone:");
        builder.append(realmGet$telephone() != null ? realmGet$telephone() : "null").append("}").append(",").append("{address:");
        builder.append(realmGet$address() != null ? realmGet$address() : "null").append("}").append(",").append("{tags:");
        return builder.append("RealmList<RealmString>[").append(realmGet$tags().size()).append("]").append("}")
                .append(",").append("{is_promoted:").append(realmGet$is_promoted()).append("}").append(",")
                .append("{weight:").append(realmGet$weight()).append("}").append("]").toString();
    }

    /**
     * Returns a managed Exhibitor holding object's values: with update it rewrites the row already
     * holding the same id, otherwise or when no such row exists it creates one; cache maps each
     * source object to its copy so shared links are copied once.
     */
    public static Exhibitor a(p2 realm, Exhibitor object, boolean update, Map<v2, o0.d.c4.n> cache) {
        if (object instanceof o0.d.c4.n) {
            o0.d.c4.n realmObjectProxy = (o0.d.c4.n) object;
            if (realmObjectProxy.a().e != null) {
                w otherRealm = realmObjectProxy.a().e;
                // A proxy whose realm has a different f value than the target realm is rejected
                // with IllegalArgumentException before anything is written.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already belonging to a realm with the same path is returned unchanged,
                // with no copying and no cache entry.
                if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
                    return object;
                }
            }
        }
        w.b objectContext = (w.b) w.m_2.get();
        // A source object already copied earlier in this call tree returns its existing copy, so a
        // link reached twice yields one managed object.
        o0.d.c4.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Exhibitor) cachedRealmObject;
        }
        int i = 0;
        Exhibitor realmObject;
        boolean canUpdate;
        t0_2 proxy;
        if (update) {
            Table table = realm.n.b(Exhibitor.class);
            c3 schema = realm.n;
            schema.a();
            // The primary-key column is column d of the column info, the id field; a null id
            // searches for the first row with null in that column.
            long pkColumnIndex = ((t0_2.a) schema.f.a(Exhibitor.class)).d;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // An index of -1 means no row has this id, so the method takes the create branch below
            // even though update was requested.
            if (rowIndex == -1L) {
                proxy = null;
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    c3 rowSchema = realm.n;
                    rowSchema.a();
                    o0.d.c4.c columnInfo = rowSchema.f.a(Exhibitor.class);
                    List<String> excludeFields = Collections.emptyList();
                    // The context is filled immediately before new t0_2() because the proxy's b()
                    // reads realm, row and column info from it; the finally block runs
                    // objectContext.a() even when construction throws.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    proxy = new t0_2();
                    realmObject = proxy;
                    ((Map) cache).put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            proxy = null;
            realmObject = null;
        }
        if (canUpdate) {
            // update the existing row with the values of the given object
            proxy.realmSet$eventId(object.realmGet$eventId());
            proxy.realmSet$name(object.realmGet$name());
            proxy.realmSet$industry_name(object.realmGet$industry_name());
            Avatar avatarObj = object.realmGet$avatar();
            if (avatarObj == null) {
                proxy.realmSet$avatar(null);
            } else {
                Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                if (cacheavatar != null) {
                    proxy.realmSet$avatar(cacheavatar);
                } else {
                    // An avatar not yet in the cache is copied or updated by u.a with update true
                    // and then linked; cover and data follow the same cache-then-copy order.
                    proxy.realmSet$avatar(u.a(realm, avatarObj, true, cache));
                }
            }
            Avatar coverObj = object.realmGet$cover();
            if (coverObj == null) {
                proxy.realmSet$cover(null);
            } else {
                Avatar cachecover = (Avatar) cache.get(coverObj);
                if (cachecover != null) {
                    proxy.realmSet$cover(cachecover);
                } else {
                    proxy.realmSet$cover(u.a(realm, coverObj, true, cache));
                }
            }
            proxy.realmSet$booth_number(object.realmGet$booth_number());
            proxy.realmSet$country(object.realmGet$country());
            proxy.realmSet$city(object.realmGet$city());
            proxy.realmSet$state(object.realmGet$state());
            ExhibitorData dataObj = object.realmGet$data();
            if (dataObj == null) {
                proxy.realmSet$data(null);
            } else {
                ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
                if (cachedata != null) {
                    proxy.realmSet$data(cachedata);
                } else {
                    proxy.realmSet$data(r0_2.a(realm, dataObj, true, cache));
                }
            }
            proxy.realmSet$about(object.realmGet$about());
            proxy.realmSet$website(object.realmGet$website());
            proxy.realmSet$email(object.realmGet$email());
            proxy.realmSet$telephone(object.realmGet$telephone());
            proxy.realmSet$address(object.realmGet$address());
            u2 tagsList = object.realmGet$tags();
            u2<RealmString> tagsRealmList = proxy.realmGet$tags();
            // Matching sizes overwrite tags by index; otherwise the managed list is cleared and
            // refilled, and a null source list leaves it empty. For example two source tags
            // against two stored tags give two set calls, while two against five give a clear
            // followed by two adds.
            if (tagsList != null && tagsList.size() == tagsRealmList.size()) {
                int objCount = tagsList.size();
                for (; i < objCount; i++) {
                    RealmString tagsItem = (RealmString) tagsList.get(i);
                    RealmString cachetags = (RealmString) cache.get(tagsItem);
                    if (cachetags != null) {
                        tagsRealmList.set(i, cachetags);
                    } else {
                        tagsRealmList.set(i, d3.a(realm, tagsItem, true, cache));
                    }
                }
            } else {
                tagsRealmList.clear();
                if (tagsList != null) {
                    for (; i < tagsList.size(); i++) {
                        RealmString tagsItem = (RealmString) tagsList.get(i);
                        RealmString cachetags = (RealmString) cache.get(tagsItem);
                        if (cachetags != null) {
                            tagsRealmList.add(cachetags);
                        } else {
                            tagsRealmList.add(d3.a(realm, tagsItem, true, cache));
                        }
                    }
                }
            }
            // The primitive fields are always copied, since they have no null case.
            proxy.realmSet$is_promoted(object.realmGet$is_promoted());
            proxy.realmSet$weight(object.realmGet$weight());
        } else {
            o0.d.c4.n cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Exhibitor) cachedCopy;
            } else {
                // Creates the row with the source id in the same step, because realmSet$id cannot
                // change it afterwards; the new object is cached at once so nested copies that
                // reach this source again reuse it.
                realmObject = realm.a(Exhibitor.class, object.realmGet$id(), false, Collections.emptyList());
                cache.put(object, (o0.d.c4.n) realmObject);
                realmObject.realmSet$eventId(object.realmGet$eventId());
                realmObject.realmSet$name(object.realmGet$name());
                realmObject.realmSet$industry_name(object.realmGet$industry_name());
                Avatar avatarObj = object.realmGet$avatar();
                if (avatarObj == null) {
                    realmObject.realmSet$avatar(null);
                } else {
                    Avatar cacheavatar = (Avatar) cache.get(avatarObj);
                    if (cacheavatar != null) {
                        realmObject.realmSet$avatar(cacheavatar);
                    } else {
                        // Nested copies receive the caller's update flag, so when update was true
                        // but no row with this id existed, linked Avatar, ExhibitorData and
                        // RealmString objects are still copied in update mode.
                        realmObject.realmSet$avatar(u.a(realm, avatarObj, update, cache));
                    }
                }
                Avatar coverObj = object.realmGet$cover();
                if (coverObj == null) {
                    realmObject.realmSet$cover(null);
                } else {
                    Avatar cachecover = (Avatar) cache.get(coverObj);
                    if (cachecover != null) {
                        realmObject.realmSet$cover(cachecover);
                    } else {
                        realmObject.realmSet$cover(u.a(realm, coverObj, update, cache));
                    }
                }
                realmObject.realmSet$booth_number(object.realmGet$booth_number());
                realmObject.realmSet$country(object.realmGet$country());
                realmObject.realmSet$city(object.realmGet$city());
                realmObject.realmSet$state(object.realmGet$state());
                ExhibitorData dataObj = object.realmGet$data();
                if (dataObj == null) {
                    realmObject.realmSet$data(null);
                } else {
                    ExhibitorData cachedata = (ExhibitorData) cache.get(dataObj);
                    if (cachedata != null) {
                        realmObject.realmSet$data(cachedata);
                    } else {
                        realmObject.realmSet$data(r0_2.a(realm, dataObj, update, cache));
                    }
                }
                realmObject.realmSet$about(object.realmGet$about());
                realmObject.realmSet$website(object.realmGet$website());
                realmObject.realmSet$email(object.realmGet$email());
                realmObject.realmSet$telephone(object.realmGet$telephone());
                realmObject.realmSet$address(object.realmGet$address());
                u2 tagsList = object.realmGet$tags();
                // A null source tag list leaves the new object's list as it is; otherwise the list
                // is cleared and each tag is taken from the cache or copied by d3.a.
                if (tagsList != null) {
                    u2 tagsRealmList = realmObject.realmGet$tags();
                    tagsRealmList.clear();
                    for (; i < tagsList.size(); i++) {
                        RealmString tagsItem = (RealmString) tagsList.get(i);
                        RealmString cachetags = (RealmString) cache.get(tagsItem);
                        if (cachetags != null) {
                            tagsRealmList.add(cachetags);
                        } else {
                            tagsRealmList.add(d3.a(realm, tagsItem, update, cache));
                        }
                    }
                }
                realmObject.realmSet$is_promoted(object.realmGet$is_promoted());
                realmObject.realmSet$weight(object.realmGet$weight());
            }
        }
        return realmObject;
    }

    /**
     * Writes object into the table by id without building a proxy and returns its row index; a
     * proxy from a realm with the same path returns its own row index and nothing is written.
     * Every column is overwritten, including nulls, and map records written objects so each is
     * written once.
     */
    public static long a(p2 realm, Exhibitor object, Map<v2, Long> map) {
        if (object instanceof o0.d.c4.n) {
            o0.d.c4.n realmObjectProxy = (o0.d.c4.n) object;
            if (realmObjectProxy.a().e != null && realmObjectProxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                return realmObjectProxy.a().c.d();
            }
        }
        Table table = realm.n.b(Exhibitor.class);
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        schema.a();
        t0_2.a columnInfo = (t0_2.a) schema.f.a(Exhibitor.class);
        long pkColumnIndex = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            // Table.nativeFindFirstNull and nativeFindFirstString search the id column; a null id
            // matches the first row whose id is null.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // When no row matches, OsObject.createRowWithPrimaryKey adds one holding this id, and
            // its index is used for every write below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is stored in map before any link is followed, so a linked object that
        // leads back to this one finds the index instead of writing again.
        map.put(object, rowIndex);
        String eventId = object.realmGet$eventId();
        if (eventId != null) {
            // All native writes here pass false as the last argument, whereas the accessors pass
            // true during construction.
            Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
        }
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String industryName = object.realmGet$industry_name();
        if (industryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, industryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        Avatar avatarObj = object.realmGet$avatar();
        if (avatarObj != null) {
            Long cacheavatar = map.get(avatarObj);
            // The linked Avatar's row index comes from map when already written, otherwise from
            // u.a, which writes it and returns its index.
            Long avatarRow = cacheavatar == null ? Long.valueOf(u.a(realm, avatarObj, map)) : cacheavatar;
            Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, avatarRow, false);
        } else {
            // A null link is cleared with nativeNullifyLink rather than left pointing at a
            // previous row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
        }
        Avatar coverObj = object.realmGet$cover();
        if (coverObj != null) {
            Long cachecover = map.get(coverObj);
            Long coverRow = cachecover == null ? Long.valueOf(u.a(realm, coverObj, map)) : cachecover;
            Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, coverRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
        }
        String boothNumber = object.realmGet$booth_number();
        if (boothNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, boothNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String country = object.realmGet$country();
        if (country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String city = object.realmGet$city();
        if (city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String state = object.realmGet$state();
        if (state != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, state, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        ExhibitorData dataObj = object.realmGet$data();
        if (dataObj != null) {
            Long cachedata = map.get(dataObj);
            // ExhibitorData is written through r0_2.a when map has no entry for it, and its row
            // index becomes the data link.
            Long dataRow = cachedata == null ? Long.valueOf(r0_2.a(realm, dataObj, map)) : cachedata;
            Table.nativeSetLink(tableNativePtr, columnInfo.m, rowIndex, dataRow, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.m, rowIndex);
        }
        String about = object.realmGet$about();
        if (about != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, about, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String website = object.realmGet$website();
        if (website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String email = object.realmGet$email();
        if (email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String telephone = object.realmGet$telephone();
        if (telephone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, telephone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String address = object.realmGet$address();
        if (address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        // Opens the row's tag list in column s so it can be compared with the source list by size.
        OsList tagsOsList = new OsList(table.e(rowIndex), columnInfo.s);
        u2 tagsList = object.realmGet$tags();
        // With equal sizes each slot is replaced through setRow; for example three source tags and
        // three stored give three replacements and the list keeps its length.
        if (tagsList != null && tagsList.size() == tagsOsList.a()) {
            int objCount = tagsList.size();
            RealmString tagsItem;
            Long cachetags;
            for (int i = 0; i < objCount; i++) {
                tagsItem = (RealmString) tagsList.get(i);
                cachetags = map.get(tagsItem);
                tagsOsList.setRow(i, cachetags == null ? d3.a(realm, tagsItem, map) : cachetags);
            }
        } else {
            // Otherwise every stored entry is removed, then each source tag's row index is
            // appended in order; a null source list leaves the tag list empty.
            OsList.nativeRemoveAll(tagsOsList.f);
            if (tagsList != null) {
                for (RealmString tagsItem : (u2<RealmString>) tagsList) {
                    Long cachetags = map.get(tagsItem);
                    if (cachetags == null) {
                        cachetags = d3.a(realm, tagsItem, map);
                    }
                    long tagRow = cachetags;
                    OsList.nativeAddRow(tagsOsList.f, tagRow);
                }
            }
        }
        // is_promoted and weight are written unconditionally, since primitives cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$is_promoted(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$weight(), false);
        return rowIndex;
    }

    /**
     * Applies the same per-object write as the single-object method to every element of iterator,
     * looking up the table, its handle and the column info once before the loop; nothing is
     * returned, and the row index of each handled object is left in map.
     */
    public static void a(p2 realm, Iterator<? extends v2> iterator, Map<v2, Long> map) {
        Table table = realm.n.b(Exhibitor.class);
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        schema.a();
        t0_2.a columnInfo = (t0_2.a) schema.f.a(Exhibitor.class);
        long pkColumnIndex = columnInfo.d;
        while (iterator.hasNext()) {
            // Each element is cast to Exhibitor, so an element of another type throws
            // ClassCastException.
            u0_2 object = (Exhibitor) iterator.next();
            // Objects already present in map, from an earlier element or from following links, are
            // skipped entirely.
            if (map.containsKey(object)) {
                continue;
            }
            if (object instanceof o0.d.c4.n) {
                o0.d.c4.n realmObjectProxy = (o0.d.c4.n) object;
                // A proxy from a realm with the same path only has its own row index recorded;
                // none of its columns are written.
                if (realmObjectProxy.a().e != null && realmObjectProxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                    ((Map) map).put(object, realmObjectProxy.a().c.d());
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
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            ((Map) map).put(object, rowIndex);
            String eventId = object.realmGet$eventId();
            if (eventId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.c, rowIndex, eventId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
            }
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
            }
            String industryName = object.realmGet$industry_name();
            if (industryName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, industryName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
            }
            Avatar avatarObj = object.realmGet$avatar();
            if (avatarObj != null) {
                Long cacheavatar = map.get(avatarObj);
                if (cacheavatar == null) {
                    // Unlike the single-object method, the result of u.a is stored back in
                    // cacheavatar, but only the link is written; map updates happen inside u.a.
                    cacheavatar = u.a(realm, avatarObj, map);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.g, rowIndex, cacheavatar, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.g, rowIndex);
            }
            Avatar coverObj = object.realmGet$cover();
            if (coverObj != null) {
                Long cachecover = map.get(coverObj);
                if (cachecover == null) {
                    cachecover = u.a(realm, coverObj, map);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.h, rowIndex, cachecover, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.h, rowIndex);
            }
            String boothNumber = object.realmGet$booth_number();
            if (boothNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, boothNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
            }
            String country = object.realmGet$country();
            if (country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
            }
            String city = object.realmGet$city();
            if (city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
            }
            String state = object.realmGet$state();
            if (state != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, state, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
            }
            ExhibitorData dataObj = object.realmGet$data();
            if (dataObj != null) {
                Long cachedata = map.get(dataObj);
                if (cachedata == null) {
                    cachedata = r0_2.a(realm, dataObj, map);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.m, rowIndex, cachedata, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.m, rowIndex);
            }
            String about = object.realmGet$about();
            if (about != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, about, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
            }
            String website = object.realmGet$website();
            if (website != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, website, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
            }
            String email = object.realmGet$email();
            if (email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
            }
            String telephone = object.realmGet$telephone();
            if (telephone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, telephone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
            }
            String address = object.realmGet$address();
            if (address != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, address, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
            }
            OsList tagsOsList = new OsList(table.e(rowIndex), columnInfo.s);
            u2<RealmString> tagsList = object.realmGet$tags();
            // Same size comparison as the single-object method: equal counts replace in place,
            // otherwise the list is emptied and rebuilt, and a null tag list leaves it empty.
            if (tagsList != null && tagsList.size() == tagsOsList.a()) {
                int objCount = tagsList.size();
                RealmString tagsItem;
                Long cachetags;
                for (int i = 0; i < objCount; i++) {
                    tagsItem = tagsList.get(i);
                    cachetags = map.get(tagsItem);
                    tagsOsList.setRow(i, cachetags == null ? d3.a(realm, tagsItem, map) : cachetags);
                }
            } else {
                OsList.nativeRemoveAll(tagsOsList.f);
                if (tagsList != null) {
                    for (RealmString tagsItem : tagsList) {
                        Long cachetags = map.get(tagsItem);
                        if (cachetags == null) {
                            cachetags = d3.a(realm, tagsItem, map);
                        }
                        long tagRow = cachetags;
                        OsList.nativeAddRow(tagsOsList.f, tagRow);
                    }
                }
            }
            // The primitive columns are the last writes for each object, always performed.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.realmGet$is_promoted(), false);
            Table.nativeSetFloat(tableNativePtr, columnInfo.u, rowIndex, object.realmGet$weight(), false);
        }
    }

    /**
     * Builds a plain Exhibitor with the values of realmObject, following links down to maxDepth;
     * depth is counted from currentDepth and grows by one per link followed. Returns null when
     * realmObject is null or currentDepth is already beyond maxDepth.
     */
    public static Exhibitor a(Exhibitor realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache holds, per source object, the detached copy and the depth it was filled at, so an
        // object reached several times gets one copy.
        o0.d.c4.n.a cachedObject = cache.get(realmObject);
        Exhibitor unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Exhibitor();
            cache.put(realmObject, new o0.d.c4.n.a<>(currentDepth, unmanagedObject));
        } else {
            // A copy filled at this depth or shallower is returned as is. When the object is
            // reached again at a smaller depth, its copy is refilled and the stored depth lowered,
            // so links beyond the old limit are copied. For example, with maxDepth 2, a copy first
            // made at depth 2 and later reached at depth 0 is refilled at depth 0.
            if (currentDepth >= cachedObject.a) {
                return (Exhibitor) cachedObject.b;
            }
            unmanagedObject = (Exhibitor) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$industry_name(realmObject.realmGet$industry_name());
        Avatar avatarObj = realmObject.realmGet$avatar();
        // Linked objects are copied one level deeper, so their own depth check decides how far the
        // copy goes.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$avatar(u.a(avatarObj, nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$cover(u.a(realmObject.realmGet$cover(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$booth_number(realmObject.realmGet$booth_number());
        unmanagedObject.realmSet$country(realmObject.realmGet$country());
        unmanagedObject.realmSet$city(realmObject.realmGet$city());
        unmanagedObject.realmSet$state(realmObject.realmGet$state());
        unmanagedObject.realmSet$data(r0_2.a(realmObject.realmGet$data(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$about(realmObject.realmGet$about());
        unmanagedObject.realmSet$website(realmObject.realmGet$website());
        unmanagedObject.realmSet$email(realmObject.realmGet$email());
        unmanagedObject.realmSet$telephone(realmObject.realmGet$telephone());
        unmanagedObject.realmSet$address(realmObject.realmGet$address());
        // At exactly maxDepth the tag list is set to null rather than copied, while links below
        // are passed nextDepth, which is past maxDepth.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$tags(null);
        } else {
            u2 managedtagsList = realmObject.realmGet$tags();
            u2<RealmString> unmanagedtagsList = new u2<>();
            // The new list is attached to the copy before it is filled, so the copy and the filled
            // list are the same object.
            unmanagedObject.realmSet$tags(unmanagedtagsList);
            int objCount = managedtagsList.size();
            for (int i = 0; i < objCount; i++) {
                // Each tag is converted by d3.a with nextDepth and the same cache, in the source
                // list's order.
                unmanagedtagsList.add(d3.a((RealmString) managedtagsList.get(i), nextDepth, maxDepth, cache));
            }
        }
        unmanagedObject.realmSet$is_promoted(realmObject.realmGet$is_promoted());
        unmanagedObject.realmSet$weight(realmObject.realmGet$weight());
        // The returned object is the one kept in cache, so later lookups of realmObject return
        // this instance.
        return unmanagedObject;
    }
}
