/*
 * Toggles a sponsor bio between six lines with a shadow and its full length without one, using
 * collapsedLines as the state.
 */
package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.SponsorDetailsActivity;

public class SponsorExpandListener implements View.OnClickListener {
    public final SponsorDetailsActivity activity;

    public SponsorExpandListener(SponsorDetailsActivity sponsorDetailsActivity) {
        activity = sponsorDetailsActivity;
    }

    @Override
    public void onClick(View v) {
        // For example, with a 10-line bio, a click from 6 shows all 10 lines and hides the shadow,
        // and the next click returns to 6. A bio of 6 lines or fewer stays in this branch on every
        // click.
        if (activity.collapsedLines <= 6) {
            activity.collapsedLines = activity.bioView.getLineCount();
            activity.bioView.setMaxLines(activity.collapsedLines);
            activity.shadowView.setVisibility(View.GONE);
        } else {
            activity.collapsedLines = 6;
            activity.bioView.setMaxLines(activity.collapsedLines);
            activity.shadowView.setVisibility(View.VISIBLE);
        }
    }
}
