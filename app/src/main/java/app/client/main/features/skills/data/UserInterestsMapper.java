/*
 * Forwards the handler to SkillsMapper and inherits its invoke unchanged, so each
 * attendee-interests Result is checked.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;

/**
 * Checks the Result of an attendee's interests call the same way as SkillsMapper.
 */
public final class UserInterestsMapper<T> extends SkillsMapper<T> {

    public UserInterestsMapper(AppStateStore errorHandler) {
        super(errorHandler);
    }
}
