/*
 * Keeps the agenda header in step with the app bar. When the bar is expanded, or collapsed while
 * the current day page is not at its top, the day strip and shadow show and the filtered-track row
 * hides. When it is collapsed with the page at its top, the reverse happens. Each branch writes
 * the fragment's isEmptyState and isScrollingToLive flags, and isScrollingToLive is also passed to
 * the track adapter as its indicator visibility.
 */
package app.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.brilatec.android.elaraby.R;

import app.ui.widget.AppBarStateListener;

/**
 * Shows or hides the agenda day strip and the filtered tracks as the app bar changes state.
 */
public class AgendaAppBarStateListener extends AppBarStateListener {
    /**
     * Every view and flag touched in onStateChanged is read from this fragment, so its views must
     * exist before the bar reports a state.
     */
    public final AgendaFragment fragment;

    public AgendaAppBarStateListener(AgendaFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // States other than EXPANDED and COLLAPSED match no case and change nothing.
        switch (state) {
            case EXPANDED:
                fragment.isEmptyState = true;
                fragment.isScrollingToLive = true;
                // Visibility is set before the fade-in because the collapsed-at-top branch only
                // fades the strip to alpha 0 and never hides it.
                fragment.daysAnimatedView.setVisibility(View.VISIBLE);
                fragment.daysAnimatedView.animate().alpha(1).setDuration(200L);
                fragment.shadowView.setVisibility(View.VISIBLE);
                // The track row and adapter may be null, so each is checked before use.
                if (fragment.filteredTracksLayout != null) {
                    fragment.filteredTracksLayout.setVisibility(View.GONE);
                }
                if (fragment.trackAdapter != null) {
                    fragment.trackAdapter.setIndicatorVisible(fragment.isScrollingToLive);
                }
                break;

            case COLLAPSED:
                fragment.isEmptyState = false;
                // The page is looked up by the tag FragmentPagerAdapter gives its pages, built
                // from the pager id and the current item; for item 2 it ends in ":2".
                DaySessionsFragment agendaFragment = (DaySessionsFragment)
                        fragment.getChildFragmentManager().findFragmentByTag(
                                "android:switcher:" + R.id.agenda_pager + ":"
                                        + fragment.agendaPager.getCurrentItem());
                // A page that is not found counts as not at the top, which leads to the branch
                // that shows the day strip.
                boolean isAtTop = agendaFragment != null && agendaFragment.isAtTop();
                if (isAtTop) {
                    fragment.isScrollingToLive = false;
                    fragment.daysAnimatedView.animate().alpha(0).setDuration(200L);
                    fragment.shadowView.setVisibility(View.INVISIBLE);
                    if (fragment.filteredTracksLayout != null) {
                        fragment.filteredTracksLayout.setVisibility(View.VISIBLE);
                    }
                    if (fragment.trackAdapter != null) {
                        fragment.trackAdapter.setIndicatorVisible(fragment.isScrollingToLive);
                    }
                } else {
                    fragment.isScrollingToLive = true;
                    fragment.daysAnimatedView.setVisibility(View.VISIBLE);
                    fragment.daysAnimatedView.animate().alpha(1).setDuration(200L);
                    fragment.shadowView.setVisibility(View.VISIBLE);
                    if (fragment.filteredTracksLayout != null) {
                        fragment.filteredTracksLayout.setVisibility(View.GONE);
                    }
                    if (fragment.trackAdapter != null) {
                        fragment.trackAdapter.setIndicatorVisible(fragment.isScrollingToLive);
                    }

                }
                break;
        }
    }
}
