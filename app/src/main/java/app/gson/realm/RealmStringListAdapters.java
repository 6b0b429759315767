/*
 * Holds Gson helpers for Realm lists of strings: a runtime Type for RealmList<RealmString>, an
 * exclusion strategy and a type adapter. All three are built once in the static initializer and
 * exposed through getters on the single INSTANCE. The adapter reads a JSON array of plain strings
 * and wraps each one in a RealmString.
 */
package app.gson.realm;

import com.brilatec.android.whitelabeled.arch.database.RealmString;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.reflect.Type;

import io.realm.RealmList;
import kotlin.jvm.internal.Intrinsics;
import io.realm.RealmObject;

public final class RealmStringListAdapters {
    public static final RealmStringListAdapters INSTANCE = new RealmStringListAdapters();

    public static Type listType;

    public static final ExclusionStrategy exclusionStrategy;

    public static TypeAdapter<RealmList<RealmString>> typeAdapter;

    @NotNull
    public ExclusionStrategy getExclusionStrategy() {
        return exclusionStrategy;
    }

    @NotNull
    public TypeAdapter<RealmList<RealmString>> getTypeAdapter() {
        return typeAdapter;
    }

    @NotNull
    public Type getListType() {
        return listType;
    }

    static {
        // An anonymous TypeToken subclass captures the generic argument, which a class literal
        // cannot express, so the resulting Type keeps RealmString as its parameter at runtime.
        listType = new TypeToken<RealmList<RealmString>>() {
        }.getType();
        // Skips a field when f.a() equals RealmObject.class. No whole class is ever skipped.
        exclusionStrategy = new ExclusionStrategy() {
            @Override public boolean shouldSkipField(@NotNull FieldAttributes f) {
                // Only exact equality is tested, so a field declared as a subclass of RealmObject
                // is not skipped.
                return Intrinsics.areEqual(f.getDeclaredClass(), RealmObject.class);
            }

            @Override public boolean shouldSkipClass(@NotNull Class<?> clazz) {
                return false;
            }
        };
        typeAdapter = new TypeAdapter<RealmList<RealmString>>() {
            @Override public void write(@NotNull JsonWriter out, @NotNull RealmList<RealmString> value) {
                // Nothing is written.
            }

            @Override @NotNull public RealmList<RealmString> read(@NotNull JsonReader in) throws IOException {
                RealmList list = new RealmList();
                // beginArray throws if the next token is not an array. An empty array yields an
                // empty list.
                in.beginArray();
                while (in.hasNext()) {
                    // nextString accepts string or number tokens, so a number is stored as its
                    // text; any other element type throws.
                    String value = in.nextString();
                    list.add(new RealmString(value));
                }
                in.endArray();
                return list;
            }
        };
    }
}
