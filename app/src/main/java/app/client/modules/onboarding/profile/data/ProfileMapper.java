/*
 * Adds nothing of its own: all checking is inherited from SkillsMapper, built around the given
 * AppStateStore, which makes the exception for a failed call.
 */
package app.client.modules.onboarding.profile.data;

import app.base.core.data.remote.service.AppStateStore;
import app.client.main.features.skills.data.SkillsMapper;

import com.brilatec.android.onboarding.profile.models.UserProfile;

/**
 * Checks the Result of a profile load: a failed call throws the handler's ApiException.
 */
public final class ProfileMapper extends SkillsMapper<UserProfile> {

    public ProfileMapper(AppStateStore converter) {
        super(converter);
    }
}
