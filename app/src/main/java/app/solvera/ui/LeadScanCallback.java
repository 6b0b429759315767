package app.solvera.ui;

import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.solvera.data.LeadResult;
import app.solvera.data.LeadResultCode;

import android.arch.lifecycle.Observer;

public final class LeadScanCallback<T> implements Observer {

    public final LeadScanPresenter presenter;

    @Override
    public void onChanged(Object value) {
        LeadResult result = (LeadResult) value;
        if (result != null) {
            LeadModel lead = result.getLead();
            if (lead != null) {
                LeadScanPresenter.setLead(this.presenter, lead);
                // Returns early so a found lead never falls through to a failure state.
                presenter.setState(LeadScanPresenter.State.DATA);

                return;
            }
        }

        LeadScanPresenter currentPresenter = this.presenter;
        LeadResultCode code;
        if (result != null) {
            code = result.resultCode;
        } else {
            // A null result gives a null code and so ends as FAILED, not NO_LEAD.
            code = null;
        }

        if (code == LeadResultCode.CANT_FIND_LEAD) {
            LeadScanPresenter.updateState(currentPresenter, LeadScanPresenter.State.NO_LEAD);
        } else {

            LeadScanPresenter.updateState(currentPresenter, LeadScanPresenter.State.FAILED);
        }

    }

    public LeadScanCallback(LeadScanPresenter presenter) {
        this.presenter = presenter;
    }
}
