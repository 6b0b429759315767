// Backend stand-in (not the real backend): the routing table, every endpoint the app calls,
// answered from the in-memory Store and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Store.array;
import static backend.Store.str;
import static backend.Store.strs;

/**
 * Paths are matched after the host's prefix is dropped ("/api/", "/notification/api/" becomes
 * "notification/"). Errors come as the app reads them: a status code, the headers X-Error (message)
 * and X-Error-Code, and the body {"status":{"error":code,"message":msg}}. Lists are paged by
 * page/per_page with the total in X-Total; a GET answer carries an ETag and If-None-Match gives 304.
 * The signed-in user is the one whose id or token is in the X-User header.
 */
final class Api {
    static final Gson GSON = new Gson();

    /** One request, as the server saw it; query and form values are looked up alike. */
    static final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> q, f;
        final Map<String, String> h;
        final JsonObject json;

        Req(String method, String path, Map<String, List<String>> query, Map<String, List<String>> form, JsonObject json, Map<String, String> headers) {
            this.method = method; this.path = path; this.q = query; this.f = form; this.json = json == null ? new JsonObject() : json;
            this.h = new HashMap<>();
            headers.forEach((k, v) -> h.put(k.toLowerCase(Locale.ROOT), v));
        }

        String p(String k) { return p.get(k); }
        String h(String k) { return h.get(k.toLowerCase(Locale.ROOT)); }

        /** A query, form or JSON-body value (also inside a "user" object, snake_case or camelCase). */
        String v(String k) {
            List<String> l = q.containsKey(k) ? q.get(k) : f.get(k);
            if (l != null && !l.isEmpty()) return l.get(0);
            String camel = camel(k);
            for (JsonObject o : new JsonObject[]{json, json.has("user") && json.get("user").isJsonObject() ? json.getAsJsonObject("user") : null}) {
                if (o == null) continue;
                String s = str(o, k) != null ? str(o, k) : str(o, camel);
                if (s != null) return s;
            }
            return null;
        }

        List<String> vs(String k) {
            List<String> l = q.containsKey(k) ? q.get(k) : f.get(k);
            if (l != null) return l;
            return json.has(k) ? strs(json, k) : List.of();
        }

        int i(String k, int def) {
            try { return v(k) == null ? def : Integer.parseInt(v(k)); } catch (NumberFormatException e) { return def; }
        }

        static String camel(String k) {
            StringBuilder b = new StringBuilder();
            for (String part : k.split("_")) b.append(b.length() == 0 ? part : part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            return b.toString();
        }
    }

    /** An answer: status, headers, and a JSON or raw text body. */
    static final class Res {
        int status = 200;
        JsonElement body;
        String raw;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        String text() { return raw != null ? raw : body == null ? "" : GSON.toJson(body); }
    }

    static final class Fail extends RuntimeException {
        final int status; final String code;
        Fail(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    interface H { Object on(Req r) throws Exception; }

    private record Route(String method, String[] parts, H h) {}

    final Store db;
    /** The server's own base URL ("http://127.0.0.1:PORT/"), for the URLs of uploaded files. */
    String base = "/";
    /** Called with (event name, object) whenever a discussion changes, for the live Q&A channel. */
    BiConsumer<String, JsonObject> broadcast = (e, o) -> {};
    private final List<Route> routes = new ArrayList<>();

    Api(Store db) {
        this.db = db;
        routes();
    }

    private void on(String methods, String pattern, H h) {
        for (String m : methods.split(" ")) routes.add(new Route(m, pattern.split("/"), h));
    }

    static String route(String path) {
        String s = path.startsWith("/") ? path.substring(1) : path;
        if (s.startsWith("api/")) s = s.substring(4);
        else if (s.startsWith("notification/api/")) s = "notification/" + s.substring(17);
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    synchronized Res handle(Req r) {
        String[] parts = route(r.path).split("/");
        String method = r.method.equals("HEAD") ? "GET" : r.method;
        Res res = null;
        try {
            for (Route rt : routes) {
                if (!rt.method.equals(method) || rt.parts.length != parts.length) continue;
                r.p.clear();
                boolean ok = true;
                for (int i = 0; i < parts.length && ok; i++) {
                    if (rt.parts[i].startsWith("{")) r.p.put(rt.parts[i].substring(1, rt.parts[i].length() - 1), parts[i]);
                    else ok = rt.parts[i].equals(parts[i]);
                }
                if (!ok) continue;
                Object out = rt.h.on(r);
                res = out instanceof Res ? (Res) out : new Res();
                if (out instanceof JsonElement) res.body = (JsonElement) out;
                else if (out instanceof String) res.raw = (String) out;
                break;
            }
            if (res == null) throw new Fail(404, "not_found", "No such endpoint: " + r.method + " " + r.path);
        } catch (Fail e) {
            res = error(e.status, e.code, e.getMessage());
        } catch (Exception e) {
            res = error(500, "server_error", String.valueOf(e));
        }
        if (method.equals("GET") && res.status == 200) {
            String tag = "\"" + sha1(res.text()) + "\"";
            res.headers.put("ETag", tag);
            // The whole If-None-Match header is compared as one exact string, so a list of tags, a
            // weak W/ tag or "*" never gives 304 here. HTTP counts a match against any listed tag,
            // compares weakly for this header, and treats "*" as matching any current
            // representation.
            if (tag.equals(r.h("If-None-Match"))) { res.status = 304; res.body = null; res.raw = null; }
        }
        return res;
    }

    static Res error(int status, String code, String message) {
        Res res = new Res();
        res.status = status;
        res.headers.put("X-Error", message);
        res.headers.put("X-Error-Code", code);
        res.body = obj("status", obj("error", status, "message", message));
        return res;
    }

    // ---- helpers -------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? null : GSON.toJsonTree(v));
        }
        return o;
    }

    static Fail fail(int status, String code, String message) { return new Fail(status, code, message); }

    /** Text made safe inside an XML element or attribute. */
    static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    JsonObject need(String coll, String id) {
        JsonObject o = db.get(coll, id);
        if (o == null) throw fail(404, "not_found", "No " + coll + " with id " + id);
        return o;
    }

    List<JsonObject> ofEvent(String coll, String eventId) {
        return db.find(coll, o -> Objects.equals(eventId, str(o, "event_id")));
    }

    /** The signed-in user (X-User holds the user's id or token), or null for a guest. */
    JsonObject user(Req r) {
        String key = r.h("X-User");
        return key == null || key.isEmpty() ? null : db.first("users", u -> key.equals(str(u, "id")) || key.equals(str(u, "token")));
    }

    JsonObject me(Req r) {
        JsonObject u = user(r);
        if (u == null) throw fail(401, "not_authorized", "Please sign in first");
        return u;
    }

    /** Every date the stand-in writes: ISO-8601 UTC with exactly three fraction digits, as the app's date helpers read it. */
    static String now() { return nowMillis(); }

    /**
     * An in-app ticket order (tickets: [{id, quantity}]) gets the fields the app's order list reads
     * (ticketsCount, date, status, isPaid, code, amountFormatted), awaiting approval when a picked
     * type requires it, and one group of buyer questions per picked type that has questions.
     */
    void ticketOrder(JsonObject order, JsonArray picked) {
        int count = 0;
        double amount = 0;
        boolean approval = false;
        JsonArray tickets = new JsonArray();
        for (JsonElement e : picked) {
            JsonObject p = e.getAsJsonObject();
            JsonObject type = db.get("ticket_types", str(p, "id"));
            if (type == null) throw fail(422, "ticket_type_not_found", "No ticket type " + str(p, "id"));
            int quantity = p.get("quantity").getAsInt();
            count += quantity;
            amount += quantity * type.get("price").getAsDouble();
            approval |= type.getAsJsonObject("settings").getAsJsonObject("privacy").get("require_approval").getAsBoolean();
            if (type.has("questions")) {
                JsonArray ids = new JsonArray();
                for (int i = 1; i <= quantity; i++) ids.add(type.get("id").getAsInt() * 100 + i);
                tickets.add(obj("ticketId", type.get("id").getAsInt(), "ticketIds", ids, "numberOfTickets", quantity,
                        "ticketTypeId", type.get("id").getAsInt(), "ticketTypeName", str(type, "name"), "buyerOnlyAnswers", false,
                        "questions", type.get("questions")));
            }
        }
        String code = str(order, "short_code");
        order.addProperty("ticketsCount", count);
        order.addProperty("date", now());
        order.addProperty("status", approval ? "awaiting_approval" : "approved");
        order.addProperty("isPaid", false);
        order.addProperty("code", code);
        order.addProperty("shortCode", code);
        order.addProperty("amountFormatted", String.format(Locale.ROOT, "%.2f EGP", amount));
        order.addProperty("totalAmount", amount);
        order.addProperty("currencyName", "EGP");
        JsonArray questions = new JsonArray();
        if (tickets.size() > 0) questions.add(obj("id", 1, "name", "Buyer questions", "buyerOnlyAnswers", false, "tickets", tickets));
        order.add("questions", questions);
    }
    /** An order as the account's order list reads it (TicketOrderApiV2): its count, total, currency, and status "paid" once paid. */
    static JsonObject orderV2(JsonObject order) {
        JsonObject o = order.deepCopy();
        o.add("tickets_count", order.get("ticketsCount"));
        o.add("price", order.get("totalAmount"));
        o.add("currency", order.get("currencyName"));
        if (order.has("isPaid") && order.get("isPaid").getAsBoolean()) o.addProperty("status", "paid");
        return o;
    }

    /** A meeting time as the request form sends it ("yyyy-MM-dd HH:mm:ss", taken as UTC) or as ISO-8601, stored as ISO-8601 UTC with milliseconds; null when unreadable. */
    static String meetingTime(String value) {
        if (value == null) return null;
        try {
            Instant t = value.indexOf('T') > 0 ? Instant.parse(value) : java.time.LocalDateTime.parse(value.trim().replace(' ', 'T')).toInstant(java.time.ZoneOffset.UTC);
            return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(t);
        } catch (RuntimeException e) {
            return null;
        }
    }
    /** The messaging host's timestamps: ISO-8601 UTC with exactly three fraction digits, as a JavaScript Date writes them. */
    static String nowMillis() { return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.now()); }
    static String stamp() { return String.valueOf(Instant.now().getEpochSecond()); }

    static Res page(Req r, List<JsonObject> all) {
        return page(r, all, 0);
    }

    /** One page of the list: per_page items (perDefault when the request names none; 0: all). */
    static Res page(Req r, List<JsonObject> all, int perDefault) {
        int page = Math.max(1, r.i("page", 1)), per = r.i("per_page", perDefault);
        List<JsonObject> items = per <= 0 ? all : all.subList(Math.min(all.size(), (page - 1) * per), Math.min(all.size(), page * per));
        Res res = new Res();
        res.body = array(items);
        res.headers.put("X-Total", String.valueOf(all.size()));
        res.headers.put("X-Page", String.valueOf(page));
        res.headers.put("X-Per-Page", String.valueOf(per <= 0 ? all.size() : per));
        return res;
    }

    /** Keeps the objects whose given fields contain every keyword (case-insensitive). */
    /** Whether a session is running now (between its start and end dates). */
    static boolean live(JsonObject s) {
        try {
            java.time.OffsetDateTime now = java.time.OffsetDateTime.now();
            return !now.isBefore(java.time.OffsetDateTime.parse(str(s, "start_date"))) && now.isBefore(java.time.OffsetDateTime.parse(str(s, "end_date")));
        } catch (RuntimeException e) {
            return false;
        }
    }

    static List<JsonObject> keyword(List<JsonObject> list, List<String> words, String... fields) {
        List<String> ws = words.stream().filter(w -> w != null && !w.isEmpty()).map(w -> w.toLowerCase(Locale.ROOT)).collect(Collectors.toList());
        return list.stream().filter(o -> ws.stream().allMatch(w -> {
            for (String f : fields) if (str(o, f) != null && str(o, f).toLowerCase(Locale.ROOT).contains(w)) return true;
            return false;
        })).collect(Collectors.toList());
    }

    static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        if (sort == null || sort.isEmpty()) sort = "weight";
        boolean desc = sort.startsWith("-");
        String key = desc ? sort.substring(1) : sort;
        Comparator<JsonObject> c = Comparator.comparing(o -> str(o, key) == null ? "" : str(o, key));
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(desc ? c.reversed() : c);
        return out;
    }

    static List<JsonObject> copies(List<JsonObject> list) {
        return list.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    static String collection(String type) {
        // "SpeakerProfile" (the app's bookmark type of speakers) names the speakers
        String t = type.toLowerCase(Locale.ROOT).replace("agenda", "").replace("_", "").replace("profile", "");
        return t.endsWith("s") ? t : t + "s";
    }

    boolean bookmarked(JsonObject u, String type, String id) {
        return u != null && db.first("bookmarks", b -> str(u, "id").equals(str(b, "user_id")) && id.equals(str(b, "bookmarkable_uid"))
                && (type == null || collection(type).equals(collection(str(b, "bookmarkable_type"))))) != null;
    }

    static String fullName(JsonObject u) {
        if (str(u, "full_name") != null) return str(u, "full_name");
        return ((str(u, "first_name") == null ? "" : str(u, "first_name")) + " " + (str(u, "last_name") == null ? "" : str(u, "last_name"))).trim();
    }

    /** The user as the auth endpoints return it (AuthUser / UserProfile): no password. */
    static JsonObject authUser(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("temp_token");
        o.addProperty("full_name", fullName(u));
        return o;
    }

    /** The legacy answer's user (UserSummaryTask, UserProfileParser): the display name, and the avatar as its URL. */
    static JsonObject legacyUser(JsonObject u) {
        JsonObject o = authUser(u);
        o.addProperty("displayName", str(u, "displayName") != null ? str(u, "displayName") : fullName(u));
        o.addProperty("avatar", u.has("avatar") && u.get("avatar").isJsonObject() && str(u.getAsJsonObject("avatar"), "large") != null ? str(u.getAsJsonObject("avatar"), "large") : "");
        return o;
    }

    /** The short user record of authors, commenters and reactors (UserV2). */
    static JsonObject author(JsonObject u) {
        return obj("id", str(u, "id"), "name", fullName(u), "full_name", fullName(u), "username", str(u, "username"),
                "title", str(u, "title"), "company", str(u, "company"), "avatar", u.get("avatar"));
    }

    /** A session with its speakers embedded (SpeakerPreview) and the caller's bookmark. */
    JsonObject session(Req r, JsonObject s) {
        JsonObject o = s.deepCopy();
        JsonArray speakers = new JsonArray();
        for (String id : strs(s, "speaker_ids")) {
            JsonObject sp = db.get("speakers", id);
            if (sp != null) speakers.add(obj("id", id, "name", str(sp, "name"), "avatar", sp.get("avatar"), "sessionId", str(s, "id")));
        }
        o.add("speakers", speakers);
        o.addProperty("speakers_count", speakers.size());
        o.addProperty("bookmarked", bookmarked(user(r), "AgendaSession", str(s, "id")));
        o.addProperty("bookmark_count", db.find("bookmarks", b -> str(s, "id").equals(str(b, "bookmarkable_uid"))).size());
        return o;
    }

    /** A session shared by two attendees (AttendeeMutualSessionRemote): its tracks embedded, texts never null. */
    JsonObject mutualSession(JsonObject s) {
        JsonArray tracks = new JsonArray();
        for (String id : strs(s, "track_ids")) {
            JsonObject t = db.get("tracks", id);
            if (t != null) tracks.add(obj("id", id, "name", str(t, "name"), "color_code", str(t, "color_code")));
        }
        JsonObject o = obj("id", str(s, "id"), "name", str(s, "name"), "tracks", tracks);
        for (String k : new String[]{"description", "location", "start_date", "end_date"})
            o.addProperty(k, s.has(k) && !s.get(k).isJsonNull() ? str(s, k) : "");
        return o;
    }

    List<JsonObject> sessions(Req r, List<JsonObject> list) {
        return list.stream().map(s -> session(r, s)).collect(Collectors.toList());
    }

    /** An attendee as a meeting participant. */
    static JsonObject participant(JsonObject a) {
        return obj("id", str(a, "id"), "user_id", str(a, "user_id"), "full_name", fullName(a), "title", str(a, "title"),
                "company", str(a, "company"), "email", str(a, "email"), "avatar", a.get("avatar"));
    }

    /** The signed-in user's exhibitor membership at the event (its role: admin, team_member or default). */
    JsonObject membership(Req r, String eventId) {
        JsonObject u = me(r);
        JsonObject m = db.first("exhibitor_members", x -> str(u, "id").equals(str(x, "user_uid")) && Objects.equals(eventId, str(x, "event_uid")));
        if (m == null) throw fail(404, "not_found", "You are not a member of an exhibitor team");
        m.addProperty("membershipable_id", str(m, "exhibitor_id"));
        if (str(m, "role") == null) m.addProperty("role", "default");
        return m;
    }

    /** A badge holder as a lead profile (every field present, empty when unknown). */
    static JsonObject leadProfile(JsonObject a) {
        JsonObject p = new JsonObject();
        for (String k : new String[]{"id", "code", "event_uid", "first_name", "last_name", "title", "company", "department", "email", "image_url", "phone", "mobile", "country", "city", "linkedin", "facebook"}) p.addProperty(k, "");
        for (String k : new String[]{"first_name", "last_name", "title", "company", "email", "phone", "country", "city"}) if (str(a, k) != null) p.addProperty(k, str(a, k));
        p.addProperty("id", str(a, "id"));
        p.addProperty("code", str(a, "xtra_token") != null ? str(a, "xtra_token") : str(a, "id"));
        p.addProperty("event_uid", str(a, "event_id"));
        if (a.has("avatar")) p.addProperty("image_url", str(a.getAsJsonObject("avatar"), "small"));
        return p;
    }

    /** The team's leads at the membership's event: type "my" keeps the member's own scans; keyword and rates[] filter. */
    List<JsonObject> teamLeads(Req r, JsonObject m, String unused) {
        String kw = r.v("keyword") == null || r.v("keyword").equals("*") ? "" : r.v("keyword").toLowerCase(Locale.ROOT);
        List<String> rates = r.vs("rates[]").isEmpty() ? r.vs("rates") : r.vs("rates[]");
        return db.find("team_leads", l -> str(m, "exhibitor_id").equals(str(l, "exhibitor_id"))
                && (!"my".equals(r.v("type")) || str(m, "id").equals(str(l.getAsJsonObject("scanned_by"), "id")))
                && (rates.isEmpty() || rates.contains(String.valueOf(l.get("rate").getAsInt())))
                && (kw.isEmpty() || (str(l.getAsJsonObject("profile"), "first_name") + " " + str(l.getAsJsonObject("profile"), "last_name") + " " + str(l.getAsJsonObject("profile"), "company")).toLowerCase(Locale.ROOT).contains(kw)));
    }

    JsonObject teamLead(Req r, String id) {
        JsonObject l = db.get("team_leads", id);
        if (l == null) throw fail(404, "lead_not_found", "No lead with id " + id);
        membership(r, str(l, "event_id"));
        return l;
    }

    /** Applies a save/edit request's rate, notes and follow-up actions to a lead. */
    static JsonObject editLead(JsonObject l, Req r) {
        if (r.v("rate") != null) l.addProperty("rate", r.i("rate", 0));
        if (r.v("notes") != null) l.addProperty("notes", r.v("notes"));
        JsonObject f = r.json.has("followups") && r.json.get("followups").isJsonObject() ? r.json.getAsJsonObject("followups") : new JsonObject();
        JsonObject followups = l.has("followups") ? l.getAsJsonObject("followups") : obj("make_a_call", false, "schedule_a_demo", false, "schedule_a_meeting", false, "send_product_information", false);
        for (String k : new String[]{"make_a_call", "schedule_a_demo", "schedule_a_meeting", "send_product_information"}) if (f.has(k)) followups.add(k, f.get(k));
        l.add("followups", followups);
        return l;
    }

    JsonObject attendee(String idOrAttendeeId) {
        JsonObject a = db.first("attendees", o -> idOrAttendeeId.equals(str(o, "id")) || idOrAttendeeId.equals(str(o, "attendee_id")));
        if (a == null) throw fail(404, "not_found", "No attendee with id " + idOrAttendeeId);
        return a;
    }

    /** An attendee in the new API's shape (AttendeeRemote: attendee_id, skills/interests as entities). */
    JsonObject attendeeRemote(Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("attendee_id", str(a, "id"));
        o.addProperty("full_name", fullName(a));
        o.add("skills", array(entities(strs(a, "skills"))));
        o.add("interests", array(entities(strs(a, "interests"))));
        o.addProperty("is_bookmarked", bookmarked(user(r), "Attendee", str(a, "id")));
        // The server answers every text field of an attendee, empty when unset (the app requires them).
        for (String k : new String[]{"user_id", "username", "email", "first_name", "last_name", "title", "company", "biography", "nationality", "country", "city",
                "gender", "born_at", "website_url", "facebook_url", "linkedin_url", "twitter_username", "status", "weight"})
            if (!o.has(k) || o.get(k).isJsonNull()) o.addProperty(k, "");
        if (!o.has("avatar")) o.add("avatar", obj("large", "", "small", ""));
        if (!o.has("cover")) o.add("cover", obj("large", "", "small", ""));
        // Tag lists are answered empty when the attendee has none (the profile fetch walks both).
        for (String k : new String[]{"attendee_tags", "network_tags"}) if (!o.has(k)) o.add(k, new JsonArray());
        return o;
    }

    List<JsonObject> entities(List<String> ids) {
        return ids.stream().map(id -> db.get("skills", id)).filter(Objects::nonNull).map(s -> obj("id", str(s, "id"), "name", str(s, "name"))).collect(Collectors.toList());
    }

    /** The names of an array field's objects (tags), empty when absent. */
    static List<String> names(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(str(e.getAsJsonObject(), "name"));
        return out;
    }

    static Set<String> common(List<String> a, List<String> b) {
        Set<String> s = new LinkedHashSet<>(a);
        s.retainAll(b);
        return s;
    }

    JsonObject userFromForm(String data) {
        return data == null || data.isEmpty() ? new JsonObject() : new JsonParser().parse(data).getAsJsonObject();
    }

    /** The legacy raw envelope: {"status":{"error":0,"message":""},"data":...}. */
    static JsonObject envelope(JsonElement data) {
        return obj("status", obj("error", 0, "message", ""), "data", data);
    }

    JsonObject signUp(String first, String last, String username, String email, String password, String confirmation) {
        if (email == null || email.isEmpty()) throw fail(422, "b01", "Email can't be blank");
        if (password == null || password.length() < 6) throw fail(422, "password_too_short", "Password is too short (minimum is 6 characters)");
        if (confirmation != null && !confirmation.equals(password)) throw fail(422, "password_mismatch", "Password confirmation doesn't match Password");
        if (db.first("users", u -> email.equalsIgnoreCase(str(u, "email"))) != null) throw fail(422, "b21", "Email has already been taken");
        String name = username == null || username.isEmpty() ? email.substring(0, Math.max(1, email.indexOf('@'))) : username;
        if (db.first("users", u -> name.equalsIgnoreCase(str(u, "username"))) != null) throw fail(422, "b22", "Username has already been taken");
        JsonObject u = db.add("users", obj("username", name, "email", email, "password", password, "first_name", first, "last_name", last, "avatar", defaultAvatar()));
        u.addProperty("token", "token-" + str(u, "id"));
        u.addProperty("full_name", fullName(u));
        return u;
    }

    JsonObject signIn(String login, String password) {
        JsonObject u = login == null ? null : db.first("users", x -> login.equalsIgnoreCase(str(x, "email")) || login.equalsIgnoreCase(str(x, "username")));
        if (u == null || !Objects.equals(password, str(u, "password"))) throw fail(401, "invalid_credentials", "Invalid email or password");
        // The app's codes: b43 = the account's e-mail is not confirmed yet.
        if (u.has("confirmed") && !u.get("confirmed").getAsBoolean()) throw fail(422, "b43", "Your account is not active yet");
        return u;
    }

    /** Finds or makes the user that a social identity (Facebook id, LinkedIn token) stands for. */
    JsonObject social(String key, String value) {
        if (value == null || value.isEmpty()) throw fail(401, "invalid_token", "Missing social sign-in token");
        JsonObject u = db.first("users", x -> value.equals(str(x, key)));
        if (u == null) {
            u = db.add("users", obj(key, value, "username", key + "-" + value, "avatar", defaultAvatar()));
            u.addProperty("token", "token-" + str(u, "id"));
        }
        return u;
    }

    /** The picture of a user who has none of their own: a plain image that the stand-in serves itself. */
    JsonObject defaultAvatar() {
        return obj("large", base + "img/default.png", "small", base + "img/default.png");
    }

    /** An image answer (PNG). */
    static Res png(java.awt.image.BufferedImage image) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        Res res = new Res();
        res.bytes = out.toByteArray();
        res.raw = Base64.getEncoder().encodeToString(res.bytes); // for the ETag
        res.headers.put("Content-Type", "image/png");
        return res;
    }

    /** Reactions of a post as the feed shows them, counted from the stored per-user reactions. */
    JsonObject post(Req r, JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonObject u = user(r);
        String me = u == null ? null : str(u, "id");
        Map<String, int[]> counts = new LinkedHashMap<>();
        Map<String, Boolean> mine = new HashMap<>();
        for (JsonObject x : db.find("reactions", x -> str(p, "id").equals(str(x, "post_id")))) {
            counts.computeIfAbsent(str(x, "reaction"), k -> new int[1])[0]++;
            if (str(x, "user_id").equals(me)) mine.put(str(x, "reaction"), true);
        }
        JsonArray reactions = new JsonArray();
        counts.forEach((k, n) -> reactions.add(obj("reaction_unicode", k, "reaction_count", n[0], "is_chosen", mine.containsKey(k))));
        o.add("reactions", reactions);
        // a poll's hits are its votes
        o.addProperty("total_hits", db.find(o.has("options") ? "votes" : "reactions", x -> str(p, "id").equals(str(x, "post_id"))).size());
        o.addProperty("total_comments", db.find("comments", c -> str(p, "id").equals(str(c, "commentable_id"))).size());
        if (o.has("options")) {
            List<JsonObject> votes = db.find("votes", v -> str(p, "id").equals(str(v, "post_id")));
            for (JsonElement e : o.getAsJsonArray("options")) {
                JsonObject opt = e.getAsJsonObject();
                long n = votes.stream().filter(v -> str(opt, "id").equals(str(v, "choice"))).count();
                opt.addProperty("hits_count", n);
                opt.addProperty("percentage", votes.isEmpty() ? 0 : Math.round(100.0 * n / votes.size()));
                opt.addProperty("is_chosen", votes.stream().anyMatch(v -> str(opt, "id").equals(str(v, "choice")) && str(v, "user_id").equals(me)));
            }
        }
        return o;
    }

    /** A discussion (Q&A question) with its vote count and the caller's vote. */
    JsonObject question(String me, JsonObject q) {
        JsonObject o = q.deepCopy();
        List<JsonObject> votes = db.find("discussion_votes", v -> str(q, "id").equals(str(v, "discussion_id")));
        o.addProperty("votes_count", votes.stream().mapToInt(v -> Integer.parseInt(str(v, "value"))).sum());
        o.addProperty("is_voted", votes.stream().anyMatch(v -> str(v, "user_id").equals(me) && !"0".equals(str(v, "value"))));
        return o;
    }

    void discussionChanged(JsonObject q) {
        broadcast.accept("agenda_session_" + str(q, "discussionable_id") + "_discussions", question(null, q));
    }

    // ---- messaging (REST reads; sending comes over socket.io, see BackendServer) ----------

    /** The thread a message or join names: by threadId, else by its participant set (made when asked). */
    JsonObject thread(String threadId, List<String> participants, String eventId, boolean create) {
        if (threadId != null && !threadId.isEmpty()) return need("threads", threadId);
        Set<String> set = new TreeSet<>(participants);
        JsonObject t = db.first("threads", x -> new TreeSet<>(strs(x, "participants")).equals(set) && Objects.equals(eventId, str(x, "eventId")));
        if (t == null && create) {
            if (set.size() < 2) throw fail(422, "participants_missing", "A thread needs two participants");
            t = db.add("threads", obj("eventId", eventId, "participants", array(set.stream().map(JsonPrimitive::new).collect(Collectors.toList())), "createdAt", now()));
        }
        return t;
    }

    /** Stores a message sent by a user and returns it as the thread's members receive it (MessageEntity). */
    JsonObject sendMessage(JsonObject m) {
        String sender = str(m, "senderId") != null ? str(m, "senderId") : str(m, "userId");
        if (sender == null || db.get("users", sender) == null) throw fail(401, "not_authorized", "Unknown sender");
        String text = str(m, "text");
        if (text == null || text.trim().isEmpty()) throw fail(422, "text_blank", "Message text can't be blank");
        List<String> people = new ArrayList<>(strs(m, "participants"));
        if (!people.contains(sender)) people.add(sender);
        JsonObject t = thread(str(m, "threadId"), people, str(m, "eventId"), true);
        if (!strs(t, "participants").contains(sender)) throw fail(403, "not_a_participant", "Sender is not in this thread");
        List<String> receivers = strs(t, "participants").stream().filter(p -> !p.equals(sender)).collect(Collectors.toList());
        JsonObject msg = db.add("messages", obj("threadId", str(t, "id"), "eventId", str(t, "eventId"), "senderId", sender, "userId", sender,
                "text", text, "sentAt", nowMillis(), "localId", str(m, "localId"), "participants", t.get("participants"),
                "receiversIds", GSON.toJsonTree(receivers), "readBy", GSON.toJsonTree(List.of(sender))));
        t.addProperty("updatedAt", str(msg, "sentAt"));
        return msg;
    }

    JsonObject threadView(JsonObject t, String me) {
        JsonObject o = t.deepCopy();
        List<JsonObject> msgs = db.find("messages", m -> str(t, "id").equals(str(m, "threadId")));
        o.add("lastMessage", msgs.isEmpty() ? null : msgs.get(msgs.size() - 1));
        o.addProperty("unreadCount", msgs.stream().filter(m -> !strs(m, "readBy").contains(me)).count());
        JsonArray profiles = new JsonArray();
        for (String id : strs(t, "participants")) {
            JsonObject u = db.get("users", id);
            if (u != null && !id.equals(me)) profiles.add(obj("id", id, "name", fullName(u), "image", u.has("avatar") ? str(u.getAsJsonObject("avatar"), "small") : null));
        }
        o.add("profiles", profiles);
        return o;
    }

    static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 10; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static final JsonObject OK = new JsonObject();

    // ---- the table -----------------------------------------------------------------------

    private void routes() {
        // App configuration, organisation and events
        on("GET", "applications/{uid}", r -> {
            JsonObject apps = db.singles.getOrDefault("applications", new JsonObject());
            if (apps.has(r.p("uid"))) return apps.get(r.p("uid"));
            if (apps.size() == 0) throw fail(404, "not_found", "No application " + r.p("uid"));
            return apps.entrySet().iterator().next().getValue();
        });
        on("GET", "application/events", r -> {
            String org = str(db.singles.get("organization"), "id");
            JsonObject e = db.first("events", x -> org == null || org.equals(str(x, "organization_id")));
            if (e == null) throw fail(404, "not_found", "No event");
            return e;
        });
        on("GET", "organizations/{id}/events", r -> {
            List<String> status = r.vs("time_status[]");
            String code = r.v("rsvp_code");
            JsonObject u = user(r);
            // a secret event (one with a pass key) is listed for its key, or to one of its attendees or a user who gave its key
            List<JsonObject> events = db.find("events", e -> r.p("id").equals(str(e, "organization_id"))
                    && (status.isEmpty() || status.contains(str(e, "time_status")))
                    && (code == null || code.isEmpty() ? str(e, "rsvp_code") == null || (u != null && (db.first("attendees",
                    a -> str(u, "id").equals(str(a, "user_id")) && str(e, "id").equals(str(a, "event_id"))) != null || db.first("pass_keys",
                    k -> str(u, "id").equals(str(k, "user_id")) && str(e, "id").equals(str(k, "event_id"))) != null)) : code.equals(str(e, "rsvp_code"))));
            if (u != null && code != null && !code.isEmpty()) events.forEach(e -> db.add("pass_keys", obj("user_id", str(u, "id"), "event_id", str(e, "id"))));
            return page(r, events);
        });
        on("GET", "events/{uid}", r -> need("events", r.p("uid")));
        on("GET", "events/{uid}/flags", r -> obj("eventId", r.p("uid"), "exhibitors", ofEvent("exhibitors", r.p("uid")).size(),
                "sponsors", ofEvent("sponsors", r.p("uid")).size(), "partners", ofEvent("partners", r.p("uid")).size(),
                "agenda", ofEvent("sessions", r.p("uid")).size(), "speakers", ofEvent("speakers", r.p("uid")).size()));
        on("GET", "events/{uid}/tpmap", r -> need("events", r.p("uid")).has("tpmap") ? need("events", r.p("uid")).get("tpmap") : OK);
        on("GET", "event/{eventId}/mark-as-use-app", r -> OK);
        // The legacy user check: a user the server no longer has (the account was removed) is answered with code 3, which signs the app out.
        on("GET", "user/check", r -> {
            JsonObject u = user(r);
            if (u == null) throw fail(3, "user_not_found", "This account no longer exists");
            // UserProfileParser reads the user (its "twitter" is kept as the session token) and the unread notifications' count.
            JsonObject o = legacyUser(u);
            o.addProperty("twitter", str(u, "token"));
            long unread = db.find("notifications", n -> !n.has("read") || !n.get("read").getAsBoolean()).size();
            return envelope(obj("version", r.v("version"), "update_required", false, "user", o, "notifications", obj("count", unread)));
        });
        on("GET", "events/{uid}/attending", r -> {
            need("events", r.p("uid"));
            JsonObject a = db.first("attendees", x -> r.p("uid").equals(str(x, "event_id")) && r.v("email") != null && r.v("email").equalsIgnoreCase(str(x, "email")));
            // The app reads the plain body: "true" when the e-mail is one of the event's attendees.
            return a == null ? "false" : "true";
        });
        on("POST", "events/{eventId}/rsvps", r -> {
            JsonObject e = need("events", r.p("eventId"));
            if (str(e, "rsvp_code") != null && !str(e, "rsvp_code").equals(r.v("rsvp_code"))) throw fail(422, "invalid_rsvp_code", "Invalid pass code");
            return rsvp(me(r), r.p("eventId"), r.v("status"));
        });
        H rsvp = r -> rsvp(need("users", r.p("userId")), need("events", r.p("eventId")).get("id").getAsString(), r.p("status") != null ? r.p("status") : r.p("rsvp"));
        on("POST", "v1/user/{userId}/rsvp/{eventId}/{status}", rsvp);
        on("POST", "user/{userId}/rsvp/{eventId}/{rsvp}", rsvp);

        // Sign-up, sign-in, password reset (new API: AuthUser; legacy: the raw envelope)
        on("POST", "users/sign_up", r -> authUser(signUp(r.v("first_name"), r.v("last_name"), r.v("username"), r.v("email"), r.v("password"),
                r.v("password_confirmation") != null ? r.v("password_confirmation") : r.v("confirm_password"))));
        on("POST", "users/sign_in", r -> authUser(signIn(r.v("email") != null ? r.v("email") : r.v("username") != null ? r.v("username") : r.v("login"), r.v("password"))));
        on("POST", "identities/auth_using_fb", r -> authUser(social("fb_id", r.v("user[fbId]"))));
        on("POST", "identities/linkedin", r -> authUser(social("linkedin_token", r.v("token"))));
        on("POST", "users/password_reset", r -> {
            if (db.first("users", u -> r.v("email") != null && r.v("email").equalsIgnoreCase(str(u, "email"))) == null) throw fail(404, "email_not_found", "No account with this email");
            return OK;
        });
        on("GET", "users/find_email", r -> {
            if (db.first("users", u -> r.v("email") != null && r.v("email").equalsIgnoreCase(str(u, "email"))) == null) throw fail(404, "email_not_found", "No account with this email");
            return envelope(obj("exists", true));
        });
        on("POST", "users/magic-link", r -> {
            JsonObject u = db.first("users", x -> r.v("email") != null && r.v("email").equalsIgnoreCase(str(x, "email")));
            if (u == null) throw fail(404, "email_not_found", "No account with this email");
            u.addProperty("temp_token", "magic-" + str(u, "id"));
            return envelope(OK);
        });
        on("POST", "users/verify-token", r -> {
            JsonObject u = db.first("users", x -> r.v("email") != null && r.v("email").equalsIgnoreCase(str(x, "email")));
            if (u == null || !Objects.equals(r.v("temp_token"), str(u, "temp_token"))) throw fail(401, "invalid_token", "Invalid or expired link");
            return envelope(obj("user", authUser(u)));
        });
        on("POST", "user/auth", r -> envelope(obj("user", authUser(signIn(r.v("user[username]"), r.v("user[password]"))))));
        on("POST", "user/auth_using_fb", r -> envelope(obj("user", authUser(social("fb_id", r.v("user[fbId]"))))));
        on("POST", "user/create", r -> {
            JsonObject d = userFromForm(r.v("data"));
            return envelope(obj("user", authUser(signUp(str(d, "first_name"), str(d, "last_name"), str(d, "username"), str(d, "email"), str(d, "password"), str(d, "password_confirmation")))));
        });

        // Profiles and preferences
        on("GET", "users/{id}", r -> authUser(need("users", r.p("id"))));
        on("PUT", "users/{id}", r -> {
            JsonObject u = need("users", r.p("id"));
            if (!u.equals(me(r))) throw fail(403, "forbidden", "You can only edit your own profile");
            JsonObject changes = r.json.has("user") ? r.json.getAsJsonObject("user") : r.json;
            changes.entrySet().forEach(e -> { if (!e.getKey().equals("id") && !e.getKey().equals("password")) u.add(e.getKey(), e.getValue()); });
            u.addProperty("full_name", ((str(u, "first_name") == null ? "" : str(u, "first_name")) + " " + (str(u, "last_name") == null ? "" : str(u, "last_name"))).trim());
            return authUser(u);
        });
        on("GET", "user/{userId}", r -> {
            // The legacy profile reads (UserProfileByIdTask, and UserProfileTask's field query) name the biography "bio";
            // the field query answers with the user at the top level.
            JsonObject u = authUser(need("users", r.p("userId")));
            if (!u.has("bio")) u.addProperty("bio", str(u, "biography") == null ? "" : str(u, "biography"));
            // UserProfileByIdTask also needs the user's counts and Facebook link.
            String id = str(u, "id");
            u.add("stats", obj("events", db.find("attendees", a -> id.equals(str(a, "user_id"))).size(),
                    "following", db.find("follows", f -> id.equals(str(f, "user_id"))).size(), "followers", db.find("follows", f -> id.equals(str(f, "follows_id"))).size()));
            u.add("fb", obj("link", str(u, "facebook_url") == null ? "" : str(u, "facebook_url")));
            return r.v("query.fields") != null ? obj("user", u) : envelope(obj("user", u));
        });
        H edit = r -> {
            JsonObject u = need("users", r.p("userId"));
            JsonObject form = userFromForm(r.v("data"));
            // The legacy profile form (OnboardingUpdateActivity) sends its fields wrapped in "user".
            JsonObject changes = form.has("user") && form.get("user").isJsonObject() ? form.getAsJsonObject("user") : form;
            changes.entrySet().forEach(e -> { if (!e.getKey().equals("id") && !e.getKey().equals("password")) u.add(e.getKey(), e.getValue()); });
            return envelope(obj("user", legacyUser(u)));
        };
        on("POST", "user/{userId}/edit", edit);
        on("POST", "user/{userId}/edit/twitter", edit);
        on("POST", "user/{userId}/edit/facebook", edit);
        on("GET", "user/{userId}/preferences", r -> envelope(obj("user", authUser(need("users", r.p("userId"))))));
        on("POST", "user/{userId}/preferences", r -> {
            JsonObject d = userFromForm(r.v("data"));
            need("users", r.p("userId")).add("preferences", d.has("user") ? d.getAsJsonObject("user").get("preferences") : d.has("preferences") ? d.get("preferences") : d);
            return envelope(obj("user", authUser(need("users", r.p("userId")))));
        });
        on("POST", "user/{userId}/follow/{users}", r -> envelope(OK));
        on("POST", "user/{userId}/unfollow/{users}", r -> envelope(OK));
        on("POST", "user/push-notification/enable", r -> OK);

        // Agenda
        on("GET", "events/{eventId}/days", r -> page(r, sorted(ofEvent("days", r.p("eventId")), "date")));
        on("GET", "events/{eventId}/tracks", r -> page(r, ofEvent("tracks", r.p("eventId"))));
        on("GET", "tracks/{id}", r -> need("tracks", r.p("id")));
        on("GET", "event/{eventId}/agenda/tracks/{trackId}", r -> need("tracks", r.p("trackId")));
        on("GET", "events/{eventId}/sessions_speakers", r -> page(r, sessions(r, sorted(db.find("sessions", s -> r.p("eventId").equals(str(s, "event_id"))
                && (r.v("day_id") == null || r.v("day_id").equals(str(s, "agenda_day_id")))), "start_date"))));
        // status "all" (or none) lists every session, "live" the ones running now; keyword "*" matches all
        on("GET", "events/{uid}/sessions/search", r -> page(r, sessions(r, keyword(db.find("sessions", s -> r.p("uid").equals(str(s, "event_id"))
                && (r.v("status") == null || "all".equals(r.v("status")) || ("live".equals(r.v("status")) ? live(s) : r.v("status").equals(str(s, "status"))))),
                List.of(r.v("keyword") == null || "*".equals(r.v("keyword")) ? "" : r.v("keyword")), "name", "description", "location"))));
        on("GET", "sessions/recommended", r -> {
            // the sessions that share a tag with the attendee's agenda tags (picked in the agenda interests)
            JsonObject a = attendee(r.v("attendee_id"));
            List<String> mine = strs(a, "attendee_tags");
            return array(sessions(r, db.find("sessions", s -> str(a, "event_id").equals(str(s, "event_id")) && !common(strs(s, "tag_ids"), mine).isEmpty())));
        });
        on("GET", "sessions/{sessionId}", r -> session(r, need("sessions", r.p("sessionId"))));
        on("GET", "sessions/{sessionId}/speakers", r -> page(r, strs(need("sessions", r.p("sessionId")), "speaker_ids").stream()
                .map(id -> db.get("speakers", id)).filter(Objects::nonNull).collect(Collectors.toList())));
        on("GET", "speakers/{speakerId}/sessions", r -> page(r, sessions(r, db.find("sessions", s -> strs(s, "speaker_ids").contains(r.p("speakerId"))
                && (r.v("event_uid") == null || r.v("event_uid").equals(str(s, "event_id")))))));
        on("GET", "deleted/{deletedType}", r -> array(db.find("deleted", d -> r.p("deletedType").equals(str(d, "type"))).stream()
                .map(d -> new JsonPrimitive(str(d, "object_id"))).collect(Collectors.toList())));
        on("PUT", "ratings/rate", r -> {
            JsonObject u = me(r);
            int value = r.i("value", -1);
            if (value < 0 || value > 10) throw fail(422, "invalid_rating", "Rating must be between 0 and 10");
            db.list("ratings").removeIf(x -> str(u, "id").equals(str(x, "user_id")) && Objects.equals(r.v("rateable_uid"), str(x, "uid")));
            db.add("ratings", obj("user_id", str(u, "id"), "type", r.v("rateable_type"), "uid", r.v("rateable_uid"), "score", value));
            return obj("score", value);
        });
        on("GET", "ratings/rate_value", r -> {
            JsonObject u = user(r);
            JsonObject x = u == null ? null : db.first("ratings", o -> str(u, "id").equals(str(o, "user_id")) && Objects.equals(r.v("ratable_uid"), str(o, "uid")));
            return obj("score", x == null ? 0 : x.get("score").getAsInt());
        });

        // Speakers
        on("GET", "events/{eventId}/speakers", r -> {
            List<String> tags = r.vs("speaker_tags[]");
            List<JsonObject> list = db.find("speakers", s -> r.p("eventId").equals(str(s, "event_id"))
                    && (r.v("status") == null || r.v("status").isEmpty() || "all".equals(r.v("status")) || r.v("status").equals(str(s, "status")))
                    && (tags.isEmpty() || !common(names(s, "speaker_tags"), tags).isEmpty()));
            return page(r, sorted(keyword(list, List.of(r.v("keyword") == null ? "" : r.v("keyword")), "name", "title", "company"), r.v("sort")));
        });
        on("GET", "speakers/{speakerId}", r -> need("speakers", r.p("speakerId")));

        // Exhibitors, sponsors, partners, their levels, links and tags
        on("GET", "events/{eventId}/exhibitors", r -> page(r, sorted(keyword(db.find("exhibitors", x -> r.p("eventId").equals(str(x, "event_id"))
                && (r.v("country") == null || r.v("country").isEmpty() || r.v("country").equals(str(x, "country")))
                && (r.v("is_promoted") == null || r.v("is_promoted").equals(String.valueOf(x.has("is_promoted") && x.get("is_promoted").getAsBoolean())))
                && (r.v("tags") == null || r.v("tags").isEmpty() || strs(x, "tags").stream().anyMatch(t -> t.equals(r.v("tags")) || (db.get("tags", t) != null && r.v("tags").equals(str(db.get("tags", t), "name")))))),
                List.of(r.v("keyword") == null ? "" : r.v("keyword")), "name", "about", "booth_number"), r.v("sort"))));
        on("GET", "exhibitors/countries", r -> array(ofEvent("exhibitors", r.v("event_id")).stream().map(x -> str(x, "country"))
                .filter(Objects::nonNull).distinct().sorted().map(JsonPrimitive::new).collect(Collectors.toList())));
        on("GET", "exhibitors/{id}", r -> need("exhibitors", r.p("id")));
        on("GET", "exhibitors/{id}/resources", r -> page(r, db.find("links", l -> r.p("id").equals(str(l, "owner_id"))
                && (r.v("type") == null || r.v("type").equals(str(l, "type"))))));
        on("GET", "exhibitors/{id}/members", r -> { need("exhibitors", r.p("id")); return array(db.find("exhibitor_members", m -> r.p("id").equals(str(m, "exhibitor_id")))); });
        on("GET", "events/{eventId}/sponsors", r -> page(r, sorted(db.find("sponsors", x -> r.p("eventId").equals(str(x, "event_id"))
                && (r.v("is_promoted") == null || r.v("is_promoted").equals(String.valueOf(x.has("is_promoted") && x.get("is_promoted").getAsBoolean())))), "weight")));
        on("GET", "events/{eventId}/sponsor_levels", r -> page(r, ofEvent("sponsor_levels", r.p("eventId"))));
        on("GET", "sponsors/{id}", r -> need("sponsors", r.p("id")));
        on("GET", "events/{eventId}/partners", r -> page(r, sorted(ofEvent("partners", r.p("eventId")), "weight")));
        on("GET", "events/{eventId}/partner_levels", r -> page(r, ofEvent("partner_levels", r.p("eventId"))));
        on("GET", "partners/{id}", r -> need("partners", r.p("id")));
        for (String owner : new String[]{"sponsors", "partners"}) {
            on("GET", owner + "/{id}/links", r -> { need(owner, r.p("id")); return array(db.find("links", l -> r.p("id").equals(str(l, "owner_id")) && !"material".equals(str(l, "type")))); });
            on("GET", owner + "/{id}/material", r -> {
                need(owner, r.p("id"));
                JsonObject l = db.first("links", x -> r.p("id").equals(str(x, "owner_id")) && "material".equals(str(x, "type")));
                if (l == null) throw fail(404, "not_found", "No material");
                return l;
            });
        }
        on("POST", "event/{eventId}/{label}/{sponsorId}/request", r -> db.add("material_requests", obj("event_id", r.p("eventId"), "label", r.p("label"),
                "owner_id", r.p("sponsorId"), "data", r.v("data"), "user_id", str(user(r), "id"))));
        on("GET", "tags", r -> page(r, db.find("tags", t -> Objects.equals(r.v("event_id"), str(t, "event_id")) && (r.v("group") == null || r.v("group").equals(str(t, "group"))))));

        // Attendees, skills and interests, recommendations
        on("GET", "events/{eventId}/attendees", r -> {
            List<String> words = new ArrayList<>(r.vs("keyword[]"));
            if (r.v("keyword") != null) words.add(r.v("keyword"));
            List<JsonObject> list = db.find("attendees", a -> r.p("eventId").equals(str(a, "event_id"))
                    && (!"true".equals(r.v("with_image_only")) || a.has("avatar"))
                    && (r.v("filter_by") == null || r.v("filter_by").isEmpty() || r.v("filter_by").equals(str(a, "type"))));
            return page(r, sorted(keyword(list, words, "full_name", "first_name", "last_name", "company", "title"), "full_name"));
        });
        on("GET", "events/{eventId}/attendees/search", r -> {
            List<String> skills = r.vs("skills[]"), interests = r.vs("interests[]");
            List<JsonObject> list = db.find("attendees", a -> r.p("eventId").equals(str(a, "event_id"))
                    && (skills.isEmpty() || !common(strs(a, "skills"), skills).isEmpty()) && (interests.isEmpty() || !common(strs(a, "interests"), interests).isEmpty()));
            return page(r, keyword(list, List.of(r.v("keyword") == null ? "" : r.v("keyword")), "full_name", "first_name", "last_name", "company", "title")
                    .stream().map(a -> attendeeRemote(r, a)).collect(Collectors.toList()));
        });
        on("GET", "attendees/find_attendee", r -> {
            JsonObject a = db.first("attendees", x -> Objects.equals(r.v("user_id"), str(x, "user_id")) && Objects.equals(r.v("event_id"), str(x, "event_id")));
            if (a == null) throw fail(404, "attendee_not_found", "You are not registered for this event");
            return attendeeRemote(r, a);
        });
        on("GET", "attendees/{id}", r -> attendeeRemote(r, attendee(r.p("id"))));
        on("GET", "skills", r -> array(db.find("skills", s -> r.v("event_id") == null || Objects.equals(r.v("event_id"), str(s, "event_id")))));
        for (String kind : new String[]{"skills", "interests"}) {
            on("GET", "attendees/{id}/" + kind, r -> array(entities(strs(attendee(r.p("id")), kind))));
            on("PUT", "attendees/{id}/" + kind, r -> {
                JsonObject a = attendee(r.p("id"));
                List<String> items = r.vs("items");
                for (String id : items) if (db.get("skills", id) == null) throw fail(422, "unknown_item", "No skill or interest " + id);
                a.add(kind, GSON.toJsonTree(items));
                return OK;
            });
        }
        on("POST", "attendees/{id}/tags", r -> {
            JsonObject a = attendee(r.p("id"));
            List<JsonObject> tags = r.vs("tags[]").stream().map(id -> db.get("tags", id)).filter(Objects::nonNull)
                    .map(t -> { JsonObject o = t.deepCopy(); o.addProperty("attendee_id", str(a, "id")); return o; }).collect(Collectors.toList());
            a.add("attendee_tags", array(tags));
            return array(tags);
        });
        on("GET", "attendees/{a}/matches", r -> {
            JsonObject me = attendee(r.p("a"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : db.find("attendees", x -> str(me, "event_id").equals(str(x, "event_id")) && !str(me, "id").equals(str(x, "id")))) {
                double score = score(me, o);
                if (score > 0) list.add(obj("id", str(o, "id"), "user_id", str(o, "user_id"), "full_name", fullName(o), "title", str(o, "title"),
                        "company", str(o, "company"), "avatar", o.has("avatar") ? o.get("avatar") : obj("large", "", "small", ""), "is_allowing_messaging", o.get("is_allowing_messaging"), "score", score));
            }
            list.sort(Comparator.comparingDouble((JsonObject o) -> o.get("score").getAsDouble()).reversed());
            return page(r, list);
        });
        on("GET", "attendees/{a}/matches/{b}", r -> obj("score", score(attendee(r.p("a")), attendee(r.p("b")))));
        on("GET", "attendees/{a}/mutual/{b}", r -> {
            JsonObject a = attendee(r.p("a")), b = attendee(r.p("b"));
            List<String> sa = bookmarks(str(a, "user_id"), "sessions"), sb = bookmarks(str(b, "user_id"), "sessions");
            return obj("skills", array(entities(new ArrayList<>(common(strs(a, "skills"), strs(b, "skills"))))),
                    "interests", array(entities(new ArrayList<>(common(strs(a, "interests"), strs(b, "interests"))))),
                    "agenda_sessions", array(common(sa, sb).stream().map(id -> db.get("sessions", id)).filter(Objects::nonNull).map(this::mutualSession).collect(Collectors.toList())));
        });
        on("PUT", "attendees/{id}/sync", r -> {
            JsonObject a = db.first("attendees", x -> Objects.equals(r.v("user_key"), str(x, "xtra_token")) || Objects.equals(r.v("user_key"), str(x, "id")));
            if (a == null) throw fail(404, "ticket_not_found", "No attendee with this ticket");
            JsonObject u = user(r);
            // b45: the ticket is already linked to another user.
            if (u != null && str(a, "user_id") != null && !str(u, "id").equals(str(a, "user_id"))) throw fail(422, "b45", "This ticket is already registered");
            if (u != null) a.addProperty("user_id", str(u, "id"));
            return a;
        });

        // Leads (badge scans)
        on("PUT", "attendees/{id}/leads", r -> {
            JsonObject owner = attendee(r.p("id"));
            JsonObject s = db.first("attendees", x -> Objects.equals(r.v("user_key"), str(x, "xtra_token")) || Objects.equals(r.v("user_key"), str(x, "id")));
            if (s == null) throw fail(404, "badge_not_found", "Unknown badge");
            if (str(s, "id").equals(str(owner, "id"))) throw fail(422, "own_badge", "You scanned your own badge");
            db.list("leads").removeIf(l -> str(owner, "id").equals(str(l, "owner_id")) && str(s, "id").equals(str(l, "attendee_id")));
            String[] names = fullName(s).split(" ", 2);
            return db.add("leads", obj("owner_id", str(owner, "id"), "attendee_id", str(s, "id"), "first_name", str(s, "first_name") != null ? str(s, "first_name") : names[0],
                    "last_name", str(s, "last_name") != null ? str(s, "last_name") : names.length > 1 ? names[1] : "", "title", str(s, "title"), "company", str(s, "company"),
                    "email", str(s, "email"), "country", str(s, "country"), "city", str(s, "city"), "phone", str(s, "phone"),
                    "image_url", s.has("avatar") ? str(s.getAsJsonObject("avatar"), "small") : null, "notes", r.v("notes")));
        });
        on("GET", "attendees/{id}/leads", r -> page(r, db.find("leads", l -> r.p("id").equals(str(l, "owner_id")))));
        on("POST", "attendees/{id}/leads/export", r -> {
            if (r.v("email") == null || !r.v("email").contains("@")) throw fail(422, "invalid_email", "Enter a valid email");
            return db.add("exports", obj("owner_id", r.p("id"), "email", r.v("email"), "count", db.find("leads", l -> r.p("id").equals(str(l, "owner_id"))).size()));
        });

        // Lead management (exhibitor teams): the signed-in user's membership, badge lookup, the team's
        // leads (rate 0 irrelevant .. 3 hot), qualification questions and answers, export by email.
        on("GET", "memberships", r -> membership(r, r.v("event_id")));
        on("GET", "leads/scan", r -> {
            membership(r, r.v("event_id"));
            JsonObject a = db.first("attendees", x -> Objects.equals(r.v("event_id"), str(x, "event_id")) && (Objects.equals(r.v("code"), str(x, "xtra_token")) || Objects.equals(r.v("code"), str(x, "id"))));
            if (a == null) throw fail(404, "lead_not_found", "No attendee with this badge");
            return leadProfile(a);
        });
        on("GET", "leads/count", r -> {
            JsonObject m = membership(r, r.v("event_id"));
            List<JsonObject> all = teamLeads(r, m, null);
            return obj("my_leads", all.stream().filter(l -> str(m, "id").equals(str(l.getAsJsonObject("scanned_by"), "id"))).count(), "all_leads", all.size());
        });
        on("POST", "leads/export", r -> {
            JsonObject m = membership(r, r.v("event_id"));
            List<String> emails = strs(r.json, "emails");
            if (emails.isEmpty() || emails.stream().anyMatch(e -> !e.contains("@"))) throw fail(422, "invalid_email", "Enter valid email addresses");
            db.add("lead_exports", obj("membership_id", str(m, "id"), "emails", array(emails.stream().map(JsonPrimitive::new).collect(Collectors.toList())),
                    "subject", r.v("subject"), "count", teamLeads(r, m, null).size()));
            return array(emails.stream().map(JsonPrimitive::new).collect(Collectors.toList()));
        });
        on("GET", "leads", r -> {
            JsonObject m = membership(r, r.v("event_id"));
            String groupBy = r.v("group_by") == null ? "" : r.v("group_by");
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject l : teamLeads(r, m, null)) {
                JsonObject pr = l.getAsJsonObject("profile");
                String key = groupBy.equalsIgnoreCase("Company") ? str(pr, "company") : groupBy.equalsIgnoreCase("Rate") ? String.valueOf(l.get("rate").getAsInt())
                        : groupBy.isEmpty() ? "*" : str(l.getAsJsonObject("scanned_by"), "full_name");
                groups.computeIfAbsent(key == null ? "" : key, k -> new ArrayList<>()).add(l);
            }
            List<JsonObject> out = new ArrayList<>();
            groups.forEach((k, v) -> { if (r.v("group_key") == null || r.v("group_key").isEmpty() || r.v("group_key").equals(k)) out.add(obj("group_key", k, "group_size", v.size(), "leads", array(v))); });
            return page(r, out);
        });
        on("POST", "leads", r -> {
            JsonObject m = membership(r, r.v("event_id"));
            JsonObject a = db.first("attendees", x -> Objects.equals(r.v("event_id"), str(x, "event_id")) && (Objects.equals(r.v("code"), str(x, "xtra_token")) || Objects.equals(r.v("code"), str(x, "id"))));
            if (a == null) throw fail(404, "lead_not_found", "No attendee with this badge");
            JsonObject old = db.first("team_leads", l -> str(m, "exhibitor_id").equals(str(l, "exhibitor_id")) && str(a, "id").equals(str(l, "attendee_id")));
            if (old != null) return editLead(old, r);
            JsonObject l = db.add("team_leads", obj("event_id", r.v("event_id"), "exhibitor_id", str(m, "exhibitor_id"), "attendee_id", str(a, "id"),
                    "rate", r.i("rate", 0), "notes", r.v("notes") == null ? "" : r.v("notes"), "profile", leadProfile(a), "scanned_by", m,
                    "lead_qualfication_answers", new JsonArray(), "exhibitor_answers", new JsonArray(), "created_at", now()));
            return editLead(l, r);
        });
        on("GET", "leads/{id}", r -> teamLead(r, r.p("id")));
        on("PUT", "leads/{id}", r -> editLead(teamLead(r, r.p("id")), r));
        on("POST", "leads/{id}/answers", r -> {
            JsonObject l = teamLead(r, r.p("id"));
            JsonArray answers = new JsonArray();
            if (r.json.has("answers")) for (JsonElement e : r.json.getAsJsonArray("answers")) {
                JsonObject q = db.get("qualification_questions", str(e.getAsJsonObject(), "question_id"));
                if (q == null) throw fail(404, "not_found", "No question with id " + str(e.getAsJsonObject(), "question_id"));
                answers.add(obj("id", str(q, "id") + "-" + str(l, "id"), "question_id", str(q, "id"), "prompt", str(q, "prompt"), "question_type", str(q, "type"),
                        "description", str(e.getAsJsonObject(), "answer"), "created_at", now(), "deleted_at", ""));
            }
            l.add("lead_qualfication_answers", answers);
            return l;
        });
        on("GET", "qualification_questions", r -> array(db.find("qualification_questions", q -> Objects.equals(r.v("questionable_type"), str(q, "questionable_type"))
                && (r.v("questionable_id") == null || str(q, "questionable_id") == null || Objects.equals(r.v("questionable_id"), str(q, "questionable_id"))))));

        // Bookmarks (both hosts' unbookmark URLs reach the same route)
        on("POST", "bookmarks/bookmark", r -> {
            JsonObject u = me(r);
            String type = r.v("bookmarkable_type"), uid = r.v("bookmarkable_uid");
            if (type == null || uid == null || db.get(collection(type), uid) == null) throw fail(404, "not_found", "Nothing to bookmark");
            if (!bookmarked(u, type, uid)) db.add("bookmarks", obj("user_id", str(u, "id"), "bookmarkable_type", type, "bookmarkable_uid", uid));
            return obj("bookmarked", true);
        });
        on("DELETE", "bookmarks/unbookmark", r -> {
            JsonObject u = me(r);
            String type = r.v("bookmarkable_type"), uid = r.v("bookmarkable_uid");
            if (!bookmarked(u, type, uid)) throw fail(404, "not_bookmarked", "Not bookmarked");
            db.list("bookmarks").removeIf(b -> str(u, "id").equals(str(b, "user_id")) && Objects.equals(uid, str(b, "bookmarkable_uid")));
            return obj("bookmarked", false);
        });
        on("GET", "bookmarks/{uid}", r -> new JsonPrimitive(bookmarked(me(r), r.v("bookmarkable_type"), r.p("uid"))));
        on("GET", "bookmarks", r -> {
            JsonObject u = me(r);
            String coll = collection(r.v("bookmarkable_type") == null ? "sessions" : r.v("bookmarkable_type"));
            List<JsonObject> list = bookmarks(str(u, "id"), coll).stream().map(id -> db.get(coll, id))
                    .filter(o -> o != null && (r.v("event_id") == null || r.v("event_id").equals(str(o, "event_id")))).collect(Collectors.toList());
            return page(r, coll.equals("sessions") ? sessions(r, list) : list);
        });

        // Feed: posts, polls, reactions, comments
        on("GET", "posts", r -> {
            List<String> types = r.vs("post_type[]");
            String since = r.v("since");
            boolean future = "future".equals(r.v("direction"));
            // an event's feed also holds the posts on its sessions; user_id names the author as a user or as an attendee
            JsonObject attendee = r.v("user_id") == null ? null : db.get("attendees", r.v("user_id"));
            String author = attendee != null ? str(attendee, "user_id") : r.v("user_id");
            List<JsonObject> list = db.find("posts", p -> ((r.v("postable_type") == null || r.v("postable_type").equalsIgnoreCase(str(p, "postable_type")))
                    && (r.v("postable_id") == null || r.v("postable_id").equals(str(p, "postable_id")))
                    || "Event".equalsIgnoreCase(r.v("postable_type")) && "AgendaSession".equals(str(p, "postable_type"))
                    && db.get("sessions", str(p, "postable_id")) != null && Objects.equals(r.v("postable_id"), str(db.get("sessions", str(p, "postable_id")), "event_id")))
                    && (types.isEmpty() || types.stream().anyMatch(t -> t.equalsIgnoreCase(str(p, "type"))))
                    && (!"true".equals(r.v("image_only")) || (p.has("images") && p.getAsJsonArray("images").size() > 0))
                    && (author == null || (p.has("author") && author.equals(str(p.getAsJsonObject("author"), "id"))))
                    && (since == null || since.isEmpty() || (future ? Long.parseLong(str(p, "created_at_timestamp")) > Long.parseLong(since)
                    : Long.parseLong(str(p, "created_at_timestamp")) < Long.parseLong(since))));
            list.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "created_at_timestamp"))).reversed());
            int per = r.i("per_page", list.size());
            return array(list.subList(0, Math.min(per, list.size())).stream().map(p -> post(r, p)).collect(Collectors.toList()));
        });
        on("POST", "posts", r -> {
            JsonObject u = me(r);
            String type = r.v("type") == null ? "text" : r.v("type");
            List<String> options = r.vs("poll_options[]");
            // a check-in needs neither text nor a photo
            if (!"CheckIn".equals(type) && (r.v("body") == null || r.v("body").trim().isEmpty()) && r.v("image") == null && options.isEmpty()) throw fail(422, "body_blank", "Write something to post");
            if (!options.isEmpty() && options.size() < 2) throw fail(422, "poll_options", "A poll needs at least two options");
            JsonObject postable = r.v("postable_type") == null ? null : db.get(collection(r.v("postable_type")), r.v("postable_id"));
            JsonObject p = db.add("posts", obj("type", type, "postable_type", r.v("postable_type"), "postable_id", r.v("postable_id"), "postable_name", str(postable, "name"),
                    "body", r.v("body"), "description", r.v("body"), "author", author(u), "created_at", now(), "created_at_timestamp", stamp(), "social", r.v("social")));
            JsonArray images = new JsonArray();
            if (r.v("image") != null) images.add(obj("large", media(r.v("image")), "small", media(r.v("image"))));
            p.add("images", images);
            if (!options.isEmpty()) {
                // the poll's title comes as its body, its description apart
                p.addProperty("question", r.v("body"));
                p.addProperty("description", r.v("poll_description"));
                JsonArray opts = new JsonArray();
                for (int i = 0; i < options.size(); i++) opts.add(obj("id", str(p, "id") + "-" + (i + 1), "name", options.get(i)));
                p.add("options", opts);
            }
            return post(r, p);
        });
        on("GET", "posts/{id}", r -> post(r, need("posts", r.p("id"))));
        on("DELETE", "posts/{id}", r -> {
            JsonObject p = need("posts", r.p("id"));
            if (!str(me(r), "id").equals(str(p.getAsJsonObject("author"), "id"))) throw fail(403, "forbidden", "You can only delete your own posts");
            db.remove("posts", r.p("id"));
            return OK;
        });
        on("POST", "posts/{id}/react", r -> {
            JsonObject u = me(r), p = need("posts", r.p("id"));
            String reaction = r.v("reaction");
            if (reaction == null || reaction.isEmpty()) throw fail(422, "reaction_blank", "No reaction");
            boolean had = db.list("reactions").removeIf(x -> r.p("id").equals(str(x, "post_id")) && str(u, "id").equals(str(x, "user_id")) && reaction.equals(str(x, "reaction")));
            if (!had) db.add("reactions", obj("post_id", r.p("id"), "user_id", str(u, "id"), "reaction", reaction, "created_at", now(), "created_at_timestamp", stamp()));
            return post(r, p);
        });
        on("POST", "posts/{id}/vote", r -> {
            JsonObject u = me(r), p = need("posts", r.p("id"));
            if (!p.has("options")) throw fail(422, "not_a_poll", "This post is not a poll");
            String choice = r.v("choice");
            boolean known = false;
            for (JsonElement e : p.getAsJsonArray("options")) known |= str(e.getAsJsonObject(), "id").equals(choice);
            if (!known) throw fail(422, "invalid_choice", "No such option");
            db.list("votes").removeIf(v -> r.p("id").equals(str(v, "post_id")) && str(u, "id").equals(str(v, "user_id")));
            db.add("votes", obj("post_id", r.p("id"), "user_id", str(u, "id"), "choice", choice));
            return post(r, p);
        });
        on("GET", "posts/{id}/reactors", r -> {
            need("posts", r.p("id"));
            return page(r, db.find("reactions", x -> r.p("id").equals(str(x, "post_id")) && (r.v("unicode") == null || r.v("unicode").equals(str(x, "reaction")))).stream().map(x -> {
                JsonObject u = db.get("users", str(x, "user_id")), o = author(u);
                o.addProperty("unicode", str(x, "reaction"));
                o.addProperty("created_at", str(x, "created_at"));
                o.addProperty("created_at_timestamp", str(x, "created_at_timestamp"));
                return o;
            }).collect(Collectors.toList()));
        });
        on("GET", "posts/{id}/comments", r -> {
            need("posts", r.p("id"));
            String since = r.v("since");
            boolean future = "future".equals(r.v("direction"));
            List<JsonObject> list = db.find("comments", c -> r.p("id").equals(str(c, "commentable_id")) && (since == null || since.isEmpty()
                    || (future ? Long.parseLong(str(c, "created_at_timestamp")) > Long.parseLong(since) : Long.parseLong(str(c, "created_at_timestamp")) < Long.parseLong(since))));
            Res res = new Res();
            res.body = array(list.subList(Math.max(0, list.size() - r.i("per_page", list.size())), list.size()));
            // The app reads the post's comment count from X-Total.
            res.headers.put("X-Total", String.valueOf(db.find("comments", c -> r.p("id").equals(str(c, "commentable_id"))).size()));
            return res;
        });
        on("POST", "comments", r -> {
            JsonObject u = me(r);
            need("posts", r.v("commentable_id")); // the app sends the post's type (UserPost, Poll, CheckIn, Announcement)
            if (r.v("body") == null || r.v("body").trim().isEmpty()) throw fail(422, "body_blank", "Comment can't be blank");
            return db.add("comments", obj("commentable_type", r.v("commentable_type"), "commentable_id", r.v("commentable_id"), "text", r.v("body"),
                    "commenter", author(u), "created_at", now(), "created_at_timestamp", stamp()));
        });
        on("DELETE", "comments/{id}", r -> {
            JsonObject c = need("comments", r.p("id"));
            if (!str(me(r), "id").equals(str(c.getAsJsonObject("commenter"), "id"))) throw fail(403, "forbidden", "You can only delete your own comments");
            db.remove("comments", r.p("id"));
            return OK;
        });

        // Live Q&A (discussions); each change is also pushed on agenda_session_<id>_discussions
        on("GET", "discussions", r -> {
            JsonObject u = user(r);
            String me = u == null ? null : str(u, "id");
            List<JsonObject> list = db.find("discussions", q -> Objects.equals(r.v("discussionable_id"), str(q, "discussionable_id")) && str(q, "deleted_at") == null
                    && (r.v("user_id") == null || r.v("user_id").equals(str(q.getAsJsonObject("author"), "id")))).stream().map(q -> question(me, q)).collect(Collectors.toList());
            Comparator<JsonObject> c = "votes_count".equals(r.v("sort_by")) || "votes".equals(r.v("sort_by"))
                    ? Comparator.comparingInt(q -> q.get("votes_count").getAsInt()) : Comparator.comparing(q -> str(q, "created_at_timestamp"));
            list.sort("asc".equals(r.v("direction")) ? c : c.reversed());
            return page(r, list);
        });
        on("POST", "discussions", r -> {
            JsonObject u = me(r);
            need(collection(r.v("discussionable_type") == null ? "session" : r.v("discussionable_type")), r.v("discussionable_id"));
            if (r.v("description") == null || r.v("description").trim().isEmpty()) throw fail(422, "description_blank", "Question can't be blank");
            JsonObject q = db.add("discussions", obj("discussionable_type", r.v("discussionable_type"), "discussionable_id", r.v("discussionable_id"),
                    "description", r.v("description"), "status", "approved", "author", author(u), "created_at_timestamp", now()));
            discussionChanged(q);
            return question(str(u, "id"), q);
        });
        on("PUT", "discussions/{id}/vote", r -> {
            JsonObject u = me(r), q = need("discussions", r.p("id"));
            int value = r.i("value", 1);
            if (value != 0 && value != 1) throw fail(422, "invalid_vote", "Vote must be 0 or 1");
            db.list("discussion_votes").removeIf(v -> r.p("id").equals(str(v, "discussion_id")) && str(u, "id").equals(str(v, "user_id")));
            db.add("discussion_votes", obj("discussion_id", r.p("id"), "user_id", str(u, "id"), "value", value));
            discussionChanged(q);
            return question(str(u, "id"), q);
        });
        on("DELETE", "discussions/{id}", r -> {
            JsonObject q = need("discussions", r.p("id"));
            if (!str(me(r), "id").equals(str(q.getAsJsonObject("author"), "id"))) throw fail(403, "forbidden", "You can only delete your own questions");
            q.addProperty("deleted_at", now());
            discussionChanged(q);
            return OK;
        });

        // Notes and their media
        on("GET", "events/{eventId}/notes", r -> {
            JsonObject u = me(r);
            return page(r, sorted(db.find("notes", n -> r.p("eventId").equals(str(n, "event_id")) && str(u, "id").equals(str(n, "user_id"))),
                    "title".equals(r.v("sort_by")) ? "title" : "-created_at"));
        });
        on("POST", "notes", r -> {
            JsonObject u = me(r);
            if (r.v("event_id") == null) throw fail(422, "event_blank", "A note needs an event");
            JsonObject n = r.json.deepCopy();
            n.addProperty("user_id", str(u, "id"));
            n.addProperty("created_at", nowMillis());
            n.remove("id");
            return note(db.add("notes", n));
        });
        on("PUT", "notes/{uid}", r -> {
            JsonObject n = ownNote(r);
            r.json.entrySet().forEach(e -> { if (!e.getKey().equals("id") && !e.getKey().equals("user_id")) n.add(e.getKey(), e.getValue()); });
            return note(n);
        });
        on("DELETE", "notes/{uid}", r -> {
            JsonObject n = ownNote(r);
            db.remove("notes", r.p("uid"));
            return obj("uid", str(n, "id"), "title", str(n, "title"), "content", str(n, "content"));
        });
        on("POST", "notes/{uid}/resource", r -> {
            JsonObject n = ownNote(r);
            if (r.v("resource") == null) throw fail(422, "resource_blank", "No file");
            return db.add("resources", obj("noteId", str(n, "id"), "url", media(r.v("resource")), "type", r.v("resource_type")));
        });
        on("DELETE", "resources/{uid}", r -> {
            need("resources", r.p("uid"));
            db.remove("resources", r.p("uid"));
            return obj("uid", r.p("uid"));
        });
        on("GET", "img/default.png", r -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x90A4AE));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            return png(image);
        });
        // The chart service's QR code (chart?cht=qr&chl=TEXT&chs=WxH), drawn from chl
        on("GET", "chart", r -> {
            // Only cht=qr is drawn here; any other chart type fails with 400. The chld parameter
            // (error-correction level and margin) is ignored, so every code uses the QR writer's
            // defaults, whereas the chart service draws many chart types and reads chld.
            if (!"qr".equals(r.v("cht")) || r.v("chl") == null) throw fail(400, "bad_request", "Only QR codes (cht=qr with chl) are drawn");
            String[] size = (r.v("chs") == null ? "180x180" : r.v("chs")).split("x");
            int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[size.length - 1]);
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(r.v("chl"), com.google.zxing.BarcodeFormat.QR_CODE, w, h,
                    Map.of(com.google.zxing.EncodeHintType.CHARACTER_SET, r.v("choe") == null ? "UTF-8" : r.v("choe")));
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            return png(image);
        });
        on("GET", "media/{id}", r -> {
            JsonObject m = need("media", r.p("id"));
            Res res = new Res();
            String data = str(m, "data");
            res.bytes = Base64.getMimeDecoder().decode(data.contains(",") ? data.substring(data.indexOf(',') + 1) : data);
            res.raw = data;
            res.headers.put("Content-Type", "application/octet-stream");
            return res;
        });

        // Meetings between attendees
        on("POST", "meetings", r -> {
            JsonObject owner = attendee(r.v("owner_id") == null ? "" : r.v("owner_id"));
            List<String> ids = r.vs("participant_ids[]");
            if (ids.isEmpty()) throw fail(422, "participants_blank", "Choose whom to meet");
            String startsAt = meetingTime(r.v("starts_at")), endsAt = meetingTime(r.v("ends_at"));
            if (startsAt == null || endsAt == null || startsAt.compareTo(endsAt) >= 0) throw fail(422, "invalid_time", "The meeting must end after it starts");
            JsonArray people = new JsonArray();
            for (String id : ids) people.add(participant(attendee(id)));
            return meeting(r, db.add("meetings", obj("event_id", r.v("event_id") != null ? r.v("event_id") : str(owner, "event_id"), "type", r.v("type"),
                    "description", r.v("description"), "location", r.v("location"), "status", "pending", "created_at", now(),
                    "requester", participant(owner), "participants", people, "time", obj("starts", startsAt, "ends", endsAt,
                    "duration", String.valueOf((Instant.parse(endsAt).getEpochSecond() - Instant.parse(startsAt).getEpochSecond()) / 60)))));
        });
        on("GET", "attendees/{uid}/meetings", r -> {
            String day = r.v("day");
            return page(r, db.find("meetings", m -> involved(m, r.p("uid")) && (day == null || day.isEmpty() || str(m.getAsJsonObject("time"), "starts").startsWith(day)))
                    .stream().map(m -> meeting(r, m)).collect(Collectors.toList()));
        });
        on("GET", "meetings/{id}", r -> meeting(r, need("meetings", r.p("id"))));
        on("PATCH", "meetings/{id}", r -> {
            JsonObject m = need("meetings", r.p("id"));
            String status = r.v("status");
            if (!List.of("accepted", "declined", "cancelled", "pending").contains(String.valueOf(status))) throw fail(422, "invalid_status", "Unknown meeting status " + status);
            JsonObject u = me(r);
            boolean isRequester = str(u, "id").equals(str(m.getAsJsonObject("requester"), "user_id"));
            if (!isRequester && !involvedUser(m, str(u, "id"))) throw fail(403, "forbidden", "This meeting is not yours");
            if (isRequester != status.equals("cancelled") && !status.equals("pending")) throw fail(422, "invalid_status", isRequester ? "You can only cancel your request" : "Only the requester can cancel");
            m.addProperty("status", status);
            return meeting(r, m);
        });

        // Messaging host (threads, messages); sending is over socket.io
        on("GET", "threads", r -> {
            String me = str(me(r), "id");
            List<JsonObject> list = db.find("threads", t -> strs(t, "participants").contains(me) && (r.v("eventId") == null || r.v("eventId").equals(str(t, "eventId"))))
                    .stream().map(t -> threadView(t, me)).collect(Collectors.toList());
            list.sort(Comparator.comparing((JsonObject t) -> String.valueOf(str(t, "updatedAt"))).reversed());
            // the app asks page after page (no per_page) until a page comes back empty
            return page(r, list, 10);
        });
        on("GET", "messages/unreadCount", r -> {
            String me = str(me(r), "id");
            return obj("unreadCount", db.find("messages", m -> strs(m, "receiversIds").contains(me) && !strs(m, "readBy").contains(me)
                    && (r.v("eventId") == null || r.v("eventId").equals(str(m, "eventId")))).size());
        });
        on("GET", "messages", r -> {
            String me = str(me(r), "id");
            JsonObject t = thread(r.v("threadId"), r.vs("participants[]"), r.v("eventId"), false);
            if (t == null) return new JsonArray();
            if (!strs(t, "participants").contains(me)) throw fail(403, "not_a_participant", "This thread is not yours");
            List<JsonObject> list = db.find("messages", m -> str(t, "id").equals(str(m, "threadId")));
            int end = list.size();
            for (int i = 0; i < list.size(); i++) if (str(list.get(i), "id").equals(r.v("messageId"))) end = i;
            List<JsonObject> out = list.subList(Math.max(0, end - 30), end);
            for (JsonObject m : out) if (!strs(m, "readBy").contains(me)) m.getAsJsonArray("readBy").add(me);
            return array(copies(out));
        });

        // Notifications and push registration (notification host)
        on("GET", "notifications", r -> {
            List<JsonObject> list = db.find("notifications", n -> (r.v("event_id") == null || r.v("event_id").equals(str(n, "event_id")))
                    && (r.v("organization_id") == null || r.v("organization_id").equals(str(n, "organization_id"))));
            return array(list.subList(0, Math.min(list.size(), r.i("per_page", list.size()))));
        });
        on("GET", "notifications/stats", r -> {
            List<JsonObject> list = db.find("notifications", n -> r.v("event_id") == null || r.v("event_id").equals(str(n, "event_id")));
            return obj("unread", list.stream().filter(n -> !n.has("read") || !n.get("read").getAsBoolean()).count(), "recent", list.size());
        });
        on("POST", "notification/devices", r -> db.add("devices", obj("fields", GSON.toJsonTree(r.f), "auth", r.h("X-Authentication"))));
        on("POST", "notification/devices/anonymous", r -> db.add("devices", obj("fields", GSON.toJsonTree(r.f), "anonymous", true)));
        on("DELETE", "notification/devices", r -> OK);
        on("DELETE", "notification/devices/anonymous", r -> OK);
        on("POST", "notification/channels/{id}/subscribe_user/anonymous", r -> db.add("subscriptions", obj("channel_id", r.p("id"), "user_id", r.v("user_id"))));

        // Tickets and orders
        // The ticket types, a user's orders and an order's questions are read by the app as plain arrays.
        on("GET", "event/{eventId}/ticket-types", r -> array(db.find("ticket_types", t -> r.p("eventId").equals(str(t, "event_id"))
                && (str(t, "promocode") == null || str(t, "promocode").equals(r.v("promocode"))))));
        on("POST", "event/{eventId}/ticket-orders", r -> {
            need("events", r.p("eventId"));
            JsonObject d = userFromForm(r.v("data")), u = user(r);
            JsonObject order = obj("event_id", r.p("eventId"), "user_id", str(u, "id"), "data", d, "status", "pending",
                    "short_code", Long.toString(System.nanoTime() % 1_000_000L, 36).toUpperCase(Locale.ROOT), "created_at", now());
            if (d.has("tickets")) ticketOrder(order, d.getAsJsonArray("tickets"));
            return envelope(db.add("orders", order));
        });
        on("GET", "event/{eventId}/ticket-orders/{id}", r -> envelope(need("orders", r.p("id"))));
        on("GET", "event/{eventId}/users/{userId}/ticket-orders", r -> array(db.find("orders", o -> r.p("eventId").equals(str(o, "event_id")) && r.p("userId").equals(str(o, "user_id")))));
        on("GET", "event/{eventId}/ticket-orders/{id}/questions", r -> need("orders", r.p("id")).has("questions") ? need("orders", r.p("id")).get("questions") : new JsonArray());
        on("POST", "event/{eventId}/ticket-orders/{id}/answers", r -> {
            JsonObject o = need("orders", r.p("id"));
            o.add("buyer", obj("name", r.v("buyer[name]"), "email", r.v("buyer[email]")));
            o.addProperty("answers", r.v("orderAnswers"));
            o.addProperty("status", "completed");
            return envelope(o);
        });
        on("GET", "event/{eventId}/tickets/{shortCode}", r -> {
            JsonObject o = db.first("orders", x -> r.p("eventId").equals(str(x, "event_id")) && r.p("shortCode").equalsIgnoreCase(str(x, "short_code")));
            if (o == null) throw fail(404, "ticket_not_found", "No ticket with this code");
            return envelope(o);
        });
        on("GET", "orders", r -> {
            String me = str(me(r), "id");
            return page(r, db.find("orders", o -> me.equals(str(o, "user_id")) && (r.v("organization_id") == null || db.first("events",
                    e -> str(e, "id").equals(str(o, "event_id")) && r.v("organization_id").equals(str(e, "organization_id"))) != null))
                    .stream().map(Api::orderV2).collect(Collectors.toList()));
        });

        // A news site's RSS 2.0 feed (the "rss_feed" menu item's URL), built from the "news" items
        on("GET", "rss", r -> {
            // The channel gets a title and link but no description, which RSS 2.0 requires of
            // every channel. Each pubDate is written as stored rather than put into the RFC 822
            // form the format asks for.
            StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\""
                    + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:media=\"http://search.yahoo.com/mrss/\""
                    + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\">\n<channel><title>News</title><link>" + base + "</link>\n");
            for (JsonObject n : db.list("news")) {
                x.append("<item><title>").append(xml(str(n, "title"))).append("</title><link>").append(xml(str(n, "link")))
                        .append("</link><dc:creator>").append(xml(str(n, "author"))).append("</dc:creator><pubDate>")
                        .append(xml(str(n, "pub_date"))).append("</pubDate><description>").append(xml(str(n, "description")))
                        .append("</description>");
                if (str(n, "image") != null) x.append("<media:thumbnail url=\"").append(xml(str(n, "image"))).append("\"/>");
                x.append("</item>\n");
            }
            Res res = new Res();
            res.raw = x.append("</channel></rss>\n").toString();
            res.headers.put("Content-Type", "application/rss+xml; charset=utf-8");
            return res;
        });

        // Third-party weather (OpenWeatherMap's daily forecast path)
        on("GET", "data/2.5/forecast/daily", r -> {
            // The one stored forecast is answered whatever place or API key the request names;
            // only cnt is read, and it trims days from the end. The forecast service answers for
            // the place given and rejects a request without a valid appid key.
            JsonObject w = db.singles.get("weather");
            if (w == null) throw fail(404, "not_found", "No forecast");
            JsonObject o = w.deepCopy();
            JsonArray days = o.getAsJsonArray("list");
            while (days != null && days.size() > r.i("cnt", days.size())) days.remove(days.size() - 1);
            return o;
        });
    }

    /** Records the user's answer to an event; attending (status 3, as the app sends it) makes the user one of its attendees. */
    JsonObject rsvp(JsonObject u, String eventId, String status) {
        String st = status == null || status.isEmpty() || status.equals("3") ? "attending" : status;
        db.list("rsvps").removeIf(x -> str(u, "id").equals(str(x, "user_id")) && eventId.equals(str(x, "event_id")));
        if (st.equals("attending") && db.first("attendees", a -> str(u, "id").equals(str(a, "user_id")) && eventId.equals(str(a, "event_id"))) == null) {
            JsonObject a = authUser(u);
            a.remove("id");
            a.remove("token");
            a.remove("preferences");
            a.addProperty("user_id", str(u, "id"));
            a.addProperty("event_id", eventId);
            a.addProperty("status", st);
            db.add("attendees", a);
        }
        return db.add("rsvps", obj("user_id", str(u, "id"), "event_id", eventId, "status", st));
    }

    List<String> bookmarks(String userId, String coll) {
        return db.find("bookmarks", b -> Objects.equals(userId, str(b, "user_id")) && coll.equals(collection(str(b, "bookmarkable_type"))))
                .stream().map(b -> str(b, "bookmarkable_uid")).collect(Collectors.toList());
    }

    /** How well two attendees match: shared skills and interests, in percent (the app shows 72.6 as "73%"). */
    static double score(JsonObject a, JsonObject b) {
        Set<String> all = new LinkedHashSet<>(strs(a, "skills"));
        all.addAll(strs(a, "interests"));
        if (all.isEmpty()) return 0;
        return (common(strs(a, "skills"), strs(b, "skills")).size() + common(strs(a, "interests"), strs(b, "interests")).size()) * 100.0 / all.size();
    }

    /** Stores an uploaded base64 file (or keeps a URL) and returns the URL it is served at. */
    String media(String data) {
        if (data.startsWith("http://") || data.startsWith("https://")) return data;
        try {
            Base64.getMimeDecoder().decode(data.contains(",") ? data.substring(data.indexOf(',') + 1) : data);
        } catch (IllegalArgumentException e) {
            throw fail(422, "invalid_file", "The file is not base64");
        }
        return base + "api/media/" + str(db.add("media", obj("data", data)), "id");
    }

    JsonObject ownNote(Req r) {
        JsonObject n = need("notes", r.p("uid"));
        if (!str(me(r), "id").equals(str(n, "user_id"))) throw fail(403, "forbidden", "This note is not yours");
        return n;
    }

    JsonObject note(JsonObject n) {
        JsonObject o = n.deepCopy();
        o.add("resources", array(db.find("resources", m -> str(n, "id").equals(str(m, "noteId")))));
        return o;
    }

    static boolean involved(JsonObject m, String attendeeId) {
        if (attendeeId.equals(str(m.getAsJsonObject("requester"), "id"))) return true;
        for (JsonElement p : m.getAsJsonArray("participants")) if (attendeeId.equals(str(p.getAsJsonObject(), "id"))) return true;
        return false;
    }

    static boolean involvedUser(JsonObject m, String userId) {
        for (JsonElement p : m.getAsJsonArray("participants")) if (userId.equals(str(p.getAsJsonObject(), "user_id"))) return true;
        return false;
    }

    JsonObject meeting(Req r, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonObject u = user(r);
        o.addProperty("owned_by_me", u != null && str(u, "id").equals(str(m.getAsJsonObject("requester"), "user_id")));
        return o;
    }
}
