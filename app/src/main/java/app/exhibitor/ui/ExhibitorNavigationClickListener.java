/*
 * Handles a tap on an exhibitor's navigation control. It starts VenueWebViewActivity and hands it
 * the exhibitor's navigation value.
 */
package app.exhibitor.ui;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;
import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.models.Exhibitor;

public final class ExhibitorNavigationClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, VenueWebViewActivity.class);
        // The value is stored under the extra key "id". It is read from the exhibitor at click
        // time, not when the listener is built.
        intent.putExtra("id", this.exhibitor.getNavigation());
        this.activity.startActivity(intent);
    }

    public ExhibitorNavigationClickListener(ExhibitorActivity exhibitorActivity, Exhibitor exhibitor) {
        this.activity = exhibitorActivity;
        this.exhibitor = exhibitor;
    }

    public final ExhibitorActivity activity;
    public final Exhibitor exhibitor;
}
