package com.brilatec.android.whitelabeled.activities.agenda;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import app.navigation.NetworkUtils;
import backend.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The agenda part's tests' backend (a JUnit rule): a fresh backend stand-in per test with the seed
 * (event ev-1: days day-1/day-2, tracks tr-1/tr-2, sessions se-1..se-3, speakers sp-1/sp-2, question
 * di-1 on se-1), every client pointed at it, and Alice (u-1, attendee at-1) signed in on ev-1.
 */
public final class AgendaBackend extends ExternalResource {
    public String url;
    public Context context;

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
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

    @Override
    protected void after() {
        BackendServer.stop(url);
        System.clearProperty("backend.url");
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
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

    /** A GET from the backend as the given user. */
    public String get(String user, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestProperty("X-User", user);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A form request to the backend as the given user, for what another user does meanwhile. */
    public String send(String user, String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("X-User", user);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
