/*
 * Counterpart of VenueMapClickListener: the same openMap call on the held VenueMapFragment, but
 * passing true on every click.
 */
package app.ui.fragments;

import android.view.View;

/**
 * The venue map card's search row: opens the map with its search box focused.
 */
public class VenueSearchClickListener implements View.OnClickListener {
    public final VenueMapFragment fragment;

    public VenueSearchClickListener(VenueMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMap(true);
    }
}
