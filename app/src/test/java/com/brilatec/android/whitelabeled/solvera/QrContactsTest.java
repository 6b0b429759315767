/*
 * Exercises contact scanning by QR. scanAndSave opens QrAddNotePopUpActivity with a badge value
 * and event id, enters a note, saves, and waits for the lead dialog. One test checks the dialog's
 * name and the cleared note. The other opens ScannedContactsActivity, waits for its list adapter,
 * and checks the saved contact. It then opens the export dialog from the fragment, enters an email
 * and waits for the success toast. Waiting is done with waitUntil because these steps finish later
 * than the click.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.QrAddNotePopUpActivity;
import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsActivity;
import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsFragment;

import app.navigation.NetworkUtils;
import app.ui.adapters.LeadAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static com.brilatec.android.whitelabeled.messaging.TestBackend.waitUntil;

/** Scan an attendee's QR and save them with a note; list the scanned contacts and email them. */
@RunWith(RobolectricTestRunner.class)
public class QrContactsTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    /** The reader hands the decoded badge to the note pop-up as QrCodeReadListener does. */
    private QrAddNotePopUpActivity scanAndSave(String badge, String note) throws Exception {
        // The badge and the event are passed under the qr_value and event_id string resources used
        // as extra keys, not under literal strings.
        Intent intent = new Intent(backend.context, QrAddNotePopUpActivity.class)
                .putExtra(backend.context.getString(R.string.qr_value), badge)
                .putExtra(backend.context.getString(R.string.event_id), "ev-1");
        final QrAddNotePopUpActivity activity = Robolectric.buildActivity(QrAddNotePopUpActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.qr_note_text)).setText(note);
        activity.findViewById(R.id.qr_save_note).performClick();
        // The save completes later than the click, so waitUntil polls until the lead dialog is
        // showing instead of asserting right away.
        waitUntil(() -> activity.leadDialog != null && activity.leadDialog.isShowing());
        return activity;
    }

    @Test
    public void aScannedBadgeIsSavedAsAContactWithItsNote() throws Exception {
        // The attendee id for ev-1 is stored before the pop-up saves a contact against it.
        NetworkUtils.saveAttendeeId(backend.context, "ev-1", "at-1");
        QrAddNotePopUpActivity activity = scanAndSave("TICKET-BOB", "met at the booth");
        assertEquals("Bob Brown", ((TextView) activity.leadDialog.findViewById(R.id.lead_name)).getText().toString());
        // An empty note field after the save shows the field was cleared.
        assertEquals("", activity.noteText.getText().toString());
    }

    @Test
    public void theScannedContactsAreListedAndEmailed() throws Exception {
        NetworkUtils.saveAttendeeId(backend.context, "ev-1", "at-1");
        scanAndSave("TICKET-DAVE", "call back");

        Intent intent = new Intent(backend.context, ScannedContactsActivity.class)
                .putExtra(backend.context.getString(R.string.event_id), "ev-1");
        ScannedContactsActivity activity = Robolectric.buildActivity(ScannedContactsActivity.class, intent).setup().get();
        final ScannedContactsFragment fragment = activity.scannedContactsFragment;
        // The fragment's adapter appears only after the contacts load, so its absence means the
        // list is not ready yet.
        waitUntil(() -> fragment.recyclerView.getAdapter() != null);
        LeadAdapter adapter = (LeadAdapter) fragment.recyclerView.getAdapter();
        assertEquals("Dave", adapter.leads.get(0).getFirstName());
        assertEquals("call back", adapter.leads.get(0).getNotes());

        // The fragment's click handler is called directly with the export icon view; the email
        // dialog it opens is then taken as the latest dialog.
        fragment.onClick(activity.findViewById(R.id.fragment_scanned_contacts_export_icon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.export_contacts_dialog_email_edit_text)).setText("alice@example.org");
        dialog.findViewById(R.id.export_contacts_dialog_send_btn).performClick();
        final String sent = activity.getString(R.string.success_sent_email);
        // The send finishes later than the click, so the test passes only once the latest toast
        // equals the success_sent_email text.
        waitUntil(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }
}
