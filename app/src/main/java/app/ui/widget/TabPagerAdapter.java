/*
 * Feeds a ViewPager from two parallel lists: fragments supply the pages and titles supply the tab
 * labels at the same index. addFragment appends to both together, which keeps their sizes equal,
 * and getCount reads only the fragment list.
 */
package app.ui.widget;

import java.util.ArrayList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class TabPagerAdapter extends FragmentPagerAdapter {

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// An index outside the list throws IndexOutOfBoundsException.
		Fragment fragment = fragments.get(position);
		Intrinsics.checkExpressionValueIsNotNull(fragment, "fragmentList[position]");
		return fragment;
	}

	/**
	 * A null fragment or title throws before either list changes, so the two lists never fall out
	 * of step.
	 */
	public final void addFragment(Fragment fragment, String title) {
		if (fragment != null) {
			if (title != null) {
				fragments.add(fragment);
				titles.add(title);
			} else {
				Intrinsics.checkParameterIsNotNull(title, "title");
				throw null;
			}
		} else {
			Intrinsics.checkParameterIsNotNull(fragment, "fragment");
			throw null;
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	public TabPagerAdapter(FragmentManager manager) {
		super(manager);
		if (manager == null) {
			Intrinsics.checkParameterIsNotNull(manager, "manager");
			throw null;
		}
	}

	public final ArrayList<Fragment> fragments = new ArrayList<>();
	public final ArrayList<String> titles = new ArrayList<>();
}
