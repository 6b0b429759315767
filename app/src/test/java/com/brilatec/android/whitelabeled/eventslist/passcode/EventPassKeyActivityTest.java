/*
 * Drives the pass-key screen only through its views. open() builds the activity with the extra the
 * events list passes, and submit() types a key into the passcode field and clicks submit. The
 * tests then read either the activity's result or the latest toast. The right key must finish the
 * screen with RESULT_OK and an event id and status in the result intent. An empty or unknown key
 * must leave the screen open.
 */
package com.brilatec.android.whitelabeled.eventslist.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.eventslist.EventsBackend;

import app.ids.ViewIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A secret event found by its pass key, and the keys that find nothing. */
@RunWith(RobolectricTestRunner.class)
public class EventPassKeyActivityTest {
    @Rule
    public EventsBackend backend = new EventsBackend();

    EventPassKeyActivity open() {
        // opened as the events list's "add event" button opens it
        Intent intent = new Intent(backend.context, EventPassKeyActivity.class);
        intent.putExtra("isEmptyEvents", false);
        return Robolectric.buildActivity(EventPassKeyActivity.class, intent).setup().get();
    }

    void submit(EventPassKeyActivity activity, String key) {
        ((EditText) activity.findViewById(ViewIds.passcode)).setText(key);
        activity.findViewById(ViewIds.submitBtn).performClick();
    }

    @Test
    public void theRightKeyReturnsTheSecretEvent() throws Exception {
        final EventPassKeyActivity activity = open();
        submit(activity, "PASS2020");
        // The result code is read only after isFinishing() turns true, because the key is checked
        // against the backend rule and the answer is not in place when the click returns.
        EventsBackend.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("ev-2", result.getStringExtra("KEY_EVENT_ID"));
        assertEquals("past", result.getStringExtra("KEY_STATUS"));
    }

    @Test
    public void anEmptyOrUnknownKeyKeepsTheScreen() throws Exception {
        final EventPassKeyActivity activity = open();
        submit(activity, "");
        // The empty key is asserted at once, with no wait, so the screen must show the empty-field
        // toast during the click itself.
        assertEquals(activity.getString(R.string.passcode_empty_field), ShadowToast.getTextOfLatestToast());

        submit(activity, "NOPE");
        // The unknown key is waited on until the error toast text appears. After that the screen
        // must still be open and submit enabled, so another key can be tried.
        EventsBackend.waitUntil(() -> activity.getString(R.string.private_event_error_code).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(ViewIds.submitBtn).isEnabled());
    }
}
