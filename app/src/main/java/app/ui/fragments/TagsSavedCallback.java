/*
 * Finishes the onboarding tag save. When the update returns it hides the loader; on success it
 * writes the attendee's updated tags to Realm and ends the activity with a positive result.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.OnBoardingTagsActivity;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;

import app.network.tasks.AttendeeTagUpdate;
import g.a.a.a.callback.TaskCallback;
import io.realm.Realm;

public class TagsSavedCallback implements TaskCallback {
    public final OnBoardingTagsFragment fragment;
    public final AttendeeTagUpdate task;

    public TagsSavedCallback(OnBoardingTagsFragment fragment, AttendeeTagUpdate task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if (fragment.isAdded()) {
            fragment.loader.setVisibility(View.GONE);
            if (success) {
                Realm realm = ((BrilatecApplication) fragment.getActivity().getApplicationContext()).getRealm();

                // copyToRealmOrUpdate needs an open write transaction. The tags are set on the
                // attendee first so that the stored copy includes them.
                realm.beginTransaction();
                fragment.attendee.setNetworkTags(task.applyGroupToTags());
                realm.copyToRealmOrUpdate(fragment.attendee);
                realm.commitTransaction();
                ((OnBoardingTagsActivity) fragment.getActivity()).finishWithResult(true);
            }
        }
    }
}
