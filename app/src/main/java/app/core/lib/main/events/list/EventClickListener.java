/*
 * Starts HomeActivity for an event tapped in the events list, passing along the event's id.
 */
package app.core.lib.main.events.list;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.eventslist.data.EventModel;

/**
 * Opens the home of the tapped event.
 */
public final class EventClickListener implements EventsAdapter.OnEventClickListener {
    public final EventsFragment fragment;

    public EventClickListener(EventsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventClick(EventModel event) {
        // A detached fragment has no activity to build the intent from or to start it with.
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        // The extra's key is a string resource, so HomeActivity must read the id under that same
        // key.
        intent.putExtra(fragment.getString(R.string.event_id), event.getId());
        fragment.startActivity(intent);
    }
}
