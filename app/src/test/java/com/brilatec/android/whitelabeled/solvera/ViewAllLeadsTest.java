/*
 * Creates two leads for ev-1 through CreateLeadInteractor: Bob at Globex rated 3 and Dave at
 * Umbrella rated 1. The test waits on each with blockingAwait, so both exist before the screen
 * opens. ViewAllLeadsActivity is then opened on the "all" list, grouped by Company with group key
 * Globex, and built through setup(). The test gathers the first names of the lead rows in the
 * fragment's adapter. Only Bob may appear, while the activity's all-leads count must still report
 * both leads.
 */
package com.brilatec.android.whitelabeled.solvera;

import android.content.Intent;

import com.brilatec.android.whitelabeled.solvera.models.LeadModel;
import com.brilatec.android.whitelabeled.solvera.viewallleads.ViewAllLeadsActivity;

import app.client.core.modules.leads.usecase.CreateLeadInteractor;
import app.leads.model.LeadItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The team's leads grouped by company; a group's "view all" opens just that group's leads. */
@RunWith(RobolectricTestRunner.class)
public class ViewAllLeadsTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void aCompanyGroupListsOnlyItsLeads() {
        CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-BOB", 3, "", "u-1", "2030-05-10", "Bob", "Brown",
                "Designer", "Globex", "bob@example.org", "", "", "", "", false, false, false, false, false).blockingAwait();
        CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-DAVE", 1, "", "u-1", "2030-05-10", "Dave", "Davis",
                "Buyer", "Umbrella", "dave@example.org", "", "", "", "", false, false, false, false, false).blockingAwait();

        Intent intent = new Intent(backend.context, ViewAllLeadsActivity.class)
                .putExtra("KEY_EVENT_ID", "ev-1").putExtra("KEY_LEAD_LIST_TYPE", "all").putExtra("KEY_SEARCH_KEYWORD", "*")
                .putExtra("KEY_LEAD_GROUP_BY", "Company").putExtra("KEY_LEAD_GROUP_KEY", "Globex")
                .putExtra("KEY_LEAD_RATE_FILTER", new int[0]).putExtra("KEY_MEMBERSHIP_ID", "ex-1").putExtra("groupTitle", "Globex");
        ViewAllLeadsActivity activity = Robolectric.buildActivity(ViewAllLeadsActivity.class, intent).setup().get();

        List<String> names = new ArrayList<>();
        // Rows of other LeadItem types are skipped, so only lead entries take part in the
        // comparison.
        for (LeadItem item : activity.viewAllLeadsFragment.getAdapter().leads) {
            if (item instanceof LeadModel) {
                names.add(((LeadModel) item).getFirstName());
            }
        }
        assertEquals(java.util.Collections.singletonList("Bob"), names);
        // The count covers both created leads, not just the single Globex row the list shows.
        assertEquals(2, activity.leadsCount.getAllLeadsCount());
    }
}
