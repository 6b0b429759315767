/*
 * On click, opens the venue web view at the point of interest of the activity's food truck;
 * foodTruck must already be loaded.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;

public class FoodTruckPoiClickListener implements View.OnClickListener {
    private final com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity activity;

    public FoodTruckPoiClickListener(FoodTruckDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openVenueWebView(activity.foodTruck.getPoiId());
    }
}
