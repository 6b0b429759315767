/*
 * Resets the agenda search when the floating search box goes from some text to empty: it shows the
 * filter icon again and clears the search on whichever pager page is showing. Any other text
 * change is ignored here.
 */
package app.ui.fragments;

import android.view.View;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

public class AgendaSearchListener implements FloatingSearchView.OnQueryChangeListener {
    private final AgendaContainerFragment fragment;

    public AgendaSearchListener(AgendaContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {

        // Query was cleared: show the filter again and reset the search on the visible page
        if (!oldQuery.equals("") && newQuery.equals("")) {

            fragment.filterIcon.setVisibility(View.VISIBLE);
            // Pages are found by the tag FragmentPagerAdapter gives them ("android:switcher:" +
            // pager id + ":" + position): page 0 holds an AgendaFragment, page 1 a
            // MyAgendaFragment, and any other position is left alone.
            if (fragment.agendaPager.getCurrentItem() == 0) {
                AgendaFragment agendaFragment = (AgendaFragment) fragment.getChildFragmentManager().findFragmentByTag(
                        "android:switcher:" + R.id.agenda_pager_container + ":0");
                agendaFragment.searchTracks("");
            } else if (fragment.agendaPager.getCurrentItem() == 1) {
                MyAgendaFragment agendaFragment = (MyAgendaFragment) fragment.getChildFragmentManager().findFragmentByTag(
                        "android:switcher:" + R.id.agenda_pager_container + ":1");
                agendaFragment.applySearch("");

            }
        }


    }

}
