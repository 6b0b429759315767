/*
 * Handles the floating search view's menu. A tap on the search action runs the sponsors search and
 * then hides the keyboard.
 */
package app.ui.fragments;

import android.view.MenuItem;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.elaraby.R;

import app.navigation.StringUtils;

public class SearchMenuListener implements FloatingSearchView.OnMenuItemClickListener{
	
	public final SponsorsListFragment host;

	public SearchMenuListener(SponsorsListFragment host) {
		this.host = host;
	}

	@Override
	public void onActionMenuItemSelected(MenuItem menuItem) {
		// Only action_search is handled, and any other menu item does nothing.
		switch (menuItem.getItemId()) {
		case R.id.action_search:
			// The search is called with the fragment's fragmentTitle field as its argument.
			SponsorsListFragment.runSearch(host, host.fragmentTitle);
			StringUtils.INSTANCE.hideKeyboard(host.getActivity());
			break;
		}
	}

	
}
