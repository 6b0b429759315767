/*
 * Six constants with no fields or methods, one for each thing the screen can show.
 */
package client.core.android.features.passcode;

/**
 * What the passcode screen shows: the check running, its answer, or why it failed.
 */
public enum PassCodeState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR,
    WRONG_PASS_CODE_ERROR
}
