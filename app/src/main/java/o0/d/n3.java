/*
 * Maps SpeakerPreview objects onto a four-column Realm table (id, name, a link to Avatar,
 * sessionId) and reads or writes them through a bound row. The static block builds the expected
 * table schema in h, and nested class a resolves the column keys for a concrete schema. Before any
 * accessor is used, b() binds g_4 and f from the per-thread context in w.m_2. The static a methods
 * copy an object into a realm, insert rows directly by native calls while caching row keys, do the
 * same for a whole iterator, and build a detached copy limited by depth.
 */
package o0.d;

import com.brilatec.android.whitelabeled.data.Avatar;
import com.brilatec.android.whitelabeled.data.SpeakerPreview;

import io.realm.RealmFieldType;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class n3 extends SpeakerPreview
        implements o0.d.c4.n, o3 {

    // expected schema of the "SpeakerPreview" table
    public static final OsObjectSchemaInfo h;

    static {
        final OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("SpeakerPreview", 4, 0);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        // Unlike the three string columns, avatar is declared as an OBJECT column that links to
        // rows of the "Avatar" table.
        builder.a("avatar", RealmFieldType.OBJECT, "Avatar");
        builder.a("sessionId", RealmFieldType.STRING, false, false, false);
        h = builder.a();

        List<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("avatar");
        fieldNames.add("sessionId");
        Collections.unmodifiableList(fieldNames);
    }

    // column keys of this object's table
    public n3.a f;
    // state of the managed object (realm, row, defaults)
    public k2<SpeakerPreview> g_4;

    public n3() {
        g_4.b();
    }

    public static n3.a a(OsSchemaInfo schemaInfo) {
        return new n3.a(schemaInfo);
    }

    public static String e() {
        return "SpeakerPreview";
    }

    @Override
    public void b() {
        // Binding happens at most once, so repeat calls keep the state that was first read from
        // the context.
        if (this.g_4 != null) {
            return;
        }

        // The context must already hold this object's column info, state values and realm, because
        // b() copies them from there; f is set first so later accessors can read its column keys.
        final w.b context = (w.b) w.m_2.get();
        this.f = (n3.a) context.c;
        this.g_4 = new k2<SpeakerPreview>(this);
        g_4.e = context.a;
        g_4.c = context.b;
        g_4.f = context.d;
        g_4.g = context.e;
    }

    @Override
    public String realmGet$id() {
        // Each getter calls g_4.e.k() before touching the row, then reads the string stored under
        // the column key f.c.
        g_4.e.k();
        return g_4.c.i(f.c);
    }

    @Override
    public void realmSet$id(String value) {
        // When g_4.b is set, the write goes through the row's table with the row key from row.d(),
        // and nothing is written unless g_4.f is also set.
        if (g_4.b) {
            if (!g_4.f) {
                return;
            }
            final o0.d.c4.p row = this.g_4.c;
            if (value == null) {
                // A null value is stored as a null cell rather than as an empty string.
                row.c().a(f.c, row.d(), true);
            } else {
                row.c().a(f.c, row.d(), value, true);
            }
            return;
        }
        // On the normal path g_4.e.k() runs first, then the row is written directly, with null
        // routed to b(column).
        g_4.e.k();
        if (value == null) {
            g_4.c.b(f.c);
        } else {
            g_4.c.a(f.c, value);
        }
    }

    @Override
    public String realmGet$name() {
        g_4.e.k();
        return g_4.c.i(f.d);
    }

    @Override
    public void realmSet$name(String value) {
        // The same two write paths as realmSet$id, applied to column key f.d.
        if (g_4.b) {
            if (!g_4.f) {
                return;
            }
            final o0.d.c4.p row = this.g_4.c;
            if (value == null) {
                row.c().a(f.d, row.d(), true);
            } else {
                row.c().a(f.d, row.d(), value, true);
            }
            return;
        }
        g_4.e.k();
        if (value == null) {
            g_4.c.b(f.d);
        } else {
            g_4.c.a(f.d, value);
        }
    }

    @Override
    public Avatar realmGet$avatar() {
        g_4.e.k();
        // A null link reads as null; otherwise the Avatar is looked up by the linked row key from
        // g_4.c.f(f.e).
        if (g_4.c.a(f.e)) {
            return null;
        }
        return g_4.e.a(Avatar.class, g_4.c.f(f.e), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$avatar(Avatar value) {
        if (g_4.b) {
            if (!g_4.f) {
                return;
            }
            // The link is left unchanged when the field name "avatar" is listed in g_4.g.
            if (g_4.g.contains("avatar")) {
                return;
            }
            // an unmanaged avatar is copied into the realm first
            if (value != null && !x2.isManaged(value)) {
                // The copy returned by realm.a is linked, not the caller's instance, so the
                // caller's Avatar object is not itself stored in the row.
                final p2 realm = (p2) g_4.e;
                realm.a(value);
                value = realm.a(value, false, new HashMap<v2, o0.d.c4.n>());
            }
            final o0.d.c4.p row = this.g_4.c;
            if (value == null) {
                row.o(f.e);
            } else {
                // The value is passed to g_4.a before its row key is stored as the link target.
                g_4.a(value);
                final o0.d.c4.n valueProxy = (o0.d.c4.n) value;
                row.c().a(f.e, row.d(), valueProxy.a().c.d(), true);
            }
            return;
        }
        g_4.e.k();
        // A null avatar clears the link with o(f.e) and stops there, so no proxy cast is attempted
        // on null.
        if (value == null) {
            g_4.c.o(f.e);
            return;
        }
        g_4.a(value);
        // The link stores the Avatar proxy's row key, so value must be a proxy here or the cast
        // fails.
        g_4.c.a(f.e, ((o0.d.c4.n) value).a().c.d());
    }

    @Override
    public String realmGet$sessionId() {
        g_4.e.k();
        return g_4.c.i(f.f);
    }

    @Override
    public void realmSet$sessionId(String value) {
        // The same two write paths as realmSet$id, applied to column key f.f.
        if (g_4.b) {
            if (!g_4.f) {
                return;
            }
            final o0.d.c4.p row = this.g_4.c;
            if (value == null) {
                row.c().a(f.f, row.d(), true);
            } else {
                row.c().a(f.f, row.d(), value, true);
            }
            return;
        }
        g_4.e.k();
        if (value == null) {
            g_4.c.b(f.f);
        } else {
            g_4.c.a(f.f, value);
        }
    }

    @Override
    public String toString() {
        // An invalid object never reaches the getters and prints only this fixed text.
        if (!x2.isValid(this)) {
            return "Invalid object";
        }
        // For example, id "s1", a null name, no avatar and sessionId "x" give "SpeakerPreview =
        // proxy[{id:s1},{name:null},{avatar:null},{sessionId:x}]".
        StringBuilder stringBuilder = new StringBuilder("SpeakerPreview = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatar:");
        // The linked avatar prints only as the word "Avatar", so its fields are not expanded.
        stringBuilder.append(realmGet$avatar() != null ? "Avatar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sessionId:");
        stringBuilder.append(realmGet$sessionId() != null ? realmGet$sessionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public k2<?> a() {
        return g_4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only the exact proxy class matches, so a plain SpeakerPreview with the same values is
        // never equal to a proxy.
        if (n3.class != o.getClass()) return false;

        n3 aSpeakerPreview = (n3) o;

        // Two proxies count as equal when realm path, table name and row key all match, even if
        // they are different instances.
        String path = g_4.e.g_4.c_3;
        String otherPath = aSpeakerPreview.g_4.e.g_4.c_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = g_4.c.c().c();
        String otherTableName = aSpeakerPreview.g_4.c.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (g_4.c.d() != aSpeakerPreview.g_4.c.d()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash combines the same three values as equals, so objects that are equal always get
        // equal hashes.
        String realmName = g_4.e.g_4.c_3;
        String tableName = g_4.c.c().c();
        long rowIndex = g_4.c.d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row key is folded into an int by XOR-ing its high and low halves, so
        // 0x100000002 gives 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns a proxy in realm holding the same values as object; the update flag is only passed
     * on to u.a.
     */
    public static SpeakerPreview a(p2 realm, SpeakerPreview object, boolean update, Map<v2, o0.d.c4.n> cache) {
        if (object instanceof o0.d.c4.n) {
            o0.d.c4.n proxy = (o0.d.c4.n) object;
            if (proxy.a().e != null) {
                w otherRealm = proxy.a().e;
                // A proxy bound to a realm whose f differs from realm.f is rejected with an
                // IllegalArgumentException.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy that already belongs to a realm with the same path is returned
                // unchanged, without copying.
                if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
                    return object;
                }
            }
        }
        final w.b objectContext = (w.b) w.m_2.get();
        o0.d.c4.n realmObject = cache.get(object);
        if (realmObject != null) {
            return (SpeakerPreview) realmObject;
        }

        SpeakerPreview newObject;
        o0.d.c4.n cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            newObject = (SpeakerPreview) cachedRealmObject;
        } else {
            // The new object is cached before its fields are filled, so a link that reaches the
            // same source again reuses this copy instead of creating another row.
            newObject = realm.a(SpeakerPreview.class, false, Collections.<String>emptyList());
            cache.put(object, (o0.d.c4.n) newObject);
            newObject.realmSet$id(object.realmGet$id());
            newObject.realmSet$name(object.realmGet$name());

            Avatar basicAvatar = object.realmGet$avatar();
            if (basicAvatar == null) {
                newObject.realmSet$avatar(null);
            } else {
                // An avatar copied earlier in the same run is reused; otherwise u.a produces the
                // copy with the same cache.
                Avatar cachedAvatar = (Avatar) cache.get(basicAvatar);
                if (cachedAvatar != null) {
                    newObject.realmSet$avatar(cachedAvatar);
                } else {
                    newObject.realmSet$avatar(u.a(realm, basicAvatar, update, cache));
                }
            }
            newObject.realmSet$sessionId(object.realmGet$sessionId());
        }
        return newObject;
    }

    /**
     * Inserts one row from object's current values and returns its row key, or the existing key
     * when object is already a proxy in a realm with this path.
     */
    public static long a(p2 realm, SpeakerPreview object, Map<v2, Long> cache) {
        if (object instanceof o0.d.c4.n) {
            o0.d.c4.n proxy = (o0.d.c4.n) object;
            if (proxy.a().e != null && proxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                return proxy.a().c.d();
            }
        }
        Table table = realm.n.b(SpeakerPreview.class);
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        // schema.a() is called before the column info is read from schema.f.
        schema.a();
        n3.a columnInfo = (n3.a) schema.f.a(SpeakerPreview.class);
        long objKey = OsObject.createRow(table);
        // The new key is cached before the avatar is handled, so u.a can find this row through the
        // same cache.
        cache.put(object, objKey);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.c, objKey, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.c, objKey, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, objKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, objKey, false);
        }

        Avatar avatarObj = object.realmGet$avatar();
        if (avatarObj != null) {
            Long cacheavatar = cache.get(avatarObj);
            if (cacheavatar == null) {
                // An avatar without a cached row key is inserted by u.a, and the key it returns
                // becomes the link target.
                cacheavatar = u.a(realm, avatarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.e, objKey, cacheavatar, false);
        } else {
            // No avatar clears the link rather than leaving it unset.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.e, objKey);
        }

        String realmGet$sessionId = object.realmGet$sessionId();
        if (realmGet$sessionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$sessionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        return objKey;
    }

    /**
     * Inserts every object from the iterator in the same way as the single-object insert, sharing
     * one cache across them.
     */
    public static void a(p2 realm, Iterator<? extends v2> objects, Map<v2, Long> cache) {
        Table table = realm.n.b(SpeakerPreview.class);
        long tableNativePtr = table.f;
        c3 schema = realm.n;
        schema.a();
        n3.a columnInfo = (n3.a) schema.f.a(SpeakerPreview.class);
        SpeakerPreview object = null;
        while (objects.hasNext()) {
            object = (SpeakerPreview) objects.next();
            // Objects already in the cache are skipped, so the same source listed twice produces
            // one row.
            if (!cache.containsKey(object)) {
                if (object instanceof o0.d.c4.n) {
                    o0.d.c4.n proxy = (o0.d.c4.n) object;
                    // A proxy from a realm with this path gets its existing row key cached and no
                    // new row.
                    if (proxy.a().e != null && proxy.a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                        cache.put(object, proxy.a().c.d());
                        continue;
                    }
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c, objKey, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.c, objKey, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d, objKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.d, objKey, false);
                }

                Avatar avatarObj = object.realmGet$avatar();
                if (avatarObj != null) {
                    Long cacheavatar = cache.get(avatarObj);
                    if (cacheavatar == null) {
                        cacheavatar = u.a(realm, avatarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.e, objKey, cacheavatar, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.e, objKey);
                }

                String realmGet$sessionId = object.realmGet$sessionId();
                if (realmGet$sessionId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, realmGet$sessionId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, returning null for null input or when currentDepth
     * exceeds maxDepth.
     */
    public static SpeakerPreview a(SpeakerPreview realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        SpeakerPreview standaloneObject;
        o0.d.c4.n.a<v2> cacheData = cache.get(realmObject);
        if (cacheData == null) {
            standaloneObject = new SpeakerPreview();
            // The cache records the depth at which each copy was made.
            cache.put(realmObject, new o0.d.c4.n.a<v2>(currentDepth, standaloneObject));
        } else {
            // A copy already made at the same or a shallower depth is returned as it is; reaching
            // it again at a shallower depth instead refills the same instance and lowers the
            // recorded depth.
            if (currentDepth >= cacheData.a) {
                return (SpeakerPreview) cacheData.b;
            }
            standaloneObject = (SpeakerPreview) cacheData.b;
            // For example, an object first copied at depth 2 and met again at depth 1 is refilled,
            // so its avatar is copied at depth 2 instead of 3.
            cacheData.a = currentDepth;
        }
        standaloneObject.realmSet$id(realmObject.realmGet$id());
        standaloneObject.realmSet$name(realmObject.realmGet$name());

        // Deep copy of avatar
        standaloneObject.realmSet$avatar(u.a(realmObject.realmGet$avatar(), currentDepth + 1, maxDepth, cache));

        standaloneObject.realmSet$sessionId(realmObject.realmGet$sessionId());
        return standaloneObject;
    }

    /**
     * Holds the table's column keys, looked up by field name, which accessors and native writes
     * use instead of names.
     */
    public static final class a extends o0.d.c4.c {
        // column key of "id"
        public long c;
        // column key of "name"
        public long d;
        // column key of "avatar"
        public long e;
        // column key of "sessionId"
        public long f;

        public a(OsSchemaInfo schemaInfo) {
            super(4, true);
            // Keys are resolved from the "SpeakerPreview" entry of the given schema, so they match
            // that schema only.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SpeakerPreview");
            this.c = a("id", objectSchemaInfo);
            this.d = a("name", objectSchemaInfo);
            this.e = a("avatar", objectSchemaInfo);
            this.f = a("sessionId", objectSchemaInfo);
        }

        @Override
        public final void a(o0.d.c4.c src, o0.d.c4.c dst) {
            final n3.a source = (n3.a) src;
            final n3.a target = (n3.a) dst;
            target.c = source.c;
            target.d = source.d;
            target.e = source.e;
            target.f = source.f;
        }
    }
}
