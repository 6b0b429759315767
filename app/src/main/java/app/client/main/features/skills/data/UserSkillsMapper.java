/*
 * Behaves exactly like SkillsMapper: the constructor only hands the error handler to the parent.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;

/**
 * Checks the Result of an attendee's skills call the same way as SkillsMapper.
 */
public final class UserSkillsMapper<T> extends SkillsMapper<T> {

    public UserSkillsMapper(AppStateStore errorHandler) {
        super(errorHandler);
    }
}
