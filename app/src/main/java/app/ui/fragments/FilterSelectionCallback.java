/*
 * Receives the tag picked in the exhibitor filter dialog, filters the exhibitors fragment by it,
 * then dismisses the dialog.
 */
package app.ui.fragments;

import android.app.Dialog;

import app.ui.adapters.ExhibitorFilterAdapter;

import com.brilatec.android.whitelabeled.data.FilterByExhibitorTag;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

public class FilterSelectionCallback implements ExhibitorFilterAdapter.FilterSelectionListener {
    public final Dialog dialog;
    public final EventExhibitorsFragment fragment;

    public FilterSelectionCallback(EventExhibitorsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public void onFilterSelected(FilterByExhibitorTag tag) {
        // The fragment is filtered first; the dialog closes only after filterByTag returns without
        // throwing.
        EventExhibitorsFragment.filterByTag(fragment, tag);
        dialog.dismiss();
    }
}
