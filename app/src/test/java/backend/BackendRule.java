/*
 * Starts a fresh backend server through BackendServer for each test and publishes its base address
 * in the "backend.url" system property for the app's clients to read. It clears both once the test
 * ends. Subclasses override before and after, calling super first, so the server exists before
 * their own setup runs. While the app's answers arrive on background threads, tests call waitUntil
 * to pump Robolectric's main looper. They use getAs and send to read or change the server's state
 * directly as a given user through the X-User header.
 */
package backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/**
 * A fresh backend stand-in per test (a JUnit rule) with every client of the app pointed at it; the
 * parts' rules extend it with the session and settings their screens start from.
 */
public class BackendRule extends ExternalResource {
    /**
     * Base address returned by BackendServer.start. It is set in before and is used by getAs, send
     * and subclasses to build request URLs, so it only points at a running server between before
     * and after.
     */
    public String url;

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
    }

    @Override
    protected void after() {
        // Stops the server under the same address it was started with, then clears the property so
        // nothing keeps pointing at a stopped server.
        BackendServer.stop(url);
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the condition holds (answers come from background threads); idles it at least once. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A 60-second deadline; once the clock passes it, the loop fails the test with "timed
        // out".
        long end = System.currentTimeMillis() + 60000;
        // Idling before the first check runs pending main-thread tasks, so the condition sees
        // their effects even when it already holds.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Sleeping 20 ms between checks gives background threads time to answer. Idling
            // afterwards runs the callbacks they posted to the main looper before the condition is
            // checked again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the server holds now, read as that user. */
    public String getAs(String userId, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        // The server takes the caller's identity from this header instead of a token.
        c.setRequestProperty("X-User", userId);
        // HttpURLConnection.getInputStream throws IOException when the status is an error, so a
        // rejected read fails the calling test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A form request as that user, for what happens outside the screen under test; returns the answer's body. */
    public String send(String userId, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-User", userId);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Must be set before getOutputStream, which otherwise throws ProtocolException.
        c.setDoOutput(true);
        // Closing the stream completes the request body before the answer is read.
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
