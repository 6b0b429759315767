/*
 * Callback for an AttendeeByUserIdFetcher; when the task reports back, it takes the task's
 * attendee and pushes it into the profile fragment.
 */
package app.attendee.profile

import android.view.View
import app.ids.ViewIds
import app.network.tasks.AttendeeByUserIdFetcher
import g.a.a.a.callback.TaskCallback

/**
 * Shows the participant once the network answers: keeps the fetched attendee on the fragment,
 * binds it and lifts the loading dimmer. A failed fetch leaves the screen as it was (the cached
 * attendee, or the dimmer).
 */
class AttendeeFetchListener(private val fragment: AttendeeProfileFragment,
                            private val task: AttendeeByUserIdFetcher) : TaskCallback {

    override fun TaskCallBack(result: Boolean) {
        val attendee = task.attendee
        // Returns early on a failed fetch, on a missing attendee, or when the fragment is detached
        // or has no view, because binding would touch views that do not exist.
        if (!result || attendee == null || !fragment.isAdded || fragment.view == null) return
        fragment.attendee = attendee
        fragment.bindAttendee(attendee)
        fragment.view?.findViewById<View>(ViewIds.loaderDimmer)?.visibility = View.GONE
    }
}
