/*
 * Feeds a view pager one TourFragment per tour item, handing each fragment its item's image name
 * as an argument.
 */
package app.ui.adapters;

import android.os.Bundle;

import com.brilatec.android.whitelabeled.configurations.entities.TourItem;

import app.ui.fragments.TourFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TourPagerAdapter extends FragmentPagerAdapter {
    public TourItem[] tours;


    public TourPagerAdapter(FragmentManager fm, TourItem[] tours) {
        super(fm);
        this.tours = tours;
    }

    @Override
    public int getCount() {
        return tours.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a fresh fragment with the name stored under the key tourImageName; the
        // pager adapter calls this only when no fragment exists yet for that position.
        Bundle bundle = new Bundle();
        TourFragment tourFragment = new TourFragment();
        bundle.putString("tourImageName", tours[position].getImage_name());
        tourFragment.setArguments(bundle);
        return tourFragment;
    }
}
