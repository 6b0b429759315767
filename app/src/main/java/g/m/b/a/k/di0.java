/*
 * Typed setting definition with an int type, a key and a default value. Subclasses read it from
 * SharedPreferences or a JSONObject and write it to an editor. Each object built through the
 * constructor shown is added to list a of v0_2.j(). The factories pick the subclass by the type of
 * the default, and the two null-default string factories also add the object to list b or list c.
 */
package g.m.b.a.k;

import android.content.SharedPreferences;

import org.json.JSONObject;

@mu0
public abstract class di0<T> {
    public final int a;
    public final String b;
    public final T c;

    public abstract T a(SharedPreferences sharedPreferences);

    public abstract T a(JSONObject jSONObject);

    public abstract void a(SharedPreferences.Editor editor, T t);

    public di0(int type, String key, Object defaultValue, ei0 marker) {
        this.a = type;
        this.b = key;
        // This is an unchecked cast, so a default of the wrong type only fails later, where it is
        // used as T.
        this.c = (T) defaultValue;
        g.m.b.a.a.k.v0_2.j().a.add(this);
    }

    public static di0<String> a(int type, String key) {
        ii0 value = new ii0(type, key, null);
        g.m.b.a.a.k.v0_2.j().b.add(value);
        return value;
    }

    public static di0<String> c(int type, String key) {
        ii0 value = new ii0(type, key, null);
        g.m.b.a.a.k.v0_2.j().c.add(value);
        return value;
    }

    public static di0<Integer> a(int type, String key, int defaultValue) {
        return new fi0(type, key, defaultValue);
    }

    public static di0<Long> a(int type, String key, long defaultValue) {
        return new gi0(type, key, defaultValue);
    }

    public static di0<Boolean> a(int type, String key, Boolean defaultValue) {
        return new ei0(type, key, defaultValue);
    }

    public static di0<String> a(int type, String key, String defaultValue) {
        return new ii0(type, key, defaultValue);
    }

    public static di0 b(int type, String key) {
        return new hi0(type, key, 0.0F);
    }
}
