/*
 * Forwards a click on the skills and interests screen to the activity in target, choosing back
 * navigation or the save handler by id.
 */
package unnamed;

import android.view.View;

import com.brilatec.android.whitelabeled.attendees.attendeeprofile.me.skillsandinterestes.SkillsAndInterestActivity;

public final class SkillsAndInterestActivityClickListener implements View.OnClickListener {

    public final Object target;
    // selects the action: 0 goes back, 1 and 2 save
    public final int id;

    public SkillsAndInterestActivityClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Same call as for id 1, so both ids end in one save routine.
                    SkillsAndInterestActivity.access$handleSave((SkillsAndInterestActivity) this.target);
                } else {
                    // Ids outside 0 to 2 throw a NullPointerException on click.
                    throw null;
                }
            } else {
                SkillsAndInterestActivity.access$handleSave((SkillsAndInterestActivity) this.target);
            }
        } else {
            ((SkillsAndInterestActivity) this.target).onBackPressed();
        }
    }
}
