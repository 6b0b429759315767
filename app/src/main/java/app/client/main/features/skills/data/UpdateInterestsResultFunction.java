/*
 * Overrides nothing; a single shared INSTANCE is enough because the parent holds no state.
 */
package app.client.main.features.skills.data;

/**
 * After a checked interests update, hands on the response, as UpdateSkillsResultFunction does.
 */
public final class UpdateInterestsResultFunction extends UpdateSkillsResultFunction {
    public static final UpdateInterestsResultFunction INSTANCE = new UpdateInterestsResultFunction();
}
