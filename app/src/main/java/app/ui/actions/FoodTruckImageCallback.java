package app.ui.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity;

import g.s.a.c0;
import g.s.a.t;

/**
 * Image load target that puts a food truck menu bitmap into both the small and the full-size menu
 * views.
 */
public class FoodTruckImageCallback implements c0 {
    private final com.brilatec.android.whitelabeled.activities.FoodTruckDetailsActivity activity;

    public FoodTruckImageCallback(FoodTruckDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap bitmap, t.c loadedFrom) {
        activity.menuImage.setImageBitmap(bitmap);
        activity.bigMenuImage.setImageBitmap(bitmap);
        // The zoom attacher may not exist yet; when it does, it is refreshed after the bitmap
        // changes.
        if (activity.zoomAttacher != null) {
            activity.zoomAttacher.i();
        }
    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b(Drawable drawable) {

    }
}
