/*
 * Supplies the pages of a tabbed composer: a post page, a check-in page and, when polls are
 * enabled in the active configuration, a poll page. Every page receives the showAsEmbedded flag,
 * each in its own field.
 */
package app.ui.adapters;

import android.content.Context;

import com.brilatec.android.whitelabeled.configurations.AppConfiguration;

import app.ui.actions.CheckInFragment;
import app.ui.actions.PollCreateFragment;
import app.ui.actions.PostFeedFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class EventPagerAdapter extends FragmentPagerAdapter {

    public boolean showAsEmbedded =false ;

    public EventPagerAdapter(FragmentManager fm, Context context, String locationSource , boolean showAsEmbedded) {
        super(fm);
        this.showAsEmbedded = showAsEmbedded;

    }

    @Override
    public int getCount() {
        // The polls flag is read on each call: 3 pages with polls, 2 without, which leaves out the
        // poll page at position 2.
        if (AppConfiguration.getInstance().getActiveConfiguration().getFeatures().getEnabled().isPolls()){
            return 3;
        }else {
            return 2;
        }

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                PostFeedFragment postFeedFragment = new PostFeedFragment();
                // Each page stores showAsEmbedded under a different field name, set before the
                // fragment is returned.
                postFeedFragment.linkedToSession = showAsEmbedded;
                return postFeedFragment;
            case 1:
                CheckInFragment checkInFragment = new CheckInFragment();
                checkInFragment.isChecked = showAsEmbedded;
                return checkInFragment;
            case 2:
                PollCreateFragment pollCreateFragment = new PollCreateFragment();
                pollCreateFragment.imageAttached = showAsEmbedded;
                return pollCreateFragment;
            // Any other position gets a plain empty Fragment.
            default:
                return new Fragment();

        }
    }

}
