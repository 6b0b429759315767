/*
 * Runs ScannerSelectorViewModel.loadExhibitorRole for event ev-1 under Robolectric, with
 * LeadsBackendRule around each test, and reads the outcome from getRoleResult(). The first test
 * stores no user itself and must get ADMIN_OR_MEMBER with membership ex-1. The second must get
 * NOT_ADMIN_NOR_MEMBER. Both read the value right after the call, so they pass only if the load
 * has set it by then.
 */
package com.brilatec.android.whitelabeled.solvera;

import com.brilatec.android.whitelabeled.data.User;
import com.brilatec.android.whitelabeled.scannerselector.ScannerSelectorViewModel;

import app.navigation.NetworkUtils;
import g.app.android.client.scannerselector.ScannerSelectorState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The rule the lead scanner rests on: only a team's admins and members may scan leads. */
@RunWith(RobolectricTestRunner.class)
public class ScannerSelectorTest {
    @Rule
    public LeadsBackendRule backend = new LeadsBackendRule();

    @Test
    public void anAdminMayScan() {
        ScannerSelectorViewModel viewModel = new ScannerSelectorViewModel();
        viewModel.loadExhibitorRole("ev-1");
        assertEquals(ScannerSelectorState.ADMIN_OR_MEMBER, viewModel.getRoleResult().getValue().state);
        assertEquals("ex-1", viewModel.getRoleResult().getValue().data.getMembershipId());
    }

    @Test
    public void aUserInNoTeamMayNotScan() {
        // The user and its token are both stored before the view model is made, so this test's
        // lookup goes out as u-2.
        NetworkUtils.storeUser(new User("u-2", "Bob Brown", "bob", null), backend.context);
        NetworkUtils.saveUserToken("token-u-2", backend.context);
        ScannerSelectorViewModel viewModel = new ScannerSelectorViewModel();
        viewModel.loadExhibitorRole("ev-1");
        assertEquals(ScannerSelectorState.NOT_ADMIN_NOR_MEMBER, viewModel.getRoleResult().getValue().state);
    }
}
