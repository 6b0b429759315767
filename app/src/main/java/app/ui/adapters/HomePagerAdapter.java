/*
 * FragmentPagerAdapter behind the home screen's bottom tabs. getItem builds a page for a tab type,
 * instantiateItem records every page whether it is new or restored, and setPrimaryItem tracks the
 * visible page. The page count and titles come from bottomTabs, so the list must not change size
 * unless the pager is told through notifyDataSetChanged. The fields fragments, homeFragment,
 * fragment and currentFragment are public state kept for callers.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.brilatec.android.whitelabeled.configurations.entities.BottomTabItem;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;
import com.brilatec.android.whitelabeled.fragments.HomeFeedsFragment;
import com.brilatec.android.whitelabeled.fragments.HomeNotificationsFragment;
import com.brilatec.android.whitelabeled.fragments.SpeakersListFragment;

import app.attendee.list.AttendeeListFragment;
import app.messaging.threadslist.ThreadsListFragment;
import app.qrscan.QrReaderFragment;
import app.ui.actions.EventDetailsFragment;
import app.ui.fragments.AgendaTracksFragment;
import app.ui.fragments.BaseFragment;
import app.ui.fragments.TabbedExhibitorsFragment;
import app.ui.fragments.HomeMenuFragment;
import app.ui.fragments.InteractiveMapFragment;
import app.ui.fragments.PartnersFragment;
import app.ui.fragments.SponsorsListFragment;

import java.util.List;

/**
 * The pages of the home screen, one per bottom tab, in the tabs' order. Each tab type maps to the
 * fragment its stand-alone screen hosts; the fragment shown last is kept as the current one.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Positions follow this order. FragmentPagerAdapter tags fragments by position, so reordering
     * the tabs would attach restored fragments to different tabs.
     */
    public final List<BottomTabItem> bottomTabs;
    public final String eventId;
    /** The pages created so far, by position. */
    public final SparseArray<Fragment> fragments = new SparseArray<>();
    /** The page of the "home" tab, once created. */
    public EventDetailsFragment homeFragment;
    /** The page shown now (null while it is not a BaseFragment). */
    public BaseFragment fragment;
    /**
     * Always set together with fragment, to the same value.
     */
    public BaseFragment currentFragment;

    public HomePagerAdapter(FragmentManager fm, List<BottomTabItem> bottomTabs, String eventId) {
        super(fm);
        this.bottomTabs = bottomTabs;
        this.eventId = eventId;
    }

    @Override
    public Fragment getItem(int position) {
        BottomTabItem tab = bottomTabs.get(position);
        // The type is matched case-insensitively, so "Agenda_Tracks" becomes "agenda_tracks". A
        // null type becomes "" and falls to the home page.
        String type = tab.getType() == null ? "" : tab.getType().toLowerCase();
        Fragment page;
        switch (type) {
            case "feed":
                page = HomeFeedsFragment.newInstance();
                break;
            case "notifications":
                page = HomeNotificationsFragment.newInstance();
                break;
            case "messages":
                page = ThreadsListFragment.Companion.newInstance(eventId);
                break;
            case "menu":
                page = HomeMenuFragment.newInstance(eventId);
                break;
            case "agenda":
                page = AgendaContainerFragment.newInstance(false);
                break;
            case "agenda_tracks":
                // This page, the tabbed exhibitors page and the QR scanner page are the only ones
                // that take the tab or its value id.
                page = AgendaTracksFragment.newInstance(eventId, null, tab.getValueId(), false);
                break;
            case "speakers":
                page = SpeakersListFragment.newInstance(false);
                break;
            case "attendees":
                page = AttendeeListFragment.newInstance(eventId, "Bottom Tabs");
                break;
            case "exhibitors":
                page = new EventExhibitorsFragment();
                break;
            case "tabbed_exhibitors":
                page = TabbedExhibitorsFragment.newInstance(tab, false);
                break;
            case "sponsors":
                page = new SponsorsListFragment();
                break;
            case "partners":
                page = new PartnersFragment();
                break;
            case "interactive_map":
            // Both map types open the same InteractiveMapFragment.
            case "navibees_map":
                page = InteractiveMapFragment.newInstance();
                break;
            case "qr_scanner":
                page = QrReaderFragment.factory.newInstance(eventId, tab, 0);
                break;
            case "home":
            // Any unknown type shows EventDetailsFragment, just as "home" does.
            default:
                page = EventDetailsFragment.newInstance();
                break;
        }
        // Pages that take no arguments of their own still get the event id.
        Bundle args = page.getArguments() != null ? page.getArguments() : new Bundle();
        // The id is stored under both "event-id" and "KEY_EVENT_ID", overwriting any value a
        // factory put under those keys.
        args.putString("event-id", eventId);
        args.putString("KEY_EVENT_ID", eventId);
        page.setArguments(args);
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page restored by the fragment manager is not built again by getItem, so the instance
        // is recorded here.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        // put replaces any older entry at this position, so the array holds the latest instance.
        fragments.put(position, page);
        if (page instanceof EventDetailsFragment) {
            // When several tabs are "home", the last one instantiated is kept.
            homeFragment = (EventDetailsFragment) page;
        }
        return page;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // A page that is not a BaseFragment sets both fields to null instead of leaving the
        // previous page in them.
        fragment = object instanceof BaseFragment ? (BaseFragment) object : null;
        currentFragment = fragment;
    }

    @Override
    public int getCount() {
        // One page per bottom tab.
        return bottomTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the tab's name as configured.
        return bottomTabs.get(position).getName();
    }
}
