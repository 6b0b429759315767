/*
 * Called when the AttendeeSearchFetcher finishes. It passes fetcher.attendee to showAttendee only
 * on success with a non-null attendee, and only while the fragment is attached and still has its
 * view, so a late result after the screen closed is dropped.
 */
package app.meetings.request;

import app.network.tasks.AttendeeSearchFetcher;
import g.a.a.a.callback.TaskCallback;

/**
 * Shows the invited attendee once their profile has loaded; a failed load keeps what the cache
 * showed.
 */
public final class AttendeeFetchListener implements TaskCallback {
    public final RequestMeetingFragment fragment;
    public final AttendeeSearchFetcher fetcher;

    public AttendeeFetchListener(RequestMeetingFragment fragment, AttendeeSearchFetcher fetcher) {
        this.fragment = fragment;
        this.fetcher = fetcher;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success && fetcher.attendee != null && fragment.isAdded() && fragment.getView() != null) {
            fragment.showAttendee(fetcher.attendee);
        }
    }
}
