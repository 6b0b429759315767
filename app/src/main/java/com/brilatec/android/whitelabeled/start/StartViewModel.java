/*
 * Turns the active ConfigurationObject into display values for the start screen: guest-link
 * visibility, powered-by logo visibility and which logo drawable to use. Each getter checks for
 * missing features or sub-objects and falls back to INVISIBLE or the white logo. A
 * ConfigurationViewModelFactory passes the configuration into the constructor, because the
 * ViewModel needs that argument.
 */
package com.brilatec.android.whitelabeled.start;

import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.Enabled;
import com.brilatec.android.whitelabeled.configurations.entities.Feature;
import com.brilatec.android.whitelabeled.configurations.entities.PoweredBy;

import app.navigation.StringUtils;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

public final class StartViewModel extends ViewModel {
    public final ConfigurationObject configuration;

    public final int getGuestModeVisibility() {
        Feature features = this.configuration.getFeatures();
        if (features != null && features.getEnabled() != null) {
            features = this.configuration.getFeatures();
            Enabled enabled = features.getEnabled();
            // VISIBLE only when features, enabled and the guest-mode flag are all present and
            // true.
            if (enabled.isGuestMode()) {
                return View.VISIBLE;
            }
        }
        // INVISIBLE keeps the view's layout space; missing features or flags give
        // this too.
        return View.INVISIBLE;
    }

    public final int getPoweredByVisibility() {
        Feature features = this.configuration.getFeatures();
        if (features != null && features.getPoweredBy() != null) {
            features = this.configuration.getFeatures();
            PoweredBy poweredBy = features.getPoweredBy();
            // The logo shows only when the powered-by section exists and is enabled; otherwise it
            // stays INVISIBLE.
            if (poweredBy.isEnabled()) {
                return View.VISIBLE;
            }
        }
        return View.INVISIBLE;
    }

    /**
     * Picks the black logo only when the colour passes isValidColor and equals "black" exactly.
     * The comparison is case-sensitive, so "Black", null or any other colour gives the white logo.
     */
    public final int getPoweredByLogoRes() {
        Feature features = this.configuration.getFeatures();
        if (features != null && features.getPoweredBy() != null) {
            StringUtils utils = StringUtils.Companion;
            features = this.configuration.getFeatures();
            PoweredBy poweredBy = features.getPoweredBy();
            if (utils.isValidColor(poweredBy.getColor())) {
                features = this.configuration.getFeatures();
                PoweredBy colorSource = features.getPoweredBy();
                if ("black".equals(colorSource.getColor())) {
                    return R.drawable.ic_logo_brilatec_black;
                }
            }
        }
        return R.drawable.ic_logo_brilatec_white;
    }

    public StartViewModel(ConfigurationObject configurationObject) {
        super();
        this.configuration = configurationObject;
    }

    public static final class ConfigurationViewModelFactory implements ViewModelProvider.Factory {
        public final ConfigurationObject configuration;

        public ConfigurationViewModelFactory(ConfigurationObject configurationObject) {
            this.configuration = configurationObject;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The check accepts StartViewModel or any of its supertypes, such as ViewModel itself,
            // and rejects unrelated classes with IllegalArgumentException.
            if (!modelClass.isAssignableFrom(StartViewModel.class)) {
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // The unchecked cast is safe for accepted classes, since a StartViewModel is
            // assignable to each of them.
            return (T) new StartViewModel(configuration);
        }
    }
}
