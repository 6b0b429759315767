/*
 * Runs when QuestionLoader finishes for an ended session. The loaded questions are handed to
 * SessionDetailsFragment to be placed in the container below the speakers.
 */
package app.ui.actions;

import com.brilatec.android.elaraby.R;

import app.network.tasks.QuestionLoader;
import g.a.a.a.callback.TaskCallback;

/**
 * Questions of a session that has ended: the Q&A card is shown below the speakers, read-only,
 * only when the session got questions.
 */
public class SessionQuestionsCallback implements TaskCallback {
    public final SessionDetailsFragment fragment;
    public final QuestionLoader loader;

    public SessionQuestionsCallback(SessionDetailsFragment fragment, QuestionLoader loader) {
        this.fragment = fragment;
        this.loader = loader;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // All four conditions must hold: the fragment is attached, the request succeeded, and the
        // list is non-null and non-empty. For example, a successful load with 0 questions shows no
        // card.
        if (fragment.isAdded() && success && loader.questions != null && loader.questions.size() > 0) {
            // The list is passed as the loader holds it, so the card shows exactly what the server
            // returned.
            fragment.showQuestions(R.id.questions_fragment_container_below_speakers, loader.questions);
        }
    }
}
