/*
 * Opens a dialog listing the exhibitors fragment's filter tags when its filter control is clicked.
 * The dialog shows the tags through an ExhibitorFilterAdapter. The adapter's selection listener is
 * set to a FilterSelectionCallback that holds the shown dialog, applies the chosen tag and closes
 * the dialog.
 */
package app.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.fragments.EventExhibitorsFragment;

import app.ui.adapters.ExhibitorFilterAdapter;
import android.support.v7.app.AlertDialog;

public class FilterClickListener implements View.OnClickListener {


    public final EventExhibitorsFragment fragment;

    public FilterClickListener(EventExhibitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With a null or empty tag list the click does nothing, so no empty dialog appears.
        if (fragment.filterTags != null && fragment.filterTags.size() > 0) {
            final View layout = fragment.activity.getLayoutInflater().inflate(R.layout.dialog_filter_by_exhibitor, null);

            ListView tagsList = (ListView) layout.findViewById(R.id.dialog_filter_by_list);


            final ExhibitorFilterAdapter adapter = new ExhibitorFilterAdapter(fragment.activity, fragment.filterTags);
            tagsList.setAdapter(adapter);

            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
            // custom content view, no layout resource and no extra spacing
            builder.setView(layout);

            final Dialog dialog = builder.create();
            dialog.show();

            // The listener is attached only after the dialog is created, because it needs that
            // dialog in order to dismiss it.
            adapter.selectionListener = new FilterSelectionCallback(fragment, dialog);
        }
    }
}
