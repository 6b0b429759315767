/*
 * Dialog fragment whose text travels in its arguments: newInstance stores the title and
 * description, and onCreateDialog reads them into an AlertDialog whose OK button calls
 * listener.onConfirmed when a listener is set.
 */
package app.onboarding.profile.complete

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment

/**
 * Tells the user a confirmation mail went to the new address; its OK button lets the flow go on.
 */
class EmailConfirmationPopup : DialogFragment() {

    /** Told when the user has read the message. */
    interface Listener {
        fun onConfirmed()
    }

    var listener: Listener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside taps cannot close the dialog, so OK is the one way to close it.
        isCancelable = false
        // Without arguments the title and message come out null instead of crashing.
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(activity)
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_DESCRIPTION))
                .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onConfirmed() }
                .create()
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"

        /**
         * Keeping the text in the arguments lets a recreated dialog show it again; listener is a
         * plain field, so after recreation the host must set it again.
         */
        fun newInstance(title: String, description: String): EmailConfirmationPopup {
            val popup = EmailConfirmationPopup()
            popup.arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_DESCRIPTION, description)
            }
            return popup
        }
    }
}
