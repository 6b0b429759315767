/*
 * Builds one shared Gson instance for Realm model classes, once, when the class is first loaded.
 * An exclusion strategy drops fields declared as RealmObject. A type adapter registered for
 * RealmList<RealmString> turns a JSON array of strings into a RealmList of RealmString wrappers.
 * Parsing code reads the static gson field, which is ready once the static block has run.
 */
package app.network.tasks;

import com.brilatec.android.whitelabeled.arch.database.RealmString;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import io.realm.RealmList;
import io.realm.RealmObject;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * A shared Gson instance that skips fields of type RealmObject and reads string arrays into lists of
 * RealmString.
 */
public class GsonConfig {
    public static Gson gson;
    public static String text;
    /**
     * Declared before the static block because Java runs static initializers in text order, so
     * this Type exists when the block registers the adapter for it.
     */
    public static Type realmStringType = new TypeToken<RealmList<RealmString>>() {
    }.getType();

    static {
        GsonBuilder gsonb = new GsonBuilder();
        // equals compares the declared class exactly, so a field typed as a subclass of
        // RealmObject is not skipped; shouldSkipClass returns false, so no whole class is
        // excluded.
        gsonb.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips every field whose declared type is RealmObject.
                return f.getDeclaredClass().equals(RealmObject.class);
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        gsonb.registerTypeAdapter(realmStringType, new TypeAdapter<RealmList<RealmString>>() {
            @Override
            public void write(JsonWriter jsonWriter,
                          RealmList<RealmString> realmStrings) throws IOException {
                // writing is not supported, the adapter only reads
            } //jsonWriter

            @Override
            public RealmList<RealmString> read(JsonReader jsonReader) throws IOException {
                RealmList<RealmString> realmStringRealmList = new RealmList<>();
                // beginArray throws if the value is not a JSON array; for ["a","b"] the loop adds
                // two RealmString items holding "a" and "b", and a null element makes nextString
                // throw.
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    realmStringRealmList.add(new RealmString(jsonReader.nextString()));
                }
                jsonReader.endArray();
                return realmStringRealmList;
            } //jsonReader
        });
        gson = gsonb.create();
    }
}
