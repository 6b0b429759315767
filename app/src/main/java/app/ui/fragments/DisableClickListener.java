/*
 * Click handler that calls openMap(false) on the venue map fragment it was built with.
 */
package app.ui.fragments;

import android.view.View;

public class DisableClickListener implements View.OnClickListener {
    public final VenueMapFragment target;

    public DisableClickListener(VenueMapFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        this.target.openMap(false);
    }
}
