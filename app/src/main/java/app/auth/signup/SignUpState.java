/*
 * Sign-up states: one loading, one data, and five kinds of error.
 */
package app.auth.signup;

public enum SignUpState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    USERNAME_ERROR,
    EMAIL_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
