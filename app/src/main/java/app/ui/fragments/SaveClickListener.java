package app.ui.fragments;

import android.view.View;

/**
 * Click handler that refreshes the sponsors screen.
 */
public class SaveClickListener implements View.OnClickListener {

    public final SponsorsPreviewFragment owner;

    public SaveClickListener(SponsorsPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SponsorsPreviewFragment.refresh(owner);
    }
}
