/*
 * Covers the badge-scanning flow. openScanner grants camera permission and opens
 * LeadScannerActivity for an event and membership. scan feeds decoded text straight into the
 * ScannerFragment's result handler. For a known badge, the scanner starts LeadProfileActivity with
 * an unsaved LeadModel. That same intent is then used to open the profile, fill it in and save it,
 * after which the lead must appear in the repository's list. For an unknown badge, the scanner
 * must show its error message and start nothing.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity;
import com.brilatec.android.whitelabeled.solvera.leadscanner.LeadScannerActivity;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.leads.model.LeadItem;
import app.solvera.ui.ScannerFragment;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a badge as a lead, qualify and save it (the camera hands its decoded text over). */
@RunWith(RobolectricTestRunner.class)
public class LeadScanningTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    /**
     * Granting the camera permission first keeps the scanner's setup from stopping at a permission
     * request; the membership id ex-1 travels with the event id.
     */
    private LeadScannerActivity openScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(backend.context, LeadScannerActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_MEMBERSHIP_ID", "ex-1");
        return Robolectric.buildActivity(LeadScannerActivity.class, intent).setup().get();
    }

    private static void scan(LeadScannerActivity activity, String text) {
        // The scanner fragment sits in R.id.container; a ScanResultHandler is built around it and
        // given a QR Result, taking the place of a decoded camera frame.
        ScannerFragment fragment = (ScannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The Result carries only the text; its raw bytes and result points are null.
        new ScannerFragment.ScanResultHandler(fragment).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void aScannedBadgeIsQualifiedAndSavedAsTheTeamsLead() {
        LeadScannerActivity scanner = openScanner();
        scan(scanner, "TICKET-BOB");

        // getNextStartedActivity removes the recorded intent, so a second call returns null unless
        // another activity was started.
        Intent profile = shadowOf(scanner).getNextStartedActivity();
        assertEquals(LeadProfileActivity.class.getName(), profile.getComponent().getClassName());
        LeadModel scanned = (LeadModel) profile.getSerializableExtra("SCANNED_LEAD");
        assertEquals("Bob", scanned.getFirstName());
        // A null lead id shows the scanned lead is not stored yet; it reaches the profile screen
        // only as the SCANNED_LEAD serializable extra.
        assertNull(scanned.getLeadId());

        // Reusing the intent the scanner built opens the profile with the scanned lead rather than
        // a stored one.
        LeadProfileActivity activity = Robolectric.buildActivity(LeadProfileActivity.class, profile).setup().get();
        activity.rattingView.setSelectedItem(3);
        ((EditText) activity.findViewById(R.id.leadNotes)).setText("wants a demo");
        activity.scheduleDemo.setChecked(true);
        activity.findViewById(R.id.saveBtn).performClick();

        assertTrue(activity.isFinishing());
        List<LeadItem> leads = LeadsRepository.getInstance(LeadsDatabase.getInstance(backend.context), LeadsLocalDataSource.INSTANCE)
                .fetchLeads("ev-1", "*", Collections.<Integer>emptyList(), "my", "", "", 1, 50).blockingFirst();
        // Because no lead existed before this save, the first item of the list is the lead just
        // saved.
        LeadModel saved = (LeadModel) leads.get(0);
        assertEquals("Brown", saved.getLastName());
        assertEquals(3, saved.getRate());
        assertEquals("wants a demo", saved.getNotes());
        assertTrue(saved.getSchedule_a_demo());
    }

    @Test
    public void anUnknownBadgeShowsTheNoLeadMessage() {
        LeadScannerActivity scanner = openScanner();
        // Text that matches no badge must leave the scanner open and put the msg_no_lead_error
        // text into its errorMessage view.
        scan(scanner, "NOT-A-BADGE");
        assertEquals(scanner.getString(R.string.msg_no_lead_error),
                ((android.widget.TextView) scanner.findViewById(R.id.errorMessage)).getText().toString());
        // A null here means no activity was started at all.
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }
}
