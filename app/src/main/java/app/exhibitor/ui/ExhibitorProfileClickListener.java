/*
 * Handles a tap on a team member's profile. Guests go to logBookmarkAction with OPEN_PROFILE and
 * the member's user id; other users open that member's attendee profile.
 */
package app.exhibitor.ui;

import android.graphics.Typeface;
import android.view.View;

import app.guest.session.UserStatusManager;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

public final class ExhibitorProfileClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Guest status is looked up on every click, so a change in login state takes effect on the
        // next tap without rebuilding the listener.
        if (UserStatusManager.getInstance(this.activity).isGuest()) {
            ExhibitorActivity exhibitorActivity = this.activity;
            exhibitorActivity.logBookmarkAction(ExhibitorAction.OPEN_PROFILE.name(), this.member.getUserId());
        } else {
            this.activity.openAttendeeProfile(this.member.getUserId());
        }
    }

    public ExhibitorProfileClickListener(ExhibitorMember exhibitorMember, ExhibitorActivity exhibitorActivity, Typeface typeface) {
        this.member = exhibitorMember;
        this.activity = exhibitorActivity;
    }

    public final ExhibitorMember member;
    public final ExhibitorActivity activity;
}
