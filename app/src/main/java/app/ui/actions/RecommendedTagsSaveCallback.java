/*
 * After an attendee tag update succeeds, stores the new tags on the activity's attendee in Realm
 * and finishes the screen with a result. The loading state is cleared whatever the outcome.
 */
package app.ui.actions;

import com.brilatec.android.whitelabeled.activities.RecommendedAgendaTagsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.network.tasks.AttendeeTagUpdate;
import g.a.a.a.callback.TaskCallback;

import io.realm.Realm;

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
            Realm realm = ((BrilatecApplication) activity.getApplicationContext()).getRealm();
            realm.beginTransaction();
            // The tags are set inside the transaction, as Realm requires for changes to a managed
            // object. copyToRealmOrUpdate then inserts or updates the attendee by its primary key.
            activity.attendee.setAttendee_tags(saver.applyGroupToTags());
            realm.copyToRealmOrUpdate(activity.attendee);
            realm.commitTransaction();
            activity.finishWithResult();
        }
        RecommendedAgendaTagsActivity.setLoading(activity, false);
    }
}
