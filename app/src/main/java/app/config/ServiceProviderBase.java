/*
 * Supplies the session service and app-state store shared by the providers. The session service is
 * requested with the application context, not the caller's context.
 */
package app.config;

import android.content.Context;

import app.base.core.data.remote.service.AppStateStore;
import app.base.core.data.remote.service.SessionService;
import g.a.a.a.network.ApiClient;
import g.a.a.a.network.ResultErrorHandler;

public abstract class ServiceProviderBase {

    public SessionService createSessionProvider(Context context) {
        return ApiClient.companion.getInstance(context.getApplicationContext());
    }

    public AppStateStore getAppStateStore() {
        return ResultErrorHandler.INSTANCE;
    }
}
