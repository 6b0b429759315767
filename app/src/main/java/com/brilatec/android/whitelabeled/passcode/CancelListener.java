/*
 * A single shared dialog click listener that cancels whichever dialog was clicked, used for
 * negative buttons.
 */
package com.brilatec.android.whitelabeled.passcode;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener cancelListener = new CancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
