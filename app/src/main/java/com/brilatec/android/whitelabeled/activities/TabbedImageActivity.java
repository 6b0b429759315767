/*
 * Shows a set of images as swipeable tabs, one page for each entry in the configuration value that
 * the launching menu item points to. onCreate reads the event and origin extras and the menu item,
 * installs the toolbar as action bar and titles it, then parses the configured JSON into ImageItem
 * objects with Gson. setupPages turns each item into an ImageViewerFragment held by ImagesAdapter.
 * The tab layout is attached to the pager only after the adapter is set, so its tabs take their
 * titles from getPageTitle.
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

import app.ui.actions.TabbedImageListTypeToken;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.fragments.FragmentTabAdapter;
import app.ui.fragments.ImageViewerFragment;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import org.parceler.Parcels;

public class TabbedImageActivity extends TranslucentStatusActivity {

    public ConfigurationObject configuration;
    public MenuItem menuItem;
    public String openedFrom;
    public String eventId;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_image);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        openedFrom = getIntent().getStringExtra("KEY_OPENED_FROM");
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        // This acts on the action bar present before the toolbar is installed by
        // setSupportActionBar below.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        tabLayout = (TabLayout) findViewById(R.id.tabbedImageTabLayout);
        viewPager = (ViewPager) findViewById(R.id.tabbedImageViewPager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Comes after setSupportActionBar, so the title lands on the toolbar just installed.
        setupTitle();
        // As in the browser screen, menuItem must be present here although setupTitle tolerates
        // null.
        String data = configuration.getValues().get(menuItem.getValueId()).toString();
        // The type token carries the generic List<ImageItem> type Gson needs; a plain class
        // literal would lose the element type and yield untyped maps.
        Type listType = new TabbedImageListTypeToken(this).getType();
        Gson gson = new Gson();
        // For example, a value of [{"name":"Hall A","value":"a.png"}] yields one ImageItem with
        // name Hall A and value a.png.
        List<ImageItem> imageItems = gson.fromJson(data, listType);
        // Three or fewer image tabs are fixed; more become scrollable.
        if (imageItems.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        setupPages(viewPager, imageItems);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Items keep their configured order, so tab i shows item i and carries its name as the title.
     */
    public void setupPages(ViewPager viewPager, List<ImageItem> fragments) {
        ImagesAdapter adapter = new ImagesAdapter(getSupportFragmentManager());
        for (ImageItem item : fragments) {
            // Each page shows the image at item.value; unlike the browser tabs, no source name is
            // passed.
            ImageViewerFragment fragment = ImageViewerFragment.newInstance(item.value, eventId, openedFrom);
            String title = item.name;
            adapter.fragments.add(fragment);
            adapter.titles.add(title);
        }
        // Keeps up to three neighbouring pages on each side alive so images are not reloaded on
        // swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    /**
     * Falls back to the title_tabbed_image string when no menu item came with the intent.
     */
    public void setupTitle() {
        if (getSupportActionBar() != null) {
            if (menuItem != null) {
                getSupportActionBar().setTitle(menuItem.getName());
            } else {
                getSupportActionBar().setTitle(getString(R.string.title_tabbed_image));
            }
        }
    }

    /**
     * Same parallel-list rule as the browser adapter: fragments and titles share indexes.
     */
    public class ImagesAdapter extends FragmentTabAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public ImagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment createItem(int position) {
            // Returns the fragment built in setupPages rather than creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of configured image entries; an empty list gives a
            // pager with no pages.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * Maps each configured entry's "name" and "value" keys.
     */
    public class ImageItem {
        @SerializedName("name")
        public String name;
        @SerializedName("value")
        public String value;
    }
}
