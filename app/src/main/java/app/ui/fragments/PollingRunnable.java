package app.ui.fragments;

public class PollingRunnable implements Runnable {
    public final QuestionsPreviewFragment fragment;

    public PollingRunnable(QuestionsPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // While isComputingLayout() is true the check re-posts itself on the UI thread until it turns false, then
        // notifies the adapter once.
        if (!fragment.questionsList.isComputingLayout()) {
            fragment.questionsAdapter.notifyDataSetChanged();
        } else {
            fragment.questionsList.post(new PollingRunnable(fragment));
        }
    }
}
