package app.ui.fragments;

import android.view.View;

/**
 * Cancel button: opens the sponsors screen, the same action as confirm.
 */
public class CancelClickListener implements View.OnClickListener {

    public final SponsorsFragment3 owner;

    public CancelClickListener(SponsorsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSponsors();
    }
}
