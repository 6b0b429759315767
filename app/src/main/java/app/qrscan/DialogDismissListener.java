/*
 * Click handler that closes the dialog it was built with whenever the view it is attached to is
 * clicked.
 */
package app.qrscan;

import android.app.Dialog;
import android.view.View;

import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsFragment;

public class DialogDismissListener implements View.OnClickListener{

    public final Dialog dialog;

    public DialogDismissListener(ScannedContactsFragment fragment, Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
