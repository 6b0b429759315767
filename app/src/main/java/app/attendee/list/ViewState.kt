package app.attendee.list;

import app.attendee.model.AttendeeModel;
import com.brilatec.android.core.widget.ErrorType;

import java.util.List;

/**
 * View state used to represent all cases of view state
 *
 * @property type Type for each view state
 *
 */
sealed class ViewState constructor(val type: Int) {


    /**
     * View state for attendee label
     *
     * @property label for the current search query
     */
    data class Label(val label: String) : ViewState(ViewStateType.VIEW_STATE_LABEL.ordinal)

    /**
     * View state for recommended attendees data
     *
     * @property attendeesList recommended attendees list
     * @property attendeeClicked gets invoked on attendee click event
     * @property attendeeOptionsMenuClicked gets invoked on attendee menu click event
     */
    data class DataRecommendedAttendees(val attendeesList: List<AttendeeModel>,
                                             val attendeeClicked: ((AttendeeModel) -> Unit),
                                             val attendeeOptionsMenuClicked: ((AttendeeModel) -> Unit),
                                             val onSeeAllClicked: () -> Unit) :
            ViewState(ViewStateType.VIEW_STATE_DATA_RECOMMENDED_ATTENDEES.ordinal)

    /**
     * View state for attendee data
     *
     * @property attendeeModel data to be shown
     * @property attendeeClicked gets invoked on attendee click event
     * @property attendeeOptionsMenuClicked gets invoked on attendee menu click event
     */
    data class DataAttendee(val attendeeModel: AttendeeModel,
                                 val attendeeClicked: ((AttendeeModel) -> Unit),
                                 val attendeeOptionsMenuClicked: ((AttendeeModel) -> Unit))
        : ViewState(ViewStateType.VIEW_STATE_DATA_ATTENDEE.ordinal)

    /**
     * View state for loading recommended attendees
     */
    object LoadingRecommendedAttendees : ViewState(ViewStateType.VIEW_STATE_LOADING_RECOMMENDED_ATTENDEES.ordinal)

    /**
     * View state for loading attendees
     */
    data class LoadingAttendees(val label: String) : ViewState(ViewStateType.VIEW_STATE_LOADING_ATTENDEES.ordinal)

    /**
     * View state for loading new page
     */
    object LoadingNewPage : ViewState(ViewStateType.VIEW_STATE_LOADING_NEW_PAGE.ordinal)

    /**
     * View state for empty recommended attendees
     * @property onUpdateProfileClicked Update profile CTA listener
     */
    data class EmptyRecommendedAttendees(val onUpdateProfileClicked: () -> Unit)
        : ViewState(ViewStateType.VIEW_STATE_EMPTY_RECOMMENDED_ATTENDEES.ordinal)

    /**
     * View state for error recommended attendees
     * @property errorType Type of error occured
     * @property onRetry Retry listener
     */
    data class ErrorRecommendedAttendees(val errorType: ErrorType,
                                              val onRetry: () -> Unit)
        : ViewState(ViewStateType.VIEW_STATE_ERROR_RECOMMENDED_ATTENDEES.ordinal)

    /**
     * View state for error attendees
     * @property errorType Type of error occured
     * @property onRetry Retry listener
     */
    data class ErrorAttendees(val errorType: ErrorType,
                                   val onRetry: () -> Unit)
        : ViewState(ViewStateType.VIEW_STATE_ERROR_ATTENDEES.ordinal)

}
