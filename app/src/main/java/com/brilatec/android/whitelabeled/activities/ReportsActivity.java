/*
 * Shows a two-column grid of reports read from the active configuration's JSON, taken from the
 * array stored under the menu item's value id, and logs a list-view event. The menu item must
 * arrive in the intent, since the title and the analytics call read its name. The pull-to-refresh
 * layout is turned off, so the list loads once in onCreate.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.Environment;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.Report;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.core.modules.ui.base.activity.BaseActivity;
import app.ui.adapters.ReportsAdapter;
import com.google.gson.JsonElement;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

import org.parceler.Parcels;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ReportsActivity extends BaseActivity {
    public ArrayList<Report> reports;
    public ReportsAdapter adapter;
    public String eventId;
    public RecyclerView recyclerView;
    public BaseMenuItem menuItem;
    public FrameLayout parentLayout;
    /**
     * Active configuration, read once in onCreate; loadReports takes the report array from its
     * values.
     */
    public ConfigurationObject configuration;

    public SwipeRefreshLayout swipeRefresh;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_reports);
        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        recyclerView = (RecyclerView) findViewById(R.id.activity_report_rv);
        parentLayout = (FrameLayout) findViewById(R.id.parent);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The swipe gesture is off; the colour scheme only affects the spinner if refreshing is
        // started in code.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.loader_green, R.color.loader_blue, R.color.loader_red, R.color.loader_orange);

        recyclerView.setHasFixedSize(true);
        // Two columns; setHasFixedSize above lets the RecyclerView skip relayout when adapter
        // contents change.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.reports));
            // This second call replaces the title set just above, so the menu item's name is what
            // shows.
            getSupportActionBar().setTitle(menuItem.getName());
        }

        ImageLoader.getInstance();
        DisplayImageOptions.Builder option = new DisplayImageOptions.Builder();
        option.displayer(new RoundedBitmapDisplayer(resources.getDimensionPixelSize(R.dimen.padding_2)));
        option.cacheInMemory(true);
        option.cacheOnDisk(true);
        option.showImageOnLoading(R.drawable.rounded_background);
        option.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        option.considerExifParams(true);
        option.bitmapConfig(Bitmap.Config.RGB_565);
        option.build();

        // Any parse or lookup error is only logged, and the grid then stays without an adapter.
        try {
            loadReports();
        } catch (Exception e) {
            e.printStackTrace();
        }

        parentLayout.setLayoutParams(layoutParams);

        String item = menuItem.getName();
        analytics_MixPanelContentListView(eventId, item);
    }

    /**
     * Sends a "Content List View" event with the menu item's name, only when tracking has not been
     * opted out.
     */
    private void analytics_MixPanelContentListView(String event, String item) {
        MixpanelAPI mMixpanel;
        mMixpanel = MixpanelAPI.getInstance(this, Environment.mixPanelToken);
        try {
            JSONObject props = new JSONObject();
            props.put("Event ID", event);
            props.put("Type", "Materials");
            props.put("Name", item);
            if (!mMixpanel.hasOptedOutTracking())
                mMixpanel.track("Content List View", props);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns early, leaving the grid empty, when the menu item or its config array is missing.
     */
    public final void loadReports() {
        if (menuItem == null)
            return;
        // Gson's getAsJsonArray returns null for an absent member and throws for a member that is
        // not an array, which the try in onCreate catches.
        JsonElement configValue = configuration.getValues().getAsJsonArray(menuItem.getValueId());
        if (configValue == null)
            return;

        // The anonymous subclass keeps the ArrayList<Report> generic type at runtime so Gson can
        // build Report objects.
        TypeToken<ArrayList<Report>> reportList = new TypeToken<ArrayList<Report>>() {
        };

        // Each element of the JSON array becomes one Report in the list, in array order.
        reports = new Gson().fromJson(configValue.toString(), reportList.getType());

        adapter = new ReportsAdapter(this, eventId, reports);
        recyclerView.setAdapter(adapter);
    }
}
