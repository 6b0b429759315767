// Backend stand-in (not the real backend): tests of the rules the app's jobs rest on.
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendServerTest {
    static String base;

    @BeforeClass
    public static void up() throws IOException {
        base = BackendServer.start(null, 0);
    }

    @AfterClass
    public static void down() {
        BackendServer.stop(base);
    }

    /** Status, then the X-Error header (or the ETag), then the body. */
    static String[] call(String method, String path, String user, String type, String body, String etag) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (user != null) c.setRequestProperty("X-User", user);
        if (etag != null) c.setRequestProperty("If-None-Match", etag);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream o = c.getOutputStream()) { o.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        return new String[]{String.valueOf(status), status >= 400 ? c.getHeaderField("X-Error-Code") : c.getHeaderField("ETag"), text, c.getHeaderField("X-Total")};
    }

    @Test
    public void signInChecksThePasswordAndSignUpStoresTheUser() throws IOException {
        String[] wrong = call("POST", "api/users/sign_in", null, "application/json", "{\"email\":\"alice@example.org\",\"password\":\"nope\"}", null);
        assertEquals("401", wrong[0]);
        assertEquals("invalid_credentials", wrong[1]);
        assertEquals("200", call("POST", "api/users/sign_in", null, "application/json", "{\"email\":\"alice@example.org\",\"password\":\"secret123\"}", null)[0]);

        String signUp = "{\"first_name\":\"Zed\",\"last_name\":\"Zane\",\"email\":\"zed@example.org\",\"password\":\"zzzzzz\",\"password_confirmation\":\"zzzzzz\"}";
        assertTrue(call("POST", "api/users/sign_up", null, "application/json", signUp, null)[2].contains("\"full_name\":\"Zed Zane\""));
        assertEquals("b21", call("POST", "api/users/sign_up", null, "application/json", signUp, null)[1]);
        assertEquals("200", call("POST", "api/users/sign_in", null, "application/json", "{\"email\":\"zed@example.org\",\"password\":\"zzzzzz\"}", null)[0]);
    }

    @Test
    public void aBookmarkShowsUpInBookmarksUntilItIsRemoved() throws IOException {
        String form = "application/x-www-form-urlencoded";
        assertEquals("401", call("POST", "api/bookmarks/bookmark", null, form, "bookmarkable_type=AgendaSession&bookmarkable_uid=se-2", null)[0]);
        assertEquals("200", call("POST", "api/bookmarks/bookmark", "u-2", form, "bookmarkable_type=AgendaSession&bookmarkable_uid=se-2", null)[0]);
        assertEquals("true", call("GET", "api/bookmarks/se-2?bookmarkable_type=AgendaSession", "u-2", null, null, null)[2]);
        String[] list = call("GET", "api/bookmarks?bookmarkable_type=AgendaSession&event_id=ev-1", "u-2", null, null, null);
        assertTrue(list[2].contains("\"id\":\"se-2\""));
        assertEquals("1", list[3]);
        assertEquals("304", call("GET", "api/bookmarks?bookmarkable_type=AgendaSession&event_id=ev-1", "u-2", null, null, list[1])[0]);
        assertEquals("200", call("DELETE", "api/bookmarks/unbookmark", "u-2", form, "bookmarkable_type=AgendaSession&bookmarkable_uid=se-2", null)[0]);
        assertEquals("false", call("GET", "api/bookmarks/se-2?bookmarkable_type=AgendaSession", "u-2", null, null, null)[2]);
    }

    @Test
    public void unknownThingsAnswer404WithErrorHeaders() throws IOException {
        String[] r = call("GET", "api/sessions/nope", null, null, null, null);
        assertEquals("404", r[0]);
        assertEquals("not_found", r[1]);
        assertTrue(r[2].contains("\"status\""));
    }
}
