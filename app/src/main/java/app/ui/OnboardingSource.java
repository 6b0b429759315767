/*
 * Implemented by whatever sets ScreenHolder.onboardingSource. The onboarding screens take every
 * dependency from it rather than building their own, so the user, the step set, the step storage
 * and the exit are all chosen in one place.
 */
package app.ui;

import android.app.Activity;

import app.android.modules.core.attendee.AttendeeIdSource;
import app.ui.callback.Marker;
import app.ui.profile.ProfileCompletionState;

import com.brilatec.android.core.models.UserEntity;

/**
 * What the profile onboarding needs from the app: the signed-in user, which steps to show, where
 * the reached step is kept, the attendee id, the analytics sink, and where to go once it is done.
 */
public interface OnboardingSource {
    Marker createDataStore();

    UserEntity getCurrentUser();

    ProfileCompletionState getOnboardingConfig();

    ScreenStore getScreenStateStore();

    AttendeeIdSource createAttendeeIdProvider();

    /** Leaves the onboarding for the app: called once its last step is done. */
    void startOnboarding(Activity activity);
}
