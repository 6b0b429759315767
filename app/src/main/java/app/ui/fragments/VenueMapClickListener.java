/*
 * Holds one VenueMapFragment and calls its openMap with false on every click;
 * VenueSearchClickListener makes the same call with true.
 */
package app.ui.fragments;

import android.view.View;

/**
 * A tap anywhere on the venue map card opens the map (search not focused).
 */
public class VenueMapClickListener implements View.OnClickListener {
    public final VenueMapFragment fragment;

    public VenueMapClickListener(VenueMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openMap(false);
    }
}
