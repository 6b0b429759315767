package app.resources.auth.config;

/**
 * Marks a value object that holds sign-in options (app.auth.config.AuthConfigurationObject) or
 * the profile completion state derived from them.
 */
public interface AuthConfiguration {
}
