/*
 * Keeps its own copy of the meetings passed to setMeetings and binds one row per meeting. For each
 * row, otherPerson picks whose name to show, the start and end times are joined into one span, and
 * statusBorder picks the status background. The owner supplies both click callbacks:
 * onMeetingClicked is set on the whole row at every bind, while onMessageClicked goes into each
 * MeetingViewHolder when it is created, and the message icon's listener receives that holder.
 */
package app.meetinglist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Participant;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.DateHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rows of a day's meetings: the other person (the invitee when I asked, else the requester), the
 * time, the location and the status. A tap on the row opens the meeting, a tap on the message icon
 * opens a conversation.
 */
public final class MeetingsAdapter extends RecyclerView.Adapter<MeetingViewHolder> {

    /**
     * Owned by the adapter: setMeetings copies into it, so later changes to the caller's list do
     * not reach the rows until setMeetings is called again.
     */
    public final List<Meeting> meetings = new ArrayList<>();
    public final Function1<? super Meeting, Unit> onMeetingClicked;
    public final Function1<? super Meeting, Unit> onMessageClicked;

    public MeetingsAdapter(Function1<? super Meeting, Unit> onMeetingClicked, Function1<? super Meeting, Unit> onMessageClicked) {
        this.onMeetingClicked = onMeetingClicked;
        this.onMessageClicked = onMessageClicked;
    }

    public final void setMeetings(List<Meeting> list) {
        meetings.clear();
        meetings.addAll(list);
        // There is no diff, so every row is rebound, changed or not.
        notifyDataSetChanged();
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting, parent, false);
        return new MeetingViewHolder(view, onMessageClicked);
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {
        final Meeting meeting = meetings.get(position);
        Participant other = otherPerson(meeting);
        View itemView = holder.itemView;
        ((TextView) itemView.findViewById(R.id.meetingPersonName)).setText(other != null ? other.getFullName() : "");
        // The span appears only when the meeting has a time and both ends format to non-null text,
        // giving "start - end"; a missing time or either null part leaves the field empty.
        String starts = meeting.getTime() != null ? DateHelper.formatTimeFromUtc(meeting.getTime().getStarts()) : null;
        String ends = meeting.getTime() != null ? DateHelper.formatTimeFromUtc(meeting.getTime().getEnds()) : null;
        ((TextView) itemView.findViewById(R.id.meetingTime)).setText(starts != null && ends != null ? starts + " - " + ends : "");
        ((TextView) itemView.findViewById(R.id.meetingLocation)).setText(meeting.getLocation() != null ? meeting.getLocation() : "");
        TextView status = itemView.findViewById(R.id.meetingStatus);
        status.setText(meeting.getStatus());
        status.setBackgroundResource(statusBorder(meeting.getStatus()));
        ImageView message = itemView.findViewById(R.id.meetingMessageBtn);
        // Listeners are replaced on every bind because holders are recycled: each new listener
        // captures the meeting now at this position, so a reused row never acts on the meeting it
        // showed before.
        message.setOnClickListener(new MeetingClickListener(holder, meeting));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMeetingClicked.invoke(meeting);
            }
        });
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    static Participant otherPerson(Meeting meeting) {
        if (meeting.isOwnedByMe()) {
            return meeting.getParticipants() != null && !meeting.getParticipants().isEmpty() ? meeting.getParticipants().get(0) : null;
        }
        return meeting.getRequester();
    }

    /**
     * Matching is exact and case-sensitive: "accepted" has its own border, "declined" and
     * "cancelled" share one, and anything else, including null or "Accepted", falls through to the
     * pending border.
     */
    static int statusBorder(String status) {
        if ("accepted".equals(status)) {
            return R.drawable.meeting_border_accepted;
        }
        if ("declined".equals(status) || "cancelled".equals(status)) {
            return R.drawable.meeting_border_declined;
        }
        return R.drawable.meeting_border_pending;
    }
}
