/*
 * After each edit to the question, updates the counter of remaining characters out of 400.
 */
package app.ui.actions;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brilatec.android.whitelabeled.activities.QnAActivity;

public class QnATextWatcher implements TextWatcher {
    private final QnAActivity activity;

    public QnATextWatcher(QnAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text resets the counter to 400/400 and hides it.
        if (s.length() == 0) {
            activity.countChars.setText("400/400");
            activity.countChars.setVisibility(View.GONE);
        } else {
            // For example, 150 typed characters show 250/400. The counter is visible only while
            // the question spans more than one line.
            activity.countChars.setText(400 - s.length() + "/400");
            if (activity.questionEditText.getLineCount() > 1)
                activity.countChars.setVisibility(View.VISIBLE);
            else
                activity.countChars.setVisibility(View.GONE);
        }
    }
}
