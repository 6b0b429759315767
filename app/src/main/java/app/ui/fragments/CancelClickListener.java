package app.ui.fragments;

import android.view.View;

/**
 * Cancel button: opens the sponsors screen, the same action as confirm.
 */
public class CancelClickListener implements View.OnClickListener {

    public final SponsorsPreviewFragment owner;

    public CancelClickListener(SponsorsPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSponsors();
    }
}
