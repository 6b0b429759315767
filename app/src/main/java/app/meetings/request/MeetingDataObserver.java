/*
 * Observes the created meeting. A non-null value hides the loader, records the request with
 * AttendeeMeetingTracking under the KEY_SOURCE_NAME argument, confirms with a toast and finishes
 * the activity with RESULT_OK.
 */
package app.meetings.request;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

import app.ids.ViewIds;
import app.timepicker.AttendeeMeetingTracking;

/**
 * The request was created: it is tracked with the screen that opened the form, the user is told,
 * and the screen closes with RESULT_OK.
 */
public final class MeetingDataObserver implements Observer<Meeting> {
    public final RequestMeetingFragment fragment;

    public MeetingDataObserver(RequestMeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Meeting meeting) {
        // A null meeting or a destroyed view stops here, before any view is looked up.
        if (meeting == null || fragment.getView() == null) {
            return;
        }
        ProgressBar loader = FragmentViewsKt.findView(fragment, ViewIds.loader);
        loader.setVisibility(View.GONE);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Null when the fragment has no arguments or no source name.
        String source = fragment.getArguments() != null ? fragment.getArguments().getString("KEY_SOURCE_NAME") : null;
        AttendeeMeetingTracking.INSTANCE.trackMeetingRequest(meeting.getEventId(), meeting, source);
        Toast.makeText(activity, fragment.getString(R.string.meeting_request_sent), Toast.LENGTH_LONG).show();
        // The result is set before finish so that the opening screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
