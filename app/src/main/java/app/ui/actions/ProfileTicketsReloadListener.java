/*
 * Hands a tap on the tickets view to MyProfileActivity's static reload, passing the activity it
 * was built with.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

/**
 * Reloads the profile's tickets when the view is clicked.
 */
public class ProfileTicketsReloadListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public ProfileTicketsReloadListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        MyProfileActivity.reloadTickets(activity);
    }
}
