/*
 * AppConfiguration is a singleton shared by all tests, and setUp calls init() each time so every
 * test reads a freshly loaded configuration. getActiveConfiguration returns the
 * ConfigurationObject whose auth, features and tab getters the tests check. The cached test stores
 * JSON with saveToLocalStorage and calls init() again, showing that the stored copy wins over the
 * bundled asset. It also shows that switches absent from that JSON keep their defaults.
 * setActiveConfiguration switches between the app-level values and an event's own.
 */
package com.brilatec.android.whitelabeled.configurations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The white-label configuration: seeded from the bundled asset, kept once cached, switches read
 * from features and auth_flow, and an event's entries overriding the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigurationTest {
    private AppConfiguration configuration;
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        configuration = AppConfiguration.getInstance();
        configuration.init();
    }

    @Test
    public void theBundledConfigurationIsLoadedWithItsSwitches() {
        ConfigurationObject active = configuration.getActiveConfiguration();
        assertEquals("public", active.getAuth().getLoginMethod());
        assertEquals("single", active.getAuth().getHome());
        assertTrue(active.getFeatures().getEnabled().isGuestMode());
        assertFalse(active.getFeatures().getEnabled().isTicketing());
        // Exactly four bottom tabs are expected from the bundled configuration.
        assertEquals(4, active.getBottomTabs().length);
        assertTrue(configuration.existedInBottomTabs("feed"));
        // existedInBottomTabs matches by tab type, so "feed" is found among the four and
        // "messages" is not.
        assertFalse(configuration.existedInBottomTabs("messages"));
        // Menu items are checked separately from bottom tabs; "note_taking" must be a menu item.
        assertTrue(configuration.existedInMenuItems("note_taking"));
    }

    @Test
    public void anEventsValuesOverrideTheApps() {
        // An id with no event entry, here "none", yields the app's values, and switching to ev-1
        // yields the event's own value for the same primary_color key.
        configuration.setActiveConfiguration("none");
        assertEquals("#1565C0", configuration.getActiveConfiguration().getValues().get("primary_color").getAsString());
        configuration.setActiveConfiguration("ev-1");
        assertEquals("#2E7D32", configuration.getActiveConfiguration().getValues().get("primary_color").getAsString());
    }

    @Test
    public void aCachedConfigurationIsKeptOverTheAsset() {
        // Login method and home sit under preferences.app.auth_flow and the switches under
        // preferences.app.features.enabled, the paths the getters below read from.
        configuration.saveToLocalStorage("{\"preferences\":{\"app\":{\"auth_flow\":{\"login_method\":\"email\",\"home\":\"multiple_public\"},"
                + "\"features\":{\"enabled\":{\"guest_mode\":false}}}}}");
        // A second init() after saving makes the singleton reload and pick up the stored copy.
        configuration.init();
        ConfigurationObject active = configuration.getActiveConfiguration();
        assertEquals("email", active.getAuth().getLoginMethod());
        assertFalse(active.getFeatures().getEnabled().isGuestMode());
        // A switch the cached file leaves out keeps its default.
        assertTrue(active.getFeatures().getEnabled().isFeed());
    }
}
