/*
 * Drives TicketIdActivity through the AccessBackend rule. Each test signs a user in, opens the
 * screen through TicketIdActivity.factory for event ev-1, types into the ticket field and taps
 * submit. It then polls until the asynchronous result shows up in saved preferences or on screen.
 * The @Before step adds the ticket-screen flag and texts to the configuration before
 * loadConfiguration, and the title and error assertions depend on those texts. Sign-out is
 * followed through its confirmation dialog, the main looper and the next started activity.
 */
package com.brilatec.android.whitelabeled.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.SplashActivity;
import com.brilatec.android.whitelabeled.ticketid.TicketIdActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import app.navigation.NetworkUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Entering and validating a ticket id (the user is registered for the event, and the ticket's
 * attendee linked to them on the backend stand-in), its errors, and signing out from it.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketIdActivityTest {
    @Rule
    public final AccessBackend backend = new AccessBackend();

    @Before
    public void configure() throws Exception {
        // Both additions go into the JSON before loadConfiguration, which runs last, so the title
        // "Your ticket" and the configured error text are available to the screen.
        backend.authFlow.add("show_ticket_screen", new JsonPrimitive(true));
        backend.app.add("ticket_screen", new JsonParser().parse("{\"text\":{\"title\":\"Your ticket\",\"description\":\"Enter the id printed on your ticket\","
                + "\"textfield_title\":\"Ticket id\"},\"error\":{\"error_code\":\"ticket_not_found\",\"error_message\":\"This ticket id is not valid\"},\"skippable\":false}"));
        backend.loadConfiguration();
    }

    /**
     * Builds the intent the navigation helper would build and runs the activity through setup(),
     * which creates, starts and resumes it, so its views exist when the test touches them.
     */
    private TicketIdActivity open(String userId) {
        // NavigationHelper.openNextScreen: TicketIdActivity.factory.createIntent(activity, eventId, user id).
        Intent intent = TicketIdActivity.factory.createIntent(RuntimeEnvironment.getApplication(), "ev-1", userId);
        return Robolectric.buildActivity(TicketIdActivity.class, intent).setup().get();
    }

    /**
     * The text is put in the field before the click, so the submit handler finds it there.
     */
    private static void submit(TicketIdActivity activity, String ticket) {
        ((TextView) activity.findViewById(R.id.ticketIdInput)).setText(ticket);
        activity.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void aFreeTicketIsLinkedToTheUserAndSaved() throws Exception {
        AccessBackend.signInAs("u-1", "Alice Adams");
        final TicketIdActivity activity = open("u-1");
        assertEquals("Your ticket", ((TextView) activity.findViewById(R.id.ticketIdTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.logoutBtn).getVisibility());
        // The input is padded with spaces, and the saved id is later compared to the unpadded
        // value, so the screen is expected to trim it.
        submit(activity, " TICKET-DAVE ");
        // Submitting is asynchronous, so the test polls for the saved ticket id rather than
        // asserting at once. Only after that is the attendee id stored for ev-1 expected to be
        // at-1.
        AccessBackend.waitUntil(() -> "TICKET-DAVE".equals(NetworkUtils.getSavedTicketId(activity)));
        assertEquals("at-1", NetworkUtils.getAttendeeId(activity, "ev-1"));
    }

    @Test
    public void anUnknownOrTakenTicketIsExplained() throws Exception {
        AccessBackend.signInAs("u-1", "Alice Adams");
        final TicketIdActivity activity = open("u-1");
        final TextView message = activity.findViewById(R.id.validationMessage);

        submit(activity, "NO-SUCH-TICKET");
        AccessBackend.waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("This ticket id is not valid", message.getText().toString());

        // Hiding the message resets the wait condition; otherwise the next waitUntil would pass at
        // once on the first error that is still showing.
        message.setVisibility(View.GONE);
        submit(activity, "TICKET-CAROL");
        AccessBackend.waitUntil(() -> message.getVisibility() == View.VISIBLE);
        // A taken ticket gets its own text, different from the configured not-found message, and
        // in neither case does the screen finish.
        assertEquals("This ticket is already registered", message.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signingOutClearsTheSessionAndRestartsAtTheSplash() {
        AccessBackend.signInAs("u-2", "Bob Brown");
        TicketIdActivity activity = open("u-2");
        activity.findViewById(R.id.logoutBtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.signout_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click to its listener through the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A cleared token may read back as null or as empty, so either one counts as signed out.
        assertTrue(NetworkUtils.getUserToken(activity) == null || NetworkUtils.getUserToken(activity).isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK starts the splash in a fresh task, so Back cannot return to the
        // ticket screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
