/*
 * Picks and starts the screen a user sees after login or setup, going by flags in the active
 * configuration: passcode, ticket entry, profile onboarding, networking tags, and finally an
 * events list or the home screen. Each route reads AppConfiguration's active configuration at call
 * time, and the home-bound intents carry the "from_guest" flag and the event id cached when the
 * helper was built. Callers get the helper through getInstance with their current activity,
 * because intents are built and started from that activity and most routes finish it. Whether
 * profile onboarding is still due comes from shouldShowOnboarding, which combines configuration
 * flags with the step saved in the "user-session" preferences.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingActivity;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.activities.OnBoardingTagsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.passcode.PassCodeActivity;
import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity;

import app.onboarding.ProfileOnboardingProvider;
import app.ui.ScreenHolder;
import app.ui.ScreenStep;

/**
 * Holds the latest caller's activity in a static field; a call with a different activity rebuilds
 * the instance and its event id.
 */
public class NavigationHelper {

    @SuppressLint("StaticFieldLeak")
    public static NavigationHelper instance;
    /**
     * Every intent is built from and started by this activity, and most routes finish it after
     * launching.
     */
    public Activity activity;
    /**
     * Fetched once in the constructor and sent as the event id extra; the passcode route in
     * openNextScreen reads the id again instead of using this copy.
     */
    public String eventId;

    public NavigationHelper(Activity activity) {

        this.activity = activity;
        this.eventId = NetworkUtils.getEventId(activity);
    }

    /**
     * Lazy, unsynchronized creation; a call with a different activity replaces the instance.
     */
    public static NavigationHelper getInstance(Activity activity) {

        // Activities are compared by reference, so a recreated activity of the same class, such as
        // after a rotation, gets a new helper.
        if (instance == null || instance.activity != activity)
            instance = new NavigationHelper(activity);

        return instance;
    }

    /**
     * Multi-event configurations go to the events list before any onboarding check.
     */
    public void openAfterLogin(boolean isGuest) {

        Intent intent;
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();

        // Only the exact strings "multiple_public" and "multiple_secret" pick the events list; any
        // other home value falls through to the onboarding check.
        if (configuration.getAuth().getHome().equals("multiple_public") || configuration.getAuth().getHome().equals("multiple_secret"))
            intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
        else {

            if (shouldShowOnboarding(configuration)) {
                ScreenHolder.onboardingSource = new ProfileOnboardingProvider(activity);
                intent = new Intent(activity, OnboardingActivity.class);
            } else {
                intent = new Intent(activity, HomeActivity.class);
            }
        }

        // Extras use the literal key "from_guest" and the key from the event_id string resource,
        // so the receiving screen must read them under the same keys.
        intent.putExtra("from_guest", isGuest);
        intent.putExtra(activity.getString(R.string.event_id), eventId);

        // Clears the task so the user cannot go back to the login screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 100 is used by every launch in this class; the caller finishes right after,
        // and no result handling exists here.
        activity.startActivityForResult(intent, 100);
        activity.finish();
    }

    /**
     * Unlike the fallback branch, the onboarding branches leave the current activity open.
     */
    public void openOnboarding(boolean isGuest) {

        Intent intent;
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        if (shouldShowOnboarding(configuration)) {
            // Must be set before starting OnboardingActivity, which reads its screens from
            // ScreenHolder.onboardingSource.
            ScreenHolder.onboardingSource = new ProfileOnboardingProvider(activity);
            intent = new Intent(activity, OnboardingActivity.class);
            // The caller stays open on this route, so it is still there when onboarding closes.
            activity.startActivityForResult(intent, 100);

        } else if (configuration.getAuth().isShowNetworkingTags()) {
           // The tags screen gets only the event id extra, not the "from_guest" flag.
           intent = new Intent(activity, OnBoardingTagsActivity.class);
            intent.putExtra(activity.getString(R.string.event_id), eventId);
            activity.startActivityForResult(intent, 100);

        } else {
            // Reached only when neither onboarding nor tags apply; from here it routes, flags and
            // finishes exactly as openHome does.
            if ( configuration.getAuth().getHome().equals("multiple_public") || configuration.getAuth().getHome().equals("multiple_secret"))
                intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
            else {
                intent = new Intent(activity, HomeActivity.class);
            }

            intent.putExtra("from_guest", isGuest);
            intent.putExtra(activity.getString(R.string.event_id), eventId);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivityForResult(intent, 100);

            activity.finish();
        }
    }

    /**
     * Open next screen depending on app flow
     */

    public void openNextScreen(boolean isGuest) {

        Intent intent;
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();

        // Checks run in a fixed priority: passcode, ticket screen, profile onboarding, networking
        // tags, then home or events list.
        if (configuration.getAuth().isShowPasscode()) {

            // The passcode screen receives the event id and an empty string as its third argument,
            // and no "from_guest" flag.
            PassCodeActivity.Companion.launch(activity, NetworkUtils.getEventId(activity), "");

            activity.finish();

        } else if (configuration.getAuth().isShowTicketScreen()) {

            // Precondition: a user must be logged in, since its id is passed to the ticket screen.
            User user = ((BrilatecApplication) activity.getApplication()).getLoggedInUser();
            activity.startActivity(TicketIdActivity.factory.createIntent(activity, eventId, user.getId()));

            activity.finish();

        } else if (shouldShowOnboarding(configuration)) {

            // Unlike openOnboarding, this route finishes the caller, and no task-clearing flags
            // are set, so activities below the caller stay on the back stack.
            ScreenHolder.onboardingSource = new ProfileOnboardingProvider(activity);
            intent = new Intent(activity, OnboardingActivity.class);
            activity.startActivityForResult(intent, 100);

            activity.finish();

        } else if (configuration.getAuth().isShowNetworkingTags()) {

            intent = new Intent(activity, OnBoardingTagsActivity.class);
            intent.putExtra(activity.getString(R.string.event_id), eventId);
            activity.startActivityForResult(intent, 100);

            activity.finish();

        } else {
            if (configuration.getAuth().getHome().equals("multiple_public") || configuration.getAuth().getHome().equals("multiple_secret"))
                intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
            else {
                intent = new Intent(activity, HomeActivity.class);
            }

            intent.putExtra("from_guest", isGuest);
            intent.putExtra(activity.getString(R.string.event_id), eventId);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivityForResult(intent, 100);

            activity.finish();
        }
    }

    /**
     * Builds the same home intent as openHome without starting it, so the caller picks when to
     * launch.
     */
    public Intent createHomeIntent(boolean isGuest) {

        Intent intent;
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // The two multi-event values are checked in separate branches but both lead to the events
        // list, so the result matches openHome's choice.
        if (configuration.getAuth().getHome().equals("multiple_public")) {
            intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
        } else if (configuration.getAuth().getHome().equals("multiple_secret")){
            intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }

        intent.putExtra("from_guest", isGuest);
        intent.putExtra(activity.getString(R.string.event_id), eventId);

        // Starting the returned intent clears the caller's task, even though this method starts
        // and finishes nothing itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public void openHome(boolean isGuest) {

        Intent intent;
        ConfigurationObject configuration = AppConfiguration.getInstance().getActiveConfiguration();
        if (configuration.getAuth().getHome().equals("multiple_public") || configuration.getAuth().getHome().equals("multiple_secret")) {
            intent = new Intent(activity, com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity.class);
        } else {
            intent = new Intent(activity, HomeActivity.class);
        }

        intent.putExtra("from_guest", isGuest);
        intent.putExtra(activity.getString(R.string.event_id), eventId);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivityForResult(intent, 100);
        activity.finish();
    }

    /**
     * True only when onboarding is enabled, at least one profile step is on, and the saved step is
     * before SCREEN_FINISH.
     */
    public final boolean shouldShowOnboarding(ConfigurationObject configuration) {

        // Example: with the auth flag on but both profile steps off, hasProfile is false and the
        // method returns false without reading preferences.
        boolean showOnboarding = configuration.getAuth().isShowOnboarding();
        boolean hasProfile = showOnboarding && (configuration.getOnBoarding() != null) &&
                (configuration.getOnBoarding().getCompleteProfileEnabled() ||
                        configuration.getOnBoarding().getSkillsAndInterestsEnabled());
        if (!hasProfile)
            return false;
        // The file name and key must match where onboarding saves its progress; once a value of
        // SCREEN_FINISH.index or more is stored, no route in this class opens profile onboarding
        // again.
        SharedPreferences preferences = activity.getSharedPreferences("user-session", Context.MODE_PRIVATE);
        // A missing "CURRENT_SCREEN" value counts as 0, meaning onboarding has not started.
        boolean notFinished = preferences.getInt("CURRENT_SCREEN", 0) < ScreenStep.SCREEN_FINISH.index;

        return notFinished;
    }
}
