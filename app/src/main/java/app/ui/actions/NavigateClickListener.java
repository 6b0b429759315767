package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;

public class NavigateClickListener implements View.OnClickListener {
    public final SponsorDetailsActivity activity;


    public NavigateClickListener(SponsorDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the venue at the sponsor's map place, so the sponsor must already be loaded when this
        // is clicked.
        activity.openVenue(activity.sponsor.getTMap());
    }
}
