/*
 * Keeps the agenda filters applied around the selected pager page and reruns any active search.
 * Scroll offsets and scroll state changes are ignored.
 */
package app.ui.fragments;

import android.support.v4.view.ViewPager;

import app.navigation.StringUtils;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	public final AgendaFragment host;

	public PageChangeListener(AgendaFragment fragment) {
		host = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The selected page and its neighbours get the current filters. With 5 days and position
		// 2, pages 2, 3 and 1 are refreshed. With position 1, only pages 1 and 2 are refreshed,
		// because 0 > 0 is false.
		host.applyFilterToPage(position, host.filtersApplied, host.keepsFilters, host.showsAllDays, host.trackIds);
		if (position + 1 < host.days.size())
			host.applyFilterToPage(position + 1, host.filtersApplied, host.keepsFilters, host.showsAllDays, host.trackIds);
		if (position - 1 > 0)
			host.applyFilterToPage(position - 1, host.filtersApplied, host.keepsFilters, host.showsAllDays, host.trackIds);

		// A non-empty search text is applied again after the page change.
		if (StringUtils.INSTANCE.isNotEmpty(host.searchText))
			host.searchTracks(host.searchText);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
