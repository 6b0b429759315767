/*
 * Connects the session picker activity to its two tabs. The save listener merges both tabs' picks
 * into the activity result, and the search consumer sends each search text to both tabs.
 */
package app.whitelabel.android.core.notetaking.linking

import android.app.Activity
import android.content.Intent
import android.view.View

import com.brilatec.android.whitelabeled.notetaking.notelinking.LinkingSessionsActivity

import io.reactivex.functions.Consumer
import org.parceler.Parcels

/**
 * Save of the session picker: returns the sessions picked in both tabs (each once) as
 * "KEY_SELECTED_SESSIONS".
 */
class SessionsSaveClickListener(private val activity: LinkingSessionsActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Live picks come first, and distinctBy keeps the first of each id, so a session picked in
        // both tabs keeps the "live" source.
        val sessions = (LinkingSessionsActivity.getLiveSessions(activity).selectedNoteSessions("live") +
                LinkingSessionsActivity.getAllSessions(activity).selectedNoteSessions("all")).distinctBy { it.id }
        activity.sessions = sessions
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_SELECTED_SESSIONS", Parcels.wrap(ArrayList(sessions))))
        activity.finish()
    }
}

/** Search text of the session picker: both tabs show the sessions matching it. */
class SessionsSearchConsumer(private val activity: LinkingSessionsActivity) : Consumer<CharSequence> {

    override fun accept(text: CharSequence) {
        // Each tab builds a new adapter and runs its own page-1 search.
        LinkingSessionsActivity.getLiveSessions(activity).search(text.toString())
        LinkingSessionsActivity.getAllSessions(activity).search(text.toString())
    }
}
