package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.MyProfileActivity;

/**
 * Reloads the profile's tickets when the view is clicked.
 */
public class ProfileEditListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public ProfileEditListener(MyProfileActivity profileActivity) {
        activity = profileActivity;
    }

    @Override
    public void onClick(View view) {
        MyProfileActivity.reloadTickets(activity);
    }
}
