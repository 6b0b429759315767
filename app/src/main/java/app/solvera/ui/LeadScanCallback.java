/*
 * Reacts to each lead scan result by setting the scanner screen's state: a found lead opens its
 * profile and shows DATA, a CANT_FIND_LEAD code shows NO_LEAD, and every other case shows FAILED.
 */
package app.solvera.ui;

import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.solvera.data.LeadResult;
import app.solvera.data.LeadResultCode;

import android.arch.lifecycle.Observer;

public final class LeadScanCallback implements Observer<LeadResult> {

    /**
     * The fragment passed to every companion helper call; set once by the constructor.
     */
    public final ScannerFragment presenter;

    @Override
    public void onChanged(LeadResult value) {
        LeadResult result = (LeadResult) value;
        // A result that carries no lead falls through to the result-code check below.
        if (result != null) {
            LeadModel lead = result.getLead();
            if (lead != null) {
                ScannerFragment.Companion.openLeadProfile(this.presenter, lead);
                // Returns early so a found lead never falls through to a failure state.
                ScannerFragment.Companion.showStateFor(presenter, ScannerFragment.ScanState.DATA);

                return;
            }
        }

        ScannerFragment currentPresenter = this.presenter;
        LeadResultCode code;
        if (result != null) {
            code = result.resultCode;
        } else {
            // A null result gives a null code and so ends as FAILED, not NO_LEAD.
            code = null;
        }

        // The enum is compared by reference, so a null code reaches the FAILED branch without a
        // separate null check.
        if (code == LeadResultCode.CANT_FIND_LEAD) {
            ScannerFragment.Companion.showStateFor(currentPresenter, ScannerFragment.ScanState.NO_LEAD);
        } else {

            ScannerFragment.Companion.showStateFor(currentPresenter, ScannerFragment.ScanState.FAILED);
        }

    }

    public LeadScanCallback(ScannerFragment presenter) {
        this.presenter = presenter;
    }
}
