/*
 * Starts the exhibitor products screen when the attached view is tapped, handing it the exhibitor
 * id read from the activity at click time. The same activity supplies the intent's context and
 * performs the launch.
 */
package app.exhibitor.ui;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.products.ExhibitorProductsActivity;

public final class ExhibitorProductsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ExhibitorProductsActivity.class);
        ExhibitorActivity exhibitorActivity = this.activity;
        // Only the exhibitor id is sent; the products screen receives no event id.
        intent.putExtra("KEY_EXHIBITOR_ID", exhibitorActivity.getExhibitorId());
        this.activity.startActivity(intent);
    }

    /**
     * The activity must not be null, because onClick uses it with no check.
     */
    public ExhibitorProductsClickListener(ExhibitorActivity exhibitorActivity) {
        this.activity = exhibitorActivity;
    }

    public final ExhibitorActivity activity;
}
