/*
 * Turns the search view's home-button tap into a back press on whichever activity currently hosts
 * the agenda container fragment.
 */
package app.ui.fragments;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.brilatec.android.whitelabeled.fragments.AgendaContainerFragment;

/**
 * Watches for navigation requests from the {@link com.arlib.floatingsearchview.FloatingSearchView}
 */

public class AgendaBackNavigationListener implements FloatingSearchView.OnHomeActionClickListener {

	/**
	 * The activity is looked up only at click time, so no activity reference is kept between
	 * clicks.
	 */
	public final AgendaContainerFragment fragment;

	public AgendaBackNavigationListener(AgendaContainerFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Back navigation from the search view is delegated to the host activity. The fragment must
	 * still be attached, because getActivity() is dereferenced.
	 */
	@Override
	public void onHomeClicked() {
		fragment.getActivity().onBackPressed();
	}
}
