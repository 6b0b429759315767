// Backend stand-in (not the real backend): tests of the rules the app's jobs rest on.
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;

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

    static final String FORM = "application/x-www-form-urlencoded";

    static byte[] image(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        assertEquals("image/png", c.getHeaderField("Content-Type"));
        return c.getInputStream().readAllBytes();
    }

    @Test
    public void datesAreWrittenAsTheAppReadsThemInUtcWithMilliseconds() throws IOException {
        String iso = "\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z";
        assertTrue(call("GET", "api/posts/po-1", null, null, null, null)[2].contains("\"created_at\":\"2030-05-01T10:00:00.000Z\""));
        assertTrue(call("GET", "api/discussions?discussionable_id=se-1", null, null, null, null)[2].contains("\"created_at_timestamp\":\"2026-01-01T10:00:00.000Z\""));
        String post = call("POST", "api/posts", "u-1", FORM, "postable_type=Event&postable_id=ev-1&type=UserPost&body=Hello", null)[2];
        String created = post.replaceAll(".*\"created_at\":\"([^\"]*)\".*", "$1");
        assertTrue(created, created.matches(iso));
        assertTrue(Duration.between(Instant.parse(created), Instant.now()).abs().getSeconds() < 60);
        String question = call("POST", "api/discussions", "u-1", FORM, "discussionable_type=AgendaSession&discussionable_id=se-1&description=Why", null)[2];
        assertTrue(question, question.replaceAll(".*\"created_at_timestamp\":\"([^\"]*)\".*", "$1").matches(iso));
        // sorted by time, the newest first
        String recent = call("GET", "api/discussions?discussionable_id=se-1&sort_by=created_at", null, null, null, null)[2];
        assertTrue(recent, recent.indexOf("Why") < recent.indexOf("slides"));
    }

    @Test
    public void theAppsRsvpStatus3MakesTheUserAnAttendee() throws IOException {
        assertEquals("404", call("GET", "api/attendees/find_attendee?user_id=u-4&event_id=ev-1", "u-4", null, null, null)[0]);
        assertEquals("200", call("POST", "api/user/u-4/rsvp/ev-1/3", "u-4", FORM, "", null)[0]);
        String attendee = call("GET", "api/attendees/find_attendee?user_id=u-4&event_id=ev-1", "u-4", null, null, null)[2];
        assertTrue(attendee, attendee.contains("\"full_name\":\"Erin Evans\"") && attendee.contains("\"status\":\"attending\""));
    }

    @Test
    public void everyUserHasAnAvatarAndTheUserCheckAnswersTheUserAndCounts() throws IOException {
        String signUp = "{\"first_name\":\"Nia\",\"last_name\":\"New\",\"email\":\"nia@example.org\",\"password\":\"nnnnnn\"}";
        String nia = call("POST", "api/users/sign_up", null, "application/json", signUp, null)[2];
        assertTrue(nia, nia.contains("\"avatar\":{\"large\":\"" + base + "img/default.png\""));
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(image("img/default.png")));
        assertTrue(avatar.getWidth() > 0);

        String check = call("GET", "api/user/check?version=3.4.6", "u-1", null, null, null)[2];
        assertTrue(check, check.contains("\"displayName\":\"Alice Adams\"") && check.contains("\"avatar\":\"http://127.0.0.1/img/alice.png\""));
        assertTrue(check, check.contains("\"twitter\":\"token-u-1\"") && check.contains("\"notifications\":{\"count\":1}"));
    }

    @Test
    public void myOrdersComeInTheAccountListsFieldsAndAPaidOrderCarriesItsTickets() throws IOException {
        String paid = call("GET", "api/orders", "u-3", null, null, null)[2];
        assertTrue(paid, paid.contains("\"tickets_count\":1") && paid.contains("\"price\":100.0") && paid.contains("\"currency\":\"EGP\"") && paid.contains("\"status\":\"paid\""));
        assertTrue(paid, paid.contains("\"attendeeName\":\"Carol Clark\"") && paid.contains("\"QrImgUrl\":\"" + base + "chart?cht"));
        String unpaid = call("GET", "api/orders", "u-1", null, null, null)[2];
        assertTrue(unpaid, unpaid.contains("\"tickets_count\":2") && unpaid.contains("\"status\":\"approved\"") && unpaid.contains("\"date\":\"2030-04-01T08:00:00.000Z\""));
    }

    @Test
    public void speakersAreFilteredByTagNamesAndExhibitorsCarryTagNames() throws IOException {
        String keynote = call("GET", "api/events/ev-1/speakers?speaker_tags[]=Keynote", null, null, null, null)[2];
        assertTrue(keynote, keynote.contains("Dana Diaz") && !keynote.contains("Evan Evans"));
        assertEquals("[]", call("GET", "api/events/ev-1/speakers?speaker_tags[]=tg-2", null, null, null, null)[2]);
        assertTrue(call("GET", "api/exhibitors/ex-1", null, null, null, null)[2].contains("\"tags\":[\"Hardware\"]"));
    }

    @Test
    public void recommendedSessionsFollowTheAttendeesAgendaTags() throws IOException {
        String before = call("GET", "api/sessions/recommended?attendee_id=at-1", "u-1", null, null, null)[2];
        assertTrue(before, before.contains("\"id\":\"se-1\"") && before.contains("\"id\":\"se-3\"") && !before.contains("\"id\":\"se-2\""));
        call("POST", "api/attendees/at-1/tags?groups=Agenda", "u-1", FORM, "tags[]=tg-4", null);
        String after = call("GET", "api/sessions/recommended?attendee_id=at-1", "u-1", null, null, null)[2];
        assertTrue(after, after.contains("\"id\":\"se-2\"") && after.contains("\"id\":\"se-3\"") && !after.contains("\"id\":\"se-1\""));
    }

    @Test
    public void aSecretEventIsListedForItsKeyOrToItsAttendees() throws IOException {
        assertFalse(call("GET", "api/organizations/org-1/events?time_status[]=past", "u-2", null, null, null)[2].contains("ev-2"));
        assertFalse(call("GET", "api/organizations/org-1/events?time_status[]=past", null, null, null, null)[2].contains("ev-2"));
        assertTrue(call("GET", "api/organizations/org-1/events?time_status[]=past&rsvp_code=PASS2020", "u-2", null, null, null)[2].contains("ev-2"));
        assertTrue(call("GET", "api/organizations/org-1/events?time_status[]=past", "u-1", null, null, null)[2].contains("ev-2"));
    }

    @Test
    public void feedPollsSessionPostsAndMyPosts() throws IOException {
        String poll = call("POST", "api/posts", "u-1", FORM, "postable_type=Event&postable_id=ev-1&type=Poll&body=Lunch%3F&poll_description=Pick+one&poll_options[]=Fish&poll_options[]=Pasta", null)[2];
        assertTrue(poll, poll.contains("\"question\":\"Lunch?\"") && poll.contains("\"description\":\"Pick one\""));
        String id = poll.replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        call("POST", "api/posts/" + id + "/react", "u-2", FORM, "reaction=%F0%9F%91%8D", null);
        String voted = call("POST", "api/posts/" + id + "/vote", "u-2", FORM, "choice=" + id + "-1", null)[2];
        assertTrue(voted, voted.contains("\"total_hits\":1"));
        call("POST", "api/posts/" + id + "/vote", "u-3", FORM, "choice=" + id + "-2", null);
        assertTrue(call("GET", "api/posts/" + id, "u-1", null, null, null)[2].contains("\"total_hits\":2"));

        String onSession = call("POST", "api/posts", "u-1", FORM, "postable_type=AgendaSession&postable_id=se-1&type=UserPost&body=Great+talk", null)[2];
        assertTrue(onSession, onSession.contains("\"postable_name\":\"Opening keynote\""));
        String feed = call("GET", "api/posts?postable_type=Event&postable_id=ev-1", "u-1", null, null, null)[2];
        assertTrue(feed.contains("Great talk") && feed.contains("Welcome to the summit!"));
        assertFalse(call("GET", "api/posts?postable_type=Event&postable_id=ev-3", "u-1", null, null, null)[2].contains("Great talk"));

        String mine = call("GET", "api/posts?user_id=at-1", "u-1", null, null, null)[2];
        assertTrue(mine, mine.contains("Great talk") && !mine.contains("Welcome to the summit!"));
        assertEquals(mine, call("GET", "api/posts?user_id=u-1", "u-1", null, null, null)[2]);
    }

    @Test
    public void theChartPathDrawsTheQrCodeOfItsText() throws Exception {
        BufferedImage qr = ImageIO.read(new ByteArrayInputStream(image("chart?cht=qr&chl=at-1&chs=180x180&choe=UTF-8")));
        assertEquals(180, qr.getWidth());
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals("at-1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
        assertEquals("400", call("GET", "chart?cht=p3&chl=x", null, null, null, null)[0]);
    }

    @Test
    public void threadsArePagedWhenNoPageSizeIsAsked() throws IOException {
        String first = call("GET", "threads?eventId=ev-1&page=1", "u-1", null, null, null)[2];
        assertTrue(first, first.contains("\"id\":\"th-1\""));
        assertEquals("[]", call("GET", "threads?eventId=ev-1&page=2", "u-1", null, null, null)[2]);
    }

    /** One long-poll of the engine.io session; times out when the server leaves it unanswered for 3 s. */
    static String poll(String sid) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "socket.io/?EIO=3&transport=polling" + (sid == null ? "" : "&sid=" + sid)).openConnection();
        c.setReadTimeout(3000);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aLongPollSentWhileTheClientMovesToItsWebSocketIsAnswered() throws Exception {
        String open = poll(null);
        String sid = open.replaceAll("(?s).*\"sid\":\"([^\"]+)\".*", "$1");
        assertTrue(open, poll(sid).contains("40"));
        // the WebSocket probe, answered on the WebSocket and with a noop to the long-poll
        java.util.concurrent.BlockingQueue<String> frames = new java.util.concurrent.LinkedBlockingQueue<>();
        java.net.http.WebSocket ws = java.net.http.HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(
                java.net.URI.create(base.replace("http", "ws") + "socket.io/?EIO=3&transport=websocket&sid=" + sid), new java.net.http.WebSocket.Listener() {
                    @Override
                    public java.util.concurrent.CompletionStage<?> onText(java.net.http.WebSocket socket, CharSequence data, boolean last) {
                        frames.add(data.toString());
                        socket.request(1);
                        return null;
                    }
                }).get();
        ws.sendText("2probe", true).get();
        assertEquals("3probe", frames.poll(3, java.util.concurrent.TimeUnit.SECONDS));
        assertTrue(poll(sid).contains("6"));
        // the client got that noop before the probe's answer and polled again: the poll it waits for before moving is answered too
        assertTrue(poll(sid).contains("6"));
        ws.sendText("5", true).get();
        ws.abort();
    }
}
