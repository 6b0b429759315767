package app.ui.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import com.brilatec.android.whitelabeled.data.FeedReaction;

import app.ui.fragments.BaseFragment;
import app.ui.fragments.ReactorsFragment;

import java.util.ArrayList;

import l0.b.j.a.e;
import l0.b.j.a.j;
import l0.b.j.a.q;

/**
 * Pager with one "all reactors" page first, then one page for each reaction in the bundle.
 */
public class ReactionsPagerAdapter extends q {



    public ArrayList<BaseFragment> fragments;
    public ArrayList<FeedReaction> reactions;
    public ReactionsPagerAdapter(j fm, Bundle bundle) {
        super(fm);
        fragments = new ArrayList<>();
        // The bundle must hold a serializable list under "reactionsList"; if it is missing the
        // loop below throws.
        reactions = (ArrayList<FeedReaction>)bundle.getSerializable("reactionsList");
        fragments.clear();
        ReactorsFragment reactorsFragment = new ReactorsFragment();
        reactorsFragment.setArguments(bundle);
        fragments.add(reactorsFragment);
        for (int i = 0; i < reactions.size(); i++) {
            ReactorsFragment reactorsFragmentItem = new ReactorsFragment();
            // Each page gets a copy of the bundle, so adding "unicode" does not affect the first
            // page or any other page.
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
    public void b(ViewGroup container, int position, Object object) {

        // Only the reference is kept; the parent still gets every call.
        if (currentFragment != object) {
            currentFragment = ((BaseFragment) object);
        }
        super.b(container, position, object);
    }
    @Override
    public int a() {
        // The count is always one more than the number of reactions.
        return fragments.size();
    }


    @Override
    public e d(int position) {
        return fragments.get(position);
    }

}
