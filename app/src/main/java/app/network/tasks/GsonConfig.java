package app.network.tasks;

import com.brilatec.android.whitelabeled.arch.database.RealmString;

import g.m.e.g0.a;

import java.io.IOException;
import java.lang.reflect.Type;

import app.data.realm.u2;
import app.data.realm.x2;

/**
 * A shared Gson instance that skips fields of type x2 and reads string arrays into lists of
 * RealmString.
 */
public class GsonConfig {
    public static g.m.e.k gson;
    public static String text;
    public static Type realmStringType = new a<u2<RealmString>>() {
    }.b;

    static {
        g.m.e.l gsonb = new g.m.e.l();
        gsonb.a(new g.m.e.b() {
            @Override
            public boolean a(g.m.e.c f) {
                // Skips every field whose declared type is x2.
                return f.a().equals(x2.class);
            }

            @Override
            public boolean a(Class<?> clazz) {
                return false;
            }
        });
        gsonb.a(realmStringType, new g.m.e.c0<u2<RealmString>>() {
            @Override
            public void a(g.m.e.h0.c jsonWriter,
                          u2<RealmString> realmStrings) throws IOException {
                // writing is not supported, the adapter only reads
            } //jsonWriter

            @Override
            public u2<RealmString> a(g.m.e.h0.a jsonReader) throws IOException {
                u2<RealmString> realmStringRealmList = new u2<>();
                // Expects a JSON array of strings, so any other token throws while reading.
                jsonReader.j();
                while (jsonReader.q()) {
                    realmStringRealmList.add(new RealmString(jsonReader.y()));
                }
                jsonReader.n();
                return realmStringRealmList;
            } //jsonReader
        });
        gson = gsonb.a();
    }
}
