/*
 * Receives the attendee list for the preview fragment and chooses how to show it from the counts
 * of all attendees and of attendees with images.
 */
package app.ui.fragments;

import app.network.tasks.AttendeeLoader;
import g.a.a.a.callback.TaskCallback;
import app.ui.actions.EventDetailsFragment;

public class AttendeesLoadCallback implements TaskCallback {
    public final AttendeePreviewFragment fragment;
    public final AttendeeLoader result;

    public AttendeesLoadCallback(AttendeePreviewFragment fragment, AttendeeLoader result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (fragment.isAdded()) {
            if (success) {
                fragment.attendees = result.attendees;
                // The threshold is 7. Fewer than 7 with images but at least 7 in total shows the
                // general avatars. Fewer than 7 in total asks the listener to set attendee
                // visibility. Otherwise the image avatars are shown, which covers 7 or more with
                // images or a null list.
                if (fragment.attendeesWithImage.size() < 7 && fragment.attendees != null && fragment.attendees.size() >= 7) {
                    fragment.showAttendeeAvatars();
                } else if (fragment.attendees != null && fragment.attendees.size() < 7) {
                    if (fragment.listener != null) {
                        ((EventDetailsFragment) fragment.listener).setAttendeesVisibility(true);
                    }
                } else {
                    fragment.showAttendeeAvatarsWithImage();
                }
            }
        }
    }
}
