/*
 * When an AttendeeByUserIdFetcher succeeds, registers the fetched attendee's id with NetworkUtils
 * under the HomeActivity's current event.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.HomeActivity;
import com.brilatec.android.whitelabeled.data.AttendeeV2;

import g.a.a.a.callback.TaskCallback;
import app.navigation.NetworkUtils;
import app.network.tasks.AttendeeByUserIdFetcher;

public class HomeAttendeeLoadCallback implements TaskCallback {
    public final HomeActivity activity;
    public final AttendeeByUserIdFetcher attendeeLoader;

    public HomeAttendeeLoadCallback(HomeActivity activity, AttendeeByUserIdFetcher attendeeLoader) {
        this.activity = activity;
        this.attendeeLoader = attendeeLoader;
    }

    @Override
    public void TaskCallBack(boolean result) {
        if(result) {
            AttendeeV2 attendee = attendeeLoader.attendee;
            // A successful fetch can still return no attendee, and then nothing is registered.
            if (attendee != null)
                NetworkUtils.registerAttendee(activity,
                        activity.eventId, attendee.getAttendee_id());
        }

    }
}
