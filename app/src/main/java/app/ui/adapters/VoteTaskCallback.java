/*
 * Finishes a question vote once the DiscussionVoteSender task reports back. The vote button is
 * re-enabled whether or not the task succeeded. On success, the sender's updated question replaces
 * the old one in the adapter's list and the list is redrawn. The tapped row's button color and
 * vote count text are then set from the new vote state.
 */
package app.ui.adapters;

import android.content.res.ColorStateList;

import com.brilatec.android.elaraby.R;

import g.a.a.a.callback.TaskCallback;
import app.network.tasks.DiscussionVoteSender;

public class VoteTaskCallback implements TaskCallback {
    public final QuestionVoteClickListener clickListener;
    public final DiscussionVoteSender sender;

    public VoteTaskCallback(QuestionVoteClickListener clickListener, DiscussionVoteSender sender) {
        this.clickListener = clickListener;
        this.sender = sender;
    }

    @Override
    public void TaskCallBack(boolean success) {
        clickListener.holder.voteButton.setEnabled(true);
        if (success) {
            // The position captured at bind time may be stale, so the tapped question is
            // looked up again in the current list.
            int index = clickListener.adapter.questions.indexOf(clickListener.question);
            if (index >= 0)
                clickListener.adapter.questions.set(index, sender.question);
            clickListener.adapter.notifyDataSetChanged();

            // A voted question is recorded through trackUpVote and tints the button with the theme
            // color; an unvoted one turns the button gray.
            if (sender.question.is_voted()) {
                clickListener.adapter.trackUpVote(sender.question.getId());
                clickListener.holder.voteButton.setTextColor(ColorStateList.valueOf(clickListener.adapter.context.getResources().getColor(R.color.theme1)));
            } else {
                clickListener.holder.voteButton.setTextColor(ColorStateList.valueOf(clickListener.adapter.context.getResources().getColor(R.color.gray)));
            }

            // The singular label is used only for exactly one vote, so both 0 and 2 read as votes.
            String text;
            // This reads the new count from sender.question.
            if (sender.question.getVotes_count() == 1)
                text = sender.question.getVotes_count() + " " + clickListener.adapter.context.getString(R.string.vote);
            else
                text = sender.question.getVotes_count() + " " + clickListener.adapter.context.getString(R.string.votes);

            clickListener.holder.voteCountView.setText(text);
        }
    }
}
