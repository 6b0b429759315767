/*
 * Once the task reports back, reads the fetched attendee from the fetcher it was built with. It
 * then stores that attendee's attendee_id for the fragment's eventId through NetworkUtils.
 */
package app.ui.actions;

import app.navigation.NetworkUtils;
import app.network.tasks.AttendeeByUserIdFetcher;

import g.a.a.a.callback.TaskCallback;

/**
 * Saves the signed-in user's attendee id for the event once it is fetched, the same way the
 * cached attendee is saved in EventDetailsFragment.loadUser. A failed fetch keeps the id saved
 * before.
 */
public class AttendeeResultCallback implements TaskCallback {
    public final EventDetailsFragment fragment;
    public final AttendeeByUserIdFetcher fetcher;

    public AttendeeResultCallback(EventDetailsFragment fragment, AttendeeByUserIdFetcher fetcher) {
        this.fragment = fragment;
        this.fetcher = fetcher;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // getActivity() returns null once the fragment is detached, and saving needs that
        // activity, so a late answer is dropped. A success that carries no attendee is dropped
        // too.
        if (success && fetcher.attendee != null && fragment.getActivity() != null) {
            NetworkUtils.saveAttendeeId(fragment.getActivity(), fragment.eventId, fetcher.attendee.getAttendee_id());
        }
    }
}
