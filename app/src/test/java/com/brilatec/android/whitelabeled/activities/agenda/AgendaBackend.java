/*
 * Prepares each agenda test. before() runs BackendRule's setup, grants the network permissions,
 * and stores user u-1 with its token, event ev-1 and attendee at-1 through NetworkUtils. reseed()
 * restarts the server on an edited copy of the seed. shown() and find() are lookup helpers that
 * tests use to reach views as the user sees them and fragments nested in other fragments.
 */
package com.brilatec.android.whitelabeled.activities.agenda;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.User;

import app.navigation.NetworkUtils;
import backend.BackendRule;
import backend.BackendServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.RuntimeEnvironment;

/**
 * The agenda part's tests' backend (a JUnit rule): a fresh backend stand-in per test with the seed
 * (event ev-1: days day-1/day-2, tracks tr-1/tr-2, sessions se-1..se-3, speakers sp-1/sp-2, question
 * di-1 on se-1), every client pointed at it, and Alice (u-1, attendee at-1) signed in on ev-1.
 */
public final class AgendaBackend extends BackendRule {
    /**
     * Assigned in before(), so it is null until the rule has run.
     */
    public Context context;

    @Override
    protected void before() throws Throwable {
        super.before();
        context = RuntimeEnvironment.getApplication();
        // the network permissions the screens check before a request (granted at install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Cleared before u-1 is stored, so a user left in the static field by an earlier test does
        // not survive.
        BrilatecApplication.currentUser = null;
        NetworkUtils.storeUser(new User("u-1", "Alice Adams", "alice", null), context);
        NetworkUtils.saveUserToken("token-u-1", context);
        NetworkUtils.saveEventId("ev-1", context);
        NetworkUtils.saveAttendeeId(context, "ev-1", "at-1");
    }

    /** Serves the seed with this replacement made instead of the shipped one (for a test's own data). */
    public void reseed(String find, String replacement) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        // The seed path is relative to the working directory, which must be the module directory
        // for it to resolve. String.replace changes every occurrence, and a find text that is
        // absent leaves the seed unchanged.
        String text = new String(Files.readAllBytes(Paths.get("../stubs/backend/seed.json")), StandardCharsets.UTF_8);
        Files.write(seed, text.replace(find, replacement).getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first, then both url and backend.url point at the new one so
        // later requests reach it.
        BackendServer.stop(url);
        url = BackendServer.start(seed.toString(), 0);
        System.setProperty("backend.url", url);
    }

    /**
     * The TextView under root that shows this text as the user sees it: laid out with a height,
     * shown, and at least partly inside its window; null when there is none.
     */
    public static TextView shown(View root, String text) {
        // The text must match exactly. getGlobalVisibleRect is false when the view lies wholly
        // outside its window, which excludes rows scrolled out of sight.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown() && root.getHeight() > 0 && root.getGlobalVisibleRect(new Rect())) {
            return (TextView) root;
        }
        // Children are searched in order and depth-first, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first fragment of this type, searched through child fragment managers too. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // isInstance is false for null entries, and the null check keeps them from being descended
        // into. Only added fragments have their child managers searched.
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
