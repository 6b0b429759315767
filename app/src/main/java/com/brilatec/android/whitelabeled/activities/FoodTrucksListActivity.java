package com.brilatec.android.whitelabeled.activities;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.configurations.AppConfiguration;
import com.brilatec.android.whitelabeled.configurations.entities.BaseMenuItem;
import com.brilatec.android.whitelabeled.data.FoodTruck;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentStatusActivity;
import app.ui.adapters.FoodTruckAdapter;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * A "food_trucks" menu item or card: the trucks configured under the KEY_ITEM_MENU item's value
 * (name, logo, menu image, location and its point on the venue map). A tap opens the truck.
 */
public class FoodTrucksListActivity extends TranslucentStatusActivity {

    public BaseMenuItem menuItem;
    public String eventId;
    public ArrayList<FoodTruck> foodTrucks;
    public RecyclerView recyclerView;
    public View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_trucks_list);
        menuItem = Parcels.unwrap(getIntent().getParcelableExtra("KEY_ITEM_MENU"));
        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        // Cards open this screen without the event id: the event being shown is the selected one.
        if (eventId == null) {
            eventId = NetworkUtils.getSelectedEventId(this);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(menuItem != null ? menuItem.getName() : getString(R.string.food_trucks));
        }
        recyclerView = (RecyclerView) findViewById(R.id.foodTrucksRecyclerView);
        emptyView = findViewById(R.id.foodTrucksEmptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        foodTrucks = loadFoodTrucks();
        recyclerView.setAdapter(new FoodTruckAdapter(this, eventId, foodTrucks));
        boolean empty = foodTrucks == null || foodTrucks.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /** The configured trucks, or null when the item or its value is missing. */
    public ArrayList<FoodTruck> loadFoodTrucks() {
        if (menuItem == null) return null;
        JsonElement value = AppConfiguration.getInstance().getActiveConfiguration().getValues().get(menuItem.getValueId());
        if (value == null || !value.isJsonArray()) return null;
        return new Gson().fromJson(value, new TypeToken<ArrayList<FoodTruck>>() {
        }.getType());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
