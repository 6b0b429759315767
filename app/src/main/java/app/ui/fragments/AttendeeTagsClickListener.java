/*
 * Saves the onboarding tag selection. A click shows the loader and sends the selected tag ids
 * under the attendee tag group, and TagsSavedCallback handles the reply.
 */
package app.ui.fragments;

import android.view.View;

import com.brilatec.android.whitelabeled.data.TagGroupName;

import app.network.tasks.AttendeeTagUpdate;

public class AttendeeTagsClickListener implements View.OnClickListener {
    public final OnBoardingTagsFragment fragment;

    public AttendeeTagsClickListener(OnBoardingTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loader.setVisibility(View.VISIBLE);
        AttendeeTagUpdate task = new AttendeeTagUpdate(fragment.getActivity(), fragment.eventToken, fragment.selectedTagIds, TagGroupName.ATTENDEE.getValue());
        // The callback is registered before sendUpdate so it is in place for the reply.
        task.setListener(new TagsSavedCallback(fragment, task));
        task.sendUpdate();
    }
}
