/*
 * Send handler for the email dialog. It validates the address, then sends it together with the
 * fragment's scan token through EventRequestTask. A progress dialog shows and the button stays
 * disabled until the task reports back. The email dialog closes and a success toast appears only
 * on success. On failure the dialog stays open with its text, so the user can retry.
 */
package app.qrscan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.contactscanning.ScannedContactsFragment;

import g.a.a.a.callback.TaskCallback;
import app.navigation.StringUtils;
import app.network.tasks.EventRequestTask;

public class SendEmailClickListener implements View.OnClickListener {

    public final ScannedContactsFragment fragment;
    public final EditText emailField;
    public final Dialog dialog;
    public ProgressDialog progressDialog;

    public SendEmailClickListener(ScannedContactsFragment fragment, EditText emailField, Dialog dialog) {
        this.fragment = fragment;
        this.emailField = emailField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // An empty field is rejected first, then an invalid address. Each case shows its own toast
        // and sends nothing.
        if (StringUtils.helper.isEmpty(emailField.getText().toString()))
            Toast.makeText(fragment.hostActivity, fragment.getString(R.string.empty_email), Toast.LENGTH_SHORT).show();
        else if (!StringUtils.helper.isValidEmail(emailField.getText().toString()))
            Toast.makeText(fragment.hostActivity, fragment.getString(R.string.enter_valid_email), Toast.LENGTH_SHORT).show();
        else {
            progressDialog = new ProgressDialog(fragment.hostActivity);
            progressDialog.setMessage(fragment.getString(R.string.loading));
            progressDialog.show();
            // Disabling the clicked view blocks repeat sends while a request is pending. The
            // callback re-enables it whatever the result.
            v.setEnabled(false);
            EventRequestTask task = new EventRequestTask(fragment.hostActivity, fragment.scanToken, emailField.getText().toString());
            task.setListener(new TaskCallback() {
                @Override
                public void TaskCallBack(boolean success) {
                    // Runs for both outcomes, so the progress dialog is always dismissed once the
                    // task calls back.
                    progressDialog.dismiss();
                    v.setEnabled(true);
                    if (success) {
                        dialog.dismiss();
                        Toast.makeText(fragment.hostActivity, fragment.getString(R.string.success_sent_email), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            task.sendRequest();
        }
    }
}
