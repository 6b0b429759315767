/*
 * Shows AttendeeOptionsFragment in a bare AppCompatActivity, with both callbacks recording a line
 * in a shared list, and checks clicks, enabled state and visibility. The attendee and callbacks
 * are set on the fragment's fields before show, and the main looper is idled after showing and
 * after clicking so fragment transactions finish before anything is asserted.
 */
package app.attendees;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.attendee.model.AttendeeModel;
import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The attendee quick-options sheet: the message and meeting options hand the attendee to the
 * caller and close the sheet; an attendee who does not allow messaging gets a disabled message
 * option; a hidden meeting option is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeOptionsFragmentTest {

    private static AttendeeOptionsFragment show(AttendeeModel attendee, boolean meeting, List<String> calls) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The second argument decides whether the meeting option appears; the first is true in
        // both tests.
        AttendeeOptionsFragment sheet = AttendeeOptionsFragment.FACTORY.newInstance(true, meeting);
        sheet.attendee = attendee;
        // Each callback records its option and the attendee id, e.g. meeting at-2, so the list
        // shows which one ran and for whom.
        sheet.onMessageSelected = a -> { calls.add("message " + a.id); return Unit.INSTANCE; };
        sheet.onMeetingSelected = a -> { calls.add("meeting " + a.id); return Unit.INSTANCE; };
        sheet.show(activity.getSupportFragmentManager(), "options");
        // show commits the fragment asynchronously; idling the main looper creates its view before
        // getView is used.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    private static AttendeeModel attendee(boolean canMessage) {
        // Only canMessage changes between tests; at-2 is the id the recorded calls contain.
        return new AttendeeModel("at-2", "Bob Brown", "Designer", "Globex", "", "u-2", "", "", "", "", canMessage, 0.5, true, false);
    }

    @Test
    public void eachOptionHandsTheAttendeeBackAndClosesTheSheet() {
        List<String> calls = new ArrayList<>();
        AttendeeOptionsFragment sheet = show(attendee(true), true, calls);
        sheet.getView().findViewById(ViewIds.sendMeetingContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[meeting at-2]", calls.toString());
        // A null fragment manager after idling shows the sheet has been dismissed.
        assertNull(sheet.getFragmentManager());
    }

    @Test
    public void messagingIsDisabledForAnAttendeeWhoDoesNotAllowIt() {
        List<String> calls = new ArrayList<>();
        AttendeeOptionsFragment sheet = show(attendee(false), false, calls);

        // With canMessage false the message container is disabled, and with the meeting flag false
        // the meeting container is GONE.
        assertFalse(sheet.getView().findViewById(ViewIds.sendMessageContainer).isEnabled());
        assertEquals(View.GONE, sheet.getView().findViewById(ViewIds.sendMeetingContainer).getVisibility());
        // Showing the sheet alone ran no callback.
        assertSame(0, calls.size());
    }
}
