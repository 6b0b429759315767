/*
 * Updates the my-agenda fragment's flags and header views when the app bar expands or collapses.
 * Expanding always shows the day strip and the shadow and hides the track filter row. Collapsing
 * first asks the day page shown in the pager whether its list is at the top. It then either fades
 * the strip out and shows the filter row, or keeps the expanded look. Any other state value is
 * ignored by the switch.
 */
package app.ui.fragments;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.brilatec.android.elaraby.R;

import app.ui.widget.AppBarStateListener;

/**
 * Syncs the agenda header (day strip, shadow, track filter row) with the app bar's expanded or
 * collapsed state.
 */
public class MyAgendaAppBarStateListener extends AppBarStateListener{

    public final MyAgendaFragment fragment;

    public MyAgendaAppBarStateListener(MyAgendaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        switch (state) {
            case EXPANDED:
                // The flag is set true when expanded and false when collapsed, the opposite of its
                // name; readers of isCollapsed depend on this.
                fragment.isCollapsed = true;
                fragment.expanded = true;
                fragment.dayAnimatedView.setVisibility(View.VISIBLE);
                // Visibility is set before the fade-in, so a strip left transparent by an earlier
                // collapse becomes opaque again over 200 ms.
                fragment.dayAnimatedView.animate().alpha(1f).setDuration(200);
                fragment.shadowSeparator.setVisibility(View.VISIBLE);
                if (fragment.filteredTracksLayout != null)
                    fragment.filteredTracksLayout.setVisibility(View.GONE);
                if(fragment.filterAdapter != null)
                    fragment.filterAdapter.setIndicatorVisible(fragment.expanded);
                break;
            case COLLAPSED:
                fragment.isCollapsed = false;
                boolean isAtTop = false;
                // the pager's current page, looked up by the tag the pager adapter gives it
                String fragmentTag = "android:switcher:" + R.id.my_agenda_pager + ":" + fragment.pager.getCurrentItem();
                // Looked up in the activity's fragment manager. If no fragment has the tag,
                // isAtTop stays false and the else branch keeps the strip shown. For page 2 the
                // tag ends in ":2".
                DaySessionsFragment daySessionsFragment = (DaySessionsFragment) fragment.getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
                if (daySessionsFragment != null) {
                    isAtTop = daySessionsFragment.isAtTop();
                }
                // The day strip fades out only when the current day's list is scrolled to its top;
                // otherwise it stays visible though the bar is collapsed.
                if (isAtTop) {
                    fragment.expanded = false;
                    // Only alpha is animated and visibility stays VISIBLE, so the strip keeps its
                    // layout space while transparent.
                    fragment.dayAnimatedView.animate().alpha(0f).setDuration(200);
                    fragment.shadowSeparator.setVisibility(View.INVISIBLE);
                    if (fragment.filteredTracksLayout != null)
                        fragment.filteredTracksLayout.setVisibility(View.VISIBLE);
                    if(fragment.filterAdapter != null)
                        fragment.filterAdapter.setIndicatorVisible(fragment.expanded);
                } else {
                    // Both collapse branches set expanded to false; they differ only in how the
                    // strip, the shadow and the filter row look.
                    fragment.expanded = false;
                    fragment.dayAnimatedView.setVisibility(View.VISIBLE);
                    fragment.dayAnimatedView.animate().alpha(1f).setDuration(200);
                    fragment.shadowSeparator.setVisibility(View.VISIBLE);
                    if (fragment.filteredTracksLayout != null)
                        fragment.filteredTracksLayout.setVisibility(View.GONE);
                    if(fragment.filterAdapter != null)
                        fragment.filterAdapter.setIndicatorVisible(fragment.expanded);
                }
                break;
        }
    }
}
