/*
 * Loads, edits and stores the app configuration the backend serves, so each access test starts
 * from the state the splash screen would leave behind. A test first fills authFlow and app. It
 * then calls loadConfiguration to store a copy locally, or serveConfiguration to restart the
 * server on an edited seed. The two can be combined: serve first for screens that fetch the
 * configuration later, then store the local copy. serve replaces the server and its url, so
 * anything that reads the url must run after it. signInAs writes a session straight into the app's
 * storage without opening any screen.
 */
package com.brilatec.android.whitelabeled.access;

import android.content.Context;

import backend.BackendRule;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.auth.config.ServiceContextHolder;
import app.config.ConfigurationSettingsProvider;
import app.navigation.NetworkUtils;
import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

/**
 * The access tests' backend (a JUnit rule): a fresh backend stand-in per test with every client of
 * the app pointed at it, the app configuration it serves (applications/{uid}) stored as the app
 * stores a fetched one, with the test's changes to its "auth_flow", and the auth screens'
 * settings set as SplashActivity sets them.
 */
public final class AccessBackend extends BackendRule {
    /**
     * Keys merged into preferences.app.auth_flow. An existing key is replaced, because
     * JsonObject.add overwrites it. These keys must be set before loadConfiguration or
     * serveConfiguration; later changes do not reach what was already stored or served.
     */
    public final JsonObject authFlow = new JsonObject();
    /**
     * Keys merged directly into preferences.app. Each one replaces the whole entry, such as
     * "values" or "localization", rather than merging inside it.
     */
    public final JsonObject app = new JsonObject();

    @Override
    protected void before() throws Throwable {
        super.before();
        // the network permissions the screens check before a request (granted at install)
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
    }

    /** Stores the served configuration with the test's auth_flow and app entries on top. */
    public void loadConfiguration() throws Exception {
        JsonObject config;
        // The Scanner's \A delimiter makes next() return the whole response as one token. Only the
        // "default" application is fetched here.
        try (InputStream in = new URL(url + "api/applications/default").openStream()) {
            config = new JsonParser().parse(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getAsJsonObject();
        }
        // Needs preferences.app in the response, and needs auth_flow as soon as authFlow has any
        // key. Gson returns null for a missing member, and the calls that follow would then throw.
        JsonObject appConfig = config.getAsJsonObject("preferences").getAsJsonObject("app");
        for (String key : authFlow.keySet()) {
            appConfig.getAsJsonObject("auth_flow").add(key, authFlow.get(key));
        }
        for (String key : app.keySet()) {
            appConfig.add(key, app.get(key));
        }
        // The edited copy is saved first and init runs after it, so init reads this copy. The
        // service context is replaced last with a fresh provider on the test application.
        AppConfiguration.getInstance().saveToLocalStorage(config.toString());
        AppConfiguration.getInstance().init();
        ServiceContextHolder.serviceContext = new ConfigurationSettingsProvider(RuntimeEnvironment.getApplication());
    }

    /**
     * Restarts the stand-in with the test's auth_flow and app entries in the configuration it
     * serves, for the screens that go on after the splash has fetched and stored it.
     */
    public void serveConfiguration() throws Exception {
        JsonObject seed = seed();
        // Every application in the seed gets the edits, not just "default", so whichever one is
        // fetched carries them.
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> application : seed.getAsJsonObject("applications").entrySet()) {
            JsonObject appConfig = application.getValue().getAsJsonObject().getAsJsonObject("preferences").getAsJsonObject("app");
            for (String key : authFlow.keySet()) {
                appConfig.getAsJsonObject("auth_flow").add(key, authFlow.get(key));
            }
            for (String key : app.keySet()) {
                appConfig.add(key, app.get(key));
            }
        }
        serve(seed);
    }

    /** The stand-in's shipped seed. */
    public static JsonObject seed() throws Exception {
        // The seed is read from the classpath on every call, so each caller gets its own tree and
        // can edit it freely.
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Restarts the stand-in on that seed. */
    public void serve(JsonObject seed) throws Exception {
        // The server starts from a file path, so the edited seed is written to a temp file that is
        // removed when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old server at url is stopped first. The url returned by start then replaces the
        // field and the backend.url property, so later requests reach the new server.
        BackendServer.stop(url);
        url = BackendServer.start(file.getPath(), 0);
        System.setProperty("backend.url", url);
    }

    /** The served configuration with one language (the splash then goes straight to the login), nobody signed in. */
    public void loadOneLanguageConfiguration() throws Exception {
        // The localization entry is added to app, so it also applies to any later
        // loadConfiguration in the same test.
        BrilatecApplication.currentUser = null;
        JsonArray english = new JsonArray();
        english.add("en");
        app.add("localization", english);
        loadConfiguration();
    }

    /** Signs in as a seeded user (u-1 Alice, u-2 Bob, u-3 Carol; token "token-" + id) for event ev-1. */
    public static void signInAs(String userId, String displayName) {
        // No request is made here; the session exists only in local storage. For example,
        // signInAs("u-1", "Alice Adams") stores the token "token-u-1" and the event ev-1.
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(userId);
        user.setDisplayName(displayName);
        NetworkUtils.storeUser(user, context);
        NetworkUtils.saveUserToken("token-" + userId, context);
        NetworkUtils.saveEventId("ev-1", context);
    }
}
