/*
 * MyAttendeeProfileViewModel.stateOf picks the three failure values, and DATA always comes with a
 * loaded attendee.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

/**
 * Where loading my attendee profile is: under way, done, or failed for lack of network, on the
 * server, or for another reason.
 */
public enum ProfileState {
    LOADING,
    DATA,
    NETWORK_ERROR,
    SERVER_ERROR,
    UNKNOWN_ERROR
}
