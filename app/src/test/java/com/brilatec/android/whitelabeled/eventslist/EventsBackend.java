/*
 * A JUnit rule extending BackendRule that gives each events test a prepared, signed-in state.
 * Before each test it grants the network permissions, drops any user left by an earlier test, and
 * stores a user, token and event id through NetworkUtils. It then fetches the app configuration
 * and blocks until it is stored, and only then makes ev-1 the active configuration. cacheEvent
 * uses the same listener-and-poll pattern and is called by tests that need the event cached.
 */
package com.brilatec.android.whitelabeled.eventslist;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import app.network.tasks.AppConfigFetcher;
import app.network.tasks.EventDetailsTask;
import backend.BackendRule;

import org.robolectric.RuntimeEnvironment;

/**
 * The events part's tests' backend (a JUnit rule): a fresh backend stand-in per test with the
 * seeded data, every client of the app pointed at it, and Alice (u-1) signed in on event ev-1 as
 * the sign-in screen leaves her.
 */
public final class EventsBackend extends BackendRule {
    /**
     * The Robolectric application context, set in before(); tests use it to build intents.
     */
    public Context context;

    @Override
    protected void before() throws Throwable {
        // super.before() runs first so the inherited url is ready before the avatar address is
        // built from it.
        super.before();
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
        // A failed fetch reports false and leaves the flag unset, so the wait ends only on
        // success.
        waitUntil(() -> configured[0]);
        // Selecting ev-1 works only after the fetched configuration is stored, which is why the
        // wait comes first.
        AppConfiguration.getInstance().setActiveConfiguration("ev-1");
    }

    /** The event as an earlier visit of its home leaves it in the cache (several screens read the cached event). */
    public void cacheEvent(String eventId) throws Exception {
        // Same pattern as the configuration fetch: persist, record success through the listener,
        // and poll until it is true.
        final EventDetailsTask task = new EventDetailsTask(context, eventId);
        task.persist = true;
        final boolean[] done = new boolean[1];
        task.setListener(success -> done[0] = success);
        task.fetchEvent();
        waitUntil(() -> done[0]);
    }
}
