/*
 * Click handler that calls openMap(true) on the venue map fragment it was built with.
 */
package app.ui.fragments;

import android.view.View;

public class EnableClickListener implements View.OnClickListener {
    public final VenueMapFragment target;

    public EnableClickListener(VenueMapFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View v) {
        this.target.openMap(true);
    }
}
