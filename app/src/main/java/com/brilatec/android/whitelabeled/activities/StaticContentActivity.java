/*
 * Lists static content entries for a menu item. onCreate reads the active configuration and takes
 * the JSON array stored under the item's valueId. It turns each element into a title/description
 * pair shown in a vertical RecyclerView with dividers. A tap opens StaticContentDetailsActivity
 * with that pair. The inherited layoutParams are applied to the parent layout both at creation and
 * on every configuration change.
 */
package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.ConfigurationObject;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;

import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.StaticContentAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import android.support.v4.util.Pair;
import android.support.v7.widget.DividerItemDecoration;

import org.parceler.Parcels;

public class StaticContentActivity extends TranslucentStatusActivity implements StaticContentAdapter.ItemSelectListener {

    public ConfigurationObject configuration;
    public BaseMenuItem menuItem;
    public RecyclerView recyclerView;
    public RelativeLayout parentLayout;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // parentLayout is assigned in onCreate, so this relies on onCreate having run first.
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_content);
        // The configuration is read once per creation; later changes to the active configuration
        // are not picked up.
        configuration = AppConfiguration.getInstance().getActiveConfiguration();
        // Parcels.unwrap reads the parcelable extra; when menuItem is null the title falls back to
        // the static_content string and no list is built.
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (menuItem != null) {
                getSupportActionBar().setTitle(menuItem.getName());
            } else {
                getSupportActionBar().setTitle(getResources().getString(R.string.static_content));
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.static_content_rv);
        parentLayout = (RelativeLayout) findViewById(R.id.parent);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        if (menuItem != null) {
            // Gson's getAsJsonArray returns null when the key is absent and throws if the value
            // exists but is not an array.
            JsonArray menuArray = configuration.getValues().getAsJsonArray(menuItem.getValueId());
            // A missing or empty array leaves the RecyclerView without an adapter, so the screen
            // shows only the title.
            if (menuArray != null && menuArray.size() > 0) {
                ArrayList<Pair<String, String>> items = new ArrayList<>();
                for (int i = 0; i < menuArray.size(); i++) {
                    // Every element must be an object with "title" and "description" entries; a
                    // missing key fails on the get(...).getAsString() chain.
                    JsonObject itemObj = menuArray.get(i).getAsJsonObject();
                    String title = itemObj.get("title").getAsString();
                    String description = itemObj.get("description").getAsString();
                    // The raw Pair constructor is unchecked, but both values are Strings, which
                    // matches the list's type.
                    items.add(new Pair(title, description));
                }
                StaticContentAdapter adapter = new StaticContentAdapter(this, items);
                // Registering this activity routes every row tap to onItemSelected.
                adapter.listener = this;
                recyclerView.setAdapter(adapter);
            }
        }
        parentLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemSelected(String title, String description) {
        Intent intent = new Intent(getApplicationContext(), StaticContentDetailsActivity.class);
        // The title and description are passed as plain string extras under the keys "title" and
        // "description".
        intent.putExtra("title", title);
        intent.putExtra("description", description);
        startActivity(intent);
    }
}
