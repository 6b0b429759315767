/*
 * Shows the enlarged menu container of the food truck screen on click; nothing in this listener
 * hides it again.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;

public class FoodTruckShowListener implements View.OnClickListener {
    private final com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity activity;

    public FoodTruckShowListener(FoodTruckDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bigMenuContainer.setVisibility(View.VISIBLE);
    }
}
