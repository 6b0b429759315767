/*
 * Builds a session's tabbed screen. A pager holds the details page and, when the configuration
 * turns the feed on, a feed page; the tab strip is hidden when only one page exists. The session
 * name from the intent titles the collapsed toolbar, while the action bar's own title is blanked.
 * The tab fragments reach back through getProgressBar, getTitleText, selectTab and getTab, so
 * these depend on onCreate having set the fields. getTab finds a page only after the pager has
 * created it.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;

import app.navigation.StringUtils;
import app.ui.actions.SessionDetailsFragment;
import app.ui.actions.SessionFeedFragment;
import app.ui.actions.TranslucentActivity;

/**
 * A session's screen: the details tab (SessionDetailsFragment) and, when the feed feature is on,
 * the session's feed tab (SessionFeedFragment). Both tabs read the session, event and track ids
 * from this activity's intent. The shared spinner and the speakers label are read by the tabs.
 */
public class SessionDetailsTabActivity extends TranslucentActivity {

    /**
     * Names for the two tabs, passed by callers of selectTab. The details page is always index 0,
     * and the feed page, when present, is index 1.
     */
    public static final String detailsTabTag = "details";
    public static final String feedTabTag = "feed";

    public Toolbar toolbar;
    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public SessionPagerAdapter pagerAdapter;
    public ConfigurationObject configuration;
    public String sessionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_session_details_tab);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The empty title leaves the session name to the collapsed-title TextView set just
            // below.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sessionName = getIntent().getStringExtra(getString(R.string.session_name));
        ((TextView) findViewById(R.id.toolbar_collapsed_title)).setText(sessionName);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // May be null: the feed check below and getTitleText both guard for that.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        pagerAdapter = new SessionPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SessionDetailsFragment(), getString(R.string.session_details_tab));
        // The feed tab exists only with the feed feature, the same switch that hides the feed
        // preview on the details tab.
        boolean feedEnabled = configuration != null && configuration.getFeatures().getEnabled().isFeed();
        if (feedEnabled) {
            pagerAdapter.addFragment(new SessionFeedFragment(), getString(R.string.session_feed_tab));
        }
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds its tabs from getPageTitle, so it must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // With the feed off, the adapter has a single page, so a strip of one tab is hidden rather
        // than shown.
        tabLayout.setVisibility(feedEnabled ? View.VISIBLE : View.GONE);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The configured name of the speakers feature, or "" when none is set; the details tab then
     * picks "Speaker" or "Speakers" by count.
     */
    public String getTitleText() {
        String label = null;
        if (configuration != null) {
            try {
                // Any exception from getFeatureName counts the same as no configured name.
                label = configuration.getFeatureName("speakers");
            } catch (Exception e) {
                label = null;
            }
        }
        // Both null and empty labels give "". A non-empty label is returned unchanged.
        return StringUtils.Companion.isNotEmpty(label) ? label : "";
    }

    /**
     * Shows the tab at index; the tag names the tab (detailsTabTag or feedTabTag). An index the
     * pager does not have is ignored.
     */
    public void selectTab(String tag, int index) {
        // Also guards a null pager. For example, index 1 with the feed off gives a count of 1, so
        // the call is ignored.
        if (viewPager != null && index >= 0 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    public Fragment getTab(int index) {
        // Rebuilds the tag FragmentPagerAdapter gives its pages: the pager's id, then ":" and the
        // position. It returns null for a page that has not been created yet.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One page per tab, in the order added; FragmentPagerAdapter tags each page
     * "android:switcher:" + pager id + ":" + position.
     */
    public static class SessionPagerAdapter extends FragmentPagerAdapter {
        /**
         * Pages and titles are parallel lists. addFragment appends to both, so position i matches
         * in each, and the order of the addFragment calls is the tab order.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SessionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the stored instance. FragmentPagerAdapter calls getItem only when no
            // fragment with that page's tag exists yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
