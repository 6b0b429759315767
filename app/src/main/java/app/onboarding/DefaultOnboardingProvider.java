/*
 * Gives the onboarding flow a fixed setup that does not read the white-label configuration: the
 * signed-in user, a set list of profile fields and the completion flags, shared stores and the
 * first screen to open. Each method builds its result on demand from the context passed at
 * construction or from singletons, and nothing is cached between calls. User data comes from
 * NetworkUtils, and onboarding ends by handing control to NavigationHelper.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;

import com.brilatec.android.core.models.UserEntity;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.profile.models.ProfileField;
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

public class DefaultOnboardingProvider extends ServiceProviderBase implements OnboardingSource {

    /**
     * Kept for the provider's whole lifetime. Every method except getScreenStateStore and
     * startOnboarding reads strings, stored data or ids through it.
     */
    public final Context context;


    public DefaultOnboardingProvider(Context context) {
        this.context = context;
    }

    @Override
    public Marker createDataStore() {
        // A new tracker is made on every call, so callers that want one shared instance must keep
        // the returned object.
        return new AnalyticsTracker(context);
    }

    @Override
    public UserEntity getCurrentUser() {
        // Requires that a user was stored earlier, because its getters are called on the result
        // without a null check.
        final User u = NetworkUtils.getUser(context);
        // Seven middle slots are fixed empty strings. The image URLs pass through nullToEmpty, so
        // a missing cover image arrives as "" and not null.
        return new UserEntity(
                u.getId(), u.getEmail(), u.getUserName(), u.getDisplayName(), "", "", "", "", "", "",
                "", nullToEmpty(u.getImageUrl()), nullToEmpty(u.getCoverImageUrl())
        );
    }

    @Override
    public ProfileCompletionState getOnboardingConfig() {
        // Fixed list of ten fields; each label string is reused as its hint. The third argument is
        // the field key.
        final List<ProfileField> fields = new ArrayList<>();

        final String nameLabel = context.getString(R.string.txt_name);
        // Name, email and user name are the only required fields; all the others are optional.
        fields.add(new ProfileField(nameLabel, context.getString(R.string.txt_name), "displayName", true));
        final String emailLabel = context.getString(R.string.txt_email);
        fields.add(new ProfileField(emailLabel, context.getString(R.string.txt_email), "email", true));
        final String userNameLabel = context.getString(R.string.txt_username);
        fields.add(new ProfileField(userNameLabel, context.getString(R.string.txt_username), "username", true));
        final String titleLabel = context.getString(R.string.txt_job_title);
        fields.add(new ProfileField(titleLabel, context.getString(R.string.txt_job_title), "title", false));
        final String companyLabel = context.getString(R.string.txt_company);
        fields.add(new ProfileField(companyLabel, context.getString(R.string.txt_company), "company", false));
        final String countryLabel = context.getString(R.string.txt_country);
        fields.add(new ProfileField(countryLabel, context.getString(R.string.txt_country), "country", false));
        final String bioLabel = context.getString(R.string.txt_about_you);
        fields.add(new ProfileField(bioLabel, context.getString(R.string.txt_about_you), "bio", false));
        final String bornAtLabel = context.getString(R.string.txt_date_birth);
        fields.add(new ProfileField(bornAtLabel, context.getString(R.string.txt_date_birth), "born_at", false));

        // The list keeps the order of these adds, so moving a line changes the field order.
        final String genderLabel = context.getString(R.string.txt_gender);
        fields.add(new ProfileField(genderLabel, context.getString(R.string.txt_gender), "gender", false));
        final String phone = context.getString(R.string.txt_mobile_number);
        fields.add(new ProfileField(phone, context.getString(R.string.txt_mobile_number), "phone", false));

        // Unlike the configured provider, profile completion is never skippable here. Skills and
        // interests are always enabled and always skippable.
        return new ProfileCompletionState(
                NetworkUtils.getEventId(context),
                true,
                false,
                fields,
                true, true
        );
    }

    @Override
    public ScreenStore getScreenStateStore() {
        // The same singleton that ProfileOnboardingProvider returns, so screen state is shared no
        // matter which provider is in use.
        return ScreenStateStore.INSTANCE;
    }

    @Override
    public AttendeeIdSource createAttendeeIdProvider() {
        // A fresh provider on each call, built on the stored context and not on the calling
        // activity.
        return new AttendeeIdProvider(context);
    }

    @Override
    public void startOnboarding(Activity activity) {
        // The intent is built from, and started by, the activity passed in. That activity stays on
        // the back stack because nothing finishes it.
        activity.startActivity(NavigationHelper.getInstance(activity).createHomeIntent(false));
    }

    /**
     * Only null is replaced. An empty or blank string is returned unchanged.
     */
    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }
}
