package app.ui.fragments;

import android.view.View;

/**
 * Click handler that refreshes the sponsors screen.
 */
public class SaveClickListener implements View.OnClickListener {

    public final SponsorsFragment3 owner;

    public SaveClickListener(SponsorsFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SponsorsFragment3.refresh(owner);
    }
}
