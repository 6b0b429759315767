package com.brilatec.android.whitelabeled.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.data.FoodTruck;
import com.squareup.picasso.Picasso;

import app.navigation.StringUtils;
import app.ui.actions.FoodTruckImageCallback;
import app.ui.actions.FoodTruckPoiClickListener;
import app.ui.actions.FoodTruckShowListener;
import app.ui.actions.TranslucentStatusActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * One food truck (FoodTruckAdapter passes it under the food_trucks string, with the event id):
 * logo, name, location (opens its point on the venue map) and its menu image, which a tap shows
 * full size and zoomable; a tap on the full-size menu or back closes it again.
 */
public class FoodTruckDetailsActivity extends TranslucentStatusActivity {

    public FoodTruck foodTruck;
    public String eventId;
    public ImageView logoImage;
    public ImageView menuImage;
    public ImageView bigMenuImage;
    public View bigMenuContainer;
    public PhotoViewAttacher zoomAttacher;
    /** Picasso holds its targets weakly, so the screen keeps the menu image's target. */
    public FoodTruckImageCallback menuImageTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_truck_details);
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        foodTruck = (FoodTruck) getIntent().getSerializableExtra(getString(R.string.food_trucks));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(foodTruck.getName());
        }
        logoImage = (ImageView) findViewById(R.id.truck_image);
        menuImage = (ImageView) findViewById(R.id.menuImage);
        bigMenuImage = (ImageView) findViewById(R.id.bigMenuImage);
        bigMenuContainer = findViewById(R.id.bigMenuImageContainer);
        ((TextView) findViewById(R.id.truck_name)).setText(foodTruck.getName());

        TextView locationText = (TextView) findViewById(R.id.truck_location);
        locationText.setText(foodTruck.getLocation());
        // Only a truck with a point on the venue map can be shown there.
        if (StringUtils.Companion.isNotEmpty(foodTruck.getPoiId())) {
            locationText.setOnClickListener(new FoodTruckPoiClickListener(this));
        }

        if (StringUtils.Companion.isNotEmpty(foodTruck.getLogo())) {
            Picasso.with(this).load(foodTruck.getLogo()).into(logoImage);
        }
        View menuContainer = findViewById(R.id.menuContainer);
        if (StringUtils.Companion.isNotEmpty(foodTruck.getMenuImage())) {
            zoomAttacher = new PhotoViewAttacher(bigMenuImage);
            menuImageTarget = new FoodTruckImageCallback(this);
            Picasso.with(this).load(foodTruck.getMenuImage()).into(menuImageTarget);
            menuContainer.setOnClickListener(new FoodTruckShowListener(this));
        } else {
            menuContainer.setVisibility(View.GONE);
        }
        bigMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigMenuContainer.setVisibility(View.GONE);
            }
        });
    }

    /** Opens the venue map on the truck's point of interest. */
    public void openVenueWebView(String poiId) {
        Intent intent = new Intent(this, VenueWebViewActivity.class);
        intent.putExtra(getString(R.string.event_id), eventId);
        intent.putExtra("id", poiId);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (bigMenuContainer.getVisibility() == View.VISIBLE) {
            bigMenuContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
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
