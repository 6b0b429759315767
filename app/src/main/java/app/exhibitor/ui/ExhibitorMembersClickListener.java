/*
 * Opens the exhibitor members screen when the attached view is tapped, passing along the current
 * event and exhibitor ids. The stored activity serves as both the intent's context and the
 * launcher, so one reference drives the whole click.
 */
package app.exhibitor.ui;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.members.ExhibitorMembersActivity;

public final class ExhibitorMembersClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ExhibitorMembersActivity.class);
        // The ids are read when the click happens, not in the constructor, so they match whatever
        // the activity holds at that moment.
        ExhibitorActivity exhibitorActivity = this.activity;
        // Both keys must match what the members activity reads from the intent extras.
        intent.putExtra("KEY_EVENT_ID", exhibitorActivity.getEventId());
        intent.putExtra("KEY_EXHIBITOR_ID", exhibitorActivity.getExhibitorId());
        this.activity.startActivity(intent);
    }

    public ExhibitorMembersClickListener(ExhibitorActivity exhibitorActivity) {
        this.activity = exhibitorActivity;
    }

    public final ExhibitorActivity activity;
}
