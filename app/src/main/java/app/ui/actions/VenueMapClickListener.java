/*
 * Click handler on the partner details screen. It opens VenueWebViewActivity with the event id,
 * keyed by the event_id string resource's text, and with the partner's map id under "id".
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.PartnerDetailsActivity;
import com.brilatec.android.whitelabeled.activities.VenueWebViewActivity;

/**
 * Shows the loaded partner's booth on the venue map.
 */
public class VenueMapClickListener implements View.OnClickListener {
    public final PartnerDetailsActivity activity;

    public VenueMapClickListener(PartnerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button only shows once the partner has loaded and has a place on the map.
        if (activity.partner == null) return;
        Intent intent = new Intent(activity, VenueWebViewActivity.class);
        intent.putExtra(activity.getString(R.string.event_id), activity.eventId);
        // The map id is read from the partner at tap time, after the null check above has passed.
        intent.putExtra("id", activity.partner.getTMap());
        activity.startActivity(intent);
    }
}
