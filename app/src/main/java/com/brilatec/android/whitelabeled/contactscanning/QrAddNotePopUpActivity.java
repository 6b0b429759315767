/*
 * Lets the user type a note for a scanned QR value, sends it to the server, then shows the
 * returned lead's details in a dialog. onCreate reads the QR value and event id from intent extras
 * and wires the save button to QrAddNoteSaveListener, while the skip menu action calls saveNote
 * directly. saveNote builds a LeadTask, disables input, and enqueues a Retrofit call with the
 * task's leadCallback. The listener set on the task receives a boolean result. onDestroy clears
 * noteTask and closes both dialogs, so a late response returns early.
 */
package com.brilatec.android.whitelabeled.contactscanning;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.application.BrilatecApplication;
import com.brilatec.android.whitelabeled.data.Lead;
import com.brilatec.android.whitelabeled.retrofitinterfaces.GetEventsInterface;

import app.network.ApiClient;
import app.network.tasks.LeadTask;
import app.navigation.NetworkUtils;
import app.ui.actions.TranslucentActivity;
import app.qrscan.QrAddNoteCancelListener;
import app.qrscan.QrAddNoteSaveListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class QrAddNotePopUpActivity extends TranslucentActivity {
    public EditText noteText;
    public String qrValue;
    public ProgressDialog progressDialog;
    public Dialog leadDialog;
    public String eventId;
    public TextView saveNoteButton;

    /**
     * leadId is the scanned QR value and note becomes the task's keyword only when it is non-null.
     * This method must run after onCreate, since it uses saveNoteButton, noteText, eventId and
     * imageLoader.
     */
    public final void saveNote(String leadId, String note) {
        saveNoteButton.setEnabled(false);
        noteText.setEnabled(false);

        // Created once and reused on later saves, so repeated requests do not stack progress
        // dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.retrieving_data));
        }

        progressDialog.show();

        saveNoteButton.setEnabled(false);
        noteText.setEnabled(false);

        // A missing event token becomes an empty string. getEventToken is called once to test the
        // value and once to use it.
        String token = NetworkUtils.getEventToken(this, eventId) != null ? NetworkUtils.getEventToken(this, eventId) : "";
        // Kept in a field so the response listener can read the lead from it. onDestroy nulls it,
        // and the listener checks for that.
        noteTask = new LeadTask(this, token, leadId);

        if (note != null) {
            noteTask.keyword = note;
        }

        // Runs when the request completes, with response false on failure. Input is re-enabled and
        // the progress dialog closed before any early return, so a failed save leaves the form
        // usable and keeps the typed note.
        noteTask.setListener(response -> {
            saveNoteButton.setEnabled(true);
            noteText.setEnabled(true);

            dismissProgress();

            saveNoteButton.setEnabled(true);
            noteText.setEnabled(true);

            // Stops if the activity is finishing, has been destroyed (noteTask is null) or the
            // call failed. Only a successful save clears the note field.
            if (isFinishing() || noteTask == null || !response) {
                return;
            } else {
                noteText.setText("");
            }

            Lead lead = noteTask.lead;

            // The lead dialog is inflated once and reused, but its views are looked up again on
            // every success.
            if (leadDialog == null) {
                leadDialog = new Dialog(this);
                leadDialog.setContentView(R.layout.dialog_layout_lead);
                leadDialog.setCancelable(true);
            }

            TextView name = (TextView) leadDialog.findViewById(R.id.lead_name);
            TextView userTitle = (TextView) leadDialog.findViewById(R.id.lead_work);
            TextView leadMail = (TextView) leadDialog.findViewById(R.id.lead_mail);

            ImageView userImage = (ImageView) leadDialog.findViewById(R.id.lead_avatar);
            Button okButton = (Button) leadDialog.findViewById(R.id.ok);

            // With a null lead the dialog still shows, holding the text left from an earlier lead
            // or the layout defaults.
            if (lead != null) {
                String firstName = "";
                if (lead.getFirstName() != null) {
                    firstName = lead.getFirstName() + " ";
                }
                String lastName = "";
                if (lead.getLastName() != null) {
                    lastName = lead.getLastName();
                }

                // A missing first name drops its trailing space. First Ann with last null gives
                // "Ann " with a trailing space, and first null with last Lee gives "Lee".
                String username = firstName + lastName;

                name.setText(username);

                String userTitleDescription = lead.getTitle();

                String company = lead.getCompany();

                // Title Director with company HQ gives "Director @ HQ". Title alone gives
                // "Director " with a trailing space, company alone gives "HQ", and neither gives
                // an empty string.
                userTitle.setText((userTitleDescription != null ? userTitleDescription + " " : "") + (userTitleDescription != null && company != null ? "@ " + company : (userTitleDescription == null && company != null ? company : "")));
                leadMail.setText(lead.getEmail());

                // Uses the avatar options built in onCreate, so imageLoader and displayOptions
                // must be set before any response arrives.
                imageLoader.displayImage(lead.getImage(), userImage, displayOptions);
            }

            leadDialog.show();

            // The OK listener is attached each time the dialog shows, replacing the previous one.
            okButton.setOnClickListener(new QrAddNoteCancelListener(QrAddNotePopUpActivity.this));
        });
        // Builds the service with the task's stored ETag and sends the task's eventId, leadId and
        // keyword. The listener is set before this call, so the response always finds it in place.
        ApiClient.createService(GetEventsInterface.class, noteTask.context, noteTask.loadEtag()).addLead(noteTask.eventId, noteTask.leadId, noteTask.keyword).enqueue(noteTask.leadCallback);
    }

    public LeadTask noteTask;

    public DisplayImageOptions displayOptions;
    public ImageLoader imageLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_note_pop_up);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.add_note));

        imageLoader = ImageLoader.getInstance();

        // Rounds the avatar by half its size, which turns a square avatar into a circle. For
        // example, a 96 px avatar gets a 48 px corner radius.
        int size = getResources().getDimensionPixelSize(R.dimen.lead_avatar_size);
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.displayer(new RoundedBitmapDisplayer(size / 2));
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.considerExifParams(true);
        // RGB_565 stores two bytes per pixel instead of four, halving memory but dropping alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        displayOptions = builder.build();

        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.padding_2);
        DisplayImageOptions.Builder builderImage = new DisplayImageOptions.Builder();

        builderImage.displayer(new RoundedBitmapDisplayer(cornerRadius));
        builderImage.cacheInMemory(true);
        builderImage.cacheOnDisk(true);

        builderImage.showImageOnLoading(R.drawable.rounded_background);

        builderImage.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builderImage.considerExifParams(true);

        builderImage.bitmapConfig(Bitmap.Config.RGB_565);
        builderImage.build();

        BrilatecApplication application = (BrilatecApplication) getApplicationContext();
        Intent intent = getIntent();
        // Both extras are looked up by keys held in string resources, so the launching code must
        // put them under the same resource strings.
        qrValue = intent.getStringExtra(getString(R.string.qr_value));
        eventId = intent.getStringExtra(getString(R.string.event_id));

        noteText = (EditText) findViewById(R.id.qr_note_text);

        saveNoteButton = (TextView) findViewById(R.id.qr_save_note);
        saveNoteButton.setOnClickListener(new QrAddNoteSaveListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_note, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Nulling the task first makes any response that arrives after destruction return early.
        // Open dialogs are dismissed so no window outlives the activity.
        noteTask = null;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (leadDialog != null && leadDialog.isShowing()) {
            leadDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The skip action sends whatever is in the note field, even an empty string, with the QR
        // value as the lead id. The superclass still receives the event afterward.
        if (id == R.id.action_skip) {
            saveNote(qrValue, noteText.getText().toString());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when no progress dialog was created or it is already hidden.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
