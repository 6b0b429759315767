/*
 * Reset states: one loading, one data, and four kinds of error.
 */
package app.auth.reset;

public enum ResetState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    EMAIL_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
