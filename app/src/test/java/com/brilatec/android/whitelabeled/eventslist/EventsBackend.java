package com.brilatec.android.whitelabeled.eventslist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.navigation.NetworkUtils;
import app.network.tasks.AppConfigFetcher;
import app.network.tasks.EventDetailsTask;
import backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The events part's tests' backend (a JUnit rule): a fresh backend stand-in per test with the
 * seeded data, every client of the app pointed at it, and Alice (u-1) signed in on event ev-1 as
 * the sign-in screen leaves her.
 */
public final class EventsBackend extends ExternalResource {
    public String url;
    public Context context;

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        context = RuntimeEnvironment.getApplication();
        // the network permissions the screens check before a request (granted at install)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // the session of an earlier test is not kept
        BrilatecApplication.currentUser = null;
        // the avatar the server gives a user without a photo
        User alice = new User("u-1", "Alice Adams", "alice", url + "img/default.png");
        NetworkUtils.storeUser(alice, context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        // the app configuration the splash screen downloads and stores before any event screen opens
        final boolean[] configured = new boolean[1];
        AppConfigFetcher fetcher = new AppConfigFetcher(context);
        fetcher.persist = true;
        fetcher.setListener(result -> configured[0] = result);
        fetcher.fetchAppConfiguration();
        await(() -> configured[0]);
        AppConfiguration.getInstance().setActiveConfiguration("ev-1");
    }

    @Override
    protected void after() {
        BackendServer.stop(url);
    }

    /** Runs the main looper until the condition holds (60 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** The event as an earlier visit of its home leaves it in the cache (several screens read the cached event). */
    public void cacheEvent(String eventId) throws Exception {
        final EventDetailsTask task = new EventDetailsTask(context, eventId);
        task.persist = true;
        final boolean[] done = new boolean[1];
        task.setListener(success -> done[0] = success);
        task.fetchEvent();
        await(() -> done[0]);
    }

    /** A form POST to the backend as Alice, for data another screen would have sent. */
    public String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("X-User", "u-1");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A GET from the backend as Alice. */
    public String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestProperty("X-User", "u-1");
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
