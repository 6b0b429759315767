/*
 * Builds a tabbed screen of bookmark lists for one event. onCreate reads the menu item and event
 * id, may load the event flags from cache, sets the title, then setupViewPager turns each
 * configured favourite into a BookmarkFragment tab when its type matches and its event flag is
 * nonzero, filling SavedPagerAdapter's parallel fragment and title lists. The tab strip is bound
 * only after the pager has its adapter. Guests are sent to login with request code 13, and
 * onActivityResult closes the screen if that login is cancelled while the user is still a guest.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.configurations.entities.FavoriteItem;
import com.brilatec.android.whitelabeled.data.EventFlags;
import com.brilatec.android.whitelabeled.widget.PagerSlidingTabStrip;

import app.network.tasks.EventFlagsLoader;
import app.navigation.NetworkUtils;
import app.guest.session.GuestUser;
import app.guest.session.GuestLoginLauncher;
import app.guest.session.UserStatusManager;
import app.guest.session.ActionType;
import android.support.v4.app.FragmentPagerAdapter;
import app.core.modules.ui.base.activity.BaseActivity;
import app.model.ItemType;
import app.ui.fragments.BookmarkFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

/**
 * Tabs of bookmarked items, one per configured favourite type that the event flags allow.
 */
public class SavedListActivity extends BaseActivity {
    /**
     * Null when the KEY_ITEM_MENU extra is missing; updateTitle then falls back to the saved
     * string instead of throwing.
     */
    public BaseMenuItem menuItem;
    /**
     * Read from the active configuration in onCreate; setupViewPager walks it in order, so its
     * order is the tab order.
     */
    public FavoriteItem[] favorites;
    public String eventId;
    public ConfigurationObject configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_list);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();


        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        eventId = getIntent().getStringExtra(getString(R.string.event_id));

        // With caching on, the flags are loaded from the cache up front so setupViewPager can read
        // them without waiting for the network.
        EventFlagsLoader eventFlagsRequest = new EventFlagsLoader(this, eventId);
        if (NetworkUtils.isCacheEnabled(this)) {
            eventFlagsRequest.persist = true;
            // The returned flags are discarded here; setupViewPager queries them again with a
            // fresh loader.
            eventFlagsRequest.queryEventFlags();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateTitle();
        }

        // Must be assigned before setupViewPager, which reads favorites.length and would throw on
        // a null array.
        favorites = configuration.getFavorites();
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        setupViewPager(pager);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTextSize(resources.getDimensionPixelSize(R.dimen.font_16));
        tabs.setAllCaps(false);
        tabs.setIndicatorColor(resources.getColor(R.color.white));
        tabs.setIndicatorHeight(resources.getDimensionPixelSize(R.dimen.padding_2));
        tabs.setUnderlineHeight(resources.getDimensionPixelSize(R.dimen.padding_2));
        tabs.setTabPaddingLeftRight(resources.getDimensionPixelOffset(R.dimen.padding_14));
        // Bound after setupViewPager so the strip can read page titles from the adapter already
        // set on the pager.
        tabs.setViewPager(pager);

        // Guests are sent to login with request code 13. Cancelling it closes this screen in
        // onActivityResult.
        if (UserStatusManager.getInstance(this).isGuest()) {
            GuestLoginLauncher.getInstance().startLoginForResult(this,
                    getString(R.string.view_bookmarks), false, 13);
            GuestUser.addIntAction(ActionType.OPEN_SCREEN.value, -2);
        }
    }

    public void updateTitle() {
        if (getSupportActionBar() != null) {
            // Checked because the menu item extra may be absent, as onCreate does not require it.
            if (menuItem != null) {
                getSupportActionBar().setTitle(menuItem.getName());
            } else {
                getSupportActionBar().setTitle(getString(R.string.saved));
            }
        }
    }

    /**
     * Example: favorites of attendees, speakers and sponsors with the speakers flag at 0 give two
     * tabs, attendees titled from favorites[0] and sponsors from favorites[2], so getCount returns
     * 2.
     */
    public void setupViewPager(ViewPager mViewPager) {
        // When no flags are stored, every section is treated as enabled so no tab is hidden.
        EventFlags eventFlags = new EventFlagsLoader(this, eventId).queryEventFlags();
        if (eventFlags == null) {
            eventFlags = new EventFlags();
            eventFlags.setEventId(eventId);
            eventFlags.setAgenda(1);
            eventFlags.setExhibitors(1);
            eventFlags.setPartners(1);
            eventFlags.setSpeakers(1);
            eventFlags.setSponsors(1);
        }
        SavedPagerAdapter adapter = new SavedPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < favorites.length; i++) {
            BaseMenuItem favorite = favorites[i];
            // Attendee tabs ignore the event flags. Any other type is skipped without a tab.
            if (favorite.getType().equals("attendees")) {
                BookmarkFragment fragment = BookmarkFragment.newInstance(ItemType.ATTENDEE.value);
                // Titles come from favorites by the original index i, so they stay aligned even
                // when earlier entries were skipped.
                String itemName = getItemName(i);
                adapter.fragments.add(fragment);
                adapter.titles.add(itemName);
            } else if (favorite.getType().equals("speakers") && eventFlags.getSpeakers() != 0) {
                BookmarkFragment fragment = BookmarkFragment.newInstance(ItemType.SPEAKERPROFILE.value);
                String itemName = getItemName(i);
                adapter.fragments.add(fragment);
                adapter.titles.add(itemName);
            } else if ((favorite.getType().equals("exhibitors") || favorite.getType().equals("tabbed_exhibitors")) && eventFlags.getExhibitors() != 0) {
                BookmarkFragment fragment = BookmarkFragment.newInstance(ItemType.EXHIBITOR.value);
                String itemName = getItemName(i);
                adapter.fragments.add(fragment);
                adapter.titles.add(itemName);
            } else if (favorite.getType().equals("sponsors") && eventFlags.getSponsors() != 0) {
                BookmarkFragment fragment = BookmarkFragment.newInstance(ItemType.SPONSOR.value);
                String itemName = getItemName(i);
                adapter.fragments.add(fragment);
                adapter.titles.add(itemName);
            } else if (favorite.getType().equals("partners") && eventFlags.getPartners() != 0) {
                BookmarkFragment fragment = BookmarkFragment.newInstance(ItemType.PARTNER.value);
                String itemName = getItemName(i);
                adapter.fragments.add(fragment);
                adapter.titles.add(itemName);
            }
        }

        // Keeps every tab alive, so switching tabs does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // The limit is set from the finished lists, so it must come after the loop to count every
        // added tab.
        mViewPager.setAdapter(adapter);
    }

    /**
     * Takes an index into favorites, not a pager position; the two differ once any favourite has
     * been skipped.
     */
    public String getItemName(int i) {
        return favorites[i].getName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is a cancel. The screen closes only if the user is still a guest.
        if (resultCode == RESULT_CANCELED
                && requestCode == 13) {
            // The guest state is read again at result time, so a user who is no longer a guest
            // keeps the screen even after a cancel.
            if (UserStatusManager.getInstance(this).isGuest()) {
                finish();
            }
        }
    }

    /**
     * The fragment and title lists are filled in parallel. Index n in titles must name fragment n.
     */
    public class SavedPagerAdapter extends FragmentPagerAdapter {


        /**
         * Filled directly by setupViewPager before the adapter is given to the pager; adding after
         * that would need the pager to be told of the change.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SavedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows fragments only, so titles must hold at least as many entries or
            // getPageTitle throws on the extra positions.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the instances built in setupViewPager rather than creating new ones, so
            // each position always maps to the fragment added at that index.
            return fragments.get(position);
        }
    }


}
