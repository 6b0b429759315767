/*
 * Page-change listener for MyAgendaFragment's day pager. On selection it reads the fragment's
 * hasTrackFilter, showFavorites, showSessions and trackIds and passes them to applyFilterToPage;
 * scrolling callbacks do nothing.
 */
package app.ui.fragments;

import android.support.v4.view.ViewPager;

// applies the current filters to the selected page and its neighbouring pages
public class DayPagePreloadListener implements ViewPager.OnPageChangeListener {
    public final MyAgendaFragment fragment;

    public DayPagePreloadListener(MyAgendaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.applyFilterToPage(position, fragment.hasTrackFilter, fragment.showFavorites, fragment.showSessions, fragment.trackIds);
        // For example, with 4 days and page 2 selected, pages 2, 3 and 1 are filtered. On the last
        // day the next page is skipped because position + 1 equals days.size().
        if (position + 1 < fragment.days.size()) {
            fragment.applyFilterToPage(position + 1, fragment.hasTrackFilter, fragment.showFavorites, fragment.showSessions, fragment.trackIds);
        }
        if (position - 1 > 0) {
            fragment.applyFilterToPage(position - 1, fragment.hasTrackFilter, fragment.showFavorites, fragment.showSessions, fragment.trackIds);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
