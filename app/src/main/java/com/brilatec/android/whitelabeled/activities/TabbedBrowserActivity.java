/*
 * Shows a set of web pages as tabs for a menu item. onCreate reads the menu item and the event,
 * source and origin extras, installs the toolbar, then calls setupTabs. setupTabs uses Gson to
 * decode the configuration value under the item's valueId into TabItem name/value pairs.
 * setupPages builds one WebViewFragment per pair into TabsAdapter, and the TabLayout takes its
 * titles from the ViewPager.
 */
package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.MenuItem;

import app.ui.actions.TabbedBrowserListTypeToken;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.fragments.FragmentTabAdapter;
import app.ui.fragments.WebViewFragment;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.parceler.Parcels;

public class TabbedBrowserActivity extends TranslucentStatusActivity {

    public ConfigurationObject configuration;
    public MenuItem menuItem;
    public String openedFrom;
    public String sourceName;
    public String eventId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_browser);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        openedFrom = getIntent().getStringExtra("KEY_OPENED_FROM");
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        sourceName = getIntent().getStringExtra("KEY_SOURCE_NAME");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before setupTabs, because updateTitle
        // reads getSupportActionBar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setupTabs();
    }

    public void updateTitle() {
        if (getSupportActionBar() != null) {
            if (menuItem != null) {
                getSupportActionBar().setTitle(menuItem.getName());
            } else {
                getSupportActionBar().setTitle(getString(R.string.title_tabbed_browser));
            }
        }
    }

    public void setupTabs() {
        updateTitle();
        ViewPager viewPager = (ViewPager) findViewById(R.id.tabbedBrowserViewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabbedBrowserTabLayout);
        // Unlike updateTitle, this dereferences menuItem without a check, so a missing item fails
        // here; toString turns the JsonElement back into JSON text for Gson.
        String data = configuration.getValues().get(menuItem.getValueId()).toString();
        Type listType = new TabbedBrowserListTypeToken(this).getType();
        Gson gson = new Gson();
        // TabbedBrowserListTypeToken supplies the generic list type that Gson needs to build
        // TabItem objects.
        List<TabItem> tabItems = gson.fromJson(data, listType);
        // Up to three tabs share the width equally; four or more scroll, e.g. 3 tabs give fixed
        // mode and 5 give scrollable.
        if (tabItems.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        setupPages(viewPager, tabItems);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setupPages(ViewPager viewPager, List<TabItem> fragments) {
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());
        for (TabItem item : fragments) {
            // Every tab gets the same event id, origin and source name; only the link value
            // differs.
            WebViewFragment fragment = WebViewFragment.newLink(item.value, eventId, openedFrom, sourceName);
            String title = item.name;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        // Three pages on each side of the current one stay alive, so with four or fewer tabs no
        // page is ever destroyed.
        viewPager.setOffscreenPageLimit(3);
        // The adapter is attached only after both lists are filled, and setupTabs links the
        // TabLayout afterwards so it reads the final titles.
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds prebuilt fragments and their titles in two parallel lists; index i of each belongs to
     * the same tab, and createItem only returns the stored fragment.
     */
    public class TabsAdapter extends FragmentTabAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createItem(int position) {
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

    /**
     * Gson fills name (the tab title) and value (the link given to WebViewFragment) from the JSON
     * keys of the same names.
     */
    public class TabItem {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }
}
