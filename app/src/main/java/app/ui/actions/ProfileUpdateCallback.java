/*
 * Runs when the onboarding profile save ends. The OnboardingUpdateActivity's start button and
 * progress bar are reset first, then the result picks the next step.
 */
package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.OnboardingUpdateActivity;

import g.a.a.a.callback.TaskCallback;

/**
 * Answers the profile form's save (POST user/{id}/edit): the start button comes back either way; a
 * saved profile marks "updated-profile" and moves on the way skipping does, a refused one stays on
 * the form with a message.
 */
public final class ProfileUpdateCallback implements TaskCallback {
    public final OnboardingUpdateActivity activity;

    public ProfileUpdateCallback(OnboardingUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The whole reset depends on progressBar. If it is null, the button keeps its loading
        // state.
        if (activity.progressBar != null) {
            activity.startButton.setText(activity.getString(R.string.start));
            activity.startButton.setEnabled(true);
            activity.progressBar.setVisibility(View.GONE);
        }
        if (success) {
            // The flag goes into the "user-session" preferences. apply updates them in memory at
            // once and writes to disk in the background, so skipOnboarding does not wait.
            SharedPreferences.Editor editor = activity.getSharedPreferences("user-session", Context.MODE_PRIVATE).edit();
            editor.putBoolean("updated-profile", true);
            editor.apply();
            activity.skipOnboarding();
        } else {
            // A failure keeps the user on the form with the button enabled again, so saving can be
            // retried.
            Toast.makeText(activity, R.string.profile_update_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
