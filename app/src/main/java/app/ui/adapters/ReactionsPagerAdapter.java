/*
 * Builds every page up front from one bundle: the first page shows reactors for the whole list,
 * and then there is one page per reaction, each given a copy of the bundle plus that reaction's
 * unicode. setPrimaryItem records the page on screen, so callers can reach it through
 * currentFragment.
 */
package app.ui.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brilatec.android.whitelabeled.data.FeedReaction;

import app.ui.fragments.BaseFragment;
import app.ui.fragments.ReactorsFragment;

import java.util.ArrayList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ReactionsPagerAdapter extends FragmentPagerAdapter {



    public ArrayList<BaseFragment> fragments;
    public ArrayList<FeedReaction> reactions;
    public ReactionsPagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        fragments = new ArrayList<>();
        // The bundle must hold a FeedReaction list under "reactionsList", since its size is read
        // below.
        reactions = (ArrayList<FeedReaction>)bundle.getSerializable("reactionsList");
        fragments.clear();
        // This first page gets the bundle as it is, with no "unicode" entry.
        ReactorsFragment reactorsFragment = new ReactorsFragment();
        reactorsFragment.setArguments(bundle);
        fragments.add(reactorsFragment);
        for (int i = 0; i < reactions.size(); i++) {
            ReactorsFragment reactorsFragmentItem = new ReactorsFragment();
            // A copy per page keeps each reaction's unicode apart from the others; two reactions
            // give three pages in all.
            Bundle args = new Bundle(bundle);
            args.putString("unicode", reactions.get(i).getReaction_unicode());
            reactorsFragmentItem.setArguments(args);
            fragments.add(reactorsFragmentItem);
        }

    }
    public BaseFragment currentFragment;
    /**
     * Remembers the fragment passed in as {@code object} before handing the call to the parent.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        if (currentFragment != object) {
            currentFragment = ((BaseFragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public int getCount() {
        // Fixed at construction: one more than the number of reactions.
        return fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
