/*
 * Opens the exhibitor list for the sub-tag the user tapped, passing along that tag and the
 * activity's event id.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.EventExhibitorsActivity;
import com.brilatec.android.whitelabeled.activities.SubTagsActivity;

import app.ui.widget.ItemClickListener;

public class SubTagClickListener implements ItemClickListener {
    public final SubTagsActivity activity;


    public SubTagClickListener(SubTagsActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(activity,EventExhibitorsActivity.class);
        // Starts the exhibitor list in a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position indexes the activity's tags list, so the list order must match the
        // adapter's order.
        i.putExtra("tag", activity.tags.get(position));
        // The extra's key is read from a string resource, so the receiving screen must use the
        // same resource.
        i.putExtra(activity.getString(R.string.event_id),activity.eventId);

        activity.startActivity(i);
    }
}
