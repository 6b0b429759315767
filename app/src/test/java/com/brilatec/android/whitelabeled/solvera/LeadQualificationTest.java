/*
 * Checks the qualification screen for a saved lead. A lead is created and fetched back to get its
 * id, and LeadQualificationActivity is opened with the event and lead ids. The test reads the
 * questions from the activity's adapter and answers the single one on its model. It then submits
 * and checks the toast, the closing of the screen, and the answer stored on the lead in
 * LeadsRepository. The trampoline schedulers from LeadsBackendRule let each step complete before
 * the next line runs.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Intent;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.LeadQualificationActivity;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.models.QualificationQuestionModel;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lead-qualification questions every team asks are shown, answered and sent for a saved lead. */
@RunWith(RobolectricTestRunner.class)
public class LeadQualificationTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void theAnsweredQuestionIsSavedOnTheLead() {
        // Only the lead's existence matters here; its rating 2 and empty note play no part in the
        // checks.
        CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-BOB", 2, "", "u-1", "2030-05-10", "Bob", "Brown",
                "Designer", "Globex", "bob@example.org", "", "", "", "", false, false, false, false, false).blockingAwait();
        LeadsRepository repository = LeadsRepository.getInstance(LeadsDatabase.getInstance(backend.context), LeadsLocalDataSource.INSTANCE);
        // The cast is needed because fetchLeads returns the list's item type, while getLeadId
        // comes from LeadModel.
        LeadModel lead = (LeadModel) repository.fetchLeads("ev-1", "*", Collections.<Integer>emptyList(), "my", "", "", 1, 50).blockingFirst().get(0);

        Intent intent = new Intent(backend.context, LeadQualificationActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_LEAD_ID", lead.getLeadId());
        LeadQualificationActivity activity = Robolectric.buildActivity(LeadQualificationActivity.class, intent).setup().get();

        // Exactly one question is expected for this event; a different count fails before any
        // answer is given.
        assertEquals(1, activity.adapter.getQuestions().size());
        QualificationQuestionModel budget = activity.adapter.getQuestions().get(0);
        assertEquals("Budget", budget.getPrompt());
        // The answer is set on the model the adapter holds, not through a view, so submitting must
        // read answers from the adapter's models.
        budget.setAnswer("Yes");
        activity.findViewById(R.id.submitBtn).performClick();

        // The answers_saved toast and the finishing activity both signal a completed submit; the
        // repository read then confirms the answer is stored as the description of the first
        // qualification answer.
        assertEquals(activity.getString(R.string.answers_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        LeadModel answered = repository.getLead(lead.getLeadId()).blockingFirst();
        assertEquals("Yes", answered.getQualificationAnswers().get(0).getDescription());
    }
}
