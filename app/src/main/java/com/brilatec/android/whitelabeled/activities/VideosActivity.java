/*
 * Shows a list of videos read from the active app configuration for the menu item passed in the
 * launching intent. onCreate reads the configuration and the menu item, loads the icon font, binds
 * the views in findViews and then fills them in loadVideos. That order matters because findViews
 * applies iconTypeface, and loadVideos needs list and emptyLayout. loadVideos turns the JSON array
 * stored under the item's value id into Video objects for a VideoAdapter, or shows the empty
 * layout when there are none.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.Video;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.VideoAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VideosActivity extends TranslucentStatusActivity {

    public ConfigurationObject configuration;
    public BaseMenuItem menuItem;

    public ListView list;
    public LinearLayout emptyLayout;
    public ArrayList<Video> videos;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyIcon;
    public Typeface iconTypeface;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the layoutParams inherited from the base activity so the refresh container
        // keeps them after a configuration change.
        swipeRefresh.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_layout);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // When this is null, loadVideos returns at once and leaves both the list and the empty
        // layout untouched.
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.videos));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must be created before findViews runs, because findViews hands it to emptyIcon; called
        // earlier, the icon would receive null.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        findViews();
        swipeRefresh.setLayoutParams(layoutParams);
        loadVideos();
    }

    /**
     * Each element must be an object with "title" and "link" strings. A missing key makes get
     * return null, and getAsString then throws. For example, a two-element array yields two Video
     * objects in array order.
     */
    public void loadVideos() {
        if (menuItem == null) return;
        // Gson returns null when the key is absent, and throws when the value is not an array.
        JsonArray videosArray = configuration.getValues().getAsJsonArray(menuItem.getValueId());
        if (videosArray != null && videosArray.size() > 0) {
            videos = new ArrayList<>();
            for (int i = 0; i < videosArray.size(); i++) {
                JsonObject videoObject = videosArray.get(i).getAsJsonObject();
                String title = videoObject.get("title").getAsString();
                String link = videoObject.get("link").getAsString();
                Video video = new Video(title, link);
                videos.add(video);
            }
            // The list is shown only when at least one video was built.
            list.setVisibility(View.VISIBLE);
            list.setAdapter(new VideoAdapter(this, videos));
        } else {
            // A missing array and an empty array both end here.
            emptyLayout.setVisibility(View.VISIBLE);
        }

    }

    public void findViews() {
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue,
                R.color.loader_red, R.color.loader_orange);
        // Pull-to-refresh is turned off, since the screen has nothing to reload; the view keeps
        // only its colors and layout.
        swipeRefresh.setEnabled(false);
        emptyIcon = (TextView) findViewById(R.id.empty_icon);
        emptyIcon.setTypeface(iconTypeface);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        list = (ListView) findViewById(R.id.list);
    }
}
