/*
 * Sign-in states: one loading, one data, and five kinds of error.
 */
package app.auth.signin;

public enum SignInState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    USER_NOT_FOUND_ERROR,
    USER_NOT_ACTIVE_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
