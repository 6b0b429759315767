/*
 * Launch screen that decides where the app goes first. onCreate stores the build's event id,
 * starts a configuration fetch, loads the active configuration, turns caching on in the
 * user-session preferences and queues event id and map metadata requests. It then calls routeUser,
 * which picks the ticket, passcode, onboarding, language, login, guest or home screen from session
 * preferences, the logged-in user and configuration flags. Login and home screens are started with
 * request code 16, and onActivityResult sends the user back to login if they return without a
 * valid session and are not a guest.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.onboarding.OnboardingActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.eventslist.events.EventsListActivity;
import com.brilatec.android.whitelabeled.passcode.PassCodeActivity;
import com.brilatec.android.whitelabeled.retrofitinterfaces.ApiInterface;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;
import com.brilatec.android.whitelabeled.start.StartActivity;
import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity;

import app.auth.config.ServiceContextHolder;
import app.config.ConfigurationSettingsProvider;
import app.navigation.NetworkUtils;
import app.navigation.StringUtils;
import app.network.ApiClient;
import app.network.tasks.AppConfigFetcher;
import app.network.tasks.EventDetailsSync;
import app.network.tasks.MapMetadataFetcher;
import app.onboarding.ProfileOnboardingProvider;
import app.ui.ScreenHolder;
import app.ui.ScreenStep;
import app.ui.actions.ActiveConfigCallback;
import app.ui.actions.UpdateBaseActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends UpdateBaseActivity {
    public BrilatecApplication application;
    public User user;
    /**
     * Set in onCreate for a brought-to-front launch and in onResume; the deep link listener
     * finishes the activity only when it is true.
     */
    public boolean shouldFinish = false;
    public boolean notificationsFlag;

    public ConfigurationObject configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips configuration, routing and the network requests; onStart still runs
        // initDeepLinks, whose listener then finishes the activity because shouldFinish is true.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // activity was brought to front and not created,
            shouldFinish = true;
            return;
        }

        application = (BrilatecApplication) getApplication();
        NetworkUtils.saveEventId(getString(R.string.whitelabeled_eventid), getApplicationContext());
        // The fetch is started with forceRefresh set and reports to an ActiveConfigCallback bound
        // to the build's event id.
        AppConfigFetcher configFetcher = new AppConfigFetcher(getApplicationContext());
        configFetcher.forceRefresh = true;
        configFetcher.setCallback(new ActiveConfigCallback(SplashActivity.this, getString(R.string.whitelabeled_eventid)));
        configFetcher.fetchAppConfiguration();
        // The configuration read here is used by routeUser and the go-to methods, which call
        // getAuth() on it without null checks, so it must be non-null before routeUser runs.
        AppConfiguration.getInstance().setActiveConfiguration(getString(R.string.whitelabeled_eventid));
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        ServiceContextHolder.serviceContext = new ConfigurationSettingsProvider(getApplicationContext());

        // commit() writes synchronously, so enable-cache is stored as true before the requests
        // below start.
        SharedPreferences pref = getSharedPreferences("user-session", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("enable-cache", true);
        editor.commit();

        // In single-event mode the event id is also requested from the server through a service
        // built with the sync's saved ETag, and the response goes to the sync's eventCallback.
        if (configuration.getAuth().getHome().equals("single")) {
            if (StringUtils.Companion.hasValue(NetworkUtils.getSavedEventId(this))) {
                NetworkUtils.saveEventId(getString(R.string.whitelabeled_eventid), getApplicationContext());
            }
            // getting eventId from server
            EventDetailsSync eventDetailsSync = new EventDetailsSync(this);
            eventDetailsSync.apiName = "getEventIdService";

            GetEventsInterface getEventsInterface = ApiClient.createService(GetEventsInterface.class, eventDetailsSync.context, eventDetailsSync.loadEtag());
            getEventsInterface.getEventId().enqueue(eventDetailsSync.eventCallback);
        }

        // Routing does not wait for the queued requests; it uses the configuration and saved
        // values available at this point.
        routeUser();
        initDeepLinks();

        //map support
        MapMetadataFetcher mapMetadataFetcher = new MapMetadataFetcher(this, getString(R.string.whitelabeled_eventid));
        mapMetadataFetcher.apiName = "mapmetadata";
        // The map metadata request is built the same way, with the fetcher's ETag and mapUrl, and
        // is answered through its callback.
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class, mapMetadataFetcher.context, mapMetadataFetcher.loadEtag());
        apiInterface.getMapMetadata(mapMetadataFetcher.mapUrl).enqueue(mapMetadataFetcher.callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first resume, a later deep link init callback, such as the one from onStart
        // when a launched screen returns, finishes this screen.
        shouldFinish = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        initDeepLinks();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of a screen started by this activity
        if (requestCode == 16) {
            // 16 is the request code used by goToLogin, goToEventOrHome and goToGuestHome; on
            // return, a missing user, a logged-out state or an invalid id sends the user to login
            // unless isGuest is set.
            user = application.getLoggedInUser();
            if ((user == null || !application.isLoggedIn() || !StringUtils.Companion.isValid(user.getId())) && !getSharedPreferences("user-session", Context.MODE_PRIVATE).getBoolean("isGuest", false)) {
                goToLogin();
            }
        }
    }

    /**
     * Starts a Branch session with the intent's data. The listener saves any ticket found in the
     * referring parameters and finishes the activity when shouldFinish is set; exceptions raised
     * while setting up the session are caught and ignored.
     */
    public final void initDeepLinks() {

        Branch deepLinkSession = Branch.getInstance();
        if (deepLinkSession != null)
            try {
                Branch.BranchReferralInitListener initListener = new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        try {
                            if (referringParams.has("ticket")) {
                                String ticket = referringParams.getString("ticket");
                                // The saved ticket is what routeUser and goToEventOrHome read
                                // through getSavedTicket when deciding on the ticket screen.
                                NetworkUtils.saveTicket(getApplicationContext(), ticket);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (shouldFinish)
                            finish();

                    }
                };
                deepLinkSession.initSession(initListener, getIntent().getData(), this);
            } catch (Exception e) {
                e.getMessage();
            }

        // Latest and first referral parameters
        Branch.getInstance().getLatestReferringParams();

        // Branch.getInstance() is used here without the null check made above.
        Branch session = Branch.getInstance();
        JSONObject firstParam = session.getFirstReferringParams();
    }

    /**
     * Determines which screen the app should go to by checking the session preferences,
     * the current user and the active configuration.
     */
    public void routeUser() {
        // Branches are tried in order: hasAccess, then a logged-in user with a valid id, then
        // isGuest, then the language or login screens. For example, hasAccess false, a valid
        // logged-in user and showPasscode true open the passcode screen for the saved event id and
        // finish this activity.
        user = application.getLoggedInUser();
        SharedPreferences pref = getSharedPreferences("user-session", MODE_PRIVATE);
        if (pref.getBoolean("hasAccess", false)) {
            // The ticket screen is chosen only when it is enabled, a ticket is saved and it has
            // not been shown yet.
            if (configuration.getAuth().isShowTicketScreen()
                    && StringUtils.Companion.hasValue(NetworkUtils.getSavedTicket(this))
                    && !NetworkUtils.isTicketScreenShown(this)) {
                goToTicketScreen();
            } else if (shouldShowOnboarding()) {
                ScreenHolder.onboardingSource = new ProfileOnboardingProvider(this);
                startActivity(new Intent(this, OnboardingActivity.class));

            } else {
                goToEventOrHome();
            }
        } else if (user != null && application.isLoggedIn() && StringUtils.Companion.isValid(user.getId())) {

            if (configuration.getAuth().isShowPasscode()) {
                PassCodeActivity.Companion.launch(this, NetworkUtils.getSavedEventId(this), "");
                finish();
            } else if(configuration.getAuth().isShowTicketScreen()
                    && StringUtils.Companion.hasValue(NetworkUtils.getSavedTicket(this))
                    && !NetworkUtils.isTicketScreenShown(this)) {
                goToTicketScreen();
            } else if(shouldShowOnboarding()){
                    ScreenHolder.onboardingSource = new ProfileOnboardingProvider(this);
                    startActivity(new Intent(this, OnboardingActivity.class));

            } else
                goToEventOrHome();

        } else if (pref.getBoolean("isGuest", false)) {

            goToGuestHome();
        } else {
            // More than one localization opens the language picker, and exactly one or none goes
            // to login; a null localization first initiates the language, then goes to login.
            if (configuration.getLocalization() != null)
                if (configuration.getLocalization().length > 1)
                    startActivity(new Intent(this, LanguageActivity.class));
                else
                    goToLogin();
            else {
                StringUtils.Companion.initiateLanguage(this);
                goToLogin();
            }
        }

    }

    public void goToLogin() {

        // Public login with the tour enabled opens the tour without a request code, public login
        // without it opens StartActivity, and any other method opens the email login; the last two
        // report back through onActivityResult with code 16.
        if (configuration.getAuth().getLoginMethod().equals("public")
                && configuration.getAuth().isShowTour()) {
            Intent mIntent = new Intent(this, TourGuideActivity.class);
            startActivity(mIntent);

        } else if (configuration.getAuth().getLoginMethod().equals("public")) {

            Intent mIntent = new Intent(this, StartActivity.class);
            startActivityForResult(mIntent, 16);

        } else {
            Intent mIntent = new Intent(this, EmailLoginSplashActivity.class);
            startActivityForResult(mIntent, 16);
        }
    }

    public final boolean shouldShowOnboarding() {
        // True only when onboarding is enabled, onboarding settings exist with profile completion
        // or skills and interests enabled, and the saved CURRENT_SCREEN (0 if absent) is below
        // SCREEN_FINISH's value.
        final boolean enableOnboarding = configuration.getAuth().isShowOnboarding();
        final boolean skillsFlag = configuration.getOnBoarding() != null && (configuration.getOnBoarding().getCompleteProfileEnabled() || configuration.getOnBoarding().getSkillsAndInterestsEnabled());
        SharedPreferences prefs = getSharedPreferences("user-session", MODE_PRIVATE);
        final int currentScreen = prefs.getInt("CURRENT_SCREEN", 0);
        return enableOnboarding && skillsFlag && currentScreen < ScreenStep.SCREEN_FINISH.value;
    }

    public void goToEventOrHome() {

        // Unlike routeUser, this check ignores isTicketScreenShown, so a non-skippable ticket
        // screen with a saved ticket is opened again.
        if (configuration.getAuth().isShowTicketScreen()
                && configuration.getTicketScreen() != null
                && !configuration.getTicketScreen().getSkippable()
                && StringUtils.Companion.hasValue(NetworkUtils.getSavedTicket(this))) {
            goToTicketScreen();

        } else {
            // Both multiple_public and multiple_secret open the events list; any other home mode
            // opens HomeActivity, in either case with the saved event id.
            Intent mIntent = configuration.getAuth().getHome().equals("multiple_public") || configuration.getAuth().getHome().equals("multiple_secret")
                    ? new Intent(this, EventsListActivity.class)
                    : new Intent(this, HomeActivity.class);
            mIntent.putExtra(getString(R.string.event_id), NetworkUtils.getSavedEventId(this));
            mIntent.putExtra(getString(R.string.notifications_id), notificationsFlag);
            startActivityForResult(mIntent, 16);
        }
    }

    public void goToGuestHome() {
        // Guests get the events list only for multiple_public, and always receive the build's
        // event id rather than the saved one.
        Intent intent = configuration.getAuth().getHome().equals("multiple_public")
                ? new Intent(this, EventsListActivity.class)
                : new Intent(this, HomeActivity.class);
        intent.putExtra(getString(R.string.event_id), getString(R.string.whitelabeled_eventid));
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task that replaces this one, and
        // finish() then closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 16);
        finish();
    }

    public final void goToTicketScreen() {
        // Passes the saved event id and the logged-in user's id, so a logged-in user must exist
        // when this is called.
        String eventId = NetworkUtils.getSavedEventId(this);
        BrilatecApplication app = (BrilatecApplication) getApplication();
        User user =  app.getLoggedInUser();
        startActivity(TicketIdActivity.factory.create(this,eventId,user.getId()));
    }
}
