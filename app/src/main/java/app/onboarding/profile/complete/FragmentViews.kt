package app.onboarding.profile.complete

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's root view; only valid between onCreateView and onDestroyView.
 */
internal fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
