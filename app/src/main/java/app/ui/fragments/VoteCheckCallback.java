/*
 * Listens for a vote task's completion and, on success, reports an upvote through the preview
 * fragment when the sender's question is voted; failures do nothing.
 */
package app.ui.fragments;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.DiscussionVoteSender;

public class VoteCheckCallback implements TaskCallback {
    public final QuestionsPreviewFragment fragment;
    public final DiscussionVoteSender voteResult;

    public VoteCheckCallback(QuestionsPreviewFragment fragment,
                             DiscussionVoteSender voteResult) {
        this.fragment = fragment;
        this.voteResult = voteResult;
    }

    @Override
    public void TaskCallBack(boolean success) {
        if(success) {
            // The question's voted state is read after the task finishes, so only a vote that left
            // it voted is tracked.
            if (voteResult.question.is_voted())
                QuestionsPreviewFragment.trackUpvote(fragment);
        }
    }
}
