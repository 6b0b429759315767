package app.ui.fragments;

import android.view.View;

/**
 * Confirm button: opens the sponsors screen.
 */
public class ConfirmClickListener implements View.OnClickListener {

    public final SponsorsFragment3 owner;

    public ConfirmClickListener(SponsorsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSponsors();
    }
}
