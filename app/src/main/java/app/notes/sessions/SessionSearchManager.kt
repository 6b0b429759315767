/*
 * Adapts SessionSearchTask's boolean completion listener to a callback with separate success and
 * failure methods, passing the task's sessions on success.
 */
package app.notes.sessions

import app.network.tasks.SessionSearchTask
import com.brilatec.android.whitelabeled.data.AgendaSession
import g.a.a.a.callback.TaskCallback

/**
 * Results of a session search page: the sessions found, or the failure.
 */
object SessionSearchManager {

    interface Callback<T> {
        fun onFailure(apiError: ApiError)

        /** first is the first session of the page (null when it is empty), list the whole page. */
        fun onSuccess(session: T, list: List<T>)
    }
}

/** Failure of a request, with the message the server gave when it gave one. */
class ApiError(val message: String?)

/** Reports the task's page to the callback when it ends. */
fun SessionSearchTask.setCallback(callback: SessionSearchManager.Callback<AgendaSession>) {
    val task = this
    /**
     * The listener reads task.sessions when it fires, so the list must be filled before the task
     * reports success.
     */
    setListener(TaskCallback { success ->
        val found = task.sessions
        if (success && found != null) {
            // An empty page passes a new blank AgendaSession as the first argument, together with
            // the empty list.
            callback.onSuccess(found.firstOrNull() ?: AgendaSession(), found)
        } else {
            // Both a failure and a success with a null list end here, and the message passed is
            // always null.
            callback.onFailure(ApiError(null))
        }
    })
}
