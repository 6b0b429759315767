/*
 * Shows a lead's contact details and the qualifying inputs: a rating, notes and four follow-up
 * checkboxes. The lead either comes straight from the intent or is loaded by loadLead, with the
 * outcome arriving on profileState. showLead stores it in lead, which every later action needs.
 * onPrimaryClick reads the inputs and chooses an edit, an online create or an offline create. The
 * two online paths report back through getLead or getEditSuccess, and both end in onSaved, which
 * re-enables saving and then either closes the screen or shows an error.
 */
package com.brilatec.android.whitelabeled.solvera.leadprofile;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.solvera.leadqualifications.LeadQualificationActivity;
import com.brilatec.android.whitelabeled.solvera.models.LeadModel;

import app.core.modules.ui.base.activity.BaseActivity;
import app.navigation.StringUtils;
import app.solvera.data.LeadResult;
import app.solvera.data.LeadResultCode;
import unnamed.LeadProfileClickListener;

/**
 * A lead of the user's team: who it is, and its rate, notes and follow-up actions to qualify it.
 * Opened with KEY_EVENT_ID and either SCANNED_LEAD (a badge just scanned, or a lead from a list)
 * or KEY_LEAD_ID (a lead to load). Saving creates the lead when it has no id yet (kept as pending
 * while offline) and edits it otherwise.
 */
public class LeadProfileActivity extends BaseActivity {

    public LeadProfileViewModel viewModel;
    public String eventId;
    /**
     * Null until showLead runs; while it is null, saving does nothing.
     */
    public LeadModel lead;

    public LeadsRattingView rattingView;
    public EditText notesText;
    public CheckBox scheduleMeeting, makeCall, sendProductInformation, scheduleDemo;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rattingView = findViewById(R.id.leadRatting);
        notesText = findViewById(R.id.leadNotes);
        scheduleMeeting = findViewById(R.id.scheduleMeeting);
        makeCall = findViewById(R.id.makeCall);
        sendProductInformation = findViewById(R.id.sendProductInformation);
        scheduleDemo = findViewById(R.id.scheduleDemo);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.saveBtn).setOnClickListener(new LeadProfileClickListener(0, this));
        findViewById(R.id.cancelBtn).setOnClickListener(new LeadProfileClickListener(1, this));
        findViewById(R.id.qualifyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The qualification screen receives the lead's server id; showLead hides this
                // button for leads without one.
                startActivity(new Intent(LeadProfileActivity.this, LeadQualificationActivity.class)
                        .putExtra("KEY_EVENT_ID", eventId).putExtra("KEY_LEAD_ID", lead.getLeadId()));
            }
        });

        eventId = getIntent().getStringExtra("KEY_EVENT_ID");
        viewModel = ViewModelProviders.of(this).get(LeadProfileViewModel.class);

        // Observers are registered before loadLead is called below, so its result cannot be
        // missed; after recreation LiveData delivers the last value again.
        viewModel.getProfileState().observe(this, new Observer<LeadResult>() {
            @Override
            public void onChanged(LeadResult result) {
                progressBar.setVisibility(View.GONE);
                // Anything but LOADED, including null, counts as a failure. CANT_FIND_LEAD gets
                // its own message and everything else gets the network one; the progress bar is
                // hidden either way.
                if (result != null && result.resultCode == LeadResultCode.LOADED) {
                    showLead(result.getLead());
                } else {
                    Toast.makeText(LeadProfileActivity.this, result != null && result.resultCode == LeadResultCode.CANT_FIND_LEAD
                            ? getString(R.string.msg_no_lead_error) : getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A saved new lead comes back here; null means the save failed.
        viewModel.getLead().observe(this, new Observer<LeadModel>() {
            @Override
            public void onChanged(LeadModel saved) {
                onSaved(saved != null);
            }
        });
        viewModel.getEditSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // A null Boolean counts as a failed edit.
                onSaved(success != null && success);
            }
        });

        LeadModel scanned = (LeadModel) getIntent().getSerializableExtra("SCANNED_LEAD");
        String leadId = getIntent().getStringExtra("KEY_LEAD_ID");
        // A passed lead takes precedence over an id. With neither extra, nothing is shown and lead
        // stays null.
        if (scanned != null) {
            showLead(scanned);
        } else if (leadId != null) {
            progressBar.setVisibility(View.VISIBLE);
            viewModel.loadLead(leadId);
        }
    }

    public final void showLead(LeadModel lead) {
        this.lead = lead;
        ((TextView) findViewById(R.id.leadName)).setText(lead.getFirstName() + " " + lead.getLastName());
        ((TextView) findViewById(R.id.leadTitle)).setText(lead.getTitle());
        ((TextView) findViewById(R.id.leadCompany)).setText(lead.getCompany());
        ((TextView) findViewById(R.id.leadEmail)).setText(lead.getEmail());
        ((TextView) findViewById(R.id.leadPhone)).setText(lead.getPhone());
        rattingView.setSelectedItem(lead.getRate());
        // Null notes show as an empty field, so a save then sends an empty string rather than
        // null.
        notesText.setText(lead.getNotes() != null ? lead.getNotes() : "");
        scheduleMeeting.setChecked(lead.getSchedule_a_meeting());
        makeCall.setChecked(lead.getMake_a_call());
        sendProductInformation.setChecked(lead.getSend_product_information());
        scheduleDemo.setChecked(lead.getSchedule_a_demo());
        // Only a saved lead (one with an id) can have its qualification questions answered.
        findViewById(R.id.qualifyBtn).setVisibility(lead.getLeadId() != null ? View.VISIBLE : View.GONE);
    }

    public final void onSaved(boolean success) {
        // Saving is enabled again after both outcomes, so a failed save can be retried.
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.saveBtn).setEnabled(true);
        if (success) {
            Toast.makeText(this, getString(R.string.lead_saved), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /** Save: edits a lead that has an id, sends a new one, or keeps a new one as pending offline. */
    public static void onPrimaryClick(LeadProfileActivity activity) {
        LeadModel lead = activity.lead;
        if (lead == null) {
            return;
        }
        // With nothing selected, the rate sent is 0; otherwise it is the rate the selected item
        // stands for, from 0 to 3.
        int rate = activity.rattingView.getSelectedItem() != null ? activity.rattingView.getSelectedItem().getIndex() : 0;
        String notes = activity.notesText.getText().toString();
        boolean meeting = activity.scheduleMeeting.isChecked();
        boolean call = activity.makeCall.isChecked();
        boolean productInformation = activity.sendProductInformation.isChecked();
        boolean demo = activity.scheduleDemo.isChecked();
        // Disabling save until onSaved blocks a second tap from sending the same create or edit
        // twice.
        activity.findViewById(R.id.saveBtn).setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
        // A lead with an id already exists on the server, so only the qualifying fields are sent
        // and the contact details are not.
        if (lead.getLeadId() != null) {
            activity.viewModel.editLead(lead.getLeadId(), rate, notes, meeting, call, productInformation, demo);
        } else if (StringUtils.isOnline(activity)) {
            activity.viewModel.saveLead(activity.eventId, lead.getCode(), rate, notes, meeting, call, productInformation, demo);
        } else {
            // Offline, every contact and scan detail of the lead is passed to createLead. The
            // screen then closes at once instead of waiting for onSaved.
            activity.viewModel.createLead(activity.eventId, lead.getCode(), rate, notes, lead.getScannedById(), lead.getScannedDate(),
                    lead.getFirstName(), lead.getLastName(), lead.getTitle(), lead.getCompany(), lead.getEmail(), lead.getPhone(),
                    lead.getCity(), lead.getCountry(), lead.getImageUrl(), meeting, call, productInformation, demo, false);
            Toast.makeText(activity, activity.getString(R.string.lead_saved_offline), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /** Cancel: leaves the lead as it was. */
    public static void onSecondaryClick(LeadProfileActivity activity) {
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen like cancel does, without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
