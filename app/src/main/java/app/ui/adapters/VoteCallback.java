package app.ui.adapters;

import android.content.res.ColorStateList;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.DiscussionVoteSender;

/**
 * Applies the result of a vote request to the list and to the row that was tapped.
 */
public class VoteCallback implements TaskCallback {
    public final VoteClickListener voteClickListener;
    public final DiscussionVoteSender sender;

    public VoteCallback(VoteClickListener voteClickListener, DiscussionVoteSender sender) {
        this.voteClickListener = voteClickListener;
        this.sender = sender;
    }

    @Override
    public void TaskCallBack(boolean success) {
        // The button is re-enabled whether the request succeeded or failed.
        voteClickListener.questionHolder.voteButton.setEnabled(true);
        if (success && !voteClickListener.adapter.questions.isEmpty()) {
            // The server's copy replaces the tapped question, looked up again in the current list
            // because the position captured at bind time may be stale.
            int index = voteClickListener.adapter.questions.indexOf(voteClickListener.question);
            if (index >= 0)
                voteClickListener.adapter.questions.set(index, sender.question);
            voteClickListener.adapter.notifyDataSetChanged();
            if (sender.question.is_voted()) {
                voteClickListener.adapter.recordUpVote(sender.question.getId());
                voteClickListener.questionHolder.voteButton.setTextColor(ColorStateList.valueOf(voteClickListener.adapter.context.getResources().getColor(R.color.theme1)));
            } else {
                voteClickListener.questionHolder.voteButton.setTextColor(ColorStateList.valueOf(voteClickListener.adapter.context.getResources().getColor(R.color.gray)));
            }

            // The singular check and the text both read the new count,
            // and the words are hard-coded in English.
            String votes = sender.question.getVotes_count() == 1 ? sender.question.getVotes_count() + " Vote"
                    : sender.question.getVotes_count() + " Votes";
            voteClickListener.questionHolder.voteCount.setText(votes);
        }
    }
}
