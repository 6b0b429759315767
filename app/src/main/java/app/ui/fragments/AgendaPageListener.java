/*
 * Keeps the two agenda pages of the pager in step with the container fragment's filter state. Each
 * time a page is selected, it finds that page's fragment by its pager tag. It then pushes the
 * container's live-session flag, sort flags, track ids and selected tracks into that fragment.
 */
package app.ui.fragments;

import android.support.v4.view.ViewPager;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

public class AgendaPageListener implements ViewPager.OnPageChangeListener {

    public final AgendaContainerFragment agendaFragment;
    public AgendaPageListener(AgendaContainerFragment agendaFragment) {
        this.agendaFragment = agendaFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // reapply the current filters to the page that became visible
    @Override
    public void onPageSelected(int position) {
        // Branches on the pager's current item, not the position argument: index 0 is an
        // AgendaFragment, index 1 a MyAgendaFragment, and any other index does nothing.
        if (agendaFragment.agendaPager.getCurrentItem() == 0) {
            // The tag "android:switcher:<pager id>:<index>" is the form FragmentPagerAdapter gives
            // its pages, so the lookup only finds a page the pager has already added.
            AgendaFragment frag = (AgendaFragment) agendaFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":0");
            frag.applyFilters(agendaFragment.showLiveSessions,agendaFragment. sortByTime, agendaFragment.sortByPopularity, agendaFragment.trackIds);
            frag.showFilteredTracks(agendaFragment.showLiveSessions, agendaFragment.selectedTracks);
        } else if (agendaFragment.agendaPager.getCurrentItem() == 1) {
            MyAgendaFragment frag = (MyAgendaFragment) agendaFragment.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.agenda_pager_container + ":1");
            frag.applyFilters(agendaFragment.showLiveSessions, agendaFragment.sortByTime, agendaFragment.sortByPopularity, agendaFragment.trackIds);
            frag.showFilteredTracks(agendaFragment.showLiveSessions, agendaFragment.selectedTracks);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
