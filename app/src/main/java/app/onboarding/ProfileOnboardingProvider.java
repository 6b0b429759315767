/*
 * Supplies the onboarding flow with its collaborators: the current user, the profile-completion
 * settings, a screen-progress store, an attendee id source and the screen to open. The user and
 * event id come from stored session helpers given the kept context. The form fields and skip
 * options are copied from the active app configuration each time getOnboardingConfig runs, so
 * configuration changes show up on the next call.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;

import com.brilatec.android.core.models.UserEntity;
import com.brilatec.android.onboarding.profile.models.ProfileField;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.OnBoarding;
import com.brilatec.android.whitelabeled.data.User;

import app.android.modules.core.attendee.AttendeeIdSource;
import app.ui.callback.Marker;
import app.ui.OnboardingSource;
import app.ui.ScreenStore;
import app.ui.profile.ProfileCompletionState;
import app.config.ServiceProviderBase;
import app.session.AttendeeIdProvider;
import app.session.ScreenStateStore;
import app.navigation.AnalyticsTracker;
import app.navigation.NavigationHelper;
import app.navigation.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileOnboardingProvider extends ServiceProviderBase implements OnboardingSource {

    public final Context context;

    public ProfileOnboardingProvider(Context context) {
        this.context = context;
    }

    @Override
    public Marker createDataStore() {
        return new AnalyticsTracker(context);
    }

    @Override
    public UserEntity getCurrentUser() {
        final User u = NetworkUtils.getUser(context);
        // Only id, email, user name, display name and the two image links are filled in. The seven
        // slots between them get empty strings, and a null image link also becomes an empty
        // string.
        return new UserEntity(
                u.getId(), u.getEmail(), u.getUserName(), u.getDisplayName(), "", "", "", "", "", "",
                "", nullToEmpty(u.getImageUrl()), nullToEmpty(u.getCoverImageUrl())
        );
    }

    @Override
    public ProfileCompletionState getOnboardingConfig() {
        AppConfiguration ac = AppConfiguration.getInstance();
        OnBoarding onBoarding = ac.getActiveConfiguration().getOnBoarding();

        List<ProfileField> fields = new ArrayList<>();

        // Each configured field is converted one to one, in configuration order, into the
        // onboarding module's own ProfileField with its label, hint, type and required flag.
        for (com.brilatec.android.whitelabeled.configurations.entities.ProfileField f : onBoarding.getCompleteProfileFields()) {
            fields.add(new ProfileField(f.getLabel(), f.getHint(), f.getType(), f.isRequired()));
        }

        // The second argument is always true. The skippable and skills-and-interests flags are
        // passed straight from the configuration.
        return new ProfileCompletionState(
                NetworkUtils.getEventId(context),
                true,
                onBoarding.getCompleteProfileSkippable(), fields,
                onBoarding.getSkillsAndInterestsEnabled(), onBoarding.getSkillsAndInterestsSkippable()
        );
    }

    @Override
    public ScreenStore getScreenStateStore() {
        return ScreenStateStore.INSTANCE;
    }

    @Override
    public AttendeeIdSource createAttendeeIdProvider() {
        return new AttendeeIdProvider(context);
    }

    @Override
    public void startOnboarding(Activity activity) {
        // Launches the home intent built with false. The calling activity is left running here.
        activity.startActivity(NavigationHelper.getInstance(activity).createHomeIntent(false));
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
