package app.ui.adapters;

import android.os.Bundle;

import com.brilatec.android.whitelabeled.configurations.entities.TourItem;

import app.ui.fragments.TourFragment;

import l0.b.j.a.e;

/**
 * Pager adapter that makes one tour fragment per TourItem.
 */
public class TourPagerAdapter extends l0.b.j.a.q {
    public TourItem[] tours;


    public TourPagerAdapter(l0.b.j.a.j fm, TourItem[] tours) {
        super(fm);
        this.tours = tours;
    }

    @Override
    public int a() {
        // A null array throws here. An empty array gives zero pages.
        return tours.length;
    }

    @Override
    public e d(int position) {
        Bundle bundle = new Bundle();
        TourFragment tourFragment = new TourFragment();
        // The fragment receives only the image name, under the key "tourImageName".
        bundle.putString("tourImageName", tours[position].getImage_name());
        tourFragment.setArguments(bundle);
        return tourFragment;
    }
}
