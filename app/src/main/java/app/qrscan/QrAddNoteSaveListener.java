/*
 * Save handler for the add-note popup that reads the note text at click time and passes it, with
 * the scanned QR value, to saveNote.
 */
package app.qrscan;

import android.view.View;

import com.brilatec.android.whitelabeled.contactscanning.QrAddNotePopUpActivity;

public class QrAddNoteSaveListener implements View.OnClickListener {

    public final QrAddNotePopUpActivity activity;

    public QrAddNoteSaveListener(QrAddNotePopUpActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveNote(activity.qrValue, activity.noteText.getText().toString());
    }
}
