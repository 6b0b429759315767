package com.brilatec.android.whitelabeled.messaging;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import com.brilatec.android.whitelabeled.data.User;

import java.util.concurrent.Callable;

import app.navigation.NetworkUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the messaging and meetings tests (a JUnit rule): each test gets a fresh
 * server with the seed, every client of the app pointed at it, and optionally a signed-in user.
 */
public final class TestBackend extends ExternalResource {
    public String url;
    private final String[] user;

    /** No one signed in; a test calls signInAs itself. */
    public TestBackend() {
        this.user = null;
    }

    /** Signed in as this seeded user before each test. */
    public TestBackend(String userId, String displayName, String attendeeId) {
        this.user = new String[]{userId, displayName, attendeeId};
    }

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        // The shared client keeps the first test's application context (and so its signed-in user).
        g.a.a.a.network.ApiClient.instance = null;
        if (user != null) {
            signInAs(user[0], user[1], user[2]);
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Signs in as a seeded user (u-1 Alice, u-2 Bob, u-3 Carol; token "token-" + id) for event ev-1. */
    public void signInAs(String userId, String displayName, String attendeeId) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.storeUser(new User(userId, displayName, userId, null), context);
        NetworkUtils.saveUserToken("token-" + userId, context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", attendeeId);
    }

    public void stop() {
        BackendServer.stop(url);
        System.clearProperty("backend.url");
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
