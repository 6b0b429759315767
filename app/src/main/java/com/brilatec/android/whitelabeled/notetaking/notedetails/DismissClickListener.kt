/*
 * Shared dialog button handler that only closes the dialog it was clicked in.
 */
package com.brilatec.android.whitelabeled.notetaking.notedetails

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
