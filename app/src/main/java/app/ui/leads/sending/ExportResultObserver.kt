/*
 * Reacts to the send result: true shows the sent toast and closes the SendingLeadsActivity.
 * Anything else shows a network error toast and leaves the screen open.
 */
package app.ui.leads.sending

import android.arch.lifecycle.Observer
import android.widget.Toast
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.sendingleads.SendingLeadsActivity

/** Ends the export screen once the leads were sent; a failure keeps it open to try again. */
class ExportResultObserver(private val activity: SendingLeadsActivity) : Observer<Boolean> {

    override fun onChanged(sent: Boolean?) {
        // Only an explicit true counts as sent, so a null value takes the error branch.
        if (sent == true) {
            Toast.makeText(activity, activity.getString(R.string.leads_sent), Toast.LENGTH_SHORT).show()
            activity.finish()
        } else {
            Toast.makeText(activity, activity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show()
        }
    }
}
