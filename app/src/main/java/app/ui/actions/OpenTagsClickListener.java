/*
 * Opens the agenda-interests picker from the recommended agenda and passes the event id, the
 * pager's current page and the item value id, all read from the activity's fields at click time.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaActivity;
import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;

/**
 * Filter icon of the recommended agenda: opens the agenda-interests picker with request code 1;
 * the activity reloads its days when the picker returns "isRecommended".
 */
public class OpenTagsClickListener implements View.OnClickListener {
    public final RecommendedAgendaActivity activity;

    public OpenTagsClickListener(RecommendedAgendaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, RecommendedAgendaTagsActivity.class);
        i.putExtra(activity.getString(R.string.event_id), activity.eventId);
        // The page is read when the click happens, not when the listener is built, so the picker
        // gets the day shown at that moment.
        i.putExtra("position", activity.pager.getCurrentItem());
        i.putExtra("KEY_ITEM_VALUE_ID", activity.itemValueId);
        // Request code 1 has to match the code the activity checks before it reloads its days.
        activity.startActivityForResult(i, 1);
    }
}
