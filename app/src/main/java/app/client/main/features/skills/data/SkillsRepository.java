/*
 * An interface with no methods. Its only implementation holds the onboarding API and the error
 * handler. The static factory returns that implementation typed as the interface, so callers reach
 * its fields by casting to SkillsRepositoryImpl.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;
import com.brilatec.android.onboarding.data.OnboardingApi;

/**
 * Where the skills-and-interests use cases get their data: the onboarding api, and the handler
 * that turns a failed Result into an ApiException.
 */
public interface SkillsRepository {

    final class SkillsRepositoryImpl implements SkillsRepository {
        public final OnboardingApi api;
        public final AppStateStore errorHandler;

        public SkillsRepositoryImpl(OnboardingApi api, AppStateStore errorHandler) {
            this.api = api;
            this.errorHandler = errorHandler;
        }
    }

    /** Builds the repository the use cases cast to. */
    static SkillsRepository providesSkillsAndInterestsRepository(OnboardingApi api, AppStateStore errorHandler) {
        return new SkillsRepositoryImpl(api, errorHandler);
    }
}
