/*
 * Follows one lead through offline capture and later sync. The test saves the current network
 * info, goes offline through LeadsBackendRule, and creates a lead. PendingLeadsViewModel must then
 * list it as pending while the repository list stays empty. After the network info is restored,
 * loading the pending leads again must send the lead: the pending list empties and the repository
 * returns the lead with its notes and flags. The order matters, because the online load is what
 * triggers the send.
 */
package com.brilatec.android.whitelabeled.solvera;

import com.brilatec.android.whitelabeled.solvera.leadslist.pendingleads.PendingLeadsViewModel;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.client.android.features.leads.data.LeadsDatabase;
import app.client.android.features.leads.data.LeadsLocalDataSource;
import app.client.android.features.leads.data.LeadsRepository;
import app.client.core.modules.leads.usecase.CreateLeadInteractor;
import app.leads.pending.ObservableViewModel;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A lead saved offline is kept as pending, and is sent (and no longer pending) once online. */
@RunWith(RobolectricTestRunner.class)
public class PendingLeadsTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void aLeadSavedOfflineIsKeptThenSyncedWhenOnline() {
        LeadsRepository repository = LeadsRepository.getInstance(LeadsDatabase.getInstance(backend.context), LeadsLocalDataSource.INSTANCE);
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) backend.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored, since offline() replaces it with
        // null.
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();

        backend.offline();
        CreateLeadInteractor.INSTANCE.createLead("ev-1", "TICKET-CAROL", 2, "met offline", "u-1", "2030-05-10", "Carol", "Clark",
                "Sales lead", "Initech", "carol@example.org", "", "Amman", "Jordan", "", false, true, false, false, false).blockingAwait();
        PendingLeadsViewModel viewModel = new PendingLeadsViewModel();
        viewModel.loadPendingLeads("ev-1");
        // The live value is already set when read, because the trampoline schedulers finish
        // loadPendingLeads inside the call.
        ObservableViewModel.Result<List<LeadModel>> pending = viewModel.getLeads().getValue();
        assertEquals(ObservableViewModel.Status.SUCCESS, pending.getStatus());
        assertEquals("Carol", pending.getData().get(0).getFirstName());
        // An empty repository list proves the lead was kept only as pending, not sent.
        assertTrue(repository.fetchLeads("ev-1", "*", Collections.<Integer>emptyList(), "my", "", "", 1, 50).blockingFirst().isEmpty());

        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(online);
        // Loading again while online sends the pending lead, after which the pending list must be
        // empty.
        viewModel.loadPendingLeads("ev-1");
        assertTrue(viewModel.getLeads().getValue().getData().isEmpty());
        LeadModel sent = (LeadModel) repository.fetchLeads("ev-1", "*", Collections.<Integer>emptyList(), "my", "", "", 1, 50).blockingFirst().get(0);
        assertEquals("met offline", sent.getNotes());
        // The second of the five trailing flags passed at creation was true and comes back as
        // make_a_call, so the flags survive the offline round trip.
        assertTrue(sent.getMake_a_call());
    }
}
