/*
 * Receives the outcome of the discussion delete request and, on success, removes the deleted
 * question from the QuestionsFragment's list. It does nothing once the fragment is detached.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;

public class DeleteResultCallback implements TaskCallback {
    public final DeleteClickListener clickListener;

    public DeleteResultCallback(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if(! clickListener.fragment.isAdded()) return;
        if (success) QuestionsFragment.removeQuestionFrom(
                clickListener.fragment, clickListener.question.getId());
    }
}
