/*
 * Loads one meeting through MeetingRequestDetailsViewModel and redraws the screen from every value
 * its meeting LiveData emits. An error LiveData instead hides the spinner, re-enables the buttons
 * and shows a toast. The three status buttons share one listener class: it marks a change as
 * requested, disables the buttons and asks the view model to update the status, and the next
 * meeting emitted is taken as the updated one. The statusChangeRequested flag and the meeting
 * field together decide which tracking event a new value triggers.
 */
package com.brilatec.android.whitelabeled.attendeemeetings.meetingdetails;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Meeting;
import com.brilatec.android.whitelabeled.attendeemeetings.models.Participant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.timepicker.AttendeeMeetingTracking;
import app.ui.actions.UpdateBaseActivity;

/**
 * One meeting request, opened with "KEY_MEETING_ID" and the event's id, name and timezone (under
 * the keys named by R.string.event_id, event_name and event_timezone). The invitee of a pending
 * request may accept or decline it; the requester may cancel it. Times show in the event's
 * timezone. A changed meeting sets RESULT_OK, so the meetings list reloads.
 */
public final class MeetingRequestDetailsActivity extends UpdateBaseActivity {

    /**
     * Status strings as compared in bindMeeting. Any status other than accepted or pending gets
     * the declined border.
     */
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_CANCELLED = "cancelled";

    public MeetingRequestDetailsViewModel viewModel;
    public String meetingId;
    public String eventId;
    public String eventTimezone;
    public Meeting meeting;
    /**
     * Set by the first status tap and never reset, so every later meeting value counts as a status
     * change.
     */
    private boolean statusChangeRequested;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_request_details);
        meetingId = getIntent().getStringExtra("KEY_MEETING_ID");
        eventId = getIntent().getStringExtra(getString(R.string.event_id));
        eventTimezone = getIntent().getStringExtra(getString(R.string.event_timezone));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.meeting_details));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        findViewById(R.id.meetingAcceptBtn).setOnClickListener(new StatusClickListener(STATUS_ACCEPTED));
        findViewById(R.id.meetingDeclineBtn).setOnClickListener(new StatusClickListener(STATUS_DECLINED));
        findViewById(R.id.meetingCancelBtn).setOnClickListener(new StatusClickListener(STATUS_CANCELLED));

        // ViewModelProviders keeps the same view model across rotation, so its LiveData hands its
        // last value to the new observers.
        viewModel = ViewModelProviders.of(this).get(MeetingRequestDetailsViewModel.class);
        viewModel.getMeetingData().observe(this, new Observer<Meeting>() {
            @Override
            public void onChanged(Meeting changed) {
                // A null value is skipped entirely, leaving the spinner and buttons as they were.
                if (changed != null) {
                    if (statusChangeRequested) {
                        setResult(Activity.RESULT_OK);
                        AttendeeMeetingTracking.trackMeetingStatusChange(eventId, changed);
                    } else if (meeting == null) {
                        AttendeeMeetingTracking.trackMeetingDetailsView(eventId, changed);
                    }
                    bindMeeting(changed);
                }
            }
        });
        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                findViewById(R.id.meetingDetailsProgress).setVisibility(View.GONE);
                setButtonsEnabled(true);
                Toast.makeText(MeetingRequestDetailsActivity.this,
                        message != null ? message : getString(R.string.no_internet_message), Toast.LENGTH_LONG).show();
            }
        });
        // Without an id, nothing is requested, and no meeting value will arrive from this screen.
        if (meetingId != null) {
            viewModel.loadMeeting(meetingId);
        }
    }

    public final void bindMeeting(Meeting value) {
        meeting = value;
        findViewById(R.id.meetingDetailsProgress).setVisibility(View.GONE);
        // The other person is the first participant when the user made the request, and the
        // requester otherwise. A request with no participants shows a blank name.
        Participant other = value.isOwnedByMe()
                ? (value.getParticipants() != null && !value.getParticipants().isEmpty() ? value.getParticipants().get(0) : null)
                : value.getRequester();
        ((TextView) findViewById(R.id.meetingDetailsPerson)).setText(other != null ? other.getFullName() : "");
        ((TextView) findViewById(R.id.meetingDetailsTime)).setText(value.getTime() != null
                ? formatTime(value.getTime().getStarts(), "EEE d MMM, HH:mm") + " - " + formatTime(value.getTime().getEnds(), "HH:mm") : "");
        ((TextView) findViewById(R.id.meetingDetailsLocation)).setText(value.getLocation() != null ? value.getLocation() : "");
        ((TextView) findViewById(R.id.meetingDetailsDescription)).setText(value.getDescription() != null ? value.getDescription() : "");
        TextView status = findViewById(R.id.meetingDetailsStatus);
        status.setText(value.getStatus());
        // Accepted and pending each get their own border. Declined, cancelled and any other status
        // share the declined one.
        status.setBackgroundResource(STATUS_ACCEPTED.equals(value.getStatus()) ? R.drawable.meeting_border_accepted
                : STATUS_PENDING.equals(value.getStatus()) ? R.drawable.meeting_border_pending : R.drawable.meeting_border_declined);

        boolean pending = STATUS_PENDING.equals(value.getStatus());
        // Only a pending meeting offers actions: the invitee sees accept and decline, and the
        // requester sees cancel.
        findViewById(R.id.meetingAcceptBtn).setVisibility(pending && !value.isOwnedByMe() ? View.VISIBLE : View.GONE);
        findViewById(R.id.meetingDeclineBtn).setVisibility(pending && !value.isOwnedByMe() ? View.VISIBLE : View.GONE);
        findViewById(R.id.meetingCancelBtn).setVisibility(pending && value.isOwnedByMe() ? View.VISIBLE : View.GONE);
        // This is also where the buttons come back on once a status change's answer arrives.
        setButtonsEnabled(true);
    }

    /** The server's UTC time in the event's timezone (the device's when the event names none). */
    private String formatTime(String utc, String pattern) {
        if (utc == null) {
            return "";
        }
        // The pattern is chosen by whether the string has a fraction: with "." it expects
        // milliseconds, otherwise whole seconds. Both end in a literal Z and are read as UTC.
        SimpleDateFormat parser = new SimpleDateFormat(utc.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" : "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = parser.parse(utc);
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // TimeZone.getTimeZone gives GMT for an id it does not recognize.
            format.setTimeZone(eventTimezone != null ? TimeZone.getTimeZone(eventTimezone) : TimeZone.getDefault());
            return format.format(date);
        } catch (ParseException e) {
            // A value that does not parse is shown as received rather than dropped.
            return utc;
        }
    }

    private void setButtonsEnabled(boolean enabled) {
        findViewById(R.id.meetingAcceptBtn).setEnabled(enabled);
        findViewById(R.id.meetingDeclineBtn).setEnabled(enabled);
        findViewById(R.id.meetingCancelBtn).setEnabled(enabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Sends one status for the shown meeting; the buttons stay off until the answer comes. */
    final class StatusClickListener implements View.OnClickListener {
        final String status;

        StatusClickListener(String status) {
            this.status = status;
        }

        @Override
        public void onClick(View view) {
            // Taps before the first meeting arrives do nothing and set no flag.
            if (meeting == null) {
                return;
            }
            statusChangeRequested = true;
            setButtonsEnabled(false);
            findViewById(R.id.meetingDetailsProgress).setVisibility(View.VISIBLE);
            // The answer comes back through the meeting or error LiveData observed in onCreate.
            viewModel.updateMeetingStatus(meeting.getId(), status);
        }
    }
}
