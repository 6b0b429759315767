/*
 * Forces every tab fragment of this kind to supply its own scroll-to-top.
 */
package app.core.base.common.ui.tabs;

import app.ui.fragments.BaseFragment;

/**
 * A tab's fragment that goes back to the top of its content when its tab is tapped again
 * (BaseFragment.onReselected); each one says how.
 */
public abstract class ScrollableFragment extends BaseFragment {
    /**
     * Redeclared abstract so that subclasses must implement it.
     */
    @Override
    public abstract void scrollToTop();
}
