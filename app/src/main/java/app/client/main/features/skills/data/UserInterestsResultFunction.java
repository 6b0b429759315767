/*
 * Inherits apply unchanged; INSTANCE can be shared because the function keeps no state.
 */
package app.client.main.features.skills.data;

/**
 * Maps an attendee's checked list the same way as SkillsResultFunction.
 */
public final class UserInterestsResultFunction extends SkillsResultFunction {
    public static final UserInterestsResultFunction INSTANCE = new UserInterestsResultFunction();
}
