/*
 * Shows an RSS feed as a list. onCreate reads a menu item from the intent and looks up the feed
 * URL in the active app configuration by the item's value id. It starts a FeedFetchTask only when
 * that URL is valid and isPermissionGranted() holds, and the result goes to an RssFeedCallback
 * built on this activity. setupViews prepares the refresh layout, the empty-state icon and the
 * RecyclerView with an RssFeedAdapter over the articles list.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.rssparser.Article;

import app.ui.actions.RssFeedCallback;
import app.ui.actions.TranslucentStatusActivity;
import app.shared.base.common.adapters.RssFeedAdapter;
import app.rss.FeedFetchTask;
import app.navigation.StringUtils;

import java.util.ArrayList;

import android.support.v7.widget.DefaultItemAnimator;

import org.parceler.Parcels;

public class RSSfeedActivity extends TranslucentStatusActivity {

    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public RssFeedAdapter adapter;
    public TextView emptyIcon;
    /**
     * Handed to the adapter in setupViews, before any fetch has run, so it starts out empty.
     */
    public ArrayList<Article> articles = new ArrayList<Article>();
    public BaseMenuItem menuItem;
    public ConfigurationObject configuration;
    public Typeface typeface;
    /** The part RssFeedCallback shows once the fetch has answered: the articles' list. */
    public View contentView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies layoutParams to the refresh layout after a configuration change, as onCreate
        // does once after setupViews.
        super.onConfigurationChanged(newConfig);
        swipeRefresh
                .setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rssfeed);

        configuration = AppConfiguration.getInstance().getActiveConfiguration();

        // The menu item arrives as a Parceler-wrapped extra under KEY_ITEM_MENU; when it is
        // missing, menuItem is null and no feed is fetched.
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));

        getSupportActionBar().setTitle(getString(R.string.rss_feed));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        typeface = Typeface.createFromAsset(getAssets(),
                "fontawesome-webfont.ttf");

        // setupViews must run first: it assigns swipeRefresh, which the next statement uses.
        setupViews();

        swipeRefresh
                .setLayoutParams(layoutParams);


        if (menuItem != null) {
            // The feed URL is not in the menu item itself but in the configuration values, keyed
            // by the item's value id.
            String url = configuration.getValues().get(menuItem.getValueId()).getAsString();
            if (StringUtils.INSTANCE.isValid(url) && isPermissionGranted()) {
                FeedFetchTask task = new FeedFetchTask();
                task.execute(url);
                task.listener = new RssFeedCallback(this);
            }
        }
    }

    public void setupViews() {

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeResources(
                R.color.loader_green,
                R.color.loader_blue,
                R.color.loader_red,
                R.color.loader_orange);

        // Disabling the layout turns off the pull-to-refresh gesture; the color scheme above only
        // affects its spinner.
        swipeRefresh.setEnabled(false);
        emptyIcon = (TextView) findViewById(R.id.empty_icon);
        emptyIcon.setTypeface(typeface);
        LinearLayout emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);

        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        contentView = recyclerView;
        adapter = new RssFeedAdapter(articles, R.layout.rss_feed_item, this);
        recyclerView.setAdapter(adapter);
    }
}
