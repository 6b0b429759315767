package app.ui.actions;

import android.view.View;

import com.brilatec.android.whitelabeled.activities.QnAActivity;

import app.navigation.StringUtils;
import app.support.ViewInflater;

public class QnaPostClickListener implements View.OnClickListener {
    public QnaPostClickListener(QnAActivity activity) {
        this.activity = activity;
    }

    public final QnAActivity activity;

    @Override
    public void onClick(View v) {
        // Post Click listener
        // Posting only happens when the input has text; an empty question leaves the UI untouched.
        if(ViewInflater.hasText(activity.questionEditText, StringUtils.Companion)) {
            // The spinner replaces the send button and the input is locked so the same question
            // cannot be sent twice while posting.
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.sendQuestion.setVisibility(View.GONE);
            activity.questionEditText.setEnabled(false);
            activity.postQuestion(activity.questionEditText.getText().toString());
            activity.trackAddQuestion();
        }

    }
}
