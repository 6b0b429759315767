// Backend stand-in (not the real backend): its in-memory state, seeded from a data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Named collections of JSON objects ("events", "sessions", "posts", ...), each object keyed by its
 * "id"; top-level objects of the seed ("organization", "applications", "weather") are kept as they are.
 * Not thread-safe: {@link Api} serialises every request.
 */
final class Store {
    final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    final Map<String, JsonObject> singles = new LinkedHashMap<>();
    private long nextId = 1000;

    Store(InputStream seed) throws IOException {
        JsonObject root = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> list = list(e.getKey());
                for (JsonElement item : e.getValue().getAsJsonArray()) list.add(item.getAsJsonObject());
            } else if (e.getValue().isJsonObject()) {
                singles.put(e.getKey(), e.getValue().getAsJsonObject());
            }
        }
    }

    List<JsonObject> list(String name) {
        return lists.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject get(String name, String id) {
        for (JsonObject o : list(name)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }

    List<JsonObject> find(String name, Predicate<JsonObject> test) {
        return list(name).stream().filter(test).collect(Collectors.toList());
    }

    JsonObject first(String name, Predicate<JsonObject> test) {
        for (JsonObject o : list(name)) if (test.test(o)) return o;
        return null;
    }

    /** Stores the object, giving it a fresh "id" when it has none. */
    JsonObject add(String name, JsonObject o) {
        if (str(o, "id") == null) o.addProperty("id", String.valueOf(++nextId));
        list(name).add(o);
        return o;
    }

    boolean remove(String name, String id) {
        return list(name).removeIf(o -> id.equals(str(o, "id")));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The strings of an array field (ids of related objects), empty when absent. */
    static List<String> strs(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonObject() ? str(x.getAsJsonObject(), "id") : x.getAsString());
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
