/*
 * Records whether the onboarding update task succeeded in the "user-session" preferences, then
 * leaves onboarding whether or not it did.
 */
package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;

import com.brilatec.android.whitelabeled.activities.OnboardingUpdateActivity;

import g.a.a.a.callback.TaskCallback;

public class OnboardingCompleteCallback implements TaskCallback {
    public final OnboardingUpdateActivity activity;


    public OnboardingCompleteCallback(OnboardingUpdateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void TaskCallBack(boolean success) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stores the task's outcome, so a failed task writes false rather than leaving the key
        // untouched.
        editor.putBoolean("isOnBoarded", success);
        // commit() writes synchronously, so the flag is saved before skipOnboarding runs.
        editor.commit();

        activity.skipOnboarding();
    }
}
