/*
 * Stages of a fetch: in progress, succeeded, failed on the network, or failed otherwise.
 */
package app.attendees;

public enum FetchState {
    FETCHING,
    FETCHING_SUCCESS,
    FETCHING_NETWORK_ERROR,
    FETCHING_ERROR

}
