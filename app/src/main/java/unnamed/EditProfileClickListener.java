/*
 * Sends one of two taps on EditProfileActivity back to that activity, chosen by the action code
 * given at construction.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.onboarding.profile.EditProfileActivity;

/**
 * The two buttons of EditProfileActivity: 0 the action button, which validates and sends the
 * profile form; 1 the close button, which leaves without saving.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    public final int action;
    public final EditProfileActivity activity;

    public EditProfileClickListener(int action, EditProfileActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only 0 submits; every other code, not just 1, falls through to finish, so an unknown
        // code closes the screen instead of throwing.
        if (action == 0) {
            activity.profileFragment.validateAndSubmit();
        } else {
            activity.finish();
        }
    }
}
