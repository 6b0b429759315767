/*
 * Colours every tab white, whatever its position, using the colour resource from the fragment's
 * resources.
 */
package app.ui.fragments;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.widget.SlidingTabLayout;

public class TabColorProvider implements SlidingTabLayout.TabColorizer {
	
	public final TabbedExhibitorsFragment host;

	public TabColorProvider(TabbedExhibitorsFragment tabbedExhibitorsFragment) {
		host = tabbedExhibitorsFragment;
	}

	@Override
	public int getTabColor(int position) {
		return host.getResources().getColor(R.color.white);
	}

}
