/*
 * Holds the sponsors preview fragment it was built with and, on any click, passes it to the static
 * SponsorsPreviewFragment.refresh.
 */
package app.ui.fragments;

import android.view.View;

/**
 * Click handler that refreshes the sponsors screen.
 */
public class SponsorsReloadClickListener implements View.OnClickListener {

    public final SponsorsPreviewFragment owner;

    public SponsorsReloadClickListener(SponsorsPreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SponsorsPreviewFragment.refresh(owner);
    }
}
