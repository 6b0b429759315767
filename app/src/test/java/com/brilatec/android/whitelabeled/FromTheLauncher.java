/*
 * Helpers for tests that enter the app through SplashActivity. configure fetches the served app
 * configuration over HTTP, appends menu items and bottom tabs, and writes them into
 * AccessBackend's app object. home signs a user in, marks the onboarding done, runs the launcher,
 * reloads the test configuration and builds HomeActivity from the intent the launcher started.
 * tapMenuRow selects the Menu tab and clicks a row by its type, and start builds whatever screen
 * that click asked for. The calls go in that order: configure, then home, then tapMenuRow and
 * start.
 */
package com.brilatec.android.whitelabeled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.brilatec.android.whitelabeled.access.AccessBackend;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.ui.ScreenStep;
import app.ui.fragments.HomeMenuFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The way a signed-in user comes in: the launcher (SplashActivity) hands over to the event home,
 * whose menu tab lists the configured items. Menu items and bottom tabs that the shipped
 * configuration lacks are added to the served one first.
 */
public final class FromTheLauncher {
    private FromTheLauncher() {
    }

    /** Adds menu items {name, type} and bottom tabs {name, type} to the served configuration and stores it. */
    public static void configure(AccessBackend backend, String[] menuItems, String[] tabs) throws Exception {
        JsonObject config;
        // The configuration is read as the backend serves it now, so the additions go after the
        // shipped items instead of replacing them.
        try (InputStream in = new URL(backend.url + "api/applications/default").openStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token; an empty
            // stream makes next() throw.
            config = new JsonParser().parse(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        }
        JsonObject app = config.getAsJsonObject("preferences").getAsJsonObject("app");
        JsonObject menu = app.getAsJsonObject("menu");
        // The array is read as name, type pairs, and i + 1 < length drops a trailing unpaired
        // name: {a, b, c} adds only the item a of type b.
        for (int i = 0; i + 1 < menuItems.length; i += 2) {
            menu.getAsJsonArray("items").add(item(menuItems[i], menuItems[i + 1]));
        }
        JsonArray bottomTabs = app.getAsJsonArray("bottom_tabs");
        for (int i = 0; i + 1 < tabs.length; i += 2) {
            bottomTabs.add(item(tabs[i], tabs[i + 1]));
        }
        // The edited menu and tabs replace those in backend.app, and the reload makes the server
        // serve and store them.
        backend.app.add("menu", menu);
        backend.app.add("bottom_tabs", bottomTabs);
        backend.loadOneLanguageConfiguration();
    }

    private static JsonObject item(String name, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("type", type);
        // Every added item gets the same icon name.
        item.addProperty("icon", "star");
        return item;
    }

    /** Signs in a user who went through the onboarding before, starts the launcher and opens the home it hands over to. */
    public static HomeActivity home(AccessBackend backend, String userId, String name) throws Exception {
        AccessBackend.signInAs(userId, name);
        // SCREEN_FINISH in CURRENT_SCREEN makes the launcher hand over to HomeActivity, as
        // asserted below. commit() writes it before the launcher is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user-session", 0).edit()
                .putInt("CURRENT_SCREEN", ScreenStep.SCREEN_FINISH.value).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // the launcher stored the configuration it fetched: the test's items go back on top
        AccessBackend.waitUntil(() -> true);
        backend.loadConfiguration();
        // HomeActivity is built from the launcher's own intent, so it gets the same extras the app
        // would pass.
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    /** Taps the home menu's row of that type (the menu is the bottom tab named "Menu"); returns the intent it starts. */
    public static Intent tapMenuRow(HomeActivity home, String type) throws Exception {
        int tab = 0;
        while (!"Menu".equals(home.bottomNavigation.getItem(tab).getTitle(home))) tab++;
        home.selectTab(tab);
        // Copied into a final local so the lambda below can use it.
        final int menuTab = tab;
        // Waits until the pager holds a HomeMenuFragment at that index and its menuList exists,
        // since the row can't be built before both are there.
        AccessBackend.waitUntil(() -> home.pagerAdapter.fragments.get(menuTab) instanceof HomeMenuFragment
                && ((HomeMenuFragment) home.pagerAdapter.fragments.get(menuTab)).menuList != null);
        HomeMenuFragment menu = (HomeMenuFragment) home.pagerAdapter.fragments.get(menuTab);
        for (int i = 0; i < menu.menuItems.size(); i++) {
            if (type.equals(menu.menuItems.get(i).getType())) {
                // getView builds the row for position i, the same index as in menuItems; the
                // FrameLayout only serves as its parent, and performClick runs the row's own
                // handler.
                menu.menuList.getAdapter().getView(i, null, new FrameLayout(home)).performClick();
                // This is null if the click started nothing; start() then fails on its
                // assertNotNull.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        throw new AssertionError("no menu row " + type);
    }

    /** Starts the screen that the tap asked for, as the system would. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
