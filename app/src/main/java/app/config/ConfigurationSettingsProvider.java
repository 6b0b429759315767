/*
 * Builds the login settings and fixed links handed out through the service registry, reading the
 * app name and the enabled social login options from the active app configuration on each call.
 * The context given at construction is kept and returned unchanged.
 */
package app.config;

import android.content.Context;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;

import app.auth.config.AuthConfigurationObject;
import app.android.modules.core.services.ServiceRegistry;

public final class ConfigurationSettingsProvider extends ServiceProviderBase implements ServiceRegistry {

    public final Context context;

    public ConfigurationSettingsProvider(Context context) {
        this.context = context;
    }

    @Override
    public AuthConfigurationObject getLoginSettings() {



        AppConfiguration ac = AppConfiguration.getInstance();
        ConfigurationObject co = ac.getActiveConfiguration();
        final String appName = co.getInfo().getApplicationName();
        // A provider is enabled only when the configuration lists it as an available login option
        // under these lowercase keys.
        final boolean enableFacebook = co.getAuth().isLoginOptionAvailable("facebook");
        final boolean enableLinkedin = co.getAuth().isLoginOptionAvailable("linkedin");

        // Custom authentication is never enabled here, whatever the configuration holds.
        final boolean customAuth = false;

        return new AuthConfigurationObject(appName, enableFacebook, enableLinkedin, customAuth);
    }

    @Override
    public String getAccountConfirmationUrl() {
        return "https://api.app-service.example/accounts/users/confirmation/new";
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getTermsUrl() {
        return "https://www.app-service.example/terms";
    }
}
