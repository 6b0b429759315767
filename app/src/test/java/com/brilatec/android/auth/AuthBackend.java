package com.brilatec.android.auth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import java.util.concurrent.Callable;

import app.android.modules.core.services.ServiceRegistry;
import app.auth.config.AuthConfigurationObject;
import app.auth.config.ServiceContextHolder;
import app.base.core.data.remote.service.AppStateStore;
import app.base.core.data.remote.service.SessionService;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in tests' backend (a JUnit rule): a fresh backend stand-in per test, every client of
 * the app pointed at it, and the auth screens' settings set as the splash screen sets them
 * (ServiceContextHolder), with the login options of the seeded app configuration (Facebook and
 * LinkedIn on).
 */
public final class AuthBackend extends ExternalResource {
    public String url;

    @Override
    protected void before() throws Throwable {
        url = BackendServer.start(null, 0);
        System.setProperty("backend.url", url);
        final Context app = RuntimeEnvironment.getApplication();
        ServiceContextHolder.serviceContext = new ServiceRegistry() {
            @Override
            public AuthConfigurationObject getLoginSettings() {
                return new AuthConfigurationObject("Example Events", true, true, false);
            }

            @Override
            public String getAccountConfirmationUrl() {
                return url + "accounts/users/confirmation/new";
            }

            @Override
            public String getTermsUrl() {
                return url + "terms";
            }

            @Override
            public AppStateStore getAppStateStore() {
                return ResultErrorHandler.INSTANCE;
            }

            @Override
            public SessionService createSessionProvider(Context context) {
                return ApiClient.getInstance(context.getApplicationContext());
            }

            @Override
            public Context getContext() {
                return app;
            }
        };
    }

    @Override
    protected void after() {
        BackendServer.stop(url);
        System.clearProperty("backend.url");
        ServiceContextHolder.serviceContext = null;
    }

    /** Runs the main looper until the condition holds (answers come from background threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The text of the snackbar a screen shows (null when none is shown). */
    public static String snackbarText(Snackbar snackbar) {
        if (snackbar == null) {
            return null;
        }
        View text = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        return ((TextView) text).getText().toString();
    }
}
