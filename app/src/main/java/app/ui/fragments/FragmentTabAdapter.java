package app.ui.fragments;

import android.os.Parcelable;
import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;

/**
 * Pager adapter that keeps one fragment per page in the fragment manager, tagged by container id
 * and position, and detaches rather than removes pages that leave the screen.
 */
public abstract class FragmentTabAdapter extends PagerAdapter {

    public final FragmentManager fragmentManager;
    public FragmentTransaction curTransaction = null;

    public Fragment currentFragment = null;

    /**
     * Constructor that wraps a fragment manager and ignores all of its
     * fragments when restoring.
     */
    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment createItem(int position);

    // Start of a page update; nothing to prepare.
    @Override
    public void startUpdate(View container) { }

    // Reattaches the fragment for this position or adds a new one.
    @Override
    public Object instantiateItem(View container, int position) {
        // All adds, attaches and detaches during one page update share one lazily opened
        // transaction, committed in a(View).
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        // Do we already have this fragment?
        String name = makeFragmentTag(container.getId(), position);
        // A fragment found under this tag was only detached earlier, so it is reattached instead
        // of being recreated.
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            curTransaction.attach(fragment);
        } else {
            fragment = createItem(position);
            curTransaction.add(container.getId(), fragment,
                    makeFragmentTag(container.getId(), position));
        }
        // Only the selected page may contribute menu items; a newly shown page starts hidden until
        // b(View, int, Object) selects it.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
        }

        return fragment;
    }

    // Detaches the fragment of a page that is no longer shown.
    @Override
    public void destroyItem(View container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag so a(View, int) can reattach
        // it.
        curTransaction.detach((Fragment)object);
    }

    // Moves the menu visibility to the newly selected fragment.
    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
            }
            currentFragment = fragment;
        }
    }

    // Commits the pending transaction at the end of a page update.
    @Override
    public void finishUpdate(View container) {
        // The transaction is cleared after commit so the next update opens a fresh one.
        if (curTransaction != null) {
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object belongs to a view only if it is that fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Tag format is "android:switcher:" + viewId + ":" + index, for example viewId 5 and index 1
     * give "android:switcher:5:1".
     */
    public static String makeFragmentTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
