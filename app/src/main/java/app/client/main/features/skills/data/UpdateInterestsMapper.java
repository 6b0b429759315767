/*
 * Adds no behaviour: the constructor only passes the handler to SkillsMapper, whose invoke does
 * all the work.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;

/**
 * Checks the Result of the interests update call the same way as SkillsMapper.
 */
public final class UpdateInterestsMapper<T> extends SkillsMapper<T> {

    public UpdateInterestsMapper(AppStateStore errorHandler) {
        super(errorHandler);
    }
}
