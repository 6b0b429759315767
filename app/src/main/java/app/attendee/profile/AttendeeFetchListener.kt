package app.attendee.profile

import android.view.View
import app.ids.ViewIds
import app.network.tasks.AttendeeByUserIdFetcher
import g.a.a.a.callback.TaskCallback

/**
 * Shows the participant once the network answers: keeps the fetched attendee on the fragment,
 * binds it and lifts the loading dimmer; with no cached attendee shown before, it also reads the
 * bookmark state. A failed fetch leaves the screen as it was (the cached attendee, or the dimmer).
 */
class AttendeeFetchListener(private val fragment: AttendeeProfileFragment,
                            private val task: AttendeeByUserIdFetcher) : TaskCallback {

    override fun TaskCallBack(result: Boolean) {
        val attendee = task.attendee
        if (!result || attendee == null || !fragment.isAdded || fragment.view == null) return
        // Without a cached attendee the screen has not read the bookmark state yet
        val bookmarkStateUnread = fragment.attendee == null
        fragment.attendee = attendee
        fragment.bindAttendee(attendee)
        fragment.view?.findViewById<View>(ViewIds.loaderDimmer)?.visibility = View.GONE
        if (bookmarkStateUnread) attendee.attendee_id?.let {
            fragment.useCase.addDisposable(fragment.useCase.isAttendeeBookmarked(it)
                    .doOnSuccess(BookmarkStateConsumer(fragment))
                    .subscribe({ }, { fragment.updateBookmarkState(false) }))
        }
    }
}
