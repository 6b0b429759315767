/*
 * JUnit rule built on BackendRule that, before each test, runs the base setup, resets the shared
 * ApiClient instance and then signs in the user given to the constructor, if any. Signing in
 * writes the user, a token, event ev-1 and the attendee id through NetworkUtils into the
 * application's storage, where the app reads its session.
 */
package com.brilatec.android.whitelabeled.messaging;

import android.content.Context;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;

import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the messaging and meetings tests (a JUnit rule): each test gets a fresh
 * server with the seed, every client of the app pointed at it, and optionally a signed-in user.
 */
public final class TestBackend extends BackendRule {
    /**
     * userId, displayName and attendeeId in that order, or null when a test signs in itself.
     */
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
        super.before();
        // The shared client keeps the first test's application context (and so its signed-in user).
        g.a.a.a.network.ApiClient.instance = null;
        if (user != null) {
            signInAs(user[0], user[1], user[2]);
        }
    }

    /** Signs in as a seeded user (u-1 Alice, u-2 Bob, u-3 Carol; token "token-" + id) for event ev-1. */
    public void signInAs(String userId, String displayName, String attendeeId) {
        Context context = RuntimeEnvironment.getApplication();
        NetworkUtils.storeUser(new User(userId, displayName, userId, null), context);
        // The token is derived from the id, so u-1 gets "token-u-1", the form the seeded users
        // expect.
        NetworkUtils.saveUserToken("token-" + userId, context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", attendeeId);
    }

    /**
     * Exposes the base teardown so a test can call it directly, outside the rule's own lifecycle.
     */
    public void stop() {
        super.after();
    }
}
