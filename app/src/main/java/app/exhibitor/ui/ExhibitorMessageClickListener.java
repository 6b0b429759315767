/*
 * Handles a tap on a team member's message button. It first records a "Contact Team Member" event
 * with the member's full name. Guests are then routed to logBookmarkAction with OPEN_MESSAGES and
 * the member's user id. Other users get a message thread with that member.
 */
package app.exhibitor.ui;

import android.graphics.Typeface;
import android.view.View;

import app.guest.session.UserStatusManager;

import com.brilatec.android.whitelabeled.exhibitor.ExhibitorActivity;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorMember;

public final class ExhibitorMessageClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        ExhibitorAnalytics exhibitorAnalytics = ExhibitorAnalytics.instance;
        String eventId = this.activity.getEventId();
        // Tracking happens before the guest check, so guest taps are counted too.
        exhibitorAnalytics.trackContactMember(eventId, this.member.getFullName());
        if (UserStatusManager.getInstance(this.activity).isGuest()) {
            ExhibitorActivity exhibitorActivity = this.activity;
            // The action is passed as the enum's name() string together with the member's user id.
            exhibitorActivity.logBookmarkAction(ExhibitorAction.OPEN_MESSAGES.name(), this.member.getUserId());
        } else {
            this.activity.openMessageThread(this.member.getUserId());
        }
    }


    public ExhibitorMessageClickListener(ExhibitorMember exhibitorMember, ExhibitorActivity exhibitorActivity, Typeface typeface) {
        this.member = exhibitorMember;
        this.activity = exhibitorActivity;
    }

    public final ExhibitorMember member;
    public final ExhibitorActivity activity;
}
