/*
 * Opens AgendaActivity for the track shown in a SessionDetailsFragment. It passes the event id and
 * the track id, plus the timezone when the fragment has eventApi loaded.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.AgendaActivity;

public class AgendaClickListener implements View.OnClickListener {
    private final SessionDetailsFragment fragment;

    public AgendaClickListener(SessionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AgendaActivity.class);
        intent.putExtra(fragment.getString(R.string.event_id), fragment.eventId);
        // The timezone is optional; without eventApi the extra is left out.
        if (fragment.eventApi != null)
            intent.putExtra("timezone", fragment.eventApi.getTimezone());
        // fragment.track must already be set when the click arrives.
        intent.putExtra(fragment.getString(R.string.track_id), fragment.track.getId());
        fragment.startActivity(intent);
    }
}
