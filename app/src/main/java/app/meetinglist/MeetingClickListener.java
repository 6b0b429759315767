/*
 * Forwards a click on a meeting row to the holder's messageClickListener, passing the meeting
 * bound when the listener was created, so each row's listener carries its own meeting.
 */
package app.meetinglist;

import android.view.View;

import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;

public final class MeetingClickListener implements View.OnClickListener {
    public final MeetingViewHolder holder;
    public final Meeting meeting;

    public MeetingClickListener(MeetingViewHolder meetingViewHolder, Meeting meeting) {
        this.holder = meetingViewHolder;
        this.meeting = meeting;
    }

    @Override
    public final void onClick(View view) {
        this.holder.messageClickListener.invoke(this.meeting);
    }
}
