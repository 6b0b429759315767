/*
 * The ordinals of these constants serve as the ViewState type ints, so reordering them changes
 * every type value.
 */
package app.attendee.list;

/**
 * View state type
 */
public enum ViewStateType {

    VIEW_STATE_DATA_RECOMMENDED_ATTENDEES,
    VIEW_STATE_DATA_ATTENDEE,
    VIEW_STATE_LOADING_RECOMMENDED_ATTENDEES,
    VIEW_STATE_LOADING_ATTENDEES,
    VIEW_STATE_LOADING_NEW_PAGE,
    VIEW_STATE_EMPTY_RECOMMENDED_ATTENDEES,
    VIEW_STATE_ERROR_RECOMMENDED_ATTENDEES,
    VIEW_STATE_ERROR_ATTENDEES,
    VIEW_STATE_LABEL
}
