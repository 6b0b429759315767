package app.passcode.ui;

import android.view.View;
import android.widget.EditText;

import com.brilatec.android.whitelabeled.eventslist.events.EventsListViewModel;
import com.brilatec.android.whitelabeled.eventslist.passcode.EventPassKeyActivity;

import app.ids.ViewIds;

/**
 * Handler for submit button click.
 * Validates passcode then triggers events list view model loading.<br/><br/>
 * Logic:
 * <ol>
 * <li>Validate passcode</li>
 * <li>If passcode is valid, load events for the organization with the entered passcode</li>
 * <li>Then let the activity navigate to events</li>
 * </ol>
 */
public final class PasscodeSubmitListener implements View.OnClickListener {
    public final EventPassKeyActivity activity;

    @Override
    public final void onClick(View view) {
        // Loading and navigation happen only when validation passes; an invalid passcode leaves
        // the screen unchanged.
        if (EventPassKeyActivity.validatePasscode(this.activity)) {
            EventsListViewModel viewModel = activity.viewModel;
            String organizationId = activity.organizationId;
            EditText passcodeText = (EditText) activity.findCachedViewById(ViewIds.passcode);
            // Only the organization id and the typed passcode are supplied; every other filter
            // argument is null.
            viewModel.loadEvents(organizationId, null, null, null, passcodeText.getText().toString(), null);
            // Navigation runs right after loadEvents returns, without waiting for the loaded
            // result.
            this.activity.navigateToEvents();
        }
    }

    public PasscodeSubmitListener(EventPassKeyActivity activity) {
        this.activity = activity;
    }
}
