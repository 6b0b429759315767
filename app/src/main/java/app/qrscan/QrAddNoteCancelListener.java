/*
 * Cancel handler for the add-note popup. It closes the lead dialog, then sets RESULT_OK before
 * finishing, so the caller receives RESULT_OK even though no note was saved.
 */
package app.qrscan;

import android.app.Activity;
import android.view.View;

import com.brilatec.android.whitelabeled.contactscanning.QrAddNotePopUpActivity;

public class QrAddNoteCancelListener implements View.OnClickListener {

    public final QrAddNotePopUpActivity activity;

    public QrAddNoteCancelListener(QrAddNotePopUpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.leadDialog.dismiss();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
