/*
 * Keeps a final reference to its sponsors preview fragment and forwards every click to that
 * fragment's openSponsors, ignoring the clicked view.
 */
package app.ui.fragments;

import android.view.View;

/**
 * The sponsors preview's title: opens the sponsors screen.
 */
public class SponsorsTitleClickListener implements View.OnClickListener {

    public final SponsorsPreviewFragment owner;

    public SponsorsTitleClickListener(SponsorsPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSponsors();
    }
}
