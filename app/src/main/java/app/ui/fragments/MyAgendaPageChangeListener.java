/*
 * Keeps the my-agenda day pages consistent during swipes. The selected page, and any neighbours
 * that pass the bounds checks, get the fragment's current track, favourites and sessions filters.
 * The search query, if any, is then applied again. Scroll offsets and scroll-state changes are
 * ignored.
 */
package app.ui.fragments;

import android.support.v4.view.ViewPager;

import app.navigation.StringUtils;

/**
 * On a page change, applies the current filters to the selected page and its neighbours, then
 * applies any active search query again.
 */
public class MyAgendaPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MyAgendaFragment fragment;

    public MyAgendaPageChangeListener(MyAgendaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every refiltered page gets the same filter fields, so they all end up with identical
        // settings.
        fragment.applyFilterToPage(position,
                fragment.hasTrackFilter,
                fragment.showFavorites,
                fragment.showSessions,
                fragment.trackIds);
        // The next page is filtered only if it exists.
        if (position + 1 < fragment.days.size()) {
            fragment.applyFilterToPage(position + 1,
                    fragment.hasTrackFilter,
                    fragment.showFavorites,
                    fragment.showSessions,
                    fragment.trackIds);
        }

        // The check is greater than 0, not 0 or more, so page 0 is never refiltered as a
        // neighbour. This happens when moving to page 1.
        if (position - 1 > 0) {
            fragment.applyFilterToPage(position - 1,
                    fragment.hasTrackFilter,
                    fragment.showFavorites,
                    fragment.showSessions,
                    fragment.trackIds);
        }

        // The search runs only after all filters are applied; with no query, the pages keep just
        // the filters.
        if (StringUtils.Companion.isNotEmpty(fragment.searchQuery))
            fragment.applySearch(fragment.searchQuery);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
