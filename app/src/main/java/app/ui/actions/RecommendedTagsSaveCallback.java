package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.network.tasks.AttendeeTagUpdate;
import g.a.a.a.callback.TaskCallback;

import app.data.realm.p2;

/**
 * On success, stores the updated tags for the attendee and closes the screen; the loading
 * indicator is hidden either way.
 */
public class RecommendedTagsSaveCallback implements TaskCallback {
    public final RecommendedAgendaTagsActivity activity;
    public final AttendeeTagUpdate saver;

    public RecommendedTagsSaveCallback(RecommendedAgendaTagsActivity agendaTagsActivity, AttendeeTagUpdate tagUpdate) {
        activity = agendaTagsActivity;
        saver = tagUpdate;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (success) {
            p2 realm = ((BrilatecApplication) activity.getApplicationContext()).getDatabase();
            // The attendee change and its save sit between the two database calls, which must stay
            // paired around them.
            realm.j();
            activity.attendee.setAttendee_tags(saver.applyGroupToTags());
            realm.c(activity.attendee);
            realm.l();
            activity.finishWithResult();
        }
        // Runs on failure too, so the loading indicator never stays visible.
        RecommendedAgendaTagsActivity.showLoading(activity, false);
    }
}
