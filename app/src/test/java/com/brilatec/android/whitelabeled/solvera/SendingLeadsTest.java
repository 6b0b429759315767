/*
 * Builds SendingLeadsActivity with Robolectric and drives it as a user would. open() passes the
 * extras the activity reads: event ev-1, list type "my", keyword "*", rates 2 and 3, zero counts
 * and membership ex-1. setup() then carries the activity through create, start and resume. send()
 * types the addresses and subject and clicks send. Two valid comma-separated addresses must end
 * with the leads_sent toast and the activity finishing. One invalid address among them must show
 * the validation toast and keep the activity open.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Intent;
import android.widget.EditText;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.sendingleads.SendingLeadsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Export the team's leads by email, opened as the view-all screen's export button opens it. */
@RunWith(RobolectricTestRunner.class)
public class SendingLeadsTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    private SendingLeadsActivity open() {
        // The keys are plain strings, so they must match the names the activity reads exactly; a
        // misspelt key just leaves that extra unset.
        Intent intent = new Intent(backend.context, SendingLeadsActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_LEAD_LIST_TYPE", "my").putExtra("KEY_SEARCH_KEYWORD", "*")
                .putExtra("KEY_LEAD_RATE_FILTER", new int[]{2, 3}).putExtra("KEY_LEADS_COUNT", 0)
                .putExtra("KEY_LEADS_TOTAL_COUNT", 0).putExtra("KEY_MEMBERSHIP_ID", "ex-1");
        return Robolectric.buildActivity(SendingLeadsActivity.class, intent).setup().get();
    }

    private static void send(SendingLeadsActivity activity, String emails, String subject) {
        ((EditText) activity.findViewById(R.id.emailsInput)).setText(emails);
        ((EditText) activity.findViewById(R.id.subjectInput)).setText(subject);
        activity.findViewById(R.id.sendBtn).performClick();
    }

    @Test
    public void theLeadsAreSentToTheAddresses() {
        SendingLeadsActivity activity = open();
        send(activity, "boss@acme.example, sales@acme.example", "Leads of the summit");
        assertEquals(activity.getString(R.string.leads_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anInvalidAddressSendsNothing() {
        SendingLeadsActivity activity = open();
        send(activity, "boss@acme.example, not-an-address", "Leads");
        // The expected text is a literal rather than a string resource, so rewording the message
        // breaks this test.
        assertEquals("Please write a valid email addresses!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
