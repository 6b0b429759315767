/*
 * Hosts two tabs, all notifications and announcements, in a TabHost kept in step with a ViewPager
 * through a TabPagerAdapter. onCreate reads the tab tags and colors. onCreateView reads the event
 * id and the menu flag from the host intent, prepares the tab host and builds the tabs.
 * setUserVisibleHint can instead build the tabs the first time the fragment is shown, and also
 * logs a Mixpanel view event. tabsInitialized records whether the current view has its tabs and is
 * reset in onDestroyView. Guests start on the announcements tab, and onTabChanged moves the pager
 * and recolors the indicators.
 */
package com.brilatec.android.whitelabeled.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;

import app.core.base.common.ui.tabs.ScrollableFragment;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.TabPagerAdapter;
import app.ui.fragments.AnnouncementsFragment;
import app.guest.session.UserStatusManager;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONObject;

public class HomeNotificationsFragment extends ScrollableFragment implements TabHost.OnTabChangeListener {

    public TabHost tabHost;
    public ViewPager viewPager;
    public String allTabTag;
    /**
     * The upper-cased announcements string; each tag is also the tab's title and is compared in
     * onTabChanged.
     */
    public String announcementsTabTag;
    public TabPagerAdapter tabAdapter;
    /**
     * True once setupTabs has added tabs to the current view's tab host.
     */
    public boolean tabsInitialized;

    public int inactiveTabColor;
    public int activeTabColor;

    public String eventId;
    /**
     * Lets the visibility path in setUserVisibleHint run at most once per fragment instance;
     * unlike tabsInitialized, it is not reset with the view.
     */
    public boolean hasLoadedVisibility;
    public boolean isCalledFromMenu;

    public TextView toolbarTitle;

    public static HomeNotificationsFragment newInstance() {
        // The bundle is empty; the fragment reads its inputs from the host activity's intent.
        Bundle args = new Bundle();
        HomeNotificationsFragment fragment = new HomeNotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setToolbarTitle(String title){
        // toolbarTitle is bound in onCreateView, so this only works once the view exists.
        toolbarTitle.setText(title);
    }

    @Override
    public void scrollToTop() {
        // Passes the call to the page fragment the adapter tracks; tabAdapter exists only after
        // setupTabs has run.
        this.tabAdapter.currentBaseFragment.scrollToTop();
    }

    public void setupTabs() {
        // Skipped while not attached, where requireActivity would throw; tabsInitialized then
        // stays false.
        if (isAdded()) {
            NotificationFragment notificationFragment = new NotificationFragment();
            AnnouncementsFragment announcementFragment = new AnnouncementsFragment();
            tabAdapter = new TabPagerAdapter(requireActivity(), tabHost, viewPager);
            tabAdapter.addTab(createTabIndicator(tabHost.newTabSpec(allTabTag)), NotificationFragment.class, null);
            tabAdapter.addTab(createTabIndicator(tabHost.newTabSpec(announcementsTabTag)), AnnouncementsFragment.class, null);
            // Index 0 is the all tab and index 1 is announcements, following the add order, so the
            // all tab starts as active.
            updateTabIndicators(1, 0);
            tabsInitialized = true;

            // For guests, the announcements tab is selected; the change listener then moves the
            // pager and swaps the indicator colors.
            if (UserStatusManager.getInstance(getActivity()).isGuest())
                tabHost.setCurrentTab(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.inactiveTabColor = getResources().getColor(R.color.tab_inactive);
        this.activeTabColor = getResources().getColor(R.color.white);

        allTabTag = getString(R.string.all);
        // onTabChanged compares against this same stored string, so the tag and the check always
        // agree.
        announcementsTabTag = getString(R.string.announcements).toUpperCase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a TranslucentStatusActivity, or this cast throws ClassCastException.
        TranslucentStatusActivity parent = (TranslucentStatusActivity) getActivity();
        View rootView = inflater.inflate(R.layout.fragment_home_notification, container, false);
        eventId = parent.getIntent().getStringExtra(getString(R.string.event_id));
        isCalledFromMenu = parent.getIntent().getBooleanExtra(getString(R.string.is_called_from_menu), false);

        toolbarTitle = rootView.findViewById(R.id.toolbar_collapsed_title);

        setToolbarTitle(parent.getResources().getString(R.string.notifications));

        tabHost = rootView.findViewById(android.R.id.tabhost);
        // A TabHost found by id needs setup() before any tabs are added.
        tabHost.setup();
        viewPager = rootView.findViewById(R.id.pager);

        tabHost.setOnTabChangedListener(this);

        tabHost.getTabWidget().setDividerDrawable(null);

        // when opened from the menu the tabs are always set up again, otherwise only if not set up yet
        if (isCalledFromMenu) {
            setupTabs();
        }
        else {
            if (!tabsInitialized)
                setupTabs();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view gets a new tab host and pager, which need their tabs set up again.
        tabsInitialized = false;
    }

    /*
        Callback on the tabhost that syncs the set adapter on the viewpager with the tabs according to the specified item
        selected. Sets the indicators and its color accordingly
     */
    @Override
    public void onTabChanged(String tabId) {
        // Tab index and pager page share positions because setupTabs filled both in the same
        // order.
        int pos = tabHost.getCurrentTab();
        viewPager.setCurrentItem(pos);

        // Any other tag leaves the indicators unchanged.
        if (tabId.equals(allTabTag)) {
            updateTabIndicators(1, 0);
        } else if (tabId.equals(announcementsTabTag)) {
            updateTabIndicators(0, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only on the first time the fragment is shown, and only while it is attached and has
        // no tabs yet.
        if (isVisibleToUser && !hasLoadedVisibility) {
            if(this.getActivity() != null){
                if(!tabsInitialized){
                    try {
                        // Any failure building or sending the analytics event is swallowed, so the
                        // tab setup below still runs.
                        MixpanelAPI mixPanelInstance = MixpanelAPI.getInstance(getActivity(), Environment.mixPanelToken);
                        JSONObject properties = new JSONObject();
                        properties.put("Event ID", eventId);
                        // The event is only tracked when hasOptedOutTracking() is false on the analytics instance.
                        if (!mixPanelInstance.hasOptedOutTracking()) {
                            mixPanelInstance.track("Notifications List View", properties);
                        }
                    } catch (Exception ignored) {
                    }
                    setupTabs();
                    hasLoadedVisibility = true;
                }
            }
        }
    }

    public TabHost.TabSpec createTabIndicator(TabHost.TabSpec tab) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View tabIndicator = inflater.inflate(R.layout.timeline_tabs_indicator, null);

        // set title
        TextView title = tabIndicator.findViewById(R.id.tab_title);
        // The tag doubles as the visible title, so allTabTag and announcementsTabTag are what the
        // user reads.
        title.setText(tab.getTag()); //use tag to display tab titles

        return tab.setIndicator(tabIndicator);
    }

    /**
     * Hides the underline and dims the title of one tab, then shows the underline and whitens the
     * title of the other; for example, (1, 0) makes the all tab active.
     */
    public void updateTabIndicators(int inactiveIndex, int activeIndex) {
        View inactiveTab = tabHost.getTabWidget().getChildTabViewAt(inactiveIndex);
        // A missing inactive tab, as before tabs exist, leaves both tabs unchanged; the active tab
        // is not null-checked.
        if (inactiveTab != null) {
            inactiveTab.findViewById(R.id.indic_line).setVisibility(View.GONE);
            TextView title = inactiveTab.findViewById(R.id.tab_title);
            title.setTextColor(inactiveTabColor);
            View activeTab = tabHost.getTabWidget().getChildTabViewAt(activeIndex);
            activeTab.findViewById(R.id.indic_line).setVisibility(View.VISIBLE);
            title = activeTab.findViewById(R.id.tab_title);
            title.setTextColor(activeTabColor);
        }
    }
}
