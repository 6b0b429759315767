/*
 * Maps NoteModel onto a Realm table of twelve columns and gives managed NoteModel objects their
 * storage-backed behaviour. createExpectedObjectSchemaInfo declares the columns and
 * NoteModelColumnInfo holds their indices. b() fills columnInfo and proxyState from the context
 * object in BaseRealm.m_2, which callers such as copyOrUpdate must populate before a proxy is
 * created. Each realmGet$ and realmSet$ override reads or writes the backing row instead of Java
 * fields, calling k() on the owning Realm first. The static copyOrUpdate, insertOrUpdate and
 * insertOrUpdateList write unmanaged objects into a Realm keyed by localId, and createDetachedCopy
 * reads a stored object back into a plain NoteModel.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.notetaking.model.NoteModel;

import app.support.ViewInflater;
import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import app.data.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoteModelRealmProxy extends NoteModel
        implements RealmObjectProxy, NoteModelRealmProxyInterface {

    /**
     * Built once when the class loads, from createExpectedObjectSchemaInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the NoteModel object with a property count of 12, which matches the twelve
     * builder.a calls below. localId is the only entry whose three flags are all true. id is the
     * only STRING entry whose last flag is false, which lines up with realmSet$id being the only
     * String setter that accepts null. The two list properties use the three-argument overload
     * with STRING_LIST.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("NoteModel", 12, 0);
        builder.a("localId", RealmFieldType.STRING, true, true, true);
        builder.a("id", RealmFieldType.STRING, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, true);
        builder.a("content", RealmFieldType.STRING, false, false, true);
        builder.a("agenda_track_id", RealmFieldType.STRING, false, false, true);
        RealmFieldType fieldType_agenda_sessions_ids = RealmFieldType.STRING_LIST;
        builder.a("agenda_sessions_ids", fieldType_agenda_sessions_ids, false);
        RealmFieldType fieldType_speakers_profiles_ids = RealmFieldType.STRING_LIST;
        builder.a("speakers_profiles_ids", fieldType_speakers_profiles_ids, false);
        builder.a("event_id", RealmFieldType.STRING, false, false, true);
        builder.a("created_at", RealmFieldType.STRING, false, false, true);
        builder.a("offline_created_at", RealmFieldType.STRING, false, false, true);
        builder.a("synced", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isDeleted", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    static {
        List<String> fieldNamesList = new ArrayList<>();
        fieldNamesList.add("localId");
        fieldNamesList.add("id");
        fieldNamesList.add("title");
        fieldNamesList.add("content");
        fieldNamesList.add("agenda_track_id");
        fieldNamesList.add("agenda_sessions_ids");
        fieldNamesList.add("speakers_profiles_ids");
        fieldNamesList.add("event_id");
        fieldNamesList.add("created_at");
        fieldNamesList.add("offline_created_at");
        fieldNamesList.add("synced");
        fieldNamesList.add("isDeleted");
        Collections.unmodifiableList(fieldNamesList);
    }

    /**
     * Column indices taken from the context in b(); every getter and setter uses them to address
     * columns of proxyState's row.
     */
    public NoteModelColumnInfo columnInfo;
    /**
     * Set by b() and left non-null afterwards. From the shown assignments it carries the Realm
     * from context.a in e and the row from context.b in c. It also carries the value of context.d
     * in f and the exclude list from context.e in g.
     */
    public ProxyState<NoteModel> proxyState;
    /**
     * Lazy cache for realmGet$agenda_sessions_ids: null until the first get, then the same
     * RealmList is returned on every later call.
     */
    public RealmList<String> agendaSessionsIdsRealmList;
    /**
     * Lazy cache for realmGet$speakers_profiles_ids, filled on the first get and reused
     * afterwards.
     */
    public RealmList<String> speakersProfilesIdsRealmList;

    /**
     * Holds the twelve column indices of the NoteModel table as longs, one per property, resolved
     * by property name.
     */
    public static final class NoteModelColumnInfo extends ColumnInfo {
        public long localIdIndex;
        public long idIndex;
        public long titleIndex;
        public long contentIndex;
        public long agendaTrackIdIndex;
        public long agendaSessionsIdsIndex;
        public long speakersProfilesIdsIndex;
        public long eventIdIndex;
        public long createdAtIndex;
        public long offlineCreatedAtIndex;
        public long syncedIndex;
        public long isDeletedIndex;

        /**
         * Resolves each index from the NoteModel entry of schemaInfo using the same property names
         * as createExpectedObjectSchemaInfo, so a property renamed in one place must be renamed in
         * the other. The 12 passed to super matches the number of index fields.
         */
        public NoteModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(12, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("NoteModel");
            this.localIdIndex = a("localId", objectSchemaInfo);
            this.idIndex = a("id", objectSchemaInfo);
            this.titleIndex = a("title", objectSchemaInfo);
            this.contentIndex = a("content", objectSchemaInfo);
            this.agendaTrackIdIndex = a("agenda_track_id", objectSchemaInfo);
            this.agendaSessionsIdsIndex = a("agenda_sessions_ids", objectSchemaInfo);
            this.speakersProfilesIdsIndex = a("speakers_profiles_ids", objectSchemaInfo);
            this.eventIdIndex = a("event_id", objectSchemaInfo);
            this.createdAtIndex = a("created_at", objectSchemaInfo);
            this.offlineCreatedAtIndex = a("offline_created_at", objectSchemaInfo);
            this.syncedIndex = a("synced", objectSchemaInfo);
            this.isDeletedIndex = a("isDeleted", objectSchemaInfo);
        }

        /**
         * Copies all twelve indices from src into dst. Both arguments must be NoteModelColumnInfo
         * or the casts throw ClassCastException, and an index field left out here would keep its
         * old value in dst.
         */
        @Override
        public final void a(ColumnInfo src, ColumnInfo dst) {
            NoteModelColumnInfo srcInfo = (NoteModelColumnInfo) src;
            NoteModelColumnInfo dstInfo = (NoteModelColumnInfo) dst;
            dstInfo.localIdIndex = srcInfo.localIdIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.contentIndex = srcInfo.contentIndex;
            dstInfo.agendaTrackIdIndex = srcInfo.agendaTrackIdIndex;
            dstInfo.agendaSessionsIdsIndex = srcInfo.agendaSessionsIdsIndex;
            dstInfo.speakersProfilesIdsIndex = srcInfo.speakersProfilesIdsIndex;
            dstInfo.eventIdIndex = srcInfo.eventIdIndex;
            dstInfo.createdAtIndex = srcInfo.createdAtIndex;
            dstInfo.offlineCreatedAtIndex = srcInfo.offlineCreatedAtIndex;
            dstInfo.syncedIndex = srcInfo.syncedIndex;
            dstInfo.isDeletedIndex = srcInfo.isDeletedIndex;
        }
    }

    public NoteModelRealmProxy() {
        proxyState.b();
    }

    /**
     * Fills columnInfo and proxyState from the context object held by BaseRealm.m_2. The early
     * return makes every later call a no-op, so the first state is kept. In copyOrUpdate the
     * context is filled just before the proxy is created: the realm, the found row, the column
     * info, false, and an empty exclude list.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.m_2.get();
        this.columnInfo = (NoteModelColumnInfo) context.c;
        this.proxyState = new ProxyState<NoteModel>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * localId is the primary key. When proxyState.b is true the value is ignored and nothing is
     * written; otherwise the exception built by ViewInflater.a is thrown. For this reason
     * copyOrUpdate sets every field except localId on an existing row.
     */
    @Override
    public void realmSet$localId(String value) {
        if (proxyState.b) {
            // Primary Key
            return;
        } else {
            throw ViewInflater.a(proxyState.e,
                    "Primary key field 'localId' cannot be changed after object was created.");
        }
    }

    /**
     * Calls k() on the owning Realm, then reads the string in column localIdIndex of the backing
     * row; every getter below follows these two steps.
     */
    @Override
    public String realmGet$localId() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.localIdIndex);
    }

    /**
     * id is the only String property whose setter accepts null. When proxyState.b is true, the
     * write is skipped unless proxyState.f is also true, and then goes through row.c() at row
     * index row.d(). Otherwise k() runs on the Realm first, a null clears the column through
     * b(idIndex), and any other value is written with a(idIndex, value).
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                row.c().a(columnInfo.idIndex, row.d(), true);
                return;
            }

            row.c().a(columnInfo.idIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            proxyState.c.b(columnInfo.idIndex);
            return;
        }

        proxyState.c.a(columnInfo.idIndex, value);
    }

    /**
     * Can return null, since id is the one string column whose setter clears it instead of
     * rejecting null.
     */
    @Override
    public String realmGet$id() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.idIndex);
    }

    /**
     * Same two paths as realmSet$id, but null is rejected with IllegalArgumentException on both.
     * On the first path the rejection comes after the proxyState.f check, on the second after k(),
     * so with proxyState.b true and proxyState.f false a null is silently ignored.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
            }

            row.c().a(columnInfo.titleIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'title' to null.");
        }

        proxyState.c.a(columnInfo.titleIndex, value);
    }

    @Override
    public String realmGet$title() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.titleIndex);
    }

    /**
     * Same pattern as realmSet$title for the content column, so null throws
     * IllegalArgumentException unless the proxyState.f check returns first.
     */
    @Override
    public void realmSet$content(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'content' to null.");
            }

            row.c().a(columnInfo.contentIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'content' to null.");
        }

        proxyState.c.a(columnInfo.contentIndex, value);
    }

    @Override
    public String realmGet$content() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.contentIndex);
    }

    /**
     * Same pattern as realmSet$title for agenda_track_id: a required string where null is
     * rejected.
     */
    @Override
    public void realmSet$agenda_track_id(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'agenda_track_id' to null.");
            }

            row.c().a(columnInfo.agendaTrackIdIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'agenda_track_id' to null.");
        }

        proxyState.c.a(columnInfo.agendaTrackIdIndex, value);
    }

    @Override
    public String realmGet$agenda_track_id() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.agendaTrackIdIndex);
    }

    /**
     * Replaces the whole stored list. When proxyState.b is true, it returns early if proxyState.f
     * is false or this property name is in proxyState.g, the exclude list from the context;
     * otherwise it falls through to the normal write. The list is emptied first, so a null
     * argument leaves it empty rather than keeping old entries, and null items become null
     * entries: ["s1", null, "s2"] ends as three entries with a null in the middle.
     */
    @Override
    public void realmSet$agenda_sessions_ids(RealmList<String> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            if (proxyState.g.contains("agenda_sessions_ids")) {
                return;
            }
        }

        proxyState.e.k();
        OsList osList = proxyState.c.a(columnInfo.agendaSessionsIdsIndex, RealmFieldType.STRING_LIST);
        // Clearing before adding makes the call a replacement, not an append: setting ["a"] on a
        // row holding ["x", "y"] leaves ["a"].
        OsList.nativeRemoveAll(osList.f);
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                OsList.nativeAddNull(osList.f);
                continue;
            }
            OsList.nativeAddString(osList.f, item);
        }
    }

    /**
     * On the first call, wraps the stored STRING_LIST column in a RealmList bound to the owning
     * Realm and caches it. k() still runs on every call, even when the cached list is returned.
     */
    @Override
    public RealmList<String> realmGet$agenda_sessions_ids() {
        proxyState.e.k();
        if (agendaSessionsIdsRealmList != null) {
            return agendaSessionsIdsRealmList;
        } else {
            OsList osList = proxyState.c.a(columnInfo.agendaSessionsIdsIndex, RealmFieldType.STRING_LIST);
            agendaSessionsIdsRealmList = new RealmList<String>(String.class, osList, proxyState.e);
            return agendaSessionsIdsRealmList;
        }
    }

    /**
     * Same replace-all behaviour as realmSet$agenda_sessions_ids, checked against the name
     * speakers_profiles_ids in the exclude list.
     */
    @Override
    public void realmSet$speakers_profiles_ids(RealmList<String> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            if (proxyState.g.contains("speakers_profiles_ids")) {
                return;
            }
        }

        proxyState.e.k();
        OsList osList = proxyState.c.a(columnInfo.speakersProfilesIdsIndex, RealmFieldType.STRING_LIST);
        OsList.nativeRemoveAll(osList.f);
        if (value == null) {
            return;
        }
        for (String item : value) {
            if (item == null) {
                OsList.nativeAddNull(osList.f);
                continue;
            }
            OsList.nativeAddString(osList.f, item);
        }
    }

    /**
     * Same lazy wrapping as realmGet$agenda_sessions_ids, cached in speakersProfilesIdsRealmList.
     */
    @Override
    public RealmList<String> realmGet$speakers_profiles_ids() {
        proxyState.e.k();
        if (speakersProfilesIdsRealmList != null) {
            return speakersProfilesIdsRealmList;
        } else {
            OsList osList = proxyState.c.a(columnInfo.speakersProfilesIdsIndex, RealmFieldType.STRING_LIST);
            speakersProfilesIdsRealmList = new RealmList<String>(String.class, osList, proxyState.e);
            return speakersProfilesIdsRealmList;
        }
    }

    /**
     * Same pattern as realmSet$title for event_id; null throws IllegalArgumentException.
     */
    @Override
    public void realmSet$event_id(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'event_id' to null.");
            }

            row.c().a(columnInfo.eventIdIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'event_id' to null.");
        }

        proxyState.c.a(columnInfo.eventIdIndex, value);
    }

    @Override
    public String realmGet$event_id() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.eventIdIndex);
    }

    /**
     * Same pattern as realmSet$title for created_at, stored as a plain string with no format
     * check.
     */
    @Override
    public void realmSet$created_at(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'created_at' to null.");
            }

            row.c().a(columnInfo.createdAtIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'created_at' to null.");
        }

        proxyState.c.a(columnInfo.createdAtIndex, value);
    }

    @Override
    public String realmGet$created_at() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.createdAtIndex);
    }

    /**
     * Same pattern as realmSet$title for offline_created_at.
     */
    @Override
    public void realmSet$offline_created_at(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'offline_created_at' to null.");
            }

            row.c().a(columnInfo.offlineCreatedAtIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'offline_created_at' to null.");
        }

        proxyState.c.a(columnInfo.offlineCreatedAtIndex, value);
    }

    @Override
    public String realmGet$offline_created_at() {
        proxyState.e.k();
        return proxyState.c.i(columnInfo.offlineCreatedAtIndex);
    }

    /**
     * The value is primitive, so there is no null case. Otherwise it takes the same two paths as
     * the String setters: through row.c() when proxyState.b and proxyState.f are true, or through
     * the row's a(index, value) after k().
     */
    @Override
    public void realmSet$synced(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            row.c().a(columnInfo.syncedIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        proxyState.c.a(columnInfo.syncedIndex, value);
    }

    /**
     * Reads the boolean with the row's e(index) after k(), the boolean counterpart of i(index)
     * used for strings.
     */
    @Override
    public boolean realmGet$synced() {
        proxyState.e.k();
        return proxyState.c.e(columnInfo.syncedIndex);
    }

    /**
     * Same as realmSet$synced for the isDeleted column.
     */
    @Override
    public void realmSet$isDeleted(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }

            final Row row = proxyState.c;
            row.c().a(columnInfo.isDeletedIndex, row.d(), value, true);
            return;
        }

        proxyState.e.k();
        proxyState.c.a(columnInfo.isDeletedIndex, value);
    }

    @Override
    public boolean realmGet$isDeleted() {
        proxyState.e.k();
        return proxyState.c.e(columnInfo.isDeletedIndex);
    }

    /**
     * Exposes proxyState so static code can reach the owning Realm (e) and row (c) of any
     * RealmObjectProxy, as copyOrUpdate and insertOrUpdate do.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Returns "Invalid object" without reading the row when RealmObject.isValid is false.
     * Otherwise it lists each property as {name:value}, comma-separated, inside "NoteModel =
     * proxy[...]". Lists show only their size, so a note with two session ids prints
     * {agenda_sessions_ids:RealmList<String>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NoteModel = proxy[");
        stringBuilder.append("{").append("localId:");
        stringBuilder.append(realmGet$localId());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("id:");
        // id is the one nullable string, so null is printed as the text null explicitly; when
        // non-null the getter runs twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("title:");
        stringBuilder.append(realmGet$title());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("content:");
        stringBuilder.append(realmGet$content());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("agenda_track_id:");
        stringBuilder.append(realmGet$agenda_track_id());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("agenda_sessions_ids:");
        stringBuilder.append("RealmList<String>[").append(realmGet$agenda_sessions_ids().size()).append("]");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("speakers_profiles_ids:");
        stringBuilder.append("RealmList<String>[").append(realmGet$speakers_profiles_ids().size()).append("]");
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("event_id:");
        stringBuilder.append(realmGet$event_id());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("created_at:");
        stringBuilder.append(realmGet$created_at());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("offline_created_at:");
        stringBuilder.append(realmGet$offline_created_at());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("synced:");
        stringBuilder.append(realmGet$synced());
        stringBuilder.append("}").append(",");
        stringBuilder.append("{").append("isDeleted:");
        stringBuilder.append(realmGet$isDeleted());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity, not its contents. It combines the string at proxyState.e.g_4.c_3,
     * the string from proxyState.c.c().c() and the row index from proxyState.c.d(), starting at 17
     * and applying 31 * result + part, with a null string adding 0. Two proxies with those three
     * values equal hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.g_4.c_3;
        String tableName = proxyState.c.c().c();
        long rowIndex = proxyState.c.d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long into an int by XORing its upper 32 bits onto the lower ones. Row index 5
        // gives 5; 4294967301, which is 2^32 + 5, gives (2^32 + 5) ^ 1 = 2^32 + 4, which becomes 4
        // after the cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Compares the same three values as hashCode, so equal proxies always have equal hashes. Only
     * exact NoteModelRealmProxy instances can match: a plain NoteModel with identical fields never
     * does.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NoteModelRealmProxy.class != o.getClass()) return false;

        NoteModelRealmProxy aNoteModel = (NoteModelRealmProxy)o;

        String path = proxyState.e.g_4.c_3;
        String otherPath = aNoteModel.proxyState.e.g_4.c_3;
        // Null-aware comparison: two nulls count as equal, while one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.c.c().c();
        String otherTableName = aNoteModel.proxyState.c.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.d() != aNoteModel.proxyState.c.d()) return false;

        return true;
    }

    /**
     * Wraps the NoteModelColumnInfo constructor so a caller holding only an OsSchemaInfo can build
     * the index table.
     */
    public static NoteModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NoteModelColumnInfo(schemaInfo);
    }

    /**
     * Same "NoteModel" name used in the schema builder and in the column info lookup.
     */
    public static String getTableName() {
        return "NoteModel";
    }

    /**
     * Returns a managed NoteModel for object in realm. An object already managed by a Realm whose
     * g_4.c_3 string equals this realm's is returned unchanged, and one from a Realm with a
     * different f is rejected. The cache maps each source to its result, so a source met earlier
     * in the same copy returns that result. With update true, an existing row with the same
     * localId is reused and overwritten; otherwise, or when no row matches, a new row is created.
     */
    public static NoteModel copyOrUpdate(Realm realm, NoteModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.a().e != null) {
                BaseRealm otherRealm = objectProxy.a().e;
                // The two Realms' f values are compared with !=, so they must be the same object
                // or the copy is refused with the message about threads.
                if (otherRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.g_4.c_3.equals(realm.g_4.c_3)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.m_2.get();
        // Checked before any lookup, so a source reached twice in one copy yields a single managed
        // object.
        RealmObjectProxy realmModel = cache.get(object);
        if (realmModel != null) {
            return (NoteModel) realmModel;
        }

        NoteModelRealmProxy realmObjectProxy = null;
        NoteModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.n.b(NoteModel.class);
            RealmSchema schema = realm.n;
            schema.a();
            // Looks up the row whose localId equals the source's key. A result of -1 means no
            // match and turns the call into the plain insert below.
            long rowIndex = table.a(((NoteModelColumnInfo) schema.f.a(NoteModel.class)).localIdIndex, object.realmGet$localId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    RealmSchema rowSchema = realm.n;
                    rowSchema.a();
                    ColumnInfo rowColumnInfo = rowSchema.f.a(NoteModel.class);
                    List<String> excludeFields = Collections.emptyList();
                    // These five fields feed b() when the proxy below is created: the realm, the
                    // found row, the column info, false for the value that becomes proxyState.f,
                    // and an empty exclude list.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = rowColumnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObjectProxy = new NoteModelRealmProxy();
                    realmObject = realmObjectProxy;
                    // Cached before the fields are copied, so a later lookup for the same source
                    // finds this proxy.
                    cache.put(object, realmObjectProxy);
                } finally {
                    // Runs in finally, so objectContext.a() is reached even if creating the proxy
                    // throws.
                    objectContext.a();
                }
            }
        }

        // localId is skipped because it already matches the row and its setter only accepts writes
        // when proxyState.b is true. The String setters other than id throw on null, so a source
        // with, for example, a null title stops the copy after id has been written.
        if (canUpdate) {
            // Update the existing row that has the same primary key
            realmObjectProxy.realmSet$id(object.realmGet$id());
            realmObjectProxy.realmSet$title(object.realmGet$title());
            realmObjectProxy.realmSet$content(object.realmGet$content());
            realmObjectProxy.realmSet$agenda_track_id(object.realmGet$agenda_track_id());
            realmObjectProxy.realmSet$agenda_sessions_ids(object.realmGet$agenda_sessions_ids());
            realmObjectProxy.realmSet$speakers_profiles_ids(object.realmGet$speakers_profiles_ids());
            realmObjectProxy.realmSet$event_id(object.realmGet$event_id());
            realmObjectProxy.realmSet$created_at(object.realmGet$created_at());
            realmObjectProxy.realmSet$offline_created_at(object.realmGet$offline_created_at());
            realmObjectProxy.realmSet$synced(object.realmGet$synced());
            realmObjectProxy.realmSet$isDeleted(object.realmGet$isDeleted());
        } else {
            // Second cache check, reached when update was false or no row matched the key.
            RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (NoteModel) cachedObject;
            } else {
                // Creates the new row keyed by the source's localId, passing false and an empty
                // list as the remaining arguments. It is cached before its fields are filled.
                realmObject = realm.a(NoteModel.class, object.realmGet$localId(), false, Collections.<String>emptyList());
                cache.put(object, (RealmObjectProxy) realmObject);
                realmObject.realmSet$id(object.realmGet$id());
                realmObject.realmSet$title(object.realmGet$title());
                realmObject.realmSet$content(object.realmGet$content());
                realmObject.realmSet$agenda_track_id(object.realmGet$agenda_track_id());
                realmObject.realmSet$agenda_sessions_ids(object.realmGet$agenda_sessions_ids());
                realmObject.realmSet$speakers_profiles_ids(object.realmGet$speakers_profiles_ids());
                realmObject.realmSet$event_id(object.realmGet$event_id());
                realmObject.realmSet$created_at(object.realmGet$created_at());
                realmObject.realmSet$offline_created_at(object.realmGet$offline_created_at());
                realmObject.realmSet$synced(object.realmGet$synced());
                realmObject.realmSet$isDeleted(object.realmGet$isDeleted());
            }
        }
        return realmObject;
    }

    /**
     * Writes the object's fields straight to the table without building a proxy, and returns the
     * row index. An object already managed by a Realm with the same g_4.c_3 string returns its own
     * row index and nothing is written. Otherwise the row with the same localId is reused, or one
     * is created when none exists. The cache records each source against its row index.
     */
    public static long insertOrUpdate(Realm realm, NoteModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().e != null && ((RealmObjectProxy) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
            return ((RealmObjectProxy) object).a().c.d();
        }
        Table table = realm.n.b(NoteModel.class);
        long tableNativePtr = table.f;
        RealmSchema schema = realm.n;
        schema.a();
        NoteModelColumnInfo columnInfo = (NoteModelColumnInfo) schema.f.a(NoteModel.class);
        long index;
        long localIdColKey = columnInfo.localIdIndex;
        java.lang.String primaryKeyValue = object.realmGet$localId();
        // A null localId skips the search, so -1 is kept and createRowWithPrimaryKey is called
        // with null.
        if (primaryKeyValue != null) {
            index = Table.nativeFindFirstString(tableNativePtr, localIdColKey, primaryKeyValue);
        } else {
            index = -1L;
        }
        if (index == -1) {
            index = OsObject.createRowWithPrimaryKey(table, localIdColKey, primaryKeyValue);
        }
        cache.put(object, index);
        java.lang.String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            // A null string goes to nativeSetNull for every string column here, title through
            // offline_created_at as well as id; this method raises no IllegalArgumentException of
            // its own.
            Table.nativeSetString(tableNativePtr, columnInfo.idIndex, index, realmGet$id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, index, false);
        }
        java.lang.String realmGet$title = object.realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, index, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, index, false);
        }
        java.lang.String realmGet$content = object.realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, index, realmGet$content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, index, false);
        }
        java.lang.String realmGet$agenda_track_id = object.realmGet$agenda_track_id();
        if (realmGet$agenda_track_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.agendaTrackIdIndex, index, realmGet$agenda_track_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.agendaTrackIdIndex, index, false);
        }
        // Opens the stored list of the row just found or created, clears it and re-adds the source
        // items in order. The row ends with exactly the source list: a null source list leaves it
        // empty, and null items become null entries.
        OsList agendaSessionsIdsList = new OsList(table.e(index), columnInfo.agendaSessionsIdsIndex);
        OsList.nativeRemoveAll(agendaSessionsIdsList.f);
        RealmList<java.lang.String> realmGet$agenda_sessions_ids = object.realmGet$agenda_sessions_ids();
        if (realmGet$agenda_sessions_ids != null) {
            for (java.lang.String agendaSessionsIdsItem : realmGet$agenda_sessions_ids) {
                if (agendaSessionsIdsItem == null) {
                    OsList.nativeAddNull(agendaSessionsIdsList.f);
                } else {
                    OsList.nativeAddString(agendaSessionsIdsList.f, agendaSessionsIdsItem);
                }
            }
        }
        // Same clear-and-refill step for speakers_profiles_ids.
        OsList speakersProfilesIdsList = new OsList(table.e(index), columnInfo.speakersProfilesIdsIndex);
        OsList.nativeRemoveAll(speakersProfilesIdsList.f);
        RealmList<java.lang.String> realmGet$speakers_profiles_ids = object.realmGet$speakers_profiles_ids();
        if (realmGet$speakers_profiles_ids != null) {
            for (java.lang.String speakersProfilesIdsItem : realmGet$speakers_profiles_ids) {
                if (speakersProfilesIdsItem == null) {
                    OsList.nativeAddNull(speakersProfilesIdsList.f);
                } else {
                    OsList.nativeAddString(speakersProfilesIdsList.f, speakersProfilesIdsItem);
                }
            }
        }
        java.lang.String realmGet$event_id = object.realmGet$event_id();
        if (realmGet$event_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, index, realmGet$event_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, index, false);
        }
        java.lang.String realmGet$created_at = object.realmGet$created_at();
        if (realmGet$created_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, index, realmGet$created_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, index, false);
        }
        java.lang.String realmGet$offline_created_at = object.realmGet$offline_created_at();
        if (realmGet$offline_created_at != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.offlineCreatedAtIndex, index, realmGet$offline_created_at, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.offlineCreatedAtIndex, index, false);
        }
        // The booleans are primitive, so they are written with no null branch.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedIndex, index, object.realmGet$synced(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, index, object.realmGet$isDeleted(), false);
        return index;
    }

    /**
     * Performs the same per-object writes as insertOrUpdate for a sequence of objects, with the
     * table, column info and localId column resolved once before the loop. Objects already in
     * cache are skipped, so a source appearing twice is written once. Each element is cast to
     * NoteModel, so any other RealmModel in the iterator throws ClassCastException.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.n.b(NoteModel.class);
        long tableNativePtr = table.f;
        RealmSchema schema = realm.n;
        schema.a();
        NoteModelColumnInfo columnInfo = (NoteModelColumnInfo) schema.f.a(NoteModel.class);
        long localIdColKey = columnInfo.localIdIndex;
        NoteModel object = null;
        while (objects.hasNext()) {
            object = (NoteModel) objects.next();
            if(!cache.containsKey(object)) {
                // An object already managed by a Realm with the same g_4.c_3 string is only
                // recorded with its own row index; none of its fields are written.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().e != null && ((RealmObjectProxy) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                    cache.put(object, ((RealmObjectProxy) object).a().c.d());
                    continue;
                }
                long index;
                java.lang.String primaryKeyValue = object.realmGet$localId();
                if (primaryKeyValue != null) {
                    index = Table.nativeFindFirstString(tableNativePtr, localIdColKey, primaryKeyValue);
                } else {
                    index = -1L;
                }
                // Same localId lookup as insertOrUpdate: -1, from no match or from a null key,
                // creates a new row.
                if (index == -1) {
                    index = OsObject.createRowWithPrimaryKey(table, localIdColKey, primaryKeyValue);
                }
                cache.put(object, index);
                java.lang.String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIndex, index, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIndex, index, false);
                }
                java.lang.String realmGet$title = object.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, index, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, index, false);
                }
                java.lang.String realmGet$content = object.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, index, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, index, false);
                }
                java.lang.String realmGet$agenda_track_id = object.realmGet$agenda_track_id();
                if (realmGet$agenda_track_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.agendaTrackIdIndex, index, realmGet$agenda_track_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.agendaTrackIdIndex, index, false);
                }
                // Each list column is cleared and refilled, so the row ends with the source's
                // items in their order.
                OsList agendaSessionsIdsList = new OsList(table.e(index), columnInfo.agendaSessionsIdsIndex);
                OsList.nativeRemoveAll(agendaSessionsIdsList.f);
                RealmList<java.lang.String> realmGet$agenda_sessions_ids = object.realmGet$agenda_sessions_ids();
                if (realmGet$agenda_sessions_ids != null) {
                    for (java.lang.String agendaSessionsIdsItem : realmGet$agenda_sessions_ids) {
                        if (agendaSessionsIdsItem == null) {
                            OsList.nativeAddNull(agendaSessionsIdsList.f);
                        } else {
                            OsList.nativeAddString(agendaSessionsIdsList.f, agendaSessionsIdsItem);
                        }
                    }
                }
                OsList speakersProfilesIdsList = new OsList(table.e(index), columnInfo.speakersProfilesIdsIndex);
                OsList.nativeRemoveAll(speakersProfilesIdsList.f);
                RealmList<java.lang.String> realmGet$speakers_profiles_ids = object.realmGet$speakers_profiles_ids();
                if (realmGet$speakers_profiles_ids != null) {
                    for (java.lang.String speakersProfilesIdsItem : realmGet$speakers_profiles_ids) {
                        if (speakersProfilesIdsItem == null) {
                            OsList.nativeAddNull(speakersProfilesIdsList.f);
                        } else {
                            OsList.nativeAddString(speakersProfilesIdsList.f, speakersProfilesIdsItem);
                        }
                    }
                }
                java.lang.String realmGet$event_id = object.realmGet$event_id();
                if (realmGet$event_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, index, realmGet$event_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, index, false);
                }
                java.lang.String realmGet$created_at = object.realmGet$created_at();
                if (realmGet$created_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, index, realmGet$created_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, index, false);
                }
                java.lang.String realmGet$offline_created_at = object.realmGet$offline_created_at();
                if (realmGet$offline_created_at != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.offlineCreatedAtIndex, index, realmGet$offline_created_at, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.offlineCreatedAtIndex, index, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.syncedIndex, index, object.realmGet$synced(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedIndex, index, object.realmGet$isDeleted(), false);
            }
        }
    }

    /**
     * Builds an unmanaged NoteModel holding realmObject's values. It returns null for a null input
     * or when currentDepth exceeds maxDepth: with maxDepth 0, depth 0 copies and depth 1 returns
     * null. The cache maps each stored object to its copy and the depth the copy was made at, so
     * one stored object gives one copy.
     */
    public static NoteModel createDetachedCopy(NoteModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        NoteModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NoteModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as it is; one made deeper
            // is refilled in place and its depth lowered. For example, with a copy cached at depth
            // 2, a call at depth 3 returns it, while a call at depth 1 rewrites its fields and
            // records 1.
            if (currentDepth >= cachedObject.a) {
                return (NoteModel) cachedObject.b;
            }
            unmanagedObject = (NoteModel) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        unmanagedObject.realmSet$localId(realmObject.realmGet$localId());
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$title(realmObject.realmGet$title());
        unmanagedObject.realmSet$content(realmObject.realmGet$content());
        unmanagedObject.realmSet$agenda_track_id(realmObject.realmGet$agenda_track_id());
        // Each list is copied into a fresh RealmList with addAll, so the copy holds its own list
        // objects rather than the stored ones.
        unmanagedObject.realmSet$agenda_sessions_ids(new RealmList<String>());
        unmanagedObject.realmGet$agenda_sessions_ids().addAll(realmObject.realmGet$agenda_sessions_ids());
        unmanagedObject.realmSet$speakers_profiles_ids(new RealmList<String>());
        unmanagedObject.realmGet$speakers_profiles_ids().addAll(realmObject.realmGet$speakers_profiles_ids());
        unmanagedObject.realmSet$event_id(realmObject.realmGet$event_id());
        unmanagedObject.realmSet$created_at(realmObject.realmGet$created_at());
        unmanagedObject.realmSet$offline_created_at(realmObject.realmGet$offline_created_at());
        unmanagedObject.realmSet$synced(realmObject.realmGet$synced());
        unmanagedObject.realmSet$isDeleted(realmObject.realmGet$isDeleted());
        return unmanagedObject;
    }
}
