/*
 * Drives the lead-profile screen end to end under Robolectric. A lead is first written through
 * CreateLeadInteractor, then read back through LeadsRepository to learn its id, and that id goes
 * in the intent that opens LeadProfileActivity. The test changes the rating, notes and call flag
 * through the screen's public fields and presses save. It then reads the lead again from the same
 * repository to check what was stored. Every blocking call returns only after its work is done,
 * because LeadsBackendRule runs the Rx schedulers in place.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadprofile.LeadProfileActivity;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.client.core.modules.leads.usecase.CreateLeadInteractor;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A team lead opened from the list (as OnLeadClick opens it) is re-rated, noted and given a follow-up. */
@RunWith(RobolectricTestRunner.class)
public class LeadProfileTest {
    /**
     * A new rule instance wraps each test: it signs the user in and swaps the Rx schedulers before
     * the test, and resets them afterwards.
     */
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void aSavedLeadIsEdited() {
        // blockingAwait holds the test until the insert completes, so the fetch below finds the
        // lead; the rating 3 and the note set here are what the screen must show before editing.
        CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-BOB", 3, "hot prospect", "u-1", "2030-05-10", "Bob", "Brown",
                "Designer", "Globex", "bob@example.org", "", "", "", "", false, false, false, false, false).blockingAwait();
        LeadsRepository repository = LeadsRepository.getInstance(LeadsDatabase.getInstance(backend.context), LeadsLocalDataSource.INSTANCE);
        // The fetch asks for event ev-1 with the "*" and "my" arguments, an empty rate list, and
        // page 1 of size 50. With only one lead created, get(0) is that lead.
        String leadId = ((LeadModel) repository.fetchLeads("ev-1", "*", Collections.<Integer>emptyList(), "my", "", "", 1, 50)
                .blockingFirst().get(0)).getLeadId();

        Intent intent = new Intent(backend.context, LeadProfileActivity.class).putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_LEAD_ID", leadId);
        LeadProfileActivity activity = Robolectric.buildActivity(LeadProfileActivity.class, intent).setup().get();
        // This proves the screen loaded the stored lead by its id before anything is edited.
        assertEquals("hot prospect", activity.notesText.getText().toString());

        activity.rattingView.setSelectedItem(1);
        activity.notesText.setText("only a brochure");
        activity.makeCall.setChecked(true);
        // Saving must both persist the edits and close the activity; isFinishing below checks the
        // second part.
        activity.findViewById(R.id.saveBtn).performClick();

        assertTrue(activity.isFinishing());
        // Reading from the repository rather than from the views makes the assertions cover what
        // was persisted.
        LeadModel edited = repository.getLead(leadId).blockingFirst();
        assertEquals(1, edited.getRate());
        assertEquals("only a brochure", edited.getNotes());
        assertTrue(edited.getMake_a_call());
    }
}
