/*
 * On click, reads the addresses field and the subject field, trims both and hands them to
 * SendingLeadsActivity.sendEmailLeads. No checking or splitting happens here.
 */
package app.ui.leads.sending

import android.view.View
import android.widget.EditText
import com.brilatec.android.elaraby.R
import com.brilatec.android.whitelabeled.solvera.sendingleads.SendingLeadsActivity

/** Sends the leads to the comma-separated addresses with the subject typed on the screen. */
class SendButtonClickListener(private val activity: SendingLeadsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.sendEmailLeads(activity.findViewById<EditText>(R.id.emailsInput).text.toString().trim(),
                activity.findViewById<EditText>(R.id.subjectInput).text.toString().trim())
    }
}
