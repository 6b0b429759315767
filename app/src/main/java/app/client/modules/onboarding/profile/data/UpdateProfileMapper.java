/*
 * Checks update results exactly as ProfileMapper checks load results: both only hand the
 * AppStateStore on to SkillsMapper, which does the work.
 */
package app.client.modules.onboarding.profile.data;

import app.base.core.data.remote.service.AppStateStore;
import app.client.main.features.skills.data.SkillsMapper;

import com.brilatec.android.onboarding.profile.models.UserProfile;

/**
 * Checks the Result of a profile update: a failed call throws the handler's ApiException.
 */
public final class UpdateProfileMapper extends SkillsMapper<UserProfile> {

    public UpdateProfileMapper(AppStateStore converter) {
        super(converter);
    }
}
