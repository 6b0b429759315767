/*
 * Handles the fetch of attendees with images for the preview. It shows the image avatars when
 * there are at least 7, then starts the full attendee fetch.
 */
package app.ui.fragments;

import app.network.tasks.AttendeeLoader;
import g.a.a.a.callback.TaskCallback;

public class ExtraAttendeesCallback implements TaskCallback {
    public final AttendeePreviewFragment fragment;
    public final AttendeeLoader result;

    public ExtraAttendeesCallback(AttendeePreviewFragment fragment, AttendeeLoader result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (fragment.isAdded()) {
            if (success) {
                fragment.attendeesWithImage = result.attendeesWithImage;
                if (fragment.attendeesWithImage != null && fragment.attendeesWithImage.size() >= 7) {
                    fragment.showAttendeeAvatarsWithImage();
                }
            }
            // Runs whether or not this fetch succeeded, so the full list is still loaded.
            AttendeePreviewFragment.fetchAttendees(fragment);
        }
    }
}
