package app.ui.fragments;

import android.os.Parcelable;
import android.view.View;

import l0.b.j.a.b;
import l0.b.j.a.e;
import l0.b.j.a.j;
import l0.b.j.a.k;
import l0.b.j.a.t;
import l0.b.j.k.l;

/**
 * Pager adapter that keeps one fragment per page in the fragment manager, tagged by container id
 * and position, and detaches rather than removes pages that leave the screen.
 */
public abstract class FragmentTabAdapter extends l {

    public final j fragmentManager;
    public t curTransaction = null;

    public e currentFragment = null;

    /**
     * Constructor that wraps a fragment manager and ignores all of its
     * fragments when restoring.
     */
    public FragmentTabAdapter(j fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract e createItem(int position);

    // Start of a page update; nothing to prepare.
    @Override
    public void b(View container) { }

    // Reattaches the fragment for this position or adds a new one.
    @Override
    public Object a(View container, int position) {
        // All adds, attaches and detaches during one page update share one lazily opened
        // transaction, committed in a(View).
        if (curTransaction == null) {
            curTransaction = fragmentManager.a();
        }

        // Do we already have this fragment?
        String name = makeFragmentTag(container.getId(), position);
        // A fragment found under this tag was only detached earlier, so it is reattached instead
        // of being recreated.
        e fragment = fragmentManager.a(name);
        if (fragment != null) {
            curTransaction.e(fragment);
        } else {
            fragment = createItem(position);
            ((b) curTransaction).a(container.getId(), fragment,
                    makeFragmentTag(container.getId(), position), 1);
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
    public void a(View container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.a();
        }
        // Detaching keeps the fragment in the manager under its tag so a(View, int) can reattach
        // it.
        curTransaction.c((e)object);
    }

    // Moves the menu visibility to the newly selected fragment.
    @Override
    public void b(View container, int position, Object object) {
        e fragment = (e)object;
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
    public void a(View container) {
        // The transaction is cleared after commit so the next update opens a fresh one.
        if (curTransaction != null) {
            curTransaction.b();
            curTransaction = null;
            ((k) fragmentManager).q();
            ((k) fragmentManager).r();
        }
    }

    @Override
    public boolean a(View arg0, Object arg1) {
        // A page object belongs to a view only if it is that fragment's root view.
        return ((e)arg1).getView() == arg0;
    }

    @Override
    public Parcelable e() {
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }

    /**
     * Tag format is "android:switcher:" + viewId + ":" + index, for example viewId 5 and index 1
     * give "android:switcher:5:1".
     */
    public static String makeFragmentTag(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }
}
