/*
 * Rows built from server or socket entities start as DELIVERED; only a row sent from this screen
 * starts as PENDING.
 */
package com.brilatec.android.whitelabeled.messaging.data.models;

/**
 * Delivery state of a message the logged-in user sent: PENDING until the socket echoes it back,
 * DELIVERED once it has, FAILED when sending gave up (the row then offers a retry).
 */
public enum MessageStatus {
    PENDING,
    DELIVERED,
    FAILED
}
