/*
 * Runs the home screen for one event: a bottom navigation bar of three to five tabs over a view
 * pager. The tabs come from the active event configuration, or from a fixed five-tab default when
 * the configured list has a size outside three to five. onCreate reads the event id from the
 * intent and activates that event's configuration. It then builds the tab icons and the pager,
 * starts badge refreshes and a leads prefetch for non-guests, and loads the event details, which
 * can lead to an RSVP and an attendee fetch. For a signed-in User it also schedules configuration
 * refreshes, a reload dialog and a matches popup listener, and onDestroy tears these down.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.brilatec.android.core.notifications.NotificationsStatsApi;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.attendees.attendeesrecommended.RecommendedAttendeesPreviewActivity;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.ConfigurationReloadListener;
import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.data.EventApiV2;
import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;
import com.brilatec.android.whitelabeled.solvera.models.MembershipRole;
import com.brilatec.android.whitelabeled.userstatus.BrilatecUser;

import app.resources.requests.ApiRequestHelper;
import app.ui.fragments.BaseFragment;
import app.ui.adapters.HomePagerAdapter;
import app.attendees.AttendeeProviders;
import app.client.android.features.attendees.usecase.AttendeeUseCase;
import app.client.android.features.bus.MatchesReadyEvent;
import app.events.bus.EventBus;
import g.a.a.a.callback.TaskCallback;
import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.client.android.features.leads.requests.LeadsFetcher;
import app.leads.usecase.MembershipManager;
import g.app.android.client.messaging.repository.UnreadCountRepository;
import g.a.a.a.network.ApiClient;
import app.guest.session.ListenerRegistry;
import app.guest.session.ToggleListener;
import app.guest.session.UserStatusManager;
import app.network.tasks.AttendeeByUserIdFetcher;
import app.network.tasks.EventDetailsTask;
import app.network.tasks.RsvpTask;
import app.ui.actions.EventDetailsFragment;
import app.ui.actions.HomeLogoutDialogListener;
import app.ui.actions.HomeAttendeeLoadCallback;
import app.ui.actions.HomeDialogClickListener;
import app.ui.actions.HomeNavigationListener;
import app.ui.actions.TranslucentStatusActivity;
import app.navigation.NetworkUtils;
import app.client.android.features.views.BottomTabIcon;
import app.support.ViewInflater;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.support.v7.app.AlertDialog;

import org.json.JSONObject;
import android.support.v4.app.Fragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The activity hears guest-status changes through onChanged, but only after onCreate has added it
 * to ListenerRegistry for a guest; onDestroy removes it again.
 */
public class HomeActivity extends TranslucentStatusActivity implements ToggleListener {
    /**
     * The five icon slots are filled in tab order by onCreate's loops, so a three-tab bar leaves
     * fourthTabIcon and fifthTabIcon null; updateTabIcons null-checks each slot for that reason.
     */
    public BottomTabIcon firstTabIcon;
    public BottomTabIcon secondTabIcon;
    public BottomTabIcon thirdTabIcon;
    public BottomTabIcon fourthTabIcon;
    public BottomTabIcon fifthTabIcon;
    public Typeface iconTypeface;
    public String eventId;
    /**
     * Index of the page shown when onCreate finishes. setSelectedTab sets it from the tab flagged
     * default, and it stays 0 when no tab is flagged.
     */
    public int selectedTab = 0;
    /**
     * Each per-type index is -1 when no tab of that type exists; loadBottomTabs assigns them. For
     * an invalid configured list only notificationsTab = 2 and messagesTab = 3 are set, matching
     * the positions of those tabs in the default list built in onCreate, while the other indices
     * keep -1.
     */
    public int notificationsTab = -1;
    public int messagesTab = -1;
    public int feedTab = -1;
    public int interactiveMapTab = -1;
    public int exhibitorsTab = -1;
    public int navibeesMapTab = -1;
    public int tabbedExhibitorsTab = -1;
    public int speakersTab = -1;
    public int attendeesTab = -1;
    public int agendaTab = -1;
    public int sponsorsTab = -1;
    public int partnersTab = -1;
    public int agendaTracksTab = -1;
    /**
     * Main-looper handler that drives configRefreshTask; onDestroy sets it to null, and the
     * runnable checks for null so that it stops rescheduling itself.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public AlertDialog reloadDialog;
    public boolean openedFromNotifications;
    /**
     * Its disposables collect the unread-message requests from refreshMessagesBadge and are
     * cleared in onDestroy.
     */
    public UnreadCountRepository unreadCountRepository = new UnreadCountRepository();
    public AHBottomNavigation bottomNavigation;
    public AHBottomNavigationViewPager viewPager;
    public HomePagerAdapter pagerAdapter;
    public List<BottomTabItem> bottomTabs;
    public EventApiV2 eventApi;
    public User currentUser;
    public ConfigurationObject configuration;
    public BaseFragment currentFragment;

    /**
     * Assigned in onCreate before the guest listener is registered and before the first badge
     * refresh, both of which lead to refreshNotificationsStats using this helper.
     */
    public ApiRequestHelper notificationsStatsRepository;

    @Override
    public void onChanged(boolean isGuest) {
        refreshNotificationsStats();
        refreshMessagesBadge();

    }

    // Refreshes the app configuration every five minutes while the handler is alive
    public Runnable configRefreshTask = new Runnable() {
        @Override
        public void run() {
            // The configuration fetch is skipped while the app is in the background, but the
            // runnable still reschedules itself so refreshing resumes in the foreground.
            if (!BrilatecApplication.inBackground) AppConfiguration.getInstance().refreshAppConfiguration(eventId);
            if (handler!=null) handler.postDelayed(this, 300000);
        }
    };

    /**
     * Registered with AppConfiguration only for a User in onCreate. reloadDialog is built in the
     * same branch, so for other users it stays null and a reload request shows nothing.
     */
    public ConfigurationReloadListener reloadListener = new ConfigurationReloadListener() {
        @Override
        public void reloadCurrentEvent() {
            if (reloadDialog != null) {
                reloadDialog.show();
            }
        }
    };


    /**
     * Returns the fragment cached during onCreate or the last onActivityResult, not a fresh lookup
     * from the adapter.
     */
    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The cache is refreshed from the adapter first, so the result reaches the page currently
        // shown rather than the one cached at creation.
        currentFragment = pagerAdapter.currentFragment;

        // Java binds && tighter than ||, so an EventDetailsFragment receives every result, even
        // with null data, while a HomeFeedsFragment receives it only when data carries extras.
        if (data != null && data.getExtras() != null && currentFragment instanceof HomeFeedsFragment || currentFragment instanceof EventDetailsFragment) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
        // For these four request codes the adapter's home fragment also gets the result, unless
        // the current page is an EventDetailsFragment, which was already served above. The early
        // return covers a home fragment that has not been created yet.
        if (!(currentFragment instanceof EventDetailsFragment) && (requestCode == 44403 || requestCode == 44402 || requestCode == 44406 || requestCode == 44404)) {
            if (pagerAdapter.homeFragment == null) {
                return;
            }
            pagerAdapter.homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is only ever set to true here; setSelectedTab later reads it to open on the
        // notifications tab.
        if (getIntent().getBooleanExtra(getString(R.string.notifications_id), false)) {
            openedFromNotifications = getIntent().getBooleanExtra(getString(R.string.notifications_id), false);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        // Only the intent is read, so eventId stays null when the extra is missing, and null is
        // then passed to NetworkUtils and to the configuration.
        if (getIntent().getStringExtra(getString(R.string.event_id)) != null)
            eventId = getIntent().getStringExtra(getString(R.string.event_id));

        NetworkUtils.saveEventId(eventId,this);

        BrilatecApplication brilatecApplication = (BrilatecApplication) getApplicationContext();
        notificationsStatsRepository = new ApiRequestHelper(ApiClient.getInstance(this).getService(NotificationsStatsApi.class));
        // The event's configuration has to be active before it is read, because loadBottomTabs and
        // the auth checks below use the configuration field.
        AppConfiguration.getInstance().setActiveConfiguration(eventId);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        bottomTabs = new ArrayList<>();
        // loadBottomTabs returns either the configured tabs or an empty list; an empty list sends
        // control to the default branch below.
        bottomTabs = loadBottomTabs();

        // A single icon font is loaded here and shared by every BottomTabIcon.
        iconTypeface = Typeface.createFromAsset(getAssets(), "Brilatec-Icons.ttf");

        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.activity_home_container);

        // The adapter is built from the bottomTabs instance held at this point, before the default
        // branch below may clear and refill that same list.
        setupPagerAdapter();
        ArrayList<AHBottomNavigationItem> items = new ArrayList<>();

        // The size check repeats the one in loadBottomTabs, so the loop sees at most five tabs and
        // each tab takes the next free icon slot. Example: four configured tabs with the second
        // flagged default fill slots one to four and call setSelectedTab(1).
        if (bottomTabs != null && bottomTabs.size() >= 3 && bottomTabs.size() <= 5) {
            for (int i = 0; i < bottomTabs.size(); i++) {
                if (firstTabIcon == null) {
                    firstTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), firstTabIcon));
                } else if (secondTabIcon == null) {
                    secondTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), secondTabIcon));
                } else if (thirdTabIcon == null) {
                    thirdTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), thirdTabIcon));
                } else if (fourthTabIcon == null) {
                    fourthTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), fourthTabIcon));
                } else if (fifthTabIcon == null) {
                    fifthTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), fifthTabIcon));
                }
                // Each tab flagged default calls setSelectedTab again, so when several are flagged
                // the last one wins, unless the screen was opened from a notification.
                if (bottomTabs.get(i).isDefault()) {
                    setSelectedTab(i);
                }
            }
        } else {
            // The default bar: home (flagged default, index 0), feed, notifications (2), messages
            // (3) and menu. The indices 2 and 3 match what loadBottomTabs stored for this case.
            bottomTabs.clear();
            bottomTabs.add(new BottomTabItem(getResources().getString(R.string.home_bottom_tab), "home", context.getString(R.string.ic_home), true));
            bottomTabs.add(new BottomTabItem(getResources().getString(R.string.feeds_bottom_tab), "feed", context.getString(R.string.ic_feed), false));
            bottomTabs.add(new BottomTabItem(getResources().getString(R.string.notifications_bottom_tab), "notifications", context.getString(R.string.ic_notifications), false));
            bottomTabs.add(new BottomTabItem(getResources().getString(R.string.messages_bottom_tab), "messages", context.getString(R.string.ic_messages), false));
            bottomTabs.add(new BottomTabItem(getResources().getString(R.string.menu_bottom_tab), "menu", context.getString(R.string.ic_menu), false));
            for (int i = 0; i < bottomTabs.size(); i++) {
                if (firstTabIcon == null) {
                    firstTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), firstTabIcon));
                } else if (secondTabIcon == null) {
                    secondTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), secondTabIcon));
                } else if (thirdTabIcon == null) {
                    thirdTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), thirdTabIcon));
                } else if (fourthTabIcon == null) {
                    fourthTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), fourthTabIcon));
                } else if (fifthTabIcon == null) {
                    fifthTabIcon = new BottomTabIcon(this, bottomTabs.get(i).getIcon(), iconTypeface);
                    items.add(new AHBottomNavigationItem(bottomTabs.get(i).getName(), fifthTabIcon));
                }
                if (bottomTabs.get(i).isDefault()) {
                    setSelectedTab(i);
                }
            }
        }
        // The accent and inactive colours are the same resources updateTabIcons uses, so label
        // colours and icon colours agree.
        bottomNavigation.setAccentColor(getResources().getColor(R.color.theme1));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.event_details_card_divider));
        bottomNavigation.addItems(items);
        bottomNavigation.setNotificationBackgroundColorResource(R.color.notification_bg);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setBehaviorTranslationEnabled(false);

        bottomNavigation.setOnTabSelectedListener(new HomeNavigationListener(this));

        // With at most five pages, an offscreen limit of four keeps every created page alive while
        // switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);

        currentFragment = pagerAdapter.currentFragment;

        // Guests get no badge fetch and no leads prefetch now; registering as a ToggleListener
        // lets onChanged fetch the badges once the status changes.
        if (UserStatusManager.getInstance(getApplicationContext()).isGuest()) {
            ListenerRegistry.getInstance().listeners.add(this);

        } else {


            refreshNotificationsStats();
            refreshMessagesBadge();


            // Looks up the user's membership for this event. Admins and team members trigger a
            // leads prefetch: the lead_qualification list without a membership id, and the
            // exhibitor leads for their membership id. Errors are printed, then absorbed by the
            // empty error consumer, so a failed lookup never reaches the app as an uncaught error.
            MembershipManager membershipManager = MembershipManager.INSTANCE;
            membershipManager.addDisposable(membershipManager.getMembership(eventId)
                .doOnNext(membershipModel -> {
                    membershipModel.getRole();

                    if (membershipModel.getRole().equalsIgnoreCase(MembershipRole.ADMIN.getRole())
                            || membershipModel.getRole().equalsIgnoreCase(MembershipRole.TEAM_MEMBER.getRole())) {
                        LeadsRepository instance = LeadsRepository.Companion.getInstance(LeadsDatabase.Companion.getInstance(BrilatecApplication.instance),
                                LeadsLocalDataSource.INSTANCE
                        );
                        LeadsFetcher leadsRequest = new LeadsFetcher(instance);
                        leadsRequest.addDisposable(leadsRequest.fetch("lead_qualification", null).subscribe());
                        leadsRequest.addDisposable(leadsRequest.fetch("exhibitor", membershipModel.getMembershipId()).subscribe());

                    }
                })
                .doOnError(Throwable::printStackTrace)
                .subscribe(ignored -> { }, error -> { }));

        }

        // The event details load for guests and signed-in users alike.
        loadEvent(eventId);

        // Sends one Mixpanel view event carrying the event id, skipped when the user has opted
        // out. Any failure, including a JSON error, is printed and never thrown.
        try {
            MixpanelAPI tracker = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Event ID", eventId);
            if (!tracker.hasOptedOutTracking()) tracker.track("Event Home View", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applies selectedTab to the pager, the bar and the icon colours together, which are the
        // same three steps as selectTab.
        viewPager.setCurrentItem(getSelectedTab(), false);
        bottomNavigation.setCurrentItem(getSelectedTab());
        updateTabIcons(getSelectedTab());

        // The up arrow is shown only when the auth home mode is multiple_public or
        // multiple_secret.
        if (getSupportActionBar() != null) {
            if (configuration.getAuth().getHome().equals("multiple_public")) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            else if ( configuration.getAuth().getHome().equals("multiple_secret")) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            else getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Everything below runs only when the session user is a User. Any other user gets no
        // reload dialog, no periodic refresh, no analytics identity and no matches listener.
        BrilatecUser user = UserStatusManager.getInstance(this).getUser();
        if (user instanceof User) {
            currentUser = (User) user;
            // Dialog shown when the configuration asks to reload the current event
            AlertDialog.Builder reloadAlertDialog = new AlertDialog.Builder(this);
            reloadAlertDialog.setMessage(R.string.msg_update_heads_up);
            // The positive and negative buttons get separate listener objects, each holding this
            // activity.
            HomeLogoutDialogListener applyListener = new HomeLogoutDialogListener(this);
            reloadAlertDialog.setPositiveButton(R.string.action_apply, applyListener);
            HomeDialogClickListener cancelListener = new HomeDialogClickListener(this);
            reloadAlertDialog.setNegativeButton(R.string.action_cancel, cancelListener);
            reloadDialog = reloadAlertDialog.create();
            reloadDialog.setCancelable(true);
            // The reload listener is registered before refreshes are scheduled. The first refresh
            // runs after 30 s, and configRefreshTask then repeats itself.
            AppConfiguration.getInstance().setReloadListener(reloadListener);
            handler.postDelayed(configRefreshTask, 30000);
            onUserLoaded();
            // Each MatchesReadyEvent on the bus calls showMatchesPopup, which opens the preview at
            // most once because of its stored flag. onDestroy disposes this subscription.
            subscription = EventBus
                    .listen(MatchesReadyEvent.class)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> showMatchesPopup()
                    );
        }
    }

    @Override
    public void onDestroy() {
        // Sends any queued analytics; a failure here is ignored so the rest of the teardown still
        // runs.
        try {
            MixpanelAPI.getInstance(this, Environment.mixPanelToken).flush();
        } catch (Exception ignored) {
        }
        ListenerRegistry.getInstance().listeners.remove(this);
        super.onDestroy();
        // Removes any pending refresh, then nulls the handler so a run already in progress cannot
        // post itself again.
        if (handler!=null) handler.removeCallbacks(configRefreshTask);
        handler = null;
        unreadCountRepository.disposables.clear();
        notificationsStatsRepository.disposables.clear();
        if (subscription!=null) subscription.dispose();
        // matchesTask is null unless onResume started a matches fetch.
        if (matchesTask!=null) matchesTask.disposables.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to every fragment the manager holds, so a pager page that asked for a
        // permission also receives the answer.
        List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : activeFragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fetches the unread-notification count and stores it in the application. The badge value is
     * then read back through NetworkUtils.getUnreadNotificationsCount, not taken from the
     * response. A badge is set only for a count above 0 and when a notifications tab exists, so a
     * count of 0 leaves an earlier badge in place. Errors are printed.
     */
    public final void refreshNotificationsStats() {
        ApiRequestHelper repository
                = this.notificationsStatsRepository;
        repository.addDisposable(repository.getNotificationsStats(eventId,null).doOnSuccess(response -> {
            if (response.body() != null) {
                BrilatecApplication.instance.setUnreadNotifications(response.body().getUnreadCount());
                if (NetworkUtils.getUnreadNotificationsCount(this)  > 0 && notificationsTab != -1) {
                    bottomNavigation.setNotification(String.valueOf(NetworkUtils.getUnreadNotificationsCount(this)), notificationsTab);
                }
            }
        }).subscribe(ignored -> { }, Throwable::printStackTrace));
    }


    /**
     * Fetches the unread-message count, stores it through NetworkUtils and reads it back for the
     * badge. The badge is set only for a count above 0 on an existing messages tab; errors are
     * printed.
     */
    public final void refreshMessagesBadge() {
        UnreadCountRepository unreadCountRepository = this.unreadCountRepository;
        unreadCountRepository.addDisposable(unreadCountRepository.getUnreadCount(this, eventId).doOnSuccess(unread -> {
            if (unread.body() != null) {
                NetworkUtils.setUnreadMessagesCount(this,unread.body().getUnreadCount());
                if (NetworkUtils.getUnreadMessagesCount(this) > 0 && messagesTab != -1) {
                    bottomNavigation.setNotification(NetworkUtils.getUnreadMessagesCount(this), messagesTab);
                }
            }
        }).subscribe(ignored -> { }, Throwable::printStackTrace));
    }
    /**
     * The signed-in user is known: analytics events from here on carry the user's id, until
     * logout resets the tracker.
     */
    public void onUserLoaded() {
        try {
            JSONObject props = new JSONObject();
            // onCreate assigns currentUser just before calling this method. A failure while
            // building or registering the property is printed.
            props.put("User ID", currentUser.getId());
            MixpanelAPI.getInstance(this, Environment.mixPanelToken).registerSuperProperties(props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created by onResume only when matches are ready and the popup has not been shown; onDestroy
     * clears its disposables when it exists.
     */
    public AttendeeUseCase matchesTask = null;
    @Override
    public void onResume() {
        super.onResume();
        // Recolours the icons for the visible page when returning to the screen, which also clears
        // the badge when that page is the messages or notifications tab.
        updateTabIcons(viewPager.getCurrentItem());
        // After 2000 ms, on a new Handler separate from the handler field, this checks the
        // user-session preferences. When matches are ready and the popup was not shown yet, it
        // requests page 1 with up to 5 matches and calls showMatchesPopup on each emission. The
        // popup's own flag limits it to one launch.
        new Handler().postDelayed(() -> {
            if (getSharedPreferences("user-session", MODE_PRIVATE).getBoolean("MATCHES_READY", false) && !getSharedPreferences("user-session", MODE_PRIVATE).getBoolean("MatchesPopupShowed", false)) {
                matchesTask = AttendeeProviders.INSTANCE.provideAttendeeUseCase(this);
                // A missing attendee id is passed on as an empty string.
                String attendeeId = getSharedPreferences("user-session", MODE_PRIVATE).getString("KEY_ATTENDEE_ID", "");
                matchesTask.addDisposable(matchesTask.getMatches(attendeeId == null ? "" : attendeeId, 1, 5)
                        .doOnNext(list -> {

                                showMatchesPopup();

                        })
                        .doOnError(Throwable::printStackTrace)
                        .subscribe(ignored -> { }, error -> { }));
            }
        }, 2000);
    }

    /**
     * The flag is written with commit, which is synchronous, before the preview starts. A second
     * call from the bus or from onResume then finds the flag set and does nothing.
     */
    public final void showMatchesPopup() {
        if (!getSharedPreferences("user-session", MODE_PRIVATE).getBoolean("MatchesPopupShowed", false)) {
            SharedPreferences.Editor editor = getSharedPreferences("user-session", MODE_PRIVATE).edit();
            editor.putBoolean("MatchesPopupShowed", true);
            editor.commit();

            startActivity(RecommendedAttendeesPreviewActivity.Companion.newIntent(this, eventId));
            overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key used for the intent extra.
        outState.putString(getString(R.string.event_id), eventId);
        // An exception from the framework's state saving is printed instead of passed up.
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once in onCreate, so the adapter gets the tab list and event id as they stand at that
     * point.
     */
    public void setupPagerAdapter() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), bottomTabs, eventId);
    }

    /**
     * Switches pages without animation and keeps the bar selection and icon colours in step with
     * the pager.
     */
    public void selectTab(int tabNumber) {
        viewPager.setCurrentItem(tabNumber, false);
        bottomNavigation.setCurrentItem(tabNumber);
        updateTabIcons(tabNumber);
    }

    /**
     * Colours the icon at tabNumber with theme1 and every other existing icon with the divider
     * colour. A number outside 0 to 4 recolours nothing. Example: with messagesTab = 3, calling
     * this with 3 highlights the fourth icon and clears the messages badge.
     */
    public void updateTabIcons(int tabNumber) {
        switch (tabNumber) {
            case 0:
                if (firstTabIcon != null) firstTabIcon.setColorResource(R.color.theme1);
                if (secondTabIcon != null)
                    secondTabIcon.setColorResource(R.color.event_details_card_divider);
                if (thirdTabIcon != null) thirdTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fourthTabIcon != null)
                    fourthTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fifthTabIcon != null)
                    fifthTabIcon.setColorResource(R.color.event_details_card_divider);
                break;
            case 1:
                if (firstTabIcon != null)
                    firstTabIcon.setColorResource(R.color.event_details_card_divider);
                if (secondTabIcon != null) secondTabIcon.setColorResource(R.color.theme1);
                if (thirdTabIcon != null)
                    thirdTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fourthTabIcon != null)
                    fourthTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fifthTabIcon != null)
                    fifthTabIcon.setColorResource(R.color.event_details_card_divider);
                break;
            case 2:
                if (firstTabIcon != null)
                    firstTabIcon.setColorResource(R.color.event_details_card_divider);
                if (secondTabIcon != null)
                    secondTabIcon.setColorResource(R.color.event_details_card_divider);
                if (thirdTabIcon != null) thirdTabIcon.setColorResource(R.color.theme1);
                if (fourthTabIcon != null)
                    fourthTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fifthTabIcon != null)
                    fifthTabIcon.setColorResource(R.color.event_details_card_divider);
                break;
            case 3:
                if (firstTabIcon != null)
                    firstTabIcon.setColorResource(R.color.event_details_card_divider);
                if (secondTabIcon != null)
                    secondTabIcon.setColorResource(R.color.event_details_card_divider);
                if (thirdTabIcon != null)
                    thirdTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fourthTabIcon != null)
                    fourthTabIcon.setColorResource(R.color.theme1);
                if (fifthTabIcon != null)
                    fifthTabIcon.setColorResource(R.color.event_details_card_divider);
                break;
            case 4:
                if (firstTabIcon != null)
                    firstTabIcon.setColorResource(R.color.event_details_card_divider);
                if (secondTabIcon != null)
                    secondTabIcon.setColorResource(R.color.event_details_card_divider);
                if (thirdTabIcon != null)
                    thirdTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fourthTabIcon != null)
                    fourthTabIcon.setColorResource(R.color.event_details_card_divider);
                if (fifthTabIcon != null)
                    fifthTabIcon.setColorResource(R.color.theme1);
                break;
            default:
                break;
        }
        // An empty string clears the badge, so opening the messages or notifications tab removes
        // its count.
        if (tabNumber == messagesTab) {
            bottomNavigation.setNotification("", messagesTab);
        }
        if (tabNumber == notificationsTab) {
            bottomNavigation.setNotification("", notificationsTab);
        }
    }

    /**
     * Copies the configured array into a new mutable list, which is also stored in the bottomTabs
     * field. A size outside 3 to 5 sets the default badge indices and returns an empty list.
     * Otherwise each tab's type is matched ignoring case, and the position is stored in the
     * matching index field. For a repeated type the later position wins, and unknown types are
     * ignored. Example: types feed, agenda, notifications give feedTab = 0, agendaTab = 1 and
     * notificationsTab = 2.
     */
    public List<BottomTabItem> loadBottomTabs() {
        BottomTabItem[] bottomTabItems = configuration.getBottomTabs();
        List<BottomTabItem> customTabs = Arrays.asList(bottomTabItems);
        bottomTabs = new ArrayList<>(customTabs);
        if (bottomTabs.size() < 3 || bottomTabs.size() > 5) {
            notificationsTab = 2;
            messagesTab = 3;
            return new ArrayList<>();
        } else {
            for (int i = 0; i < bottomTabs.size(); i++) {
                if (bottomTabs.get(i).getType().equalsIgnoreCase("notifications")) {
                    notificationsTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("messages")) {
                    messagesTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("feed")) {
                    feedTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("interactive_map")) {
                    interactiveMapTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("navibees_map")) {
                    navibeesMapTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("exhibitors")) {
                    exhibitorsTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("attendees")) {
                    attendeesTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("speakers")) {
                    speakersTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("tabbed_exhibitors")) {
                    tabbedExhibitorsTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("agenda")) {
                    agendaTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("sponsors")) {
                    sponsorsTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("agenda_tracks")) {
                    agendaTracksTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("partners")) {
                    partnersTab = i;
                } else if (bottomTabs.get(i).getType().equalsIgnoreCase("qr_scanner")) {
                    // no index is kept for the QR scanner tab
                }
            }

            return bottomTabs;
        }
    }

    /**
     * Submits an RSVP only when the network is available, so offline the callback never runs. On
     * success it records the RSVP status and builds an attendee fetcher for the current user. In
     * cache mode the cached attendee id is saved first. The fetcher then loads the attendee from
     * the network, or a no-connection message is shown when offline.
     */
    public final void loadAttendeeData() {
        RsvpTask rsvpTask = new RsvpTask(this, eventId, 3);
        rsvpTask.setListener(new TaskCallback() {
            @Override
            public void TaskCallBack(boolean success) {
                if (success) {
                    NetworkUtils.saveRsvpStatus(true,HomeActivity.this,eventId);
                    AttendeeByUserIdFetcher attendeeFetcher = new AttendeeByUserIdFetcher(HomeActivity.this, currentUser.getId(), eventId);
                    if (NetworkUtils.shouldLoadFromCache(HomeActivity.this)) {
                        attendeeFetcher.persist = true;
                        if (attendeeFetcher.loadCachedAttendee() != null)
                            NetworkUtils.saveAttendeeId(HomeActivity.this,eventId, attendeeFetcher.loadCachedAttendee().getAttendee_id());
                    }
                    attendeeFetcher.setListener(new HomeAttendeeLoadCallback(HomeActivity.this, attendeeFetcher));
                    if (isNetworkAvailable()) {
                        attendeeFetcher.fetchAttendeeByUserId();
                    } else {
                        showNoConnectionMessage();
                    }
                }
            }
        });
        if (isNetworkAvailable()) {
            rsvpTask.submitRsvp();
        }
    }

    /**
     * This getter and the ones below return -1 when the configuration has no tab of that type.
     */
    public int getPartnersTab() {
        return partnersTab;
    }

    public int getSpeakersTab() {
        return speakersTab;
    }

    public int getSponsorsTab() {
        return sponsorsTab;
    }

    public int getTabbedExhibitorsTab() {
        return tabbedExhibitorsTab;
    }

    public int getInteractiveMapTab() {
        return interactiveMapTab;
    }

    public int getAgendaTracksTab() {
        return agendaTracksTab;
    }

    public int getAttendeesTab() {
        return attendeesTab;
    }

    public int getAgendaTab() {
        return agendaTab;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public int getExhibitorsTab() {
        return exhibitorsTab;
    }

    public int getFeedTab() {
        return feedTab;
    }

    public int getNavibeesMapTab() {
        return navibeesMapTab;
    }

    /**
     * Static entry point that rebuilds the given activity through recreateActivity.
     */
    public static void restartActivity(HomeActivity activity) {
        activity.recreateActivity();
    }

    /**
     * Starts a fresh home screen for the same event with CLEAR_TASK and NEW_TASK, so it replaces
     * the whole task, then finishes this instance.
     */
    public final void recreateActivity() {
        Intent i = new Intent(this, HomeActivity.class);
        i.putExtra(getString(R.string.event_id), eventId);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        this.finish();
    }

    /**
     * Opens the notifications screen as its own activity, marked as called from the menu;
     * setSelectedTab uses this when the bar has no notifications tab.
     */
    public void openNotifications() {
        Intent intent = new Intent(this, HomeNotificationActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra(getString(R.string.is_called_from_menu), true);
        startActivity(intent);
    }

    /**
     * When the screen was opened from a notification, the notifications tab replaces the requested
     * index. If there is no notifications tab, the requested index is kept and the notifications
     * screen opens; onCreate calls this once for each tab flagged default.
     */
    public void setSelectedTab(int selectedTab) {
        if (openedFromNotifications) {
            if (notificationsTab != -1) {
                this.selectedTab = notificationsTab;
            } else {
                this.selectedTab = selectedTab;
                openNotifications();
            }
        } else {
            this.selectedTab = selectedTab;
        }
    }

    /**
     * In cache mode the cached event is used first. When none is found, the event is fetched and
     * its result is taken in the callback. Either way, attendee data loads only when the event
     * exists and its privacy number is not 2.
     */
    public void loadEvent(final String id) {
        final EventDetailsTask eventDetailsTask = new EventDetailsTask(this, id);
        if (NetworkUtils.shouldLoadFromCache(HomeActivity.this)) {
            eventDetailsTask.persist = true;
            eventApi = eventDetailsTask.loadCachedEvent();
        }
        if (eventApi == null) {
            eventDetailsTask.fetchEvent();
            eventDetailsTask.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    if (success) {
                        eventApi = eventDetailsTask.event;
                        if (eventApi != null && eventApi.getPrivacyNumber() != 2) {
                            loadAttendeeData();
                        }
                    }
                }
            });
        } else {
            if (eventApi.getPrivacyNumber() != 2) {
                loadAttendeeData();
            }
        }
    }

    /**
     * The page at tabNumber is cast to HomeFeedsFragment, so callers must pass the feed tab index,
     * for example getFeedTab(). Its filter types are set before the pager and bar move to that
     * page.
     */
    public void showFeedWithItems(int tabNumber, ArrayList<String> items) {
        HomeFeedsFragment homeFeedFragment = (HomeFeedsFragment) pagerAdapter.fragments.get(tabNumber);
        homeFeedFragment.setFilterTypes(items);

        viewPager.setCurrentItem(tabNumber, false);
        bottomNavigation.setCurrentItem(tabNumber);
        updateTabIcons(tabNumber);
    }
    /**
     * Subscription to MatchesReadyEvent, assigned only for a User in onCreate, so it can be null;
     * onDestroy checks for null before disposing it.
     */
    public Disposable subscription;
}
