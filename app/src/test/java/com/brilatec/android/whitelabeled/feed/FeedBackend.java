package com.brilatec.android.whitelabeled.feed;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import com.brilatec.android.whitelabeled.data.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the feed and notification tests (a JUnit rule): a fresh server with the
 * seed for each test, the app's clients pointed at it, Alice (u-1, attendee at-1) signed in for
 * event ev-1, and the network permissions the screens check granted.
 */
public final class FeedBackend extends ExternalResource {
    public String url;

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), app);
        NetworkUtils.saveUserToken("token-u-1", app);
        NetworkUtils.saveEventId("ev-1", app);
        NetworkUtils.saveAttendeeId(app, "ev-1", "at-1");
        // the home that hosts the feed makes the session holder before the feed reads it
        UserStatusManager.getInstance(app);
    }

    @Override
    protected void after() {
        BackendServer.stop(url);
        System.clearProperty("backend.url");
    }

    /** What a user does on the server outside the screen under test (e.g. Bob reacting); returns the answer's body. */
    public String postAs(String userId, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-User", userId);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() / 100 != 2) {
            fail("backend answered " + c.getResponseCode() + " to " + path);
        }
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } finally {
            c.disconnect();
        }
    }

    /** What the server holds now, read as that user (e.g. the posts of event ev-1). */
    public String getAs(String userId, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "api/" + path).openConnection();
        c.setRequestProperty("X-User", userId);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } finally {
            c.disconnect();
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
