package app.ui.widget;

import java.util.ArrayList;

/**
 * Pager adapter kept as two parallel lists; a fragment and its title share one index.
 */
public final class TabPagerAdapter extends l0.b.j.a.q {

	@Override
	public int a() {
		return fragments.size();
	}

	@Override
	public l0.b.j.a.e d(int position) {
		Object fragment = fragments.get(position);
		q0.r.b.i.a(fragment, "fragmentList[position]");
		return (l0.b.j.a.e) fragment;
	}

	/**
	 * Both must be non-null; they are added together, so the lists stay the same length.
	 */
	public final void addFragment(l0.b.j.a.e fragment, String title) {
		if (fragment != null) {
			if (title != null) {
				fragments.add(fragment);
				titles.add(title);
			} else {
				q0.r.b.i.a("title");
				throw null;
			}
		} else {
			q0.r.b.i.a("fragment");
			throw null;
		}
	}

	@Override
	public CharSequence c(int position) {
		// The index must be below titles.size().
		return (CharSequence) titles.get(position);
	}

	public TabPagerAdapter(l0.b.j.a.j manager) {
		super(manager);
		if (manager == null) {
			q0.r.b.i.a("manager");
			throw null;
		}
	}

	public final ArrayList<l0.b.j.a.e> fragments = new ArrayList<>();
	public final ArrayList<String> titles = new ArrayList<>();
}
