/*
 * No override; one stateless INSTANCE serves every attendee-skills stream.
 */
package app.client.main.features.skills.data;

/**
 * Maps an attendee's checked list the same way as SkillsResultFunction.
 */
public final class UserSkillsResultFunction extends SkillsResultFunction {
    public static final UserSkillsResultFunction INSTANCE = new UserSkillsResultFunction();
}
