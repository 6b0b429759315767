/*
 * Drives the app from its launcher against a seeded BackendServer and reports the screen it
 * settles on. Before any activity is built, start() boots the server, copies the configuration it
 * serves into local storage and, if asked, stores a signed-in user session, because the launcher
 * route reads that state. It then resolves the launcher from the manifest and hands each started
 * activity to launch() for up to five hops. Finally it renders the last window into a PNG and
 * prints its visible texts through printTexts(). The server is stopped in the finally block
 * whichever step fails.
 */
package com.brilatec.android.whitelabeled.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.data.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

import backend.BackendServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: its name keeps it out of a plain "mvn test"):
 *
 *   mvn -q -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Dstart.seed=stubs/backend/seed.json] [-Dstart.user=u-1] [-Dstart.png=start.png]
 *
 * Starts the backend stand-in with the seed (default: its own seed.json), stores the configuration
 * it serves as the app stores a fetched one (so the seed's auth_flow and localization decide the
 * route; more than one language leads to LanguageActivity first), optionally signs in the
 * seeded user (as the app's sign-in stores the user the stand-in answers with), launches the manifest's launcher
 * activity, follows the screens it starts until one stays, saves a PNG of that screen and prints
 * its name and texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A null start.seed leaves the seed choice to BackendServer.start. The concatenations
        // below assume the returned base URL ends with a slash.
        String url = BackendServer.start(System.getProperty("start.seed"), 0);
        // Published as a system property so code running later in this JVM reaches the same
        // server.
        System.setProperty("backend.url", url);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // the seed's configuration, stored as the app stores a fetched one, decides the route
            try (InputStream in = new URL(url + "api/applications/default").openStream()) {
                // The "\\A" delimiter makes Scanner.next() return the whole stream as one token,
                // so the full JSON body is stored. An empty body would make next() throw
                // NoSuchElementException.
                AppConfiguration.getInstance().saveToLocalStorage(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
            }
            // init() comes after the save, so anything it builds from local storage sees the
            // seeded configuration.
            AppConfiguration.getInstance().init();
            String userId = System.getProperty("start.user");
            // With no start.user, or an empty one, the app starts signed out.
            if (userId != null && !userId.isEmpty()) {
                // the stand-in's user, stored as the app's sign-in stores the user it answers with
                JSONObject json;
                try (InputStream in = new URL(url + "api/users/" + userId).openStream()) {
                    json = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
                }
                User user = new User();
                // id and token use getString, so a record lacking either aborts the run with a
                // JSONException. The other fields fall back to empty strings through optString.
                user.setId(json.getString("id"));
                user.setUserName(json.optString("username"));
                user.setEmail(json.optString("email"));
                user.setDisplayName(json.optString("full_name"));
                BrilatecApplication.instance.storeUserSession(user, json.getString("token"));
            }

            // setPackage limits the query to this app's own activities. The class name is filled
            // in afterwards because launch() needs an explicit component.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
            // When several launcher entries exist, the first one the package manager reports is
            // used.
            launcher.setClassName(context, found.get(0).activityInfo.name);

            Activity screen = launch(launcher);
            // the launcher and the screens after it may hand over to the next one
            for (int hop = 0; hop < 5; hop++) {
                // At most five hand-overs are followed, so a chain of screens that keeps starting
                // activities cannot loop forever. The loop stops early when a screen starts
                // nothing or starts an intent without a component, and screen is then the last one
                // launched.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                screen = launch(next);
            }

            View root = screen.getWindow().getDecorView().getRootView();
            // A window that was never laid out reports zero size, so 720 by 1280 is used instead
            // and createBitmap never gets a zero dimension.
            int width = root.getWidth() > 0 ? root.getWidth() : 720;
            int height = root.getHeight() > 0 ? root.getHeight() : 1280;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // A relative name resolves against the working directory; the absolute path is what
            // gets printed.
            File png = new File(System.getProperty("start.png", "start.png")).getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            System.out.println("Screen: " + screen.getClass().getName());
            System.out.println("PNG: " + png);
            printTexts(root);
        } finally {
            BackendServer.stop(url);
        }
    }

    /** Creates, starts and resumes the screen, then gives the backend's answers time to arrive. */
    static Activity launch(Intent intent) throws Exception {
        // Only intents with a component work here, since getComponent() is dereferenced directly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Forty rounds of idling the main looper and sleeping 50 ms give network replies about two
        // seconds of real time to post their results back to the UI thread.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    /**
     * Walks the tree depth-first and prints each visible TextView's non-blank text with a
     * two-space indent. A view that is not VISIBLE skips its whole subtree, and buttons and edit
     * fields print too because they are TextViews.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
