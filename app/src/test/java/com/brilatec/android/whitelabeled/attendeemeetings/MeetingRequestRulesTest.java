/*
 * Drives MeetingViewModel.scheduleMeeting directly against TestBackend, signed in as u-1 with
 * attendee at-1. Each test waits for the meeting LiveData or the error LiveData to fill, then
 * reads the outcome from it.
 */
package com.brilatec.android.whitelabeled.attendeemeetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.brilatec.android.whitelabeled.attendeemeetings.createmeeting.MeetingViewModel;
import com.brilatec.android.whitelabeled.messaging.TestBackend;

import java.util.ArrayList;
import java.util.Collections;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meeting request rules: a request is created pending for the chosen slot; a slot that ends before it starts is refused. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRequestRulesTest {
    @Rule
    public final TestBackend backend = new TestBackend("u-1", "Alice Adams", "at-1");


    @Test
    public void aRequestIsCreatedPendingForItsSlot() throws Exception {
        final MeetingViewModel viewModel = new MeetingViewModel();
        // at-1 invites at-2 from 09:00 to 09:30; the participant list is a mutable ArrayList.
        viewModel.scheduleMeeting("at-1", "ev-1", "AttendeeMeeting", "Coffee?", new ArrayList<>(Collections.singletonList("at-2")),
                "2030-05-03T09:00:00.000Z", "2030-05-03T09:30:00.000Z", "Lobby");
        TestBackend.waitUntil(() -> viewModel.getMeetingData().getValue() != null);
        assertEquals("pending", viewModel.getMeetingData().getValue().getStatus());
        assertEquals("Bob Brown", viewModel.getMeetingData().getValue().getParticipants().get(0).getFullName());
        // The duration comes back as the string 30, the minutes from 09:00 to 09:30.
        assertEquals("30", viewModel.getMeetingData().getValue().getTime().getDuration());
    }

    @Test
    public void aSlotEndingBeforeItStartsIsRefused() throws Exception {
        final MeetingViewModel viewModel = new MeetingViewModel();
        // The end at 09:30 falls before the start at 10:00.
        viewModel.scheduleMeeting("at-1", "ev-1", "AttendeeMeeting", "Coffee?", new ArrayList<>(Collections.singletonList("at-2")),
                "2030-05-03T10:00:00.000Z", "2030-05-03T09:30:00.000Z", "Lobby");
        TestBackend.waitUntil(() -> viewModel.getErrorMessages().getValue() != null);
        assertEquals("The meeting must end after it starts", viewModel.getErrorMessages().getValue());
        // The refusal arrives only through the error LiveData; no meeting is set.
        assertNull(viewModel.getMeetingData().getValue());
    }
}
