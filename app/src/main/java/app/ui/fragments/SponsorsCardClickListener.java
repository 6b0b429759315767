/*
 * Delegates every click to SponsorsPreviewFragment.openSponsors, which selects a configured
 * sponsors bottom tab or else launches a separate sponsors activity.
 */
package app.ui.fragments;

import android.view.View;

/**
 * The sponsors card: opens the sponsors screen, the same action as the title.
 */
public class SponsorsCardClickListener implements View.OnClickListener {

    public final SponsorsPreviewFragment owner;

    public SponsorsCardClickListener(SponsorsPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSponsors();
    }
}
