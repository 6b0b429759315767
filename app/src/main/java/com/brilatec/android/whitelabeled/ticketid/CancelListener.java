/*
 * Cancels the dialog whose button was clicked; one shared instance serves the sign-out prompt's
 * cancel button.
 */
package com.brilatec.android.whitelabeled.ticketid;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
