/*
 * Holds the api and the AppStateStore that profile calls need, and does no work itself.
 */
package app.client.modules.onboarding.profile.data.remote;

import app.base.core.data.remote.service.AppStateStore;

import com.brilatec.android.onboarding.data.OnboardingApi;

/**
 * Where the profile comes from: the onboarding api, and the handler that turns a failed Result
 * into an ApiException.
 */
public final class ProfileRepository {
    public final OnboardingApi api;
    public final AppStateStore converter;

    public ProfileRepository(OnboardingApi api, AppStateStore converter) {
        this.api = api;
        this.converter = converter;
    }

    /**
     * Same as calling the constructor: each call makes a new repository, and nothing is cached.
     */
    public static ProfileRepository create(OnboardingApi api, AppStateStore converter) {
        return new ProfileRepository(api, converter);
    }
}
