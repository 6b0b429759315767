/*
 * Three states: connected, disconnected, or failed with an error.
 */
package app.messaging.remote;

/**
 * State of the live messaging socket, as the thread screen reports it.
 */
public enum ConnectionState {
    CONNECTED,
    DISCONNECTED,
    ERROR
}
