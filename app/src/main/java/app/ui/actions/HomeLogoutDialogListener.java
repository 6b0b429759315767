/*
 * Dialog button handler that restarts the home activity through HomeActivity.restartActivity; the
 * which argument is not read, so every button does the same.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.brilatec.android.whitelabeled.activities.HomeActivity;

public class HomeLogoutDialogListener implements android.content.DialogInterface.OnClickListener {
    private final com.brilatec.android.whitelabeled.activities.HomeActivity activity;

    public HomeLogoutDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        HomeActivity.restartActivity(activity);
    }
}
