/*
 * Handles an attendee fetch for the onboarding tags screen. On success it puts the attendee on the
 * fragment and stores its id both locally and as the event token. It then adds the attendee's
 * network tag ids to the selection and refreshes the tag view.
 */
package app.ui.fragments;

import com.brilatec.android.whitelabeled.data.AttendeeTag;

import app.navigation.NetworkUtils;
import app.network.tasks.AttendeeByUserIdFetcher;
import g.a.a.a.callback.TaskCallback;

import java.util.List;

public class AttendeeLoadedCallback implements TaskCallback {
    public final OnBoardingTagsFragment fragment;
    public final AttendeeByUserIdFetcher task;

    public AttendeeLoadedCallback(OnBoardingTagsFragment fragment, AttendeeByUserIdFetcher task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // Skips all work once the fragment is detached, when getActivity() can return null.
        if (fragment.isAdded()) {
            if (success) {
                fragment.attendee = task.attendee;
                if (fragment.attendee != null) {
                    NetworkUtils.storeAttendee(fragment.getActivity(), fragment.eventId, task.attendee.getAttendee_id());
                    fragment.eventToken = fragment.attendee.getAttendee_id();
                    if (fragment.attendee != null) {
                        List<AttendeeTag> tagList = fragment.attendee.getNetworkTags();
                        for (int x = 0; x < tagList.size(); x++) {
                            fragment.selectedTagIds.add(tagList.get(x).getId());
                        }
                    }
                    // Reached only when an attendee came back; a null attendee leaves the
                    // selection and the tag view as they were.
                    fragment.applySelectedTags();
                }
            }
        }

    }
}
