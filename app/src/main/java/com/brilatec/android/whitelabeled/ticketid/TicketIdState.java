/*
 * A plain enum without fields. LOADING marks a request in progress, and each _ERROR constant names
 * a separate failure the screen can show.
 */
package com.brilatec.android.whitelabeled.ticketid;

/**
 * States of the ticket id screen: the attendee synced with the ticket (DATA), the user registered
 * as an attendee (DATA_RSVPED_ATTENDEE), or why it failed.
 */
public enum TicketIdState {
    LOADING,
    DATA,
    DATA_RSVPED_ATTENDEE,
    NETWORK_ERROR,
    WRONG_TICKET_ID_ERROR,
    TICKET_ALREADY_REGISTERED_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
