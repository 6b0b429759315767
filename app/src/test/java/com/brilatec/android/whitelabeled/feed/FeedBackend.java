/*
 * A JUnit rule that adds the feed screens' setup to the shared backend rule. super.before() runs
 * first, so the server and clients exist before anything is saved. Permissions are granted next,
 * then the user, token, event id and attendee id are stored, and the session holder is made last.
 * context() gives the Robolectric application that tests use for building intents and reading
 * resources.
 */
package com.brilatec.android.whitelabeled.feed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.data.User;

import app.guest.session.UserStatusManager;
import app.navigation.NetworkUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the feed and notification tests (a JUnit rule): a fresh server with the
 * seed for each test, the app's clients pointed at it, Alice (u-1, attendee at-1) signed in for
 * event ev-1, and the network permissions the screens check granted.
 */
public final class FeedBackend extends BackendRule {

    @Override
    protected void before() throws Throwable {
        super.before();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "u-1", null), app);
        NetworkUtils.saveUserToken("token-u-1", app);
        NetworkUtils.saveEventId("ev-1", app);
        // The attendee id is stored against the event id passed with it.
        NetworkUtils.saveAttendeeId(app, "ev-1", "at-1");
        // the home that hosts the feed makes the session holder before the feed reads it
        UserStatusManager.getInstance(app);
    }

    /**
     * The same application object the rule saved into, so intents built from it see the saved user
     * and event.
     */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
