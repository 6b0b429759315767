/*
 * MessagingSocket posts every one of these callbacks on the main thread, so an implementation may
 * update views directly.
 */
package app.messaging.remote;

/**
 * Told about the messaging socket's connection; every method does nothing unless overridden, so a
 * caller overrides only what it needs.
 */
public interface SocketConnectionListener {

    default void onConnected() {
    }

    default void onDisconnected() {
    }

    default void onError(String message) {
    }
}
