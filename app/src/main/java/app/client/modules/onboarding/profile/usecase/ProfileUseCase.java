/*
 * Ties the profile repository to the scheduler pair that BaseUseCase passes on to RxViewModel.
 */
package app.client.modules.onboarding.profile.usecase;

import app.client.modules.onboarding.profile.data.remote.ProfileRepository;
import app.client.modules.resources.core.usecase.BaseUseCase;

import io.reactivex.Scheduler;

/**
 * Loads and updates the user's profile through its repository, working on the io scheduler and
 * answering on the ui one.
 */
public final class ProfileUseCase extends BaseUseCase {
    public final ProfileRepository profileRepository;

    public ProfileUseCase(ProfileRepository profileRepository, Scheduler ioThread, Scheduler uiThread) {
        // The schedulers go to the parent first, as Java requires, and only then is the repository
        // stored.
        super(ioThread, uiThread);
        this.profileRepository = profileRepository;
    }
}
