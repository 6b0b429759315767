/*
 * Builds the edit screen's starting selection from the attendee the view model loaded last,
 * without fetching it again, so the selection is only as fresh as the last profile load.
 */
package com.brilatec.android.whitelabeled.attendees.attendeeprofile.me;

import android.view.View;

import app.attendee.model2.Attendee;

import com.brilatec.android.onboarding.editskillsandinterests.EditSkillsAndInterestsActivity;
import com.brilatec.android.onboarding.skillsandinterests.SkillAndInterestModel;
import com.brilatec.android.onboarding.skillsandinterests.usecases.SkillAndInterest;

import java.util.ArrayList;
import java.util.List;

/**
 * My interests (0) and my skills (1) buttons: open the edit screen with what I have now selected;
 * a saved change comes back as request 2012 and refetches the profile.
 */
public final class SectionClickListener implements View.OnClickListener {
    public final int id;
    public final MyAttendeeProfileActivity activity;

    public SectionClickListener(int id, MyAttendeeProfileActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // id 0 gives type 1000 and the interests list; any other id gives type 2000 and the skills
        // list.
        int type = id == 0 ? 1000 : 2000;
        ArrayList<SkillAndInterestModel> mine = new ArrayList<>();
        Attendee attendee = activity.viewModelMyAttendee.attendee;
        // Before the first load the attendee is null, and the editor then opens with nothing
        // selected instead of failing.
        if (attendee != null) {
            List<SkillAndInterest> items = id == 0 ? attendee.interests : attendee.skills;
            for (SkillAndInterest item : items) {
                mine.add(new SkillAndInterestModel(item.getId(), item.getName(), true, false));
            }
        }
        activity.startActivityForResult(EditSkillsAndInterestsActivity.Companion.newIntent(activity, type,
                MyAttendeeProfileActivity.getAttendeeId(activity), mine), 2012);
    }
}
