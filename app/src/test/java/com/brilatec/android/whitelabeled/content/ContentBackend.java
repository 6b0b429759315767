/*
 * before() runs the base rule's setup, grants network permissions, stores ev-1 as the chosen
 * event, and then runs AppConfigFetcher against the server. It blocks with waitUntil until the
 * fetcher's callback reports success, and only then selects ev-1's configuration. menuIntent
 * depends on that order: it searches the active configuration's menu items, so it works only
 * inside a test, after the rule has run.
 */
package com.brilatec.android.whitelabeled.content;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import java.util.concurrent.atomic.AtomicBoolean;

import app.navigation.NetworkUtils;
import app.network.tasks.AppConfigFetcher;
import g.a.a.a.callback.TaskCallback;

import org.parceler.Parcels;
import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for the content tests (a JUnit rule): a fresh server with the seed, the app
 * pointed at it, event ev-1 selected and the app configuration fetched from it by the app's own
 * fetcher, as the splash screen does.
 */
public final class ContentBackend extends BackendRule {

    @Override
    protected void before() throws Throwable {
        // super.before() comes first because it starts the server that the fetcher below talks to.
        super.before();
        Context context = RuntimeEnvironment.getApplication();
        // Normal permissions are granted at install on a device; Robolectric starts with none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        NetworkUtils.saveEventId("ev-1", context);
        // The callback may run on another thread, so an AtomicBoolean carries its result back to
        // the polling loop.
        final AtomicBoolean fetched = new AtomicBoolean();
        AppConfigFetcher fetcher = new AppConfigFetcher(context);
        fetcher.persist = true;
        fetcher.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean result) {
                fetched.set(result);
            }
        });
        fetcher.fetchAppConfiguration();
        // waitUntil is inherited from BackendRule; a false result never satisfies it, so the rule
        // does not go on with an unfetched configuration.
        waitUntil(fetched::get);
        // ev-1 is selected only after the fetch, so the tests see the event's entries over the
        // app's.
        AppConfiguration.getInstance().setActiveConfiguration("ev-1");
    }

    /** The configured menu item of this type, as the menu and the cards pass it (KEY_ITEM_MENU). */
    public static Intent menuIntent(Class<?> screen, String type) {
        // The first menu item whose type matches wins; later items with the same type are never
        // reached.
        for (MenuItem item : AppConfiguration.getInstance().getActiveConfiguration().getMenuItems()) {
            if (type.equals(item.getType())) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
                // The item is wrapped with Parceler for the intent, and ev-1 is added beside it,
                // matching the event selected in before().
                intent.putExtra("KEY_ITEM_MENU", Parcels.wrap(item));
                intent.putExtra("KEY_EVENT_ID", "ev-1");
                return intent;
            }
        }
        // With no item of that type the test fails at once, naming the missing type.
        throw new AssertionError("no menu item " + type);
    }
}
