/*
 * Gathers behind one interface what the auth screens call into: the login settings, the
 * confirmation and terms page URLs, the app state store, a context, and a method returning a
 * SessionService for a given Context.
 */
package app.android.modules.core.services;

import android.content.Context;

import app.auth.config.AuthConfigurationObject;
import app.base.core.data.remote.service.AppStateStore;
import app.base.core.data.remote.service.SessionService;

/**
 * What the auth screens need from the app (app.config.ConfigurationSettingsProvider): the login
 * options, the account pages and the API session. Set in ServiceContextHolder at start.
 */
public interface ServiceRegistry {
    AuthConfigurationObject getLoginSettings();

    String getAccountConfirmationUrl();

    String getTermsUrl();

    AppStateStore getAppStateStore();

    SessionService createSessionProvider(Context context);

    Context getContext();
}
