/*
 * Extends BackendRule for the sign-in tests. After the server starts, it installs in
 * ServiceContextHolder a ServiceRegistry built from fixed values and the server's url, and it
 * removes the registry after the server stops. The screens under test read from this registry
 * their login settings, the confirmation and terms addresses, the state store, the session
 * provider and the context. snackbarText reads the message of a snackbar that a screen shows.
 */
package com.brilatec.android.auth;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import backend.BackendRule;

import app.android.modules.core.services.ServiceRegistry;
import app.auth.config.AuthConfigurationObject;
import app.auth.config.ServiceContextHolder;
import app.base.core.data.remote.service.AppStateStore;
import app.base.core.data.remote.service.SessionService;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in tests' backend (a JUnit rule): a fresh backend stand-in per test, every client of
 * the app pointed at it, and the auth screens' settings set as the splash screen sets them
 * (ServiceContextHolder), with the login options of the seeded app configuration (Facebook and
 * LinkedIn on).
 */
public final class AuthBackend extends BackendRule {

    @Override
    protected void before() throws Throwable {
        // super runs first, so url is set before the registry's address methods read it; they read
        // it on every call.
        super.before();
        // Captured once, so getContext returns the same application for the whole test.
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
                // The state store handed to screens is the single ResultErrorHandler instance.
                return ResultErrorHandler.INSTANCE;
            }

            @Override
            public SessionService createSessionProvider(Context context) {
                // Sessions go through the ApiClient for the application context, which BackendRule
                // has pointed at the test server.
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
        super.after();
        // Cleared after the server stops, so no later test can pick up a registry holding a dead
        // address.
        ServiceContextHolder.serviceContext = null;
    }

    /** The text of the snackbar a screen shows (null when none is shown). */
    public static String snackbarText(Snackbar snackbar) {
        // No snackbar gives null rather than an exception.
        if (snackbar == null) {
            return null;
        }
        // The message lives in the support library's snackbar_text view inside the snackbar's own
        // view.
        View text = snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        return ((TextView) text).getText().toString();
    }
}
