/*
 * Only a constructor forwarding the handler; the inherited invoke checks each Result and returns
 * it.
 */
package app.client.main.features.skills.data;

import app.base.core.data.remote.service.AppStateStore;

/**
 * Checks the Result of the skills update call the same way as SkillsMapper.
 */
public final class UpdateSkillsMapper<T> extends SkillsMapper<T> {

    public UpdateSkillsMapper(AppStateStore errorHandler) {
        super(errorHandler);
    }
}
