package com.brilatec.android.whitelabeled.activities.agenda;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import backend.BackendRule;

import org.robolectric.RuntimeEnvironment;

/**
 * The agenda part's tests' backend (a JUnit rule): a fresh backend stand-in per test with the seed
 * (event ev-1: days day-1/day-2, tracks tr-1/tr-2, sessions se-1..se-3, speakers sp-1/sp-2, question
 * di-1 on se-1), every client pointed at it, and Alice (u-1, attendee at-1) signed in on ev-1.
 */
public final class AgendaBackend extends BackendRule {
    public Context context;

    @Override
    protected void before() throws Throwable {
        super.before();
        context = RuntimeEnvironment.getApplication();
        // the network permissions the screens check before a request (granted at install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        BrilatecApplication.currentUser = null;
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "alice", null), context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
    }

    /** The first fragment of this type, searched through child fragment managers too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f != null && f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
