/*
 * Opens SubTagsActivity for the tag group tapped in TagsGroupFragment's list, passing the group at
 * the clicked position and the fragment's event id as extras.
 */
package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SubTagsActivity;

import app.ui.widget.ItemClickListener;

public class SubTagClickListener implements ItemClickListener {
    public final TagsGroupFragment fragment;

    public SubTagClickListener(TagsGroupFragment d) {
        fragment = d;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent i = new Intent(fragment.getActivity(), SubTagsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The click position is used directly as an index into tagsGroups, so the list must be in
        // the same order as the shown items.
        i.putExtra("selected_group", fragment.tagsGroups.get(position));
        i.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
        fragment.startActivity(i);
    }
}
