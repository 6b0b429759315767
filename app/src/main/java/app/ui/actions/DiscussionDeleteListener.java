/*
 * Delete button handler for a discussion popup. It asks for confirmation, then sends a delete
 * request for the shown question. On success the popup returns RESULT_OK with a delete flag and
 * the question, then finishes; on failure it stays open. Cancel only dismisses the dialog.
 */
package app.ui.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brilatec.android.elaraby.R;
import com.brilatec.android.whitelabeled.activities.DiscussionPopUpActivity;

import app.network.tasks.DiscussionDeleteRequest;
import app.navigation.StringUtils;
import g.a.a.a.callback.TaskCallback;

public class DiscussionDeleteListener implements View.OnClickListener {

    public final DiscussionPopUpActivity activity;

    public DiscussionDeleteListener(DiscussionPopUpActivity discussionPopUpActivity) {
        activity = discussionPopUpActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setMessage(activity.getString(R.string.question_delete_conf))
                .setPositiveButton(activity.getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The request and its listener are built anew on each confirmation, before
                        // the network check, so a later retry uses a fresh request.
                        final DiscussionDeleteRequest request = new DiscussionDeleteRequest(activity, activity.question.getId());
                        // The listener is attached before deleteDiscussion runs so that the
                        // outcome reaches it.
                        request.setListener(new TaskCallback() {
                            @Override
                            public void TaskCallBack(boolean success) {
                                if (success) {
                                    Intent i = new Intent();
                                    // The flag marks this result as a deletion, and the question
                                    // itself is returned with it.
                                    i.putExtra(activity.getString(R.string.question_key_delete), true);
                                    i.putExtra(activity.getString(R.string.question_key), activity.question);
                                    activity.setResult(Activity.RESULT_OK, i);
                                    activity.finish();
                                }
                            }
                        });
                        // When offline, no request is sent and a no-connection message is shown
                        // instead; the dialog has already closed by then.
                        if (StringUtils.Companion.isNetworkAvailable(activity)) {
                            request.deleteDiscussion();
                        } else
                            StringUtils.Companion.showNoConnection(activity);
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() dismisses the dialog and fires any cancel listener, but none is
                        // set here.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
