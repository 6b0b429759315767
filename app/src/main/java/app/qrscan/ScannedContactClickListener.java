/*
 * Item click handler for the scanned-contacts list. It opens the lead dialog for the lead at the
 * clicked position, which must index the fragment's current leads list.
 */
package app.qrscan;

import android.view.View;

import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsFragment;

import app.ui.widget.ItemClickListener;

public class ScannedContactClickListener implements ItemClickListener {

    public final ScannedContactsFragment fragment;

    public ScannedContactClickListener(ScannedContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        fragment.showLeadDialog(fragment.leads.get(position));
    }
}
