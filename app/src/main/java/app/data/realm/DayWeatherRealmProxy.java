/*
 * Maps the DayWeather model onto a Realm table: a static schema and per-schema column indices
 * describe seven properties, and dt is the key by which rows are found or created. Each instance
 * is bound to a stored row through proxyState, which b() fills from the values held in the context
 * returned by w.m_2.get(). Getters read columns through proxyState.c, and setters write through
 * it, taking a different branch when proxyState.b is set. The static copyOrUpdate, insert and
 * insertList move objects into a realm, recursing into MainWeatherRealmProxy for the temp link and
 * WeatherRealmProxy for each weather item, and sharing a cache map so an object reached twice is
 * stored once. createDetachedCopy goes the other way, building plain DayWeather copies down to a
 * depth limit.
 */
package app.data.realm;

import com.brilatec.android.whitelabeled.data.DayWeather;
import com.brilatec.android.whitelabeled.data.MainWeather;
import com.brilatec.android.whitelabeled.data.Weather;

import app.support.ViewInflater;

import app.data.realm.k2;
import app.data.realm.p2;
import app.data.realm.u2;
import app.data.realm.v2;
import app.data.realm.w;
import app.data.realm.x2;

import io.realm.RealmFieldType;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Getters and setters here go through the row held in proxyState.c instead of keeping values in
 * the object; weatherRealmList only caches the list wrapper.
 */
public class DayWeatherRealmProxy extends DayWeather
    implements o0.d.c4.n, DayWeatherRealmInterface {

    /**
     * Holds the column index for each of the seven properties; getters, setters and the static
     * insert paths read these fields instead of looking names up on each access.
     */
    public static final class DayWeatherColumnInfo extends o0.d.c4.c {

        public long dtIndex;
        public long tempIndex;
        public long pressureIndex;
        public long humidityIndex;
        public long weatherIndex;
        public long speedIndex;
        public long degIndex;

        public DayWeatherColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 7 equals the number of properties the schema builder declares and the
            // number of index fields above.
            super(7, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DayWeather");
            // Each name must match the property name given in createRealmObjectSchema, since the
            // index is found by looking that name up in the "DayWeather" object schema.
            this.dtIndex = this.a("dt", objectSchemaInfo);
            this.tempIndex = this.a("temp", objectSchemaInfo);
            this.pressureIndex = this.a("pressure", objectSchemaInfo);
            this.humidityIndex = this.a("humidity", objectSchemaInfo);
            this.weatherIndex = this.a("weather", objectSchemaInfo);
            this.speedIndex = this.a("speed", objectSchemaInfo);
            this.degIndex = this.a("deg", objectSchemaInfo);
        }

        @Override
        public final void a(o0.d.c4.c src, o0.d.c4.c dst) {
            final DayWeatherColumnInfo srcInfo = (DayWeatherColumnInfo) src;
            final DayWeatherColumnInfo dstInfo = (DayWeatherColumnInfo) dst;
            dstInfo.dtIndex = srcInfo.dtIndex;
            dstInfo.tempIndex = srcInfo.tempIndex;
            dstInfo.pressureIndex = srcInfo.pressureIndex;
            dstInfo.humidityIndex = srcInfo.humidityIndex;
            dstInfo.weatherIndex = srcInfo.weatherIndex;
            dstInfo.speedIndex = srcInfo.speedIndex;
            dstInfo.degIndex = srcInfo.degIndex;
        }
    }

    public static final OsObjectSchemaInfo schemaInfo = createRealmObjectSchema();
    /**
     * Set by b() from the shared context; every getter and setter dereferences it, so b() must run
     * before any field access.
     */
    public DayWeatherColumnInfo columnInfo;
    /**
     * Null until b() runs; b() returns early once it is set, so it is built only once per object.
     */
    public k2<DayWeather> proxyState;
    /**
     * Caches the list wrapper created by realmGet$weather so later calls return the same instance.
     */
    public u2<Weather> weatherRealmList;

    public DayWeatherRealmProxy() {
        proxyState.b();
    }

    private static OsObjectSchemaInfo createRealmObjectSchema() {
        // Declares 7 properties, in the same order as the field-name list in the static block.
        final OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("DayWeather", 7, 0);
        // dt is an integer with all three flags set; copyOrUpdate, insert and insertList use its
        // column as the key to find or create rows.
        builder.a("dt", RealmFieldType.INTEGER, true, true, true);
        // temp is a single link to a MainWeather object and weather is a list of links to Weather
        // objects; the four doubles share one flag pattern.
        builder.a("temp", RealmFieldType.OBJECT, "MainWeather");
        builder.a("pressure", RealmFieldType.DOUBLE, false, false, true);
        builder.a("humidity", RealmFieldType.DOUBLE, false, false, true);
        builder.a("weather", RealmFieldType.LIST, "Weather");
        builder.a("speed", RealmFieldType.DOUBLE, false, false, true);
        builder.a("deg", RealmFieldType.DOUBLE, false, false, true);
        return builder.a();
    }

    public static DayWeatherColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DayWeatherColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DayWeather";
    }

    static {
        // Collects the seven property names in the same order as the schema declaration.
        List<String> fieldNames = ViewInflater.createList(7, "dt", "temp", "pressure", "humidity");
        fieldNames.add("weather");
        fieldNames.add("speed");
        fieldNames.add("deg");
        Collections.unmodifiableList(fieldNames);
    }

    @Override
    public void b() {

        // Returns early once bound, so a second call keeps the original row and context values.
        if (proxyState != null) return;

        final w.b context = (w.b) w.m_2.get();
        columnInfo = (DayWeatherColumnInfo) context.c;
        proxyState = new k2<>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj != null) {
            Class<?> o = obj.getClass();
            if (DayWeatherRealmProxy.class == o) {

                DayWeatherRealmProxy aDayWeather = (DayWeatherRealmProxy) obj;
                String thisValue = proxyState.e.g_4.c_3;
                String otherValue = aDayWeather.proxyState.e.g_4.c_3;
                // Null-tolerant comparison: two nulls match, while one null and one string do not.
                if (thisValue != null ? !thisValue.equals(otherValue) : otherValue != null) {
                    return false;
                }

                thisValue = proxyState.c.c().c();
                otherValue = aDayWeather.proxyState.c.c().c();
                if (thisValue != null ? !thisValue.equals(otherValue) : otherValue != null) {
                    return false;
                }

                return proxyState.c.d() == aDayWeather.proxyState.c.d();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.g_4.c_3;
        String realmObjName = proxyState.c.c().c();
        long rowIndex = proxyState.c.d();
        // The long is folded to an int by XOR of its high and low halves, so a value of 5
        // contributes 5 while bits above 32 still affect the hash.
        return ((((527 + (realmName != null ? realmName.hashCode() : 0))
                * 31 + (realmObjName != null ? realmObjName.hashCode() : 0))
                * 31) + (int) (rowIndex >>> 32 ^ rowIndex));
    }

    @Override
    public double realmGet$deg() {
        proxyState.e.k();
        return proxyState.c.d(columnInfo.degIndex);
    }

    @Override
    public int realmGet$dt() {
        proxyState.e.k();
        // The column is read as a long and narrowed to int, keeping only the low 32 bits.
        return (int) proxyState.c.h(columnInfo.dtIndex);
    }

    @Override
    public double realmGet$humidity() {
        proxyState.e.k();
        return proxyState.c.d(columnInfo.humidityIndex);
    }

    @Override
    public double realmGet$pressure() {
        proxyState.e.k();
        return proxyState.c.d(columnInfo.pressureIndex);
    }

    @Override
    public double realmGet$speed() {
        proxyState.e.k();
        return proxyState.c.d(columnInfo.speedIndex);
    }

    @Override
    public MainWeather realmGet$temp() {
        proxyState.e.k();
        if (proxyState.c.a(columnInfo.tempIndex)) {
            return null;
        }
        else {
            return proxyState.e.a(MainWeather.class, proxyState.c.f(columnInfo.tempIndex), false, Collections.<String>emptyList());
        }
    }

    @Override
    public u2<Weather> realmGet$weather() {
        proxyState.e.k();
        if (weatherRealmList != null) {
            return weatherRealmList;
        }
        else {
            weatherRealmList = new u2<>(Weather.class, proxyState.c.j(columnInfo.weatherIndex), proxyState.e);
            return weatherRealmList;
        }
    }

    @Override
    public void realmSet$deg(double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            row.c().a(columnInfo.degIndex, row.d(), value, true);
        }
        else {
            proxyState.e.k();
            proxyState.c.a(columnInfo.degIndex, value);
        }
    }

    @Override
    public void realmSet$dt(int value) {
        if (proxyState.b) {

            // The primary key is left unchanged here.
        }
        else {
            throw ViewInflater.newRealmException(proxyState.e, "Primary key field 'dt' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$humidity(double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            row.c().a(columnInfo.humidityIndex, row.d(), value, true);
        }
        else {
            proxyState.e.k();
            proxyState.c.a(columnInfo.humidityIndex, value);
        }
    }

    @Override
    public void realmSet$pressure(double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            row.c().a(columnInfo.pressureIndex, row.d(), value, true);
        }
        else {
            proxyState.e.k();
            proxyState.c.a(columnInfo.pressureIndex, value);
        }
    }

    @Override
    public void realmSet$speed(double value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            o0.d.c4.p row = proxyState.c;
            row.c().a(columnInfo.speedIndex, row.d(), value, true);
        }
        else {
            proxyState.e.k();
            proxyState.c.a(columnInfo.speedIndex, value);
        }
    }

    @Override
    public void realmSet$temp(MainWeather value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // Skips the write when proxyState.g contains this field name, the same check
            // realmSet$weather makes for "weather".
            if (proxyState.g.contains("temp")) {
                return;
            }
            MainWeather proxyObject = value;
            // An object that x2.isManaged rejects is first passed to realm.a(value) and then
            // replaced by the result of realm.a(value, false, new map), so the link is set to the
            // object that copy returns; each call gets a fresh empty map.
            if (value != null && !x2.isManaged(value)) {
                p2 realm = (p2) proxyState.e;
                realm.a(value);
                proxyObject = realm.a(value, false, new HashMap<v2, o0.d.c4.n>());
            }
            o0.d.c4.p row = proxyState.c;
            if (proxyObject == null) {
                row.o(columnInfo.tempIndex);
            }
            else {
                // proxyState.a is called on the target before its row index is read through a() on
                // the linked object.
                proxyState.a(proxyObject);
                row.c().a(columnInfo.tempIndex, row.d(), ((o0.d.c4.n) proxyObject).a().c.d(), true);
            }
        }
        else {
            proxyState.e.k();
            if (value == null) {
                proxyState.c.o(columnInfo.tempIndex);
            }
            else {
                proxyState.a(value);
                // The cast throws ClassCastException if value is not an o0.d.c4.n, since only such
                // objects expose a row index through a().
                proxyState.c.a(columnInfo.tempIndex, ((o0.d.c4.n) value).a().c.d());
            }
        }
    }

    @Override
    public void realmSet$weather(u2<Weather> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("weather")) {
                return;
            }
            // Only in the proxyState.b branch: when value.a() is false, a new list is built that
            // keeps null and managed items as they are and copies any other item in through realm,
            // and that list replaces value.
            if (value != null && !value.a()) {
                p2 realm = (p2) proxyState.e;
                u2<Weather> weatherList = new u2<>();

                for (Weather WeatherItem : value) {
                    if (WeatherItem == null || x2.isManaged(WeatherItem)) {
                        weatherList.add(WeatherItem);
                    }
                    else {
                        realm.a(WeatherItem);
                        weatherList.add(realm.a(WeatherItem, false, new HashMap<v2, o0.d.c4.n>()));
                    }
                }
                value = weatherList;
            }
        }

        // Both branches reach this point; a null value leaves the stored list empty after the
        // remove-all below.
        proxyState.e.k();
        OsList modelList = proxyState.c.j(columnInfo.weatherIndex);
        // With equal sizes each position is overwritten in place; otherwise the list is cleared
        // and rebuilt. Example: a value of size 3 over a stored list of 3 gives three set calls,
        // while over a stored list of 2 it gives a remove-all and three appends.
        if (value != null && value.size() == modelList.a()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Weather linkedObject = value.get(i);
                proxyState.a(linkedObject);
                // The cast throws ClassCastException for an item that is not an o0.d.c4.n, since
                // its row index is read through a().
                modelList.a(i, ((o0.d.c4.n) linkedObject).a().c.d());
            }
        }
        else {
            OsList.nativeRemoveAll(modelList.f);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Weather linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeAddRow(modelList.f, ((o0.d.c4.n) linkedObject).a().c.d());
            }
        }
    }

    @Override
    public String toString() {
        if (!x2.isValid(this)) {
            return "Invalid object";
        }

        StringBuilder stringBuilder = ViewInflater.newBuilder("DayWeather = proxy[","{dt:");
        stringBuilder.append(realmGet$dt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{temp:");
        stringBuilder.append(realmGet$temp() != null ? "MainWeather" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pressure:");
        stringBuilder.append(realmGet$pressure());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{humidity:");
        stringBuilder.append(realmGet$humidity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{weather:");
        stringBuilder.append("RealmList<Weather>[").append(realmGet$weather().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{speed:");
        stringBuilder.append(realmGet$speed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deg:");
        stringBuilder.append(realmGet$deg());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public k2<?> a() {
        return proxyState;
    }

    /**
     * Returns a stored DayWeather holding the values of newObject. With update true and a row
     * already keyed by its dt, that row's proxy is overwritten field by field; otherwise a new row
     * is created through realm.a and filled. The cache maps source objects to stored ones and is
     * passed to the nested MainWeather and Weather copies, so each source object is copied once
     * per call tree.
     */
    public static DayWeather copyOrUpdate(p2 realm, DayWeather newObject, boolean update, Map<v2, o0.d.c4.n> cache) {
        // An object already bound to a realm is returned unchanged when that realm's g_4.c_3
        // string matches the target's; a mismatch in the f fields throws first with the thread
        // message.
        if (newObject instanceof o0.d.c4.n) {
            o0.d.c4.n existing = (o0.d.c4.n) newObject;
            if (existing.a().e != null) {
                w existingRealm = existing.a().e;
                if (existingRealm.f != realm.f) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                else if (existingRealm.g_4.c_3.equals(realm.g_4.c_3)) {
                    return newObject;
                }
            }
        }
        DayWeather realmObject = null;

        // The context object that b() reads; it is filled only on the update path, just before a
        // proxy is constructed.
        final w.b context = (w.b) w.m_2.get();
        o0.d.c4.n cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DayWeather) cachedRealmObject;
        }
        else {
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.n.b(DayWeather.class);
                realm.n.a();
                DayWeatherColumnInfo columnInfo = (DayWeatherColumnInfo) realm.n.f.a(DayWeather.class);
                long pkColumnIndex = columnInfo.dtIndex;
                // table.a returns -1 when no row has this dt, and the code then falls through to
                // creating a row even though update was requested.
                long rowIndex = table.a(pkColumnIndex, newObject.realmGet$dt());
                if (rowIndex == -1L) {
                    canUpdate = false;
                }
                else {
                    try {
                        UncheckedRow accessor = table.e(rowIndex);
                        // The five context values are set right before the constructor so the new
                        // proxy's b() binds to this accessor and column info; context.a() sits in
                        // finally so it runs even if construction throws.
                        realm.n.a();
                        context.a=realm;
                        context.b=accessor;
                        context.c=realm.n.f.a(DayWeather.class);
                        context.d=false;
                        context.e=Collections.emptyList();
                        realmObject = new DayWeatherRealmProxy();
                        // Cached before links are copied, so a nested object that refers back to
                        // newObject resolves to this proxy instead of recursing again.
                        cache.put(newObject, (o0.d.c4.n) realmObject);
                    }
                    finally {
                        context.a();
                    }
                }
            }

            if (canUpdate) {
                DayWeather updatedObject = realmObject;
                MainWeather tempObject = newObject.realmGet$temp();
                if (tempObject == null) {
                    updatedObject.realmSet$temp(null);
                }
                else {
                    MainWeather cachetemp = (MainWeather) cache.get(tempObject);
                    if (cachetemp != null) {
                        updatedObject.realmSet$temp(cachetemp);
                    }
                    else {
                        updatedObject.realmSet$temp(MainWeatherRealmProxy.copyOrUpdate(realm, tempObject, true, cache));
                    }
                }
                updatedObject.realmSet$pressure(newObject.realmGet$pressure());
                updatedObject.realmSet$humidity(newObject.realmGet$humidity());
                u2<Weather> weatherlistValue = newObject.realmGet$weather();
                u2<Weather> weatherRealmList = updatedObject.realmGet$weather();
                // Same-size lists are overwritten by position; otherwise the stored list is
                // cleared and refilled, and a null source list leaves it empty. Each item comes
                // from the cache if present, else from WeatherRealmProxy.copyOrUpdate.
                if (weatherlistValue != null && weatherlistValue.size() == weatherRealmList.size()) {
                    int objects = weatherlistValue.size();
                    for (int i = 0; i < objects; i++) {
                        Weather weatherItem = weatherlistValue.get(i);
                        Weather cacheitem = (Weather) cache.get(weatherItem);
                        if (cacheitem != null) {
                            weatherRealmList.set(i, cacheitem);
                        }
                        else {
                            weatherRealmList.set(i, WeatherRealmProxy.copyOrUpdate(realm, weatherItem, true, cache));
                        }
                    }
                }
                else {
                    weatherRealmList.clear();
                    if (weatherlistValue != null) {
                        for (int i = 0; i < weatherlistValue.size(); i++) {
                            Weather weatherItem = weatherlistValue.get(i);
                            Weather cacheitem = (Weather) cache.get(weatherItem);
                            if (cacheitem != null) {
                                weatherRealmList.add(cacheitem);
                            }
                            else {
                                weatherRealmList.add(WeatherRealmProxy.copyOrUpdate(realm, weatherItem, true, cache));
                            }
                        }
                    }
                }
                updatedObject.realmSet$speed(newObject.realmGet$speed());
                updatedObject.realmSet$deg(newObject.realmGet$deg());
                return realmObject;
            }
            else {

                o0.d.c4.n cachedObject = cache.get(newObject);
                if (cachedObject != null) {
                    return (DayWeather) cachedObject;
                }
                else {
                    // Creates a row keyed by the dt of newObject, then caches it before temp and
                    // weather are copied so references back to newObject resolve to it.
                    realmObject = realm.a(DayWeather.class, newObject.realmGet$dt(), false, Collections.<String>emptyList());
                    cache.put(newObject, (o0.d.c4.n) realmObject);
                    DayWeather managedObject = realmObject;
                    MainWeather tempObject = newObject.realmGet$temp();
                    if (tempObject == null) {
                        managedObject.realmSet$temp(null);
                    }
                    else {
                        MainWeather cachetemp = (MainWeather) cache.get(tempObject);
                        if (cachetemp != null) {
                            managedObject.realmSet$temp(cachetemp);
                        }
                        else {
                            managedObject.realmSet$temp(MainWeatherRealmProxy.copyOrUpdate(realm, tempObject, update, cache));
                        }
                    }
                    managedObject.realmSet$pressure(newObject.realmGet$pressure());
                    managedObject.realmSet$humidity(newObject.realmGet$humidity());
                    u2<Weather> weatherlistValue = newObject.realmGet$weather();
                    // Unlike the update path, a null source list leaves the new row's list as it
                    // was created.
                    if (weatherlistValue != null) {
                        u2<Weather> weatherRealmList = managedObject.realmGet$weather();
                        weatherRealmList.clear();
                        for (int i = 0; i < weatherlistValue.size(); i++) {
                            Weather weatherItem = weatherlistValue.get(i);
                            Weather cacheitem = (Weather) cache.get(weatherItem);
                            if (cacheitem != null) {
                                weatherRealmList.add(cacheitem);
                            }
                            else {
                                // Nested items receive the caller's update flag, which can be true
                                // here when no existing row matched dt.
                                weatherRealmList.add(WeatherRealmProxy.copyOrUpdate(realm, weatherItem, update, cache));
                            }
                        }
                    }
                    managedObject.realmSet$speed(newObject.realmGet$speed());
                    managedObject.realmSet$deg(newObject.realmGet$deg());
                    return realmObject;
                }
            }
        }
    }

    /**
     * Writes the values of object straight to the table without building proxies and returns its
     * row index. An object already bound to this realm, judged by the same g_4.c_3 string
     * comparison, returns its current row index and nothing is written.
     */
    public static long insert(p2 realm, DayWeather object, Map<v2,Long> cache) {
        if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
            return ((o0.d.c4.n) object).a().c.d();
        }
        Table table = realm.n.b(DayWeather.class);
        long tableNativePtr = table.f;
        realm.n.a();
        DayWeatherColumnInfo columnInfo = (DayWeatherColumnInfo) realm.n.f.a(DayWeather.class);
        long pkColumnIndex = columnInfo.dtIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = ((DayWeather) object).realmGet$dt();
        if (primaryKeyValue != null) {
            // Looks for an existing row with this dt; a new row is created only when none is found
            // (-1), so inserting twice with the same dt writes to one row.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayWeather) object).realmGet$dt());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DayWeather) object).realmGet$dt());
        }
        // Recorded before links are written so nested inserts that reach object again reuse
        // rowIndex.
        cache.put(object, rowIndex);
        MainWeather tempObject = ((DayWeatherRealmInterface) object).realmGet$temp();
        if (tempObject != null) {
            Long temp = cache.get(tempObject);
            if (temp == null) {
                temp = MainWeatherRealmProxy.insert(realm, tempObject, cache);
            }
            // The target's row index comes from the cache or from a recursive
            // MainWeatherRealmProxy.insert; a null temp clears the link instead.
            Table.nativeSetLink(tableNativePtr, columnInfo.tempIndex, rowIndex, temp, false);
        }
        else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tempIndex, rowIndex);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.pressureIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$pressure(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.humidityIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$humidity(), false);
        UncheckedRow row = table.e(rowIndex);
        OsList modelNativeList = new OsList(row, columnInfo.weatherIndex);
        u2<Weather> weatherlistValue = ((DayWeatherRealmInterface) object).realmGet$weather();
        // Mirrors realmSet$weather: equal sizes overwrite by position, otherwise all entries are
        // removed and each item is appended in order, and a null list leaves it empty; item
        // indices come from the cache or a recursive WeatherRealmProxy.insert.
        if (weatherlistValue != null && weatherlistValue.size() == modelNativeList.a()) {
            int objects = weatherlistValue.size();
            for (int i = 0; i < objects; i++) {
                Weather weatherItem = weatherlistValue.get(i);
                Long cacheItemIndexitem = cache.get(weatherItem);
                if (cacheItemIndexitem == null) {
                    cacheItemIndexitem = WeatherRealmProxy.insert(realm, weatherItem, cache);
                }
                modelNativeList.a(i, cacheItemIndexitem);
            }
        }
        else {
            OsList.nativeRemoveAll(modelNativeList.f);
            if (weatherlistValue != null) {
                for (Weather weatherItem : weatherlistValue) {
                    Long cacheItemIndexitem = cache.get(weatherItem);
                    if (cacheItemIndexitem == null) {
                        cacheItemIndexitem = WeatherRealmProxy.insert(realm, weatherItem, cache);
                    }
                    OsList.nativeAddRow(modelNativeList.f, cacheItemIndexitem);
                }
            }
        }

        // speed and deg are written after the list, completing all seven columns; the returned
        // index is the one cached above.
        Table.nativeSetDouble(tableNativePtr, columnInfo.speedIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$speed(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.degIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$deg(), false);
        return rowIndex;
    }

    /**
     * Runs the insert steps for each object from the iterator, resolving the table and column info
     * once for all of them. Unlike insert, it returns nothing, skips any object already in the
     * cache, and for an object already bound to this realm only caches its row index.
     */
    public static void insertList(p2 realm, Iterator<? extends v2> objects, Map<v2,Long> cache) {
        Table table = realm.n.b(DayWeather.class);
        long tableNativePtr = table.f;
        realm.n.a();
        DayWeatherColumnInfo columnInfo = (DayWeatherColumnInfo) realm.n.f.a(DayWeather.class);
        long pkColumnIndex = columnInfo.dtIndex;
        while (objects.hasNext()) {
            DayWeather object = (DayWeather) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof o0.d.c4.n && ((o0.d.c4.n) object).a().e != null && ((o0.d.c4.n) object).a().e.g_4.c_3.equals(realm.g_4.c_3)) {
                    cache.put(object, ((o0.d.c4.n) object).a().c.d());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((DayWeatherRealmInterface) object).realmGet$dt();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayWeatherRealmInterface) object).realmGet$dt());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((DayWeatherRealmInterface) object).realmGet$dt());
                }
                cache.put(object, rowIndex);
                MainWeather tempObject = ((DayWeatherRealmInterface) object).realmGet$temp();
                if (tempObject != null) {
                    Long temp = cache.get(tempObject);
                    if (temp == null) {
                        temp = MainWeatherRealmProxy.insert(realm, tempObject, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tempIndex, rowIndex, temp, false);
                }
                else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.tempIndex, rowIndex);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.pressureIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$pressure(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.humidityIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$humidity(), false);
                UncheckedRow row = table.e(rowIndex);
                // The native list is opened per object from that object's own row.
                OsList modelNativeList = new OsList(row, columnInfo.weatherIndex);
                u2<Weather> weatherlistValue = ((DayWeatherRealmInterface) object).realmGet$weather();
                if (weatherlistValue != null && weatherlistValue.size() == modelNativeList.a()) {
                    int objects2 = weatherlistValue.size();
                    for (int i = 0; i < objects2; i++) {
                        Weather weatherItem = weatherlistValue.get(i);
                        Long cacheItemIndexitem = cache.get(weatherItem);
                        if (cacheItemIndexitem == null) {
                            cacheItemIndexitem = WeatherRealmProxy.insert(realm, weatherItem, cache);
                        }
                        modelNativeList.a(i, cacheItemIndexitem);
                    }
                }
                else {
                    OsList.nativeRemoveAll(modelNativeList.f);
                    if (weatherlistValue != null) {
                        for (Weather weatherItem : weatherlistValue) {
                            Long cacheItemIndexitem = cache.get(weatherItem);
                            if (cacheItemIndexitem == null) {
                                cacheItemIndexitem = WeatherRealmProxy.insert(realm, weatherItem, cache);
                            }
                            OsList.nativeAddRow(modelNativeList.f, cacheItemIndexitem);
                        }
                    }
                }

                Table.nativeSetDouble(tableNativePtr, columnInfo.speedIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$speed(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.degIndex, rowIndex, ((DayWeatherRealmInterface) object).realmGet$deg(), false);
            }
        }
    }

    /**
     * Builds a plain DayWeather from a stored one, copying links up to maxDepth levels below;
     * returns null past that depth or for null input. The cache maps each stored object to its
     * copy and the depth it was made at, so shared or cyclic references yield a single copy.
     */
    public static DayWeather createDetachedCopy(DayWeather realmObject, int currentDepth, int maxDepth, Map<v2, o0.d.c4.n.a<v2>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DayWeather unmanagedObject;
        o0.d.c4.n.a<v2> cacheEntry = cache.get(realmObject);
    //  If the object is not cached yet, create a new one and add it to the cache.
        if (cacheEntry == null) {
            unmanagedObject = new DayWeather();
            cache.put(realmObject, new o0.d.c4.n.a<>(currentDepth, unmanagedObject));
        }
        else {
            /*  The object is already cached. Return the cached copy unless it was made at a greater depth,
                in which case it is refilled at the current depth. */
            if (currentDepth >= cacheEntry.a) {
                return (DayWeather) cacheEntry.b;
            }
            else {
                unmanagedObject = (DayWeather) cacheEntry.b;
                // The entry's depth is lowered so a later visit at the same or a greater depth
                // reuses this copy without refilling it.
                cacheEntry.a = currentDepth;
            }
        }
        unmanagedObject.realmSet$dt(realmObject.realmGet$dt());
            // temp is copied one level deeper; at currentDepth equal to maxDepth the nested call
            // exceeds the limit and returns null. Example: with maxDepth 0 both temp and weather
            // end up null, while with maxDepth 1 the top copy gets temp and weather items made at
            // depth 1.
            unmanagedObject.realmSet$temp(MainWeatherRealmProxy.createDetachedCopy(realmObject.realmGet$temp(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$pressure(realmObject.realmGet$pressure());
        unmanagedObject.realmSet$humidity(realmObject.realmGet$humidity());
        // At the depth limit the list is set to null rather than to an empty list.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$weather(null);
        }
        else {
            u2<Weather> listWeathermanagedcopy = new u2<>();
            u2<Weather> listWeatherourray = realmObject.realmGet$weather();

            int size = listWeatherourray.size();
            // Each item is copied at currentDepth + 1 through WeatherRealmProxy, sharing the same
            // cache so an item seen earlier reuses its copy.
            for (int i = 0; i < size; i++) {
                listWeathermanagedcopy.add(
                        WeatherRealmProxy.createDetachedCopy(
                                listWeatherourray.get(i),                                currentDepth + 1,
                                maxDepth,
                                cache)
                );
            }

            unmanagedObject.realmSet$weather(listWeathermanagedcopy);
        }
        // speed and deg are plain values, copied at every depth including the limit.
        unmanagedObject.realmSet$speed(realmObject.realmGet$speed());
        unmanagedObject.realmSet$deg(realmObject.realmGet$deg());


        return unmanagedObject;
    }
}
