/*
 * Each ApiException carries one of these values as both its errorType and its type field.
 */
package app.resources.error;

/**
 * The kind of a failed API call (see ApiException): no connection, 404, 401/403, any other error
 * answer, or a failure with no answer at all.
 */
public enum ErrorType {
    NETWORK_ERROR,
    NOT_FOUND,
    NOT_AUTHORIZED,
    SERVER_ERROR,
    /** A 422 answer where a screen tells it apart (a wrong passcode). */
    UN_PROCESSABLE_ENTITY_ERROR,
    UNKNOWN_ERROR
}
