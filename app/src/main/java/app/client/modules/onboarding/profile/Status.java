/*
 * Each status holds one of five values: LOADING at first, then DATA or one of three errors.
 */
package app.client.modules.onboarding.profile;

/**
 * Where a profile load or a profile update is: under way, done, or failed (no network, refused by
 * the server, or anything else).
 */
public enum Status {
    LOADING,
    DATA,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
