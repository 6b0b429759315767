package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;

/**
 * Removes the deleted question from the list after the server confirms the delete. The result is
 * ignored once the fragment is detached.
 */
public class DeleteResultCallback implements TaskCallback {
    public final DeleteClickListener clickListener;

    public DeleteResultCallback(DeleteClickListener l) {
        clickListener = l;
    }

    @Override
    public void TaskCallBack(boolean b) {
        if(! clickListener.fragment.isAdded()) return;
        if (b) QuestionsFragment.removeQuestionFrom(
                clickListener.fragment, clickListener.question.getId());
    }
}
