package app.ui.base;

import app.ui.fragments.BaseFragment;

/**
 * Base of the fragments that show part of one event (the agenda tracks). Its one subclass reads the
 * event from its own arguments, so this adds nothing to BaseFragment.
 */
public class BaseEventFragment extends BaseFragment {
}
