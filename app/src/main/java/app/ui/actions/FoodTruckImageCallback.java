/*
 * Picasso target that puts one loaded menu bitmap into both the small and the enlarged menu views
 * of a food truck screen. Load failures and the prepare step do nothing.
 */
package app.ui.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class FoodTruckImageCallback implements Target {
    private final com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity activity;

    public FoodTruckImageCallback(FoodTruckDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        activity.menuImage.setImageBitmap(bitmap);
        activity.bigMenuImage.setImageBitmap(bitmap);
        // zoomAttacher is optional; when present, it is updated after the bitmap changes.
        if (activity.zoomAttacher != null) {
            activity.zoomAttacher.update();
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {

    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
