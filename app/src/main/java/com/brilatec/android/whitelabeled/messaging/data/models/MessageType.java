/*
 * Each constant carries a fixed int, 0 or 1, that getValue returns, so the order of declaration
 * never decides the view type.
 */
package com.brilatec.android.whitelabeled.messaging.data.models;

/**
 * Who wrote a message; the value is the adapter's view type (sent or received bubble).
 */
public enum MessageType {
    LOGGED_IN_USER(0),
    OTHER(1);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
