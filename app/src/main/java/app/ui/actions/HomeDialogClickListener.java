/*
 * A dialog click listener that ignores every click and does not keep the HomeActivity it is given.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.brilatec.android.whitelabeled.activities.HomeActivity;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public HomeDialogClickListener(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action on click.
    }
}
